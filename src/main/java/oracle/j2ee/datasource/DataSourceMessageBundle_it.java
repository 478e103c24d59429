/*
 * Supplies Italian text for the data source log messages as a table of key and message pairs. The
 * class hands that table to its LogMessageBundle superclass through getContents, which returns one
 * static array built when the class is initialized. Each row pairs a "J2EE DS-" key, made of that
 * prefix and five digits, with an Italian pattern. Most patterns carry numbered {n} placeholders
 * that the logging call fills with arguments such as exception text, property names, pool names or
 * connection factory names.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no instance state of its own, so every instance shares the single CONTENTS table. The
 * class adds no behaviour beyond getContents. Keys in the table use the same "J2EE DS-nnnnn" form
 * in every row, so a message added here needs a key that follows that form and is not already
 * present.
 */
public class DataSourceMessageBundle_it extends LogMessageBundle implements DataSourceMessageIDs
{

  /**
   * Overrides the superclass hook that supplies the message table. It builds nothing per call and
   * has no branches, so its result never varies between instances or calls.
   */
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, so every caller receives the same array reference.
    // The array is never null here, because a static final field is assigned during class
    // initialization, and that finishes before any instance can call this method.
    return CONTENTS;
  }

  private static final Object[][] CONTENTS =
  {
      {
      "J2EE DS-00001",
      "Si è verificata un''eccezione durante il test della connessione. Eccezione: {0}."},

      {
      "J2EE DS-00002",
      "Si è verificata un''eccezione durante la chiusura di XAConnection in ConnectionFactoryJDBCDriver.testConnection. Eccezione: {0}."},

      {
      "J2EE DS-00003",
      "Constructor del connection pool dell'origine dati: il Resource Adapter non può essere nullo."},

      {
      "J2EE DS-00004",
      "Constructor del connection pool dell'origine dati: la configurazione non può essere nulla."},

      {
      "J2EE DS-00005",
      "Constructor del connection pool dell'origine dati: nome applicazione nullo. Il nome dell'applicazione verrà impostato come una stringa vuota."},

      {
      "J2EE DS-00006",
      "Si è verificata un''eccezione durante l''impostazione del numero minimo di connessioni. Eccezione: {0}."},

      {
      "J2EE DS-00007",
      "Si è verificata un''eccezione durante l''impostazione del numero massimo di connessioni. Eccezione: {0}."},

      {
      "J2EE DS-00009",
      "Si è verificata un''eccezione durante l''impostazione del timeout di attesa della connessione. Eccezione: {0}."},

      {
      "J2EE DS-00010",
      "Si è verificata un''eccezione durante l''impostazione del timeout di inattività. Eccezione: {0}."},

      {
      "J2EE DS-00011",
      "Si è verificata un''eccezione durante l''impostazione della proprietà {0} del cache manager. Eccezione: {1}."},

      {
      "J2EE DS-00012",
      "Si è verificata un''eccezione durante l''aggiornamento del connection pool. Eccezione: {0}."},

      {
      "J2EE DS-00013",
      "SQLException durante l''arresto di OracleDataSource. Eccezione: {0}."},

      {
      "J2EE DS-00014",
      "Si è verificato un errore NoSuchMethodError durante l'arresto di OracleDataSource. Ciò è probabilmente dovuto alla presenza di una versione precedente del driver, che non implementa il metodo stop."},

      {
      "J2EE DS-00015",
      "Rilevato evento sconosciuto: {0}"},

      {
      "J2EE DS-00008",
      "Si è verificata un''eccezione durante l''impostazione della capacità iniziale. Eccezione: {0}."},

      {
      "J2EE DS-00020",
      "Eccezione durante l''impostazione della proprietà ''{0}'' in DataSource. Eccezione: {1}."},

      {
      "J2EE DS-00021",
      "Eccezione durante l''impostazione della proprietà ''{0}'' su ''{1}'' in ''{2}''. Eccezione: {3}."},

      {
      "J2EE DS-00022",
      "Eccezione durante l''impostazione dell''utente in ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00023",
      "Eccezione durante l''impostazione della password in ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00024",
      "Eccezione durante l''impostazione dell''URL in ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00025",
      "SQLException durante la creazione del NativeDataSource denominato ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00026",
      "Eccezione durante l''impostazione del numero minimo di connessioni nel connection pool del connettore ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00027",
      "Eccezione durante l''impostazione del numero massimo di connessioni nel connection pool del connettore ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00028",
      "Eccezione durante l''impostazione del timeout di attesa nel connection pool del connettore ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00029",
      "Eccezione durante l''impostazione del timeout di inattività nel connection pool del connettore ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00030",
      "Eccezione durante l''impostazione dello schema del connection pool nel connection pool del connettore ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00031",
      "Eccezione durante l''impostazione della capacità iniziale nel connection pool del connettore ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00040",
      "Eccezione durante l''elaborazione delle proprietà del driver. Eccezione: {0}."},

      {
      "J2EE DS-00041",
      "Impostazione della proprietà del driver in corso... Chiave o valore di proprietà del driver nullo."},

      {
      "J2EE DS-00042",
      "Impostazione della proprietà del driver ''{0}'' su ''{1}''."},

      {
      "J2EE DS-00050",
      "Eccezione durante la creazione di DriverDataSource per il Connection Factory ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00051",
      "Eccezione durante l''impostazione del timeout del login su DataSource ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00052",
      "Eccezione durante l''impostazione del timeout del login su ConnectionPoolDataSource ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00053",
      "Eccezione durante l''impostazione del timeout del login su XADataSource ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00054",
      "Oggetto proxy SQL ''{0}'' sconosciuto. Impossibile impostare l''interfaccia proxy ''{1}''."},

      {
      "J2EE DS-00055",
      "ClassNotFoundException durante la creazione dell''interfaccia proxy ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00060",
      "Il nodo radice non può essere nullo."},

      {
      "J2EE DS-00061",
      "Si è verificata un''eccezione durante l''analisi delle origini dati precedenti. Eccezione: ''{0}''."},

      {
      "J2EE DS-00062",
      "Si è verificata un''eccezione durante l''analisi della mappa delle origini dati precedenti. Eccezione: ''{0}''."},

      {
      "J2EE DS-00070",
      "Si è verificata un''eccezione durante la creazione di ObjectName per ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00080",
      "Si è verificata un''eccezione durante il recupero del numero massimo di connessioni dal connection pool dell''origine dati ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00081",
      "Si è verificata un''eccezione durante il recupero del numero minimo di connessioni dal connection pool dell''origine dati ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00082",
      "Si è verificata un''eccezione durante il recupero delle dimensioni del connection pool dell''origine dati ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00083",
      "Si è verificata un''eccezione durante il recupero delle statistiche dalla ICC (Implicit Connection Cache) denominata ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00090",
      "Il nome statistica DMS non può essere nullo."},

      {
      "J2EE DS-00091",
      "Il tipo di DMS non può essere nullo."},

      {
      "J2EE DS-00100",
      "Creazione di JDBCConnectionStatsImpl: l'MBean dell'origine dati JDBC non può essere nullo."},

      {
      "J2EE DS-00101",
      "Creazione di JDBCConnectionStatsImpl: le statistiche della connessione DMS non possono essere nulle."},

      {
      "J2EE DS-00102",
      "MalformedObjectNameException durante il recupero dell''MBean per ''{0}''."},

      {
      "J2EE DS-00110",
      "Creazione di ManagedJDBCDataSource. Il nome del connection pool non può essere nullo."},

      {
      "J2EE DS-00111",
      "Creazione di ManagedJDBCDataSource. Il callback non può essere nullo."},

      {
      "J2EE DS-00112",
      "Creazione di ManagedJDBCDataSource. Il callback dell'applicazione non può essere nullo."},

      {
      "J2EE DS-00113",
      "Creazione di ManagedJDBCDataSource in corso. L'origine dati gestita non può essere nulla."},

      {
      "J2EE DS-00114",
      "Creazione di ManagedJDBCDataSource in corso. La configurazione dell'origine dati gestita non può essere nulla."},

      {
      "J2EE DS-00115",
      "Si è verificata un''eccezione durante il test della connessione all''origine dati gestita. Eccezione: ''{0}''."},

      {
      "J2EE DS-00116",
      "Si è verificata un''eccezione durante la chiusura della connessione all''origine dati gestita nel corso di testConnection. Eccezione: ''{0}''."},

      {
      "J2EE DS-00120",
      "Creazione di ManagedJDBCDataSourceCallBackImpl in corso. L'origine dati gestita non può essere nulla."},

      {
      "J2EE DS-00121",
      "Creazione di ManagedJDBCDataSourceCallBackImpl in corso. La configurazione dell'origine dati gestita non può essere nulla."},

      {
      "J2EE DS-00130",
      "Si è verificata un''eccezione durante il test della connessione all''origine dati nativa. Eccezione: ''{0}''."},

      {
      "J2EE DS-00131",
      "Si è verificata un''eccezione durante la chiusura della connessione all''origine dati nativa nel corso di testConnection. Eccezione: ''{0}''."},

      {
      "J2EE DS-00140",
      "Il Resource Adapter deve essere un''implementazione di ''{0}''."},

      {
      "J2EE DS-00141",
      "Impossibile trovare il connection pool denominato ''{0}'' durante l''impostazione della configurazione dell''origine dati gestita."},

      {
      "J2EE DS-00142",
      "Il connection pool dell'origine dati non può essere nullo."},

      {
      "J2EE DS-00150",
      "Eccezione durante la rimozione del connection pool dell''origine dati durante l''arresto del Resource Adapter per il pool denominato ''{0}''. Eccezione: {1}."},

      {
      "J2EE DS-00160",
      "Azione ''{0}'' non valida per lo stato ''{1}''."},

      {
      "J2EE DS-00170",
      "isSameRM richiamato su XAResourceWrapper."},

      {
      "J2EE DS-00180",
      "XID nullo durante il commit."},

      {
      "J2EE DS-00181",
      "Commit non riuscito."},

      {
      "J2EE DS-00182",
      "XID nullo durante il completamento."},

      {
      "J2EE DS-00183",
      "Richiamo della funzione forget su un XAResource emulato non valido."},

      {
      "J2EE DS-00184",
      "XID nullo durante la preparazione."},

      {
      "J2EE DS-00185",
      "Commit sulla connessione fisica durante la preparazione non riuscito. Eccezione: ''{0}''."},

      {
      "J2EE DS-00186",
      "Richiamo della funzione recover su un XAResource emulato non valido."},

      {
      "J2EE DS-00187",
      "XID nullo durante il rollback."},

      {
      "J2EE DS-00188",
      "Rollback sulla connessione fisica non riuscito durante il rollback. Eccezione: ''{0}''."},

      {
      "J2EE DS-00191",
      "XID nullo durante l'avvio."},

      {
      "J2EE DS-00189",
      "Connessione fisica nulla."},

      {
      "J2EE DS-00190",
      "Impostazione del commit automatico sulla connessione non riuscito. Eccezione: ''{0}''"},

      {
      "J2EE DS-00210",
      "L'OracleXADataSource abilitato per ICC non può essere nullo."},

      {
      "J2EE DS-00211",
      "Si è verificata un''eccezione durante il recupero di XAResource. Il driver non supporta il recupero dell''XAResource dall''oggetto connessione. Eccezione: ''{0}''."},

      {
      "J2EE DS-00212",
      "Si è verificata un''eccezione durante l''esecuzione del metodo getXAResource. Eccezione: ''{0}''."},

      {
      "J2EE DS-00220",
      "OracleXADataSource non può essere nullo."},

      {
      "J2EE DS-00230",
      "SQLException in initStatementCache durante la chiusura dell''istruzione preparata. Eccezione: ''{0}''"},

      {
      "J2EE DS-00231",
      "SQLException in destroyStatementCache durante la chiusura dell''istruzione preparata. Eccezione: ''{0}''"},

      {
      "J2EE DS-00232",
      "Si è verificata un''eccezione SQLException activateOracleSQLTrace durante l''attivazione di Oracle SQL trace. Eccezione: ''{0}''"},

      {
      "J2EE DS-00233",
      "Si è verificata un''eccezione SQLException activateOracleSQLTrace durante la chiusura dell''istruzione dopo l''attivazione di Oracle SQL trace. Eccezione: ''{0}''."},

      {
      "J2EE DS-00234",
      "Si è verificata un''eccezione SQLException deactivateOracleSQLTrace durante la disattivazione di Oracle SQL trace. Eccezione: ''{0}''"},

      {
      "J2EE DS-00235",
      "Si è verificata un''eccezione SQLException deactivateOracleSQLTrace durante la chiusura dell''istruzione dopo la disattivazione di Oracle SQL trace. Eccezione: ''{0}''."},

      {
      "J2EE DS-00240",
      "Classe dinamica wrapper proxy ''{0}'' creata: classe superiore ''{1}'': destinazione ''{2}''."},

      {
      "J2EE DS-00241",
      "Si è verificata un''eccezione durante la creazione della classe dinamica wrapper proxy: ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00250",
      "Il metodo precedente al richiamo deve restituire void e avere la stessa firma del metodo di destinazione: ''{0}''."},

      {
      "J2EE DS-00260",
      "Impossibile richiamare durante la connessione: ''{0}''."},

      {
      "J2EE DS-00261",
      "Si è verificata un''eccezione durante l''associazione dell''handle della connessione: ''{0}''."},

      {
      "J2EE DS-00262",
      "Il metodo ''{0}'' non può essere richiamato quando è attiva una transazione globale."},

      {
      "J2EE DS-00263",
      "Tentativo di utilizzare un handle chiuso: ''{0}''."},

      {
      "J2EE DS-00264",
      "Tentativo di utilizzare un handle non valido: ''{0}''."},

      {
      "J2EE DS-00265",
      "È stata rilevata una connessione non chiusa: ''{0}'' : ''{1}''."},

      {
      "J2EE DS-00266",
      "Codice di errore irreversibile: rilevato ''{0}'' durante la gestione dell''eccezione SQLException: ''{1}''."},

      {
      "J2EE DS-00267",
      "Si è verificata un''eccezione durante l''elaborazione dell''errore irreversibile. Eccezione: ''{0}''."},

      {
      "J2EE DS-00270",
      "Transazione locale su cui non è stato eseguito il commit: commit implicito in corso. Se il commit automatico restituisce false, eseguire il commit esplicito della connessione prima di richiamare close."},

      {
      "J2EE DS-00280",
      "Si è verificata un''eccezione durante la creazione dell''XML di configurazione per l''oggetto: ''{0}''. Eccezione: ''{1}''."},

      {
      "J2EE DS-00310",
      "Recupero della connessione dal Connection Factory: {0}"},

      {
      "J2EE DS-00311",
      "Restituito dal recupero della connessione dal Connection Factory: {0}"},

      {
      "J2EE DS-00312",
      "SQLException durante il richiamo di getTransactionIsolation: {0}"},

      {
      "J2EE DS-00313",
      "SQLException durante il richiamo di setTransactionIsolation: {0}"},};

}
