/*
 * Supplies Romanian-language text for the transaction manager's log and error messages. It does
 * this as a table that maps each message key (the string J2EE JTA- followed by digits) to a
 * pattern with numbered placeholders. The table is built once, as a static field, when the class
 * is initialised. Because the field is private, code outside the class reaches it only through
 * getContents, which hands back that same table. Rows are grouped by key range: general lifecycle
 * tracing, transaction errors, configuration, coordinator, log store, resource interface, recovery
 * and debug output, with a catch-all key at the end.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Subclasses LogMessageBundle and adds nothing but the table and its accessor. Nothing here holds
 * per-instance state, so every instance answers with identical text. It also implements
 * TransactionMessageIDs, whose members, if it declares any, become usable here without
 * qualification. The keys in the table are still written as literal strings rather than through
 * such names.
 */
public class TransactionMessageBundle_ro extends LogMessageBundle
                         implements TransactionMessageIDs
{
  private static final Object[][] CONTENTS = 
  {
    // J2EE JTA-00001 - 00099 etc -- general

    { "J2EE JTA-00001", "BEGIN a returnat tranzac\u0163ia: {0} pe firul de execu\u0163ie: [{1}], " },
    { "J2EE JTA-00002", "BEGIN nu a putut porni o tranzac\u0163ie pe firul de execu\u0163ie: [{0}]" },
    { "J2EE JTA-00003", "Nu au putut fi stocate modific\u0103rile de configura\u0163ie ale transaction-manager.xml: {0}" },
    { "J2EE JTA-00004", "Se a\u015fteapt\u0103 urm\u0103toarea {0} tranzac\u0163ie problematic\u0103 {1} de finalizat: {2}" },
    { "J2EE JTA-00005", "Se deruleaz\u0103 \u00eenapoi tranzac\u0163ia \u00een mod administrativ: {0}" },
    { "J2EE JTA-00006", "Se deruleaz\u0103 \u00eenapoi tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00007", "Se confirm\u0103 tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00008", "Se seteaz\u0103 expirarea tranzac\u0163iei la: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00009", "Se marcheaz\u0103 tranzac\u0163ia {0} exclusiv pentru derulare \u00eenapoi pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00010", "Se reia tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00011", "Se suspend\u0103 tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },

    { "J2EE JTA-00012", "A fost apelat\u0103 func\u0163ia FORGET pentru Xid: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00013", "A fost apelat\u0103 func\u0163ia END pentru tranzac\u0163ia: {0} cu marcajul: {1} pe firul de execu\u0163ie: {2}" },
    { "J2EE JTA-00014", "Se preg\u0103te\u015fte tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00015", "A fost creat\u0103 o notificare beforeCompletion pentru tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00016", "Confirmare efectuat\u0103 prin aflux pentru tranzac\u0163ia: {0}, onePhase: {1}, pe firul de execu\u0163ie: {2}" },
    { "J2EE JTA-00017", "Derulare \u00eenapoi efectuat\u0103 prin aflux pentru tranzac\u0163ia: {0} pe firul de execu\u0163ie: {1}" },
    { "J2EE JTA-00018", "Derulare \u00eenapoi euristic\u0103 pentru tranzac\u0163ia: {0}" },
    { "J2EE JTA-00019", "Confirmare euristic\u0103 pentru tranzac\u0163ia: {0}" },



    // J2EE JTA-00101 - transaction        
    { "J2EE JTA-00101", "\u00cenceperea tranzac\u0163iei a reu\u015fit" },
    { "J2EE JTA-00102", "Se \u00eencearc\u0103 \u00eenscrierea resursei confirmate monofazic" },
    { "J2EE JTA-00103", "\u00censcrierea resursei confirmate monofazic a reu\u015fit" },
    { "J2EE JTA-00104", "{0}: \u00censcrierea resursei a e\u015fuat. {1}" },
    { "J2EE JTA-00106", "Se deruleaz\u0103 \u00eenapoi tranzac\u0163ia: {0}. Cauz\u0103: {1}" },
    { "J2EE JTA-00107", "Eroare \u00een driverul resursei la derularea \u00eenapoi: {0}" },
    { "J2EE JTA-00108", "Opera\u0163ia necesit\u0103 ca tranzac\u0163ia s\u0103 aib\u0103 starea ACTIVE, dar este tranzac\u0163ie {1}: {0} " },
    { "J2EE JTA-00109", "Tranzac\u0163ia a fost marcat\u0103 pentru derulare \u00eenapoi: {0}" },
    { "J2EE JTA-00110", "Se deruleaz\u0103 \u00eenapoi. Cauz\u0103: {0}" },
    { "J2EE JTA-00112", "Eroare la derularea \u00eenapoi a tranzac\u0163iei {0}" },
    { "J2EE JTA-00113", "Tranzac\u0163ia din loca\u0163ia de stocare nu a putut fi reconstruit\u0103 dup\u0103 eroarea de protocol: {0} \n xid: {1}" },
    { "J2EE JTA-00114", "{0} - Stare = {1}" },
    { "J2EE JTA-00115", "A survenit o excep\u0163ie la crearea notific\u0103rilor afterCompletion: {0}" },
    { "J2EE JTA-00116", "modul este {0}" },
    { "J2EE JTA-00117", "Eroare \u00een Synchronization.beforeCompletion() {0}" },
    { "J2EE JTA-00118", "Derularea \u00eenapoi din cauza excep\u0163iei survenite la crearea coordonatorului a e\u015fuat pentru una sau mai multe resurse {0}" },
    { "J2EE JTA-00119", "A fost transmis prin aflux un parametru Xid nevalid \u00een managerul de tranzac\u0163ii: {0}" },
    { "J2EE JTA-00120", "Se \u00eenscrie resursa: {0}, resurs\u0103 despachetat\u0103: {1}, tranzac\u0163ie: {2}, ramur\u0103: {3}, generator: {4}, pe firul de execu\u0163ie: {5}" },
    { "J2EE JTA-00121", "A survenit o eroare la crearea notific\u0103rilor ProtocolError: {0}" },
    { "J2EE JTA-00122", "Se seteaz\u0103 nivelul de izolare pentru tranzac\u0163ia: {0}, la {1}, pe firul: {2}" },

    { "J2EE JTA-00111", "Eroare \u00een XAResource la finalizare: {0}"},

    // J2EE JTA-00301 - 00399 -- configuration

    { "J2EE JTA-00301", "Se seteaz\u0103 transaction-timeout la {0}" },
    { "J2EE JTA-00302", "Nu a fost specificat\u0103 nici o valoare de expirare, se utilizeaz\u0103 valoarea de expirare {0}" },
    { "J2EE JTA-00303", "Valoarea de expirare specificat\u0103, {0}, este nevalid\u0103, se utilizeaz\u0103 valoarea transaction-timeout {1}" },
    { "J2EE JTA-00304", "Se seteaz\u0103 max-concurrent-transactions la {0}" },
    { "J2EE JTA-00305", "Nu a fost specificat\u0103 nici o valoare pentru max-concurrent-transactions, se utilizeaz\u0103 valoarea {0}" },
    { "J2EE JTA-00306", "Valoarea num\u0103rului de re\u00eencerc\u0103ri specificat\u0103, {0}, este nevalid\u0103, se utilizeaz\u0103 valoarea num\u0103rului de re\u00eencerc\u0103ri existent\u0103: {1}" },


    // J2EE JTA-00401 -- 00499  coordinator

    { "J2EE JTA-00401", "Coordonatorul nu poate continua opera\u0163iile pentru tranzac\u0163ia {0} din cauza codului de eroare xaerr." },
    { "J2EE JTA-00402", "Coordonatorul \u00eencearc\u0103 s\u0103 deruleze \u00eenapoi tranzac\u0163ia {0} din cauza unui cod de eroare nea\u015fteptat." },
    { "J2EE JTA-00403", "Nu se poate jurnaliza starea INVALID pentru \u00eenc\u0103lcarea de protocol pentru tranzac\u0163ia {0}" },
    { "J2EE JTA-00404", "Nu a putut fi g\u0103sit managerul de restaurare pentru finalizarea elementului {0}, ca urmare a e\u015fecului de comunicare pentru ramura {1}" },
    { "J2EE JTA-00405", "Nu se poate aplica func\u0163ia FORGET pentru ramura {0} pentru tranzac\u0163ia {1}" },
    { "J2EE JTA-00406", "Se trimite tranzac\u0163ia la RecoveryManager. Cauz\u0103: RMFAIL sau RMERR: Tranzac\u0163ie = {0} Ramur\u0103 = {1}" },

    // J2EE JTA-00601 -- 00699 RollbackList Store 
    { "J2EE JTA-00601", "Nu a fost specificat\u0103 nici o cale a jurnalului pentru tranzac\u0163ii, se utilizeaz\u0103 {0}" },
    { "J2EE JTA-00602", "Nu se poate \u00eenchide intrarea pentru fi\u015fierul: {0} pentru xid: {1}" },
    { "J2EE JTA-00601", "Nu a fost specificat\u0103 nici o cale a jurnalului pentru tranzac\u0163ii, se utilizeaz\u0103 calea pentru fi\u015fier {0}" },
    { "J2EE JTA-00603", "Tranzac\u0163ia nu a putut fi procesat\u0103 din cauza excep\u0163iei I/O: {0}" },
    { "J2EE JTA-00604", "A fost procesat un fi\u015fier gol sau corupt. StoreException: {0}" },
    { "J2EE JTA-00605", "Se ignor\u0103 fi\u015fierul nea\u015fteptat din directorul de jurnale pentru tranzac\u0163ii: {0}" },
    { "J2EE JTA-00606", "Firul de execu\u0163ie a func\u0163iei FORGET pentru seturi pentru loca\u0163ia de stocare a fi\u015fierelor jurnal de tranzac\u0163ii este nul, se va \u00eencerca reconstruirea: {0}" },
    { "J2EE JTA-00607", "Excep\u0163ie I/O la arhivarea jurnalelor de tranzac\u0163ii vechi, e posibil ca specificatorul fi\u015fierului s\u0103 fie \u00eenc\u0103 deschis: {0}" },
    { "J2EE JTA-00608", "E\u015fec la golirea definitiv\u0103 pentru seturi a jurnalelor de tranzac\u0163ii: {0}" },
    { "J2EE JTA-0060", "Valoarea max-open-files {0} a fost dep\u0103\u015fit\u0103. Dac\u0103 acest mesaj persist\u0103, trebuie crescut\u0103 valoarea, pentru performan\u0163\u0103 optim\u0103" },


    // J2EE JTA-00701 -- 00799 RM Interaface Layer / Loggers
    { "J2EE JTA-00701", "{0} nu este o instan\u0163\u0103 a OracleXAResource. Pentru ca resursele non-Oracle XAResources s\u0103 participe la confirmarea bifazic\u0103, trebuie specificat coordonatorul la nivel middle-tier \u00een fi\u015fierul transaction-manager.xml" },
    { "J2EE JTA-00702", "{0} nu este o instan\u0163\u0103 a XAResourceWrapper" }, 
    { "J2EE JTA-00703", "XAResource este nul" },
    { "J2EE JTA-00704", "dblink = {0}" },
    { "J2EE JTA-00705", "Nu a fost g\u0103sit\u0103 nici o surs\u0103 de date pentru OracleTwoPhaseCommitDriver {0}" },
    { "J2EE JTA-00706", "Surs\u0103 de date OracleTwoPhaseCommitDriver = {0}" },
    { "J2EE JTA-00707", "Se \u00eencearc\u0103 ob\u0163inerea conexiunii: {0} {1}" },
    { "J2EE JTA-00708", "Eroare principal\u0103 = {0} \u015fi eroare secundar\u0103 = {1}" },
    { "J2EE JTA-00709", "A fost ad\u0103ugat parametrul Xid pentru resurs\u0103 pentru {0}" },
    { "J2EE JTA-00710", "Excep\u0163ie XAException pentru OracleTwoPhaseCommitDriver.rollbackResource la cur\u0103\u0163area derul\u0103rii \u00eenapoi {0}" },
    { "J2EE JTA-00711", "A survenit o excep\u0163ie SQL la crearea conexiunii pentru coordonatorul din baza de date = {0}" },
    { "J2EE JTA-00712", "Excep\u0163ie XAException la cur\u0103\u0163area wrapper-ului pentru XAResource {0} : {1}" },
    { "J2EE JTA-00713", "dblink \u00een OracleMultiPhaseArgs = {0}" },
    { "J2EE JTA-00714", "{0}" },
    { "J2EE JTA-00715", "A fost ad\u0103ugat elementul {0} \u00een elementele dblink" },

    // J2EE JTA-00801 -- 00899 Restore 
    { "J2EE JTA-00801", "Nu au putut fi reconstruite toate ramurile pentru tranzac\u0163ia: {0} - {1}" },
    { "J2EE JTA-00802", "Tranzac\u0163ia {0} nu poate fi rezolvat\u0103 din cauza incapacit\u0103\u0163ii de reconstruire a uneia sau a mai multor ramuri \u015fi va fi ad\u0103ugat\u0103 \u00eenapoi, \u00een coada de restaurare: {1}" },
    { "J2EE JTA-00803", "Tranzac\u0163ia {0} nu poate fi rezolvat\u0103. Cauz\u0103: {1}" },
    { "J2EE JTA-00804", "Eroare de protocol la \u00eencercarea de restaurare a elementului {0}. Eroare de protocol:  {1}" },
    { "J2EE JTA-00805", "Scanarea de restaurare pentru {0} a e\u015fuat. Este posibil ca e\u015fecul s\u0103 fi survenit din cauza privilegiilor neadecvate. Dac\u0103 aceasta este cauza, pentru a v\u0103 asigura c\u0103 viitoarele \u00eencerc\u0103ri de restaurare nu vor e\u015fua, asigura\u0163i-v\u0103 c\u0103 fi\u015fierul xa-recovery-config specificat are privilegii adecvate pentru efectuarea unei apel\u0103ri a XAResource.recover (de exemplu, selectarea privilegiilor pentru DBA_PENDING_TRANSACTIONS \u00een cazul Oracle): {1}" },
    { "J2EE JTA-00806", "Nu exist\u0103 nici o rutin\u0103 de protocol corespunz\u0103toare" },
 
    // J2EE JTA-00901 -- 00999 Debug / tracing
    { "J2EE JTA-00901", "Coordonatorul a detectat excep\u0163ia XAException generat\u0103 din resurs\u0103 \u00een cursul ac\u0163iunii: {0}. Mesaj excep\u0163ie: {1} - Cod eroare: {2} - Ramur\u0103: {3} - Fir de execu\u0163ie: {4}. Aceast\u0103 excep\u0163ie XAException poate surveni la restaurare) " },    
    // J2EE JTA-99999 generic msg
    { "J2EE JTA-99999", "{0}" },

 
  };
  
  /**
   * Hands the table to whatever resolves messages through this bundle. It takes no key, so finding
   * the row for a key happens in the caller, not here. Being protected, it is reachable from
   * subclasses and from the same package. Rows such as JTA-00714 and JTA-99999, whose whole
   * pattern is {0}, let a caller pass fully built text through a key unchanged. JTA-00113 embeds a
   * newline, so its output spans two lines before the xid.
   */
  protected Object[][] getContents() 
  {
    // Returns the static array itself rather than building a new one. Every call and every
    // instance therefore see the same object, and no table is constructed per lookup.
    return CONTENTS;
  }
}
