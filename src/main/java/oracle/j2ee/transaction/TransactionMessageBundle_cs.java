/*
 * Supplies the Czech-language text for the transaction component's log messages as a fixed table
 * that maps each message key to a message pattern. The only behavior is getContents, which returns
 * the static CONTENTS table; choosing a row by key and filling in its placeholders is left to
 * whatever reads that table. Each key is "J2EE JTA-" followed by a number, and the numbers fall
 * into ranges by topic: 000xx for per-thread transaction events, 001xx for begin, enlistment and
 * rollback, 003xx for timeout and concurrency settings, 004xx for coordinator failures, 006xx for
 * the transaction log files, 007xx for XA resources and the two-phase commit driver, 008xx for
 * recovery and 009xx for caught XAException reports.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * A class to represent the resource bundle
 * for the transaction component.
 */
public class TransactionMessageBundle_cs extends LogMessageBundle implements TransactionMessageIDs
{
  /**
   * Returns the CONTENTS array itself rather than a copy, so every call hands back the same array
   * instance, and a row changed through the returned reference would be seen by every later
   * caller. Adding or rewording a message means editing a row of CONTENTS; this method needs no
   * change for that.
   */
  protected Object[][] getContents()
  {
    // CONTENTS is a static field set when the class is initialized, so the table is fully built
    // before any instance can reach this line.
    return CONTENTS;
  }

  /**
   * Each row is a two-element array with the message key first and the Czech pattern second.
   * Numbered placeholders stand for arguments by position, not by order in the sentence: JTA-00006
   * takes the transaction as {0} and the thread as {1}, and JTA-00013 takes the transaction as
   * {0}, the flag as {1} and the thread as {2}. A reworded pattern must keep every index its
   * arguments use, or the wrong value lands in that spot. The JTA-00113 pattern is joined from two
   * literals and holds a line break, so its XID part prints on a second line. JTA-00714 and
   * JTA-99999 consist of a bare {0} and show their single argument with no added text.
   */
  private static final Object[][] CONTENTS = {
        {"J2EE JTA-00001", "Příkaz begin vrací transakci: {0} ve vlákně: [{1}], "},
        {"J2EE JTA-00002", "Příkaz begin nemohl zahájit transakci ve vlákně: [{0}]"},
        {"J2EE JTA-00003", "Nelze uložit změny konfigurace souboru transaction-manager.xml: {0}"},

        {"J2EE JTA-00004", "Čekání na dokončení následující akce {0} sporné transakce {1}: {2}"},

        {"J2EE JTA-00005", "Návrat transakce prostřednictvím správce: {0}"},
        {"J2EE JTA-00006", "Návrat transakce: {0} ve vlákně: {1}"},
        {"J2EE JTA-00007", "Potvrzení transakce: {0} ve vlákně: {1}"},
        {"J2EE JTA-00008", "Nastavení časového limitu transakce na hodnotu: {0} ve vlákně: {1}"},
        {"J2EE JTA-00009", "Označení transakce pouze pro příkaz rollback: {0} ve vlákně: {1}"},
        {"J2EE JTA-00010", "Obnovení transakce: {0} ve vlákně: {1}"},
        {"J2EE JTA-00011", "Pozastavení transakce: {0} ve vlákně: {1}"},
        {"J2EE JTA-00012", "Byl volán příkaz forget pro XID: {0} ve vlákně: {1}"},
        {"J2EE JTA-00013", "Byl volán příkaz end pro transakci: {0} s příznakem: {1} ve vlákně: {2}"},
        {"J2EE JTA-00014", "Probíhá příprava transakce: {0} ve vlákně: {1}"},
        {"J2EE JTA-00015", "Bylo vytvořeno upozornění před dokončením pro transakci: {0} ve vlákně: {1}"},
        {"J2EE JTA-00016", "Pro transakci byl přijat příkaz commit: {0} jednofázově: {1} ve vlákně: {2}"},
        {"J2EE JTA-00017", "Pro transakci byl přijat příkaz rollback: {0} ve vlákně: {1}"},
        {"J2EE JTA-00018", "Heuristický příkaz rollback u transakce: {0}"},
        {"J2EE JTA-00019", "Heuristický příkaz commit u transakce: {0}"},

        {"J2EE JTA-00101","Transakce byla úspěšně zahájena"},
        {"J2EE JTA-00102","Pokus přidat do seznamu zdroj typu Single Phase Commit"},
        {"J2EE JTA-00103","Přidání zdroje typu Single Phase Commit do seznamu bylo úspěšné"},
        {"J2EE JTA-00104","{0}: Přidání zdroje do seznamu selhalo. {1}"},
        {"J2EE JTA-00106","Návrat transakce: {0} z důvodu {1}"},
        {"J2EE JTA-00107","Chyba v ovladači zdrojů při příkazu rollback: {0}"},

        {"J2EE JTA-00108","Operace vyžaduje, aby byla transakce ve stavu ACTIVE (aktivní), jedná se však o transakci {0} ve stavu {1} "},
        {"J2EE JTA-00109", "Transakce byla označena pro příkaz rollback: {0}"},
        {"J2EE JTA-00110", "Návrat z důvodu {0}"},
        {"J2EE JTA-00112", "Chyba při provedení návratu transakce {0}"},
        {"J2EE JTA-00113", "Transakci nebylo možné obnovit z úložiště po chybě protokolu: {0} \n" +
                                    " XID: {1}"},
        {"J2EE JTA-00114", "{0} Stav = {1}"},
        {"J2EE JTA-00115", "Při vytváření upozornění afterCompletion došlo k výjimce: {0}"},
        {"J2EE JTA-00116","režim je {0}"},
        {"J2EE JTA-00117", "Chyba při Synchronization.beforeCompletion() {0}"},
        {"J2EE JTA-00118","Příkaz rollback vyvolaný z důvodu výjimky při vytváření koordinátora selhal v jednom nebo více zdrojích {0}"},
        {"J2EE JTA-00119","Pro správce transakcí bylo přijato neplatné XID: {0}"},
        {"J2EE JTA-00120","Přidání zdroje do seznamu: {0}, rozbalený zdroj: {1}, transakce: {2}, větev: {3}, factory: {4} ve vlákně: {5}"},
        {"J2EE JTA-00121","Při vytváření upozornění ProtocolError došlo k výjimce: {0}"},
        {"J2EE JTA-00122", "Nastavení úrovně izolace transakce: {0}, na hodnotu {1}, ve vlákně: {2}"},
        {"J2EE JTA-00111", "Chyba ve třídě XAResource při ukončení: {0}"},

        {"J2EE JTA-00301", "Nastavení časového limitu transakce na {0}"},
        {"J2EE JTA-00302", "Nebyla zadána hodnota pro časový limit, bude použita hodnota {0}"},
        {"J2EE JTA-00303", "Byla zadána neplatná hodnota pro časový limit - {0}, bude použita hodnota {1}"},
        {"J2EE JTA-00304", "Nastavení maximálního počtu souběžných transakcí na {0}"},
        {"J2EE JTA-00305", "Nebyla zadána hodnota pro maximální počet souběžných transakcí. Bude použita hodnota {0}"},
        {"J2EE JTA-00306", "Byla zadána neplatná hodnota pro počet opakování: {0}. Pro počet opakování bude použita existující hodnota {1}"},

        {"J2EE JTA-00401","Koordinátor nemůže pokračovat s transakcí {0} z důvodu chyby xaerr."},
        {"J2EE JTA-00402","Koordinátor se pokouší o návrat transakce {0} z důvodu neočekávané chyby."},
        {"J2EE JTA-00403","Nelze protokolovat stav INVALID (neplatné) pro porušení protokolu v transakci {0}"},
        {"J2EE JTA-00404","Nelze nalézt správce obnovy pro dokončení {0} po selhání komunikace pro větev {1}"},
        {"J2EE JTA-00405", "Nelze provést příkaz forget pro větev {0} transakce {1}"},
        {"J2EE JTA-00406","Odeslání transakce do správce RecoveryManager z důvodu chyb RMFAIL nebo RMERR: TX={0} Větev={1}"},

        {"J2EE JTA-00601", "Nebyla zadána cesta protokolu transakce, bude použito {0}"},
        {"J2EE JTA-00602", "Nelze zavřít vstup pro soubor: {0}, XID: {1}"},

        {"J2EE JTA-00601", "Nebyla zadána cesta protokolu transakce, bude použita tato cesta: {0}"},
        {"J2EE JTA-00603", "Nelze zpracovat transakci z důvodu výjimky IOException: {0}"},
        {"J2EE JTA-00604", "Byl zpracován prázdný nebo poškozený soubor - výjimka StoreException: {0}"},
        {"J2EE JTA-00605", "Ignorování neočekávaného souboru v adresáři protokolu transakce: {0}"},
        {"J2EE JTA-00606", "Dávkový příkaz forget vlákna pro úložiště souboru protokolu transakce má hodnotu null, bude proveden pokus o obnovení: {0}"},
        {"J2EE JTA-00607", "Výjimka IOException při archivaci starých protokolů transakce, deskriptor souboru je pravděpodobně stále otevřený: {0}"},
        {"J2EE JTA-00608", "Při trvalém odstranění dávek protokolů transakce došlo k chybě: {0}"},
        {"J2EE JTA-0060", "U parametru max-open-files byla překročena hodnota {0}. Pokud se tato zpráva bude znovu zobrazovat, je třeba pro zajištění optimálního výkonu tuto hodnotu zvýšit"},

        {"J2EE JTA-00701", "{0} není instance třídy OracleXAResource. Aby mohly být třídy XAResource jiných dodavatelů použity pro dvoufázové potvrzení (two-phase commit), je třeba v souboru transaction-manager.xml zadat koordinátora pro střední vrstvu"},
        {"J2EE JTA-00702", "{0} není instance třídy XAResourceWrapper"},
        {"J2EE JTA-00703", "Třída XAResource má hodnotu null"},
        {"J2EE JTA-00704", "databázové spojení = {0}"},
        {"J2EE JTA-00705", "Pro třídu OracleTwoPhaseCommitDriver nebyl nalezen datový zdroj {0}"},
        {"J2EE JTA-00706", "Datový zdroj OracleTwoPhaseCommitDriver = {0}"},
        {"J2EE JTA-00707", "Pokus o získání připojení: {0} {1}"},
        {"J2EE JTA-00708", "Primární chyba = {0} a sekundární chyba = {1}"},
        {"J2EE JTA-00709", "Přidání XID zdroje pro {0}"},
        {"J2EE JTA-00710", "OracleTwoPhaseCommitDriver.rollbackResource - výjimka XAException při odstranění příkazu rollback {0}"},
        {"J2EE JTA-00711", "Výjimka SQLException při vytváření připojení koordinátora v databázi = {0}"},
        {"J2EE JTA-00712", "Výjimka XAException při odstranění obalu třídy XAResource {0}: {1}"},
        {"J2EE JTA-00713", "databázové spojení v OracleMultiPhaseArgs = {0}"},
        {"J2EE JTA-00714", "{0}"},
        {"J2EE JTA-00715", "Přidání prvku {0} do databázových spojení"},

        {"J2EE JTA-00801", "Nelze zcela obnovit všechny větve pro transakci: {0} - {1}"},
        {"J2EE JTA-00802", "Transakci {0} nelze analyzovat z důvodu neobnovení jedné nebo více větví, a bude proto přidána zpět do fronty obnovení: {1}"},
        {"J2EE JTA-00803", "Transakci {0} nelze analyzovat z důvodu {1}"},
        {"J2EE JTA-00804","Chyba protokolu při pokusu o obnovení {0} Chyba protokolu: {1}"},
        {"J2EE JTA-00805", "Pro {0} selhalo prohledání při obnovení. Důvodem jsou pravděpodobně nedostatečná oprávnění. Pokud tomu tak je a chcete zajistit, aby budoucí pokusy o obnovu neselhaly, ověřte, zda má zadaný prvek xa-recovery-config dostatečná oprávnění pro provedení volání XAResource.recover (například oprávnění pro výběr z tabulky DBA_PENDING_TRANSACTIONS v případě systémů Oracle): {1}"},
        {"J2EE JTA-00806", "Neexistuje odpovídající ovladač protokolu"},

        {"J2EE JTA-00901","Koordinátor zachytil výjimku XAException vyvolanou ve zdroji při akci: {0}. Zpráva výjimky: {1} - Kód chyby: {2} - Větev: {3} - Vlákno: {4}. Tuto výjimku XAException lze očekávat při obnově) "},

        {"J2EE JTA-99999", "{0}"},

    };

}
