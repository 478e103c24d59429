/*
 * Holds the Italian texts for the transaction manager's log and error messages, each paired with
 * an id string made of "J2EE JTA-" and digits. The pairs sit in one static two-dimensional array
 * built once, when the class is initialized. getContents, the only method, hands that array to the
 * LogMessageBundle side that uses it. Nothing changes the table after it is built, so calls need
 * no particular order. The texts carry indexed placeholders such as {0}, which callers fill with
 * transaction ids, thread names, flags and exception details.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _it suffix follows java.util.ResourceBundle's naming, where a suffix marks a locale, here
 * matching the Italian wording of the texts. The Dutch class TransactionMessageBundle_nl lists the
 * same ids in the same row order. So every id found here also has a Dutch text, and a new id added
 * to one class needs a matching row in the other. The class body defines no key constants of its
 * own: every id is written out as a string literal in the table.
 */
public class TransactionMessageBundle_it extends LogMessageBundle implements TransactionMessageIDs {
   /**
    * Each row is a two-element array, with the message id first and its Italian pattern second.
    * The texts show that the ids are grouped by hundreds: 000xx trace begin, commit, rollback,
    * suspend and resume on a thread; 001xx cover enlistment and rollback causes; 003xx report
    * timeout and limit settings; 004xx coordinator errors; 006xx the transaction log files; 007xx
    * the two-phase commit driver and dblinks; 008xx recovery; 009xx an XAException report. Rows
    * are not strictly sorted, for example JTA-00111 comes after JTA-00122.
    */
   private static final Object[][] CONTENTS = 
      {
         {
            "J2EE JTA-00001", 
            "Inizio della restituzione della transazione {0} sul thread [{1}], "
         }
         ,
 
         {
            "J2EE JTA-00002", "L''operazione di inizio non è riuscita ad avviare una transazione sul thread [{0}]"
         }
         ,
 
         {
            "J2EE JTA-00003", "Impossibile memorizzare le modifiche alla configurazione di transaction-manager.xml: {0}"
         }
         ,
 
         {
            "J2EE JTA-00004", "In attesa del completamento delle seguenti {0} transazioni dubbie {1}: {2}"
         }
         ,
 
         {
            "J2EE JTA-00005", "Esecuzione del rollback amministrativo per la transazione {0}"
         }
         ,
 
         {
            "J2EE JTA-00006", "Esecuzione del rollback per la transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00007", "Esecuzione del commit della transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00008", "Impostazione del timeout della transazione su {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00009", "Applicazione del contrassegno solo del rollback della transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00010", "Ripresa della transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00011", "Sospensione della transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00012", "Operazione di esclusione chiamata per Xid {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00013", "Operazione di fine chiamata sulla transazione {0} con flag {1} sul thread {2}"
         }
         ,
 
         {
            "J2EE JTA-00014", "Preparazione della transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00015", "Notifica prima del completamento effettuata sulla transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00016", "Commit eseguito per la transazione {0} onePhase {1} sul thread {2}"
         }
         ,
 
         {
            "J2EE JTA-00017", "Rollback eseguito per la transazione {0} sul thread {1}"
         }
         ,
 
         {
            "J2EE JTA-00018", "Rollback euristico sulla transazione {0}"
         }
         ,
 
         {
            "J2EE JTA-00019", "Commit euristico sulla transazione {0}"
         }
         ,
 
         {
            "J2EE JTA-00101", "Inizio della transazione completato"
         }
         ,
 
         {
            "J2EE JTA-00102", "Tentativo di partecipazione della risorsa di commit fase singola"
         }
         ,
 
         {
            "J2EE JTA-00103", "Partecipazione della risorsa di commit fase singola completata"
         }
         ,
 
         {
            "J2EE JTA-00104", "{0}: partecipazione della risorsa non riuscita. {1}"
         }
         ,
 
         {
            "J2EE JTA-00106", "Rollback della transazione {0} per il seguente motivo: {1}"
         }
         ,
 
         {
            "J2EE JTA-00107", "Errore del driver delle risorse durante il rollback: {0}"
         }
         ,
 
         {
            "J2EE JTA-00108", "L''operazione richiede che la transazione si trovi nello stato ACTIVE, ma la transazione è {1}: {0} "
         }
         ,
 
         {
            "J2EE JTA-00109", "La transazione è stata contrassegnata per il rollback: {0}"
         }
         ,
 
         {
            "J2EE JTA-00110", "Rollback per il seguente motivo: {0}"
         }
         ,
 
         {
            "J2EE JTA-00112", "Errore durante l''esecuzione del rollback della transazione {0}"
         }
         ,
 
         {
            "J2EE JTA-00113", "Impossibile ricostruire la transazione dall''area di memorizzazione dopo l''errore di protocollo {0} \n Xid : {1}"
         }
         ,
 
         {
            "J2EE JTA-00114", "Stato {0} = {1}"
         }
         ,
 
         {
            "J2EE JTA-00115", "Si è verificata un''eccezione durante l''applicazione del contrassegno delle notifiche afterCompletion: {0}"
         }
         ,
 
         {
            "J2EE JTA-00116", "la modalità è {0}"
         }
         ,
 
         {
            "J2EE JTA-00117", "Errore di Synchronization.beforeCompletion() {0}"
         }
         ,
 
         {
            "J2EE JTA-00118", "Rollback a causa di un''eccezione durante la creazione del coordinatore non riuscito in una o più risorse {0}"
         }
         ,
 
         {
            "J2EE JTA-00119", "Xid non valido inserito nel flusso per Transaction Manager: {0}"
         }
         ,
 
         {
            "J2EE JTA-00120", "Partecipazione della risorsa {0}, risorsa senza wrapping {1}, transazione {2}, ramo {3}, factory {4} sul thread {5}"
         }
         ,
 
         {
            "J2EE JTA-00121", "Si è verificata un''eccezione durante l''applicazione del contrassegno delle notifiche ProtocolError: {0}"
         }
         ,
 
         {
            "J2EE JTA-00122", "Impostazione del livello di isolamento della transazione {0} su {1} per il thread {2}"
         }
         ,
 {
   "J2EE JTA-00111", "Errore in XAResource durante il completamento: {0}"}
   ,
         {
            "J2EE JTA-00301", "Impostazione del timeout della transazione su {0}"
         }
         ,
 
         {
            "J2EE JTA-00302", "Nessun valore di timeout specificato. Verrà utilizzato il valore di timeout {0}"
         }
         ,
 
         {
            "J2EE JTA-00303", "Il valore di timeout {0} specificato non è valido. Verrà utilizzato il valore di timeout della transazione {1}"
         }
         ,
 
         {
            "J2EE JTA-00304", "Impostazione del numero massimo di transazioni contemporanee su {0}"
         }
         ,
 
         {
            "J2EE JTA-00305", "Nessun valore di numero massimo di transazioni contemporanee specificato. Verrà utilizzato il valore {0}"
         }
         ,
 
         {
            "J2EE JTA-00306", "Il valore di conteggio di nuovi tentativi {0} specificato non è valido. Verrà utilizzato il valore di conteggio di nuovi tentativi esistente {1}"
         }
         ,
 
         {
            "J2EE JTA-00401", "Il coordinatore non può eseguire la transazione {0} a causa di un codice di errore xaerr."
         }
         ,
 
         {
            "J2EE JTA-00402", "Il coordinatore sta tentando di eseguire il rollback della transazione {0} a causa di un codice di errore imprevisto."
         }
         ,
 
         {
            "J2EE JTA-00403", "Impossibile registrare lo stato INVALID a causa di una violazione di protocollo sulla transazione {0}"
         }
         ,
 
         {
            "J2EE JTA-00404", "Impossibile trovare il Recovery Manager per completare i seguenti {0} errori di comunicazione per il ramo {1}"
         }
         ,
 
         {
            "J2EE JTA-00405", "Impossibile escludere il ramo {0} per la transazione {1}"
         }
         ,
 
         {
            "J2EE JTA-00406", "Invio della transazione al Recovery Manager a causa di errori RMFAIL o RMERR: TX={0} Ramo={1}"
         }
         ,
 
         {
            "J2EE JTA-00601", "Nessun percorso del log delle transazioni specificato. Verrà utilizzato {0}"
         }
         ,
 
         {
            "J2EE JTA-00602", "Impossibile chiudere l''input per il file {0} con XID {1}"
         }
         ,
 
         {
            "J2EE JTA-00601", "Nessun percorso del log delle transazioni specificato. Verrà utilizzato il percorso file {0}"
         }
         ,
 
         {
            "J2EE JTA-00603", "Impossibile elaborare la transazione a causa di un''eccezione I/O: {0}"
         }
         ,
 
         {
            "J2EE JTA-00604", "Un file vuoto o danneggiato ha elaborato StoreException: {0}"
         }
         ,
 
         {
            "J2EE JTA-00605", "Un file imprevisto nella directory di log delle transazioni viene ignorato: {0}"
         }
         ,
 
         {
            "J2EE JTA-00606", "Il thread di esclusione in batch per la transazione l''area di memorizzazione dei file di log delle transazioni è nullo. Verrà tentata la ricostruzione: {0}"
         }
         ,
 
         {
            "J2EE JTA-00607", "Eccezione I/O durante l''archiviazione di vecchi log delle transazioni. L''handle di file potrebbe essere ancora aperto: {0}"
         }
         ,
 
         {
            "J2EE JTA-00608", "Errore durante la rimozione in batch dei log delle transazioni: {0}"
         }
         ,
{
   "J2EE JTA-0060", "Il valore del numero massimo di file aperti ({0}) è stato superato. Se questo messaggio non scompare, aumentare il valore per ottenere prestazioni ottimali."}
,
                  {
                     "J2EE JTA-00701", "{0} non è un''istanza di OracleXAResource. Per far partecipare XAResources non Oracle in un commit a due fasi, specificare il coordinatore di livello intermedio nel file transaction-manager.xml."
                  }
                  ,
                  {
                     "J2EE JTA-00702", "{0} non è un''istanza di XAResourceWrapper"
                  }
                  ,
 
                  {
                     "J2EE JTA-00703", "XAResource nullo"
                  }
                  ,
 
                  {
                     "J2EE JTA-00704", "dblink = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00705", "Nessuna origine dati trovata per OracleTwoPhaseCommitDriver {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00706", "Origine dati di OracleTwoPhaseCommitDriver = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00707", "Tentativo di connessione: {0} {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00708", "Errore primario = {0}. Errore secondario = {1}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00709", "Xid risorsa aggiunto per {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00710", "XAException di OracleTwoPhaseCommitDriver.rollbackResource durante il cleanup del rollback {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00711", "SQLException durante la creazione della connessione del coordinatore interno del database = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00712", "XAException durante il cleanup del wrapper XAResource {0} : {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00713", "dblink in OracleMultiPhaseArgs = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00714", "{0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00715", "Elemento {0} aggiunto nei dblink"
                  }
                  ,
 
{
   "J2EE JTA-00801", "Impossibile ricostruire completamente tutti i rami per la transazione {0} - {1}"}
,

                  {
                     "J2EE JTA-00802", "Impossibile risolvere la transazione {0} poiché non è possibile ricostruire uno o più rami. La transazione verrà aggiunta alla coda di recupero {1}"
                  }
                  ,
 
{
   "J2EE JTA-00803", "Impossibile risolvere la transazione {0} per il seguente motivo: {1}"}
,
                  {
                     "J2EE JTA-00804", "Errore di protocollo durante il tentativo di recuperare {0}. Errore di protocollo: {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00805", "Scansione del recupero non riuscita per {0} probabilmente a causa di privilegi non adeguati. In questo caso, affinché i futuri tentativi di recupero riescano correttamente, verificare che il valore specificato per xa-recovery-config disponga di privilegi adeguati per eseguire una chiamata XAResource.recover (come l''operazione di selezione sui privilegi DBA_PENDING_TRANSACTIONS nel caso di Oracle): {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00806", "Non esiste un handler di protocollo adeguato"
                  }
,
{
   "J2EE JTA-00901", "Il coordinatore a rilevato una XAException dalla risorsa durante l''azione {0}. Messaggio di eccezione: {1} - Codice di errore: {2} - Ramo: {3} - Thread: {4} . È possibile che questa XAException si verifichi durante il recupero "}
,
{
   "J2EE JTA-99999", "{0}"
}
,
      }
   /**
    * Java allows a comma after the last element of an array initializer, so the trailing comma
    * before the closing brace adds no empty row. The last row, JTA-99999, has the bare pattern
    * {0}, as does JTA-00714, so its whole text is whatever the caller passes as the first
    * argument, with no Italian wording around it. Placeholders are matched by index, not by
    * position. JTA-00108 prints {1}, the transaction state, before {0}, while the Dutch pattern
    * keeps them in order, so both translations take the same argument order.
    */
   ;

   /**
    * Returns the static array itself rather than a copy, so every call yields the same object. A
    * caller that wrote into a row would change that text for all later lookups. Apostrophes in the
    * patterns are doubled, as java.text.MessageFormat requires, because a lone quote would open a
    * quoted span and leave the placeholders after it unfilled. For example, under MessageFormat
    * with the arguments "tx1" and "main", JTA-00006 becomes "Esecuzione del rollback per la
    * transazione tx1 sul thread main", and "L''operazione" prints as "L'operazione".
    */
   protected Object[][] getContents() {
      return CONTENTS ;
   }
}
