/*
 * Supplies Slovak text for transaction manager log and error messages, each found by an identifier
 * of the form "J2EE JTA-" followed by digits. All the text sits in one static table of identifier
 * and message pairs, built once when the class is initialised. The protected getContents method
 * hands that table to LogMessageBundle and its callers. Messages carry numbered placeholders such
 * as {0} and {1}, so whoever formats one must supply the arguments in the positions the pattern
 * expects.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Keeps no per-instance state; every instance returns the same static table, so creating several
 * instances costs nothing beyond the object itself. Any new Slovak message belongs in CONTENTS,
 * and its identifier string must match the one the logging code looks up, character for character.
 */
public class TransactionMessageBundle_sk extends LogMessageBundle
    implements TransactionMessageIDs
{
  /**
   * Each row is a two-element array: element 0 is the identifier string and element 1 is the
   * Slovak message pattern. The identifiers fall into numbered bands by subject: 000xx for
   * per-thread transaction operations, 001xx for enlistment and rollback, 003xx for configuration
   * values, 004xx for coordinator errors, 006xx for the transaction log store, 007xx for the
   * Oracle two-phase commit driver, 008xx for recovery, and 009xx for XAException reports. A
   * placeholder may appear in any order: in 00108 the text shows {1} before {0}, so the arguments
   * (tx42, ROLLEDBACK) read "…ale transakcia je ROLLEDBACK: tx42". Message 00113 holds an escaped
   * newline, so it prints on two lines.
   */
  private static final Object[][] CONTENTS
    = { 
        {"J2EE JTA-00001", "Začína sa vrátenie transakcie: {0} vo vlákne[{1}], "},               
        {"J2EE JTA-00002", "Nebolo možné spustiť transakciu vo vlákne: [{0}]"} ,

        {"J2EE JTA-00003", 
         "Nemožno uložiť zmeny konfigurácie súboru transaction-manager.xml: {0}"} ,
        
        {"J2EE JTA-00004", 
         "Čaká sa dokončenie nasledujúcej {0} nepotvrdenej transakcie {1}: {2}"} ,
        
        {"J2EE JTA-00005", "Prebieha administratívny rollback transakcie: {0}"} ,
        {"J2EE JTA-00006", "Prebieha rollback transakcie: {0} vo vlákne: {1}" } ,
        {"J2EE JTA-00007",   "Prebieha potvrdenie transakcie: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00008", "Prebieha nastavenie časového limitu transakcie na: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00009", "Označuje sa len rollback transakcie: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00010", "Obnovuje sa transakcia: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00011", "Pozastavuje sa transakcia: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00012", 
         "Procedúra Forget bola volaná pre Xid: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00013", 
         "Bola volaná procedúra End pre transakciu: {0} s príznakom: {1} vo vlákne: {2}"} ,
        {"J2EE JTA-00014", "Pripravuje sa transakcia: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00015", 
         "Upozornenie Pred dokončením bolo vytvorené pre transakciu: {0} vo vlákne: {1}"} ,
        {"J2EE JTA-00016", 
         "Potvrdenie importované pre transakciu: {0} onePhase: {1} vo vlákne: {2}"} ,
        {"J2EE JTA-00017", 
         "Rollback importovaný pre transakciu: {0} vo vlákne: {1}"} ,
        
        {"J2EE JTA-00018", "Heuristický rollback na transakcii: {0}"} ,
        {"J2EE JTA-00019", "Heuristické potvrdenie na transakcii: {0}"} ,

        {"J2EE JTA-00101", "Spustenie transakcie bolo úspešné"} ,
        {"J2EE JTA-00102", 
         "Prebieha pokus o zaradenie jednofázového prostriedku potvrdenia"} ,
        {"J2EE JTA-00103", 
         "Zaradenie jednofázového prostriedku potvrdenia prebehlo úspešne"} ,
        {"J2EE JTA-00104", "{0} : Zaradenie prostriedku zlyhalo. {1}"} ,
        {"J2EE JTA-00106", "Prebieha rollback transakcie: {0} v dôsledku {1}"} ,
        {"J2EE JTA-00107", 
         "Chyba v ovládači prostriedkov počas vykonávania rollbacku: {0}"} ,
        {"J2EE JTA-00108", 
         "Operácia vyžaduje, aby mala transakcia stav ACTIVE, ale transakcia je {1}: {0} "} ,
        {"J2EE JTA-00109", "Transakcia bola označená na rollback: {0}"} ,
        {"J2EE JTA-00110", "Prebieha rollback z dôvodu {0}"} ,
        {"J2EE JTA-00112", "Chyba počas rollbacku transakcie: {0}"} ,
        {"J2EE JTA-00113", 
         "Nepodarilo sa zrekonštruovať transakciu z ukladacieho priestoru po chybe protokolu: {0} \n xid : {1}"} ,
        {"J2EE JTA-00114", "Stav {0} = {1}"} ,
        {"J2EE JTA-00115", "Počas vytvárania upozornení afterCompletion nastala výnimka: {0}"} ,
        {"J2EE JTA-00116", "režim je {0}"} ,
        {"J2EE JTA-00117", "Chyba v Synchronization.beforeCompletion() {0}"} ,
        {"J2EE JTA-00118", 
         "Rollback z dôvodu výnimky počas vytvárania koordinátora zlyhal v jednom alebo viacerých prostriedkoch {0}"} ,
        {"J2EE JTA-00119", 
         "Do správcu transakcií sa importovalo neplatné Xid: {0}"} ,
        {"J2EE JTA-00120", 
         "Zaradenie prostriedku: {0}, nezapuzdrený prostriedok: {1}, transakcia: {2}, vetva: {3}, factory: {4} vo vlákne: {5}"} ,
        {"J2EE JTA-00121", 
         "Počas vytvárania upozornení ProtocolError nastala výnimka: {0}"} ,
        {"J2EE JTA-00122", 
         "Úroveň izolácie transakcie: {0} sa nastavuje na hodnotu {1} vo vlákne: {2}"} ,
        {"J2EE JTA-00111", "Chyba v XAResource počas ukončenia: {0}"} ,

        {"J2EE JTA-00301", "Prebieha nastavenie časového limitu transakcie na {0}"} ,
        {"J2EE JTA-00302", 
         "Nebola zadaná žiadna hodnota časového limitu, používa sa hodnota časového limitu {0}"} ,
        {"J2EE JTA-00303", 
         "Zadaná neplatná hodnota časového limitu {0}, používa sa hodnota časového limitu transakcie {1}"} ,
        
        {"J2EE JTA-00304",   "Prebieha nastavenie max-concurrent-transactions na {0}"} ,
        {"J2EE JTA-00305", "Nebola zadaná hodnota max-concurrent-transactions, používa sa hodnota {0}"} ,
        {"J2EE JTA-00306",
         "Zadaná neplatná hodnota počtu opakovaní {0}, používa sa existujúca hodnota počtu opakovaní {1}"} ,

        {"J2EE JTA-00401", 
         "Koordinátor nemôže pokračovať v transakcii {0} z dôvodu kódu chyby xaerr."} ,
        {"J2EE JTA-00402", 
         "Koordinátor sa pokúša vykonať rollback transakcie {0} z dôvodu neočakávaného kódu chyby."} ,
        {"J2EE JTA-00403", 
         "Nemožno protokolovať stav INVALID z dôvodu porušenia protokolu na transakcii {0}"} ,
        {"J2EE JTA-00404", 
         "Nepodarilo sa nájsť aplikáciu Recovery Manager na dokončenie {0} po zlyhaní komunikácie pre vetvu {1}"} ,
        {"J2EE JTA-00405", 
         "Vetvu {0} pre transakciu {1} nemožno označiť príznakom Forget"} ,
        {"J2EE JTA-00406",
         "Prebieha odosielanie transakcie do nástroja RecoveryManager z dôvodu RMFAIL alebo RMERR: TX={0} Vetva={1}" } ,

        {"J2EE JTA-00601",    
         "Nie je zadaná cesta protokolu transakcií, používa sa {0}"} ,
          
        {"J2EE JTA-00602", "Nemožno uzavrieť vstup pre súbor :{0} pre xid:{1}"} ,
        

        { "J2EE JTA-00601", 
          "Nie je zadaná cesta protokolu transakcií, použije sa cesta súboru: {0}" },
        
        { "J2EE JTA-00603", 
          "Nemožno spracovať transakciu z dôvodu výnimky IOException: {0}" },

        { "J2EE JTA-00604", "Spracoval sa prázdny alebo poškodený súbor StoreException: {0}" },
        
        {"J2EE JTA-00605", "Ignoruje sa neočakávaný súbor v protokolovom adresári transakcie: {0}"},
        {"J2EE JTA-00606", "Dávka vlákien s príznakom Forget pre ukladací priestor protokolov transakcií je null, vykoná sa pokus o rekonštrukciu: {0}"},

        {"J2EE JTA-00607", "Výnimka IOException počas archivácie starých protokolov transakcií, rukoväť súboru môže byť stále otvorená: {0}"},
        {"J2EE JTA-00608", "Počas výmazu dávky protokolov transakcií došlo k zlyhaniu: {0}"},

        {"J2EE JTA-0060", 
         "Hodnota {0} pre max-open-files bola prekročená. Ak sa bude toto hlásenie stále zobrazovať, na dosiahnutie optimálneho výkonu je potrebné hodnotu zvýšiť"},        

        { "J2EE JTA-00701",
          "{0} nie je inštanciou OracleXAResource.  Aby sa mohli na dvojfázovom potvrdení podieľať iné prostriedky ako Oracle XAResources, je potrebné zadať koordinátora strednej vrstvy v súbore transaction-manager.xml" }, 
        { "J2EE JTA-00702",      "{0} nie je inštanciou wrappera XAResourceWrapper" },
        { "J2EE JTA-00703",    "XAResource je null" },
        { "J2EE JTA-00704",          "dblink = {0}" },
            
        { "J2EE JTA-00705", "Nenašiel sa dátový zdroj pre OracleTwoPhaseCommitDriver {0}" },
        { "J2EE JTA-00706",     "Dátový zdroj OracleTwoPhaseCommitDriver = {0}" },
        { "J2EE JTA-00707",    "Prebieha pokus o získanie pripojenia: {0} {1}" } ,
        { "J2EE JTA-00708",     "Primárna chyba = {0} a sekundárna chyba = {1}" },
        { "J2EE JTA-00709",            "Pridané Xid prostriedku pre {0}"   }, 
        { "J2EE JTA-00710",     
          "OracleTwoPhaseCommitDriver.rollbackResource XAException počas odstránenia rollbacku {0}" },
        { "J2EE JTA-00711",    
          "Výnimka SQLException počas vytvárania pripojenia koordinátora v databáze = {0}" },
            
        { "J2EE JTA-00712",    "Výnimka XAException počas odstraňovania wrappera XAResource {0} : {1}"},  

        {"J2EE JTA-00713",              "dblink v OracleMultiPhaseArgs = {0}" },
        {"J2EE JTA-00714",             "{0}"},   
        {"J2EE JTA-00715",             "Pridaný prvok {0} do dblinks"},
         
         
        {"J2EE JTA-00801",
         "Nemožno úplne rekonštruovať všetky vetvy pre transakciu: {0} - {1}" },

        {"J2EE JTA-00802", 
         "Transakciu {0} nie je možné rozoznať, pretože sa nepodarilo rekonštruovať jednu alebo viac vetiev. Transakcia sa pridá späť do frontu na obnovenie: {1}" },

        { "J2EE JTA-00803", 
          "Transakciu {0} nie je možné rozoznať z dôvodu {1}"},

        {"J2EE JTA-00804", 
         "Protokolová chyba pri pokuse o regeneráciu {0}  Protocoleror:  {1}" },
         
        { "J2EE JTA-00805",
                                "Skenovanie regenerácie pre {0} zlyhalo.  Dôvodom môžu byť neadekvátne privilégiá. V takom prípade skontrolujte, či má zadaná konfigurácia xa-recovery-config adekvátne privilégiá na vykonanie volania XAResource.recover (napríklad výber privilégií DBA_PENDING_TRANSACTIONS v prípade Oracle), čím sa v budúcnosti vyhnete zlyhaniu pri regenerácii : {1}" },

        { "J2EE JTA-00806", "Neexistuje vhodný obslužný program protokolu" },

        {"J2EE JTA-00901", 
         "Koordinátor zachytil výnimku XAException vrátenú z prostriedku počas akcie: {0}. Hlásenie výnimky: {1} - Kód chyby: {2} - Vetva: {3} - Vlákno: {4}. Počas regenerácie je možné očakávať túto výnimku XAException) " },

        {"J2EE JTA-99999","{0}"},
    };


  /**
   * Returns the whole message table as rows of identifier and pattern pairs. Being protected, it
   * is reachable from LogMessageBundle, from subclasses and from code in the same package, not
   * from arbitrary callers. The result does not depend on the locale, the thread or any earlier
   * call.
   */
  protected Object[][]
  getContents()
  {
    // Returns the static array itself, not a copy, so every call yields the same object. A caller
    // that wrote into a row would change the text that every later lookup through this class sees.
    return CONTENTS;
  }
}
