package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Dutch message texts for the data source log and exception codes. The class name ends in _nl,
 * which is the suffix that java.util.ResourceBundle-style lookup matches to the Dutch locale.
 * Renaming the class would therefore stop these texts from being chosen for that locale. Each key
 * should also appear in every other locale's bundle so that a lookup finds a text in each
 * language.
 */
public class DataSourceMessageBundle_nl extends LogMessageBundle implements DataSourceMessageIDs {
  private static final Object[][] CONTENTS =
  {
    {
      /* Exception found during connection testing */
      "J2EE DS-00001",
      "Er is een uitzondering opgetreden bij het testen van de verbinding. Uitzondering: {0}"},
    {
      /* Exception found closing an XAConnection during testConnection */
      "J2EE DS-00002",
      "Er is een uitzondering opgetreden bij het sluiten van XAConnection in ConnectionFactoryJDBCDriver.testConnection. Uitzondering: {0}"},
    {
      /* Datasource connection pool constructor ResourceAdapter is null */
      "J2EE DS-00003", "Constructor verbindingsgroep gegevensbron: de resourceadapter mag niet NULL zijn."},
    {
      /* Datasource connection pool constructor Configuration is null */
      "J2EE DS-00004", "Constructor verbindingsgroep gegevensbron: de configuratie mag niet NULL zijn."},
    {
      /* Datasource connection pool constructor applicationName is null */
      "J2EE DS-00005",
      "Constructor verbindingsgroep gegevensbron: de applicatienaam is NULL. De applicatienaam wordt op een lege string ingesteld."},
    {
      /* Exception found setting min-connections */
      "J2EE DS-00006",
      "Er is een uitzondering opgetreden bij het instellen van het minimum aantal verbindingen. Uitzondering: {0}"},
    {
      /* Exception found setting max-connections */
      "J2EE DS-00007",
      "Er is een uitzondering opgetreden bij het instellen van het maximum aantal verbindingen. Uitzondering: {0}"},
    {
      /* Exception found setting connection-wait-timeout */
      "J2EE DS-00009",
      "Er is een uitzondering opgetreden bij het instellen van de time-out voor het wachten op een gebruikte verbinding. Uitzondering: {0}"},
    {
      /* Exception found setting connection-inactivity-timeout */
      "J2EE DS-00010",
      "Er is een uitzondering opgetreden bij het instellen van de time-out voor inactiviteit. Uitzondering: {0}"},
    {
      /* Exception found setting cache-management-property */
      "J2EE DS-00011",
      "Er is een uitzondering opgetreden bij het instellen van cachebeheereigenschap {0}. Uitzondering: {1}"},
    {
      /* Exception found during connection pool refresh */
      "J2EE DS-00012",
      "Er is een uitzondering opgetreden bij het vernieuwen van de verbindingsgroep. Uitzondering: {0}"},
    {
      /* Exception found stopping OracleDataSource */
      "J2EE DS-00013",
      "Er is een SQLException opgetreden bij het stoppen van OracleDataSource. Uitzondering: {0}"},
    {
      /* NoSuchMethodError found stopping OracleDataSource, most likely due to an older driver version being used that didn't support the stop method */
      "J2EE DS-00014",
      "De fout 'NoSuchMethodError' is opgetreden bij het stoppen van OracleDataSource. Dit komt hoogstwaarschijnlijk doordat een oudere versie van de driver wordt gebruikt waarmee de stopmethode niet kan worden uitgevoerd."},
    {
      /* Unknown event encountered */
      "J2EE DS-00015", "Onbekende gebeurtenis aangetroffen: {0}"},
    {
      /* Exception found setting initial-capacity */
      "J2EE DS-00008",
      "Er is een uitzondering opgetreden bij het instellen van de begincapaciteit. Uitzondering: {0}"},

    {
      /* Exception found setting DS property */
      "J2EE DS-00020",
      "Er is een uitzondering opgetreden bij het instellen van de eigenschap ''{0}'' voor de DataSource. Uitzondering: {1}"},
    {
      /* Exception found setting DS property */
      "J2EE DS-00021",
      "Er is een uitzondering opgetreden bij het instellen van de eigenschap ''{0}'' op ''{1}'' voor ''{2}''. Uitzondering: {3}"},

    {
      /* Exception found setting user */
      "J2EE DS-00022",
      "Er is een uitzondering opgetreden bij het instellen van de gebruiker voor ''{0}''. Uitzondering: {1}"},

    {
      /* Exception found setting password */
      "J2EE DS-00023",
      "Er is een uitzondering opgetreden bij het instellen van het wachtwoord voor ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found setting URL */
      "J2EE DS-00024",
      "Er is een uitzondering opgetreden bij het instellen van de URL voor ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found creating NativeDataSource */
      "J2EE DS-00025",
      "Er is een SQLException opgetreden bij het aanmaken van een NativeDataSource met de naam ''{0}''. Uitzondering: {1}"},

    {
      /* Exception found setting min-connections for cx connection pool */
      "J2EE DS-00026",
      "Er is een uitzondering opgetreden bij het instellen van het minimum aantal verbindingen voor de connectorverbindingsgroep ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found setting max-connections for cx connection pool */
      "J2EE DS-00027",
      "Er is een uitzondering opgetreden bij het instellen van het maximum aantal verbindingen voor de connectorverbindingsgroep ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found setting connection-wait-timeout for cx connection pool */
      "J2EE DS-00028",
      "Er is een uitzondering opgetreden bij het instellen van de wachttijd voor de connectorverbindingsgroep ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found setting connection-inactivity-timeout for cx connection pool */
      "J2EE DS-00029",
      "Er is een uitzondering opgetreden bij het instellen van de time-out voor inactiviteit voor de connectorverbindingsgroep ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found setting connection pooling scheme for cx connection pool */
      "J2EE DS-00030",
      "Er is een uitzondering opgetreden bij het instellen van een verbindingsgroepschema voor de connectorverbindingsgroep ''{0}''. Uitzondering: {1}"},
    {
      /* Exception found setting initial-capacity for cx connection pool */
      "J2EE DS-00031",
      "Er is een uitzondering opgetreden bij het instellen van de begincapaciteit voor de connectorverbindingsgroep ''{0}''. Uitzondering: {1}"},

    {
      /* Exception found processing driver properties */
      "J2EE DS-00040",
      "Er is een uitzondering opgetreden bij het verwerken van de drivereigenschappen. Uitzondering: {0}"},
    {
      /* setDriverProperty called with NULL key/value */
      "J2EE DS-00041", "Drivereigenschap instellen: de sleutel of waarde van de drivereigenschap is NULL."},
    {
      /* Set driver property */
      "J2EE DS-00042", "Drivereigenschap ''{0}'' wordt ingesteld op ''{1}''."},
    {
      /* Exception found creating DriverDataSource for conn factory */
      "J2EE DS-00050",
      "Er is een uitzondering opgetreden bij het aanmaken van een DriverDataSource voor verbindingsfactory ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Exception found setting DS login time-out */
      "J2EE DS-00051",
      "Er is een uitzondering opgetreden bij het instellen van de inlogtime-out voor DataSource ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Exception found setting ConnectionPoolDS login time-out */
      "J2EE DS-00052",
      "Er is een uitzondering opgetreden bij het instellen van de inlogtime-out voor ConnectionPoolDataSource ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Exception found setting XADataSource login time-out */
      "J2EE DS-00053",
      "Er is een uitzondering opgetreden bij het instellen van de inlogtime-out voor XADataSource ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Unknown SQL proxy object, proxy interface cannot be set */
      "J2EE DS-00054",
      "Onbekend SQL-proxyobject ''{0}''. Proxy-interface ''{1}'' kan niet worden ingesteld."},
    {
      /* ClassNotFoundException found creating the proxy interface */
      "J2EE DS-00055",
      "Er is een ClassNotFoundException opgetreden bij het aanmaken van proxy-interface ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Start node is null */
      "J2EE DS-00060", "De startnode mag niet NULL zijn."},
    {
      /* Failed to parse legacy data sources */
      "J2EE DS-00061",
      "Er is een uitzondering opgetreden bij het ontleden van verouderde gegevensbronnen. Uitzondering: ''{0}''"},
    {
      /* Failed to parse a legacy data source mapping */
      "J2EE DS-00062",
      "Er is een uitzondering opgetreden bij het ontleden van een verouderde gegevensbrontoewijzing. Uitzondering: ''{0}''"},
    {
      /* Exception found creating objectName for an object */
      "J2EE DS-00070",
      "Er is een uitzondering opgetreden bij het aanmaken van ObjectName voor ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Exception found getting maximum connection count from data source connection pool */
      "J2EE DS-00080",
      "Er is een uitzondering opgetreden bij het ophalen van het maximum aantal verbindingen uit de verbindingsgroep ''{0}'' van de gegevensbron. Uitzondering: ''{1}''"},
    {
      /* Exception found getting minimum connection count from data source connection pool */
      "J2EE DS-00081",
      "Er is een uitzondering opgetreden bij het ophalen van het minimum aantal verbindingen uit de verbindingsgroep ''{0}'' van de gegevensbron. Uitzondering: ''{1}''"},
    {
      /* Exception found getting connection pool size from data source connection pool */
      "J2EE DS-00082",
      "Er is een uitzondering opgetreden bij het ophalen van gegevens over de grootte van de verbindingsgroep uit de verbindingsgroep ''{0}'' van de gegevensbron. Uitzondering: ''{1}''"},
    {
      /* Exception found getting statistics data from connection cache data source */
      "J2EE DS-00083",
      "Er is een uitzondering opgetreden bij het ophalen van de statistieken uit Implicit Connection Cache ''{0}''. Uitzondering: ''{1}''"},
    {
      /* DMS statistics name is null */
      "J2EE DS-00090", "De DMS-statistieknaam mag niet NULL zijn."},
    {
      /* DMS statistics type is null */
      "J2EE DS-00091", "Het DMS-type mag niet NULL zijn."},
    {
      /* JDBCConnectionStatsImpl constructor JDBC data source MBean is null */
      "J2EE DS-00100", "Opbouw JDBCConnectionStatsImpl: MBean voor JDBC-gegevensbron mag niet NULL zijn."},
    {
      /* JDBCConnectionStatsImpl constructor DMS statistics is null */
      "J2EE DS-00101", "Opbouw JDBCConnectionStatsImpl: de DMS-verbindingsstatistieken mogen niet NULL zijn."},
    {
      /* MalformedObjectNameException found getting MBean */
      "J2EE DS-00102", "MalformedObjectNameException bij het ophalen van MBean voor ''{0}''"},
    {
      /* Building ManagedJDBCDataSource, connection pool name is null */
      "J2EE DS-00110", "Er wordt een ManagedJDBCDataSource opgebouwd. De naam van de verbindingsgroep mag niet NULL zijn."},
    {
      /* Building ManagedJDBCDataSource, callback is null */
      "J2EE DS-00111", "Er wordt een ManagedJDBCDataSource opgebouwd. De callback mag niet NULL zijn."},
    {
      /* Building ManagedJDBCDataSource, app callback is null */
      "J2EE DS-00112", "Er wordt een ManagedJDBCDataSource opgebouwd. De applicatiecallback mag niet NULL zijn."},
    {
      /* Building ManagedJDBCDataSource, managed data source is null */
      "J2EE DS-00113", "Er wordt een ManagedJDBCDataSource opgebouwd. De beheerde gegevensbron mag niet NULL zijn."},
    {
      /* Building ManagedJDBCDataSource, managed data source configuration is null */
      "J2EE DS-00114",
      "Er wordt een ManagedJDBCDataSource opgebouwd. De configuratie van de beheerde gegevensbron mag niet NULL zijn."},
    {
      /* Exception found during connection testing for a managed data source */
      "J2EE DS-00115",
      "Er is een uitzondering opgetreden bij het testen van de verbinding met de beheerde gegevensbron. Uitzondering: ''{0}''"},
    {
      /* Exception found closing a connection for a managed data source during testConnection */
      "J2EE DS-00116",
      "Er is een uitzondering opgetreden bij het sluiten van de verbinding met de beheerde gegevensbron tijdens testConnection. Uitzondering: ''{0}''"},
    {
      /* Building ManagedJDBCDataSourceCallBackImpl, managed data source is null */
      "J2EE DS-00120", "Er wordt een ManagedJDBCDataSourceCallBackImpl opgebouwd. De beheerde gegevensbron mag niet NULL zijn."},
    {
      /* Building ManagedJDBCDataSourceCallBackImpl, managed data source configuration is null */
      "J2EE DS-00121",
      "Er wordt een ManagedJDBCDataSourceCallBackImpl opgebouwd. De configuratie van de beheerde gegevensbron mag niet NULL zijn."},
    {
      /* Exception found during connection testing for a native data source */
      "J2EE DS-00130",
      "Er is een uitzondering opgetreden bij het testen van de verbinding met de native gegevensbron. Uitzondering: ''{0}''"},
    {
      /* Exception found closing a connection for a native data source during testConnection */
      "J2EE DS-00131",
      "Er is een uitzondering opgetreden bij het sluiten van de verbinding met de native gegevensbron tijdens testConnection. Uitzondering: ''{0}''"},
    {
      /* Resource adapter does not implement the expected type */
      "J2EE DS-00140", "De resourceadapter moet een implementatie zijn van ''{0}''."},
    {
      /* Setting config for the managed data source but the connection pool was not found */
      "J2EE DS-00141",
      "Bij het instellen van de configuratie van de beheerde gegevensbron is de verbindingsgroep ''{0}'' niet gevonden."},
    {
      /* Data source connection pool is null */
      "J2EE DS-00142", "De verbindingsgroep van de gegevensbron mag niet NULL zijn."},
    {
      /* Exception found deleting the DS connection pool during resource adapter stop */
      "J2EE DS-00150",
      "Er is een uitzondering opgetreden bij het verwijderen van de verbindingsgroep van de gegevensbron tijdens het stoppen van de resourceadapter voor de groep ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Invalid action for given state */
      "J2EE DS-00160", "Ongeldige actie ''{0}'' voor status ''{1}''"},
    {
      /* isSameRM has been called for XAResourceWrapper */
      "J2EE DS-00170", "isSameRM is aangeroepen voor XAResourceWrapper."},
    {
      /* XID is null on commit */
      "J2EE DS-00180", "Tijdens 'Commit' is de XID NULL."},
    {
      /* Commit failed */
      "J2EE DS-00181", "Vastleggen is mislukt."},
    {
      /* XID is null on end */
      "J2EE DS-00182", "Tijdens 'End' is de XID NULL."},
    {
      /* Forget called for simulated Xa resource */
      "J2EE DS-00183", "'Forget' mag niet worden aangeroepen voor een geëmuleerde XAResource."},
    {
      /* XID is null on prepare */
      "J2EE DS-00184", "Tijdens 'Prepare' is de XID NULL."},
    {
      /* Prepare failed. Physical connection commit failed */
      "J2EE DS-00185", "Tijdens ''Prepare'' is vastlegging voor de fysieke verbinding mislukt. Uitzondering: ''{0}''"},
    {
      /* Recover called for simulated Xa resource */
      "J2EE DS-00186", "'Recover' mag niet worden aangeroepen voor een geëmuleerde XAResource."},
    {
      /* XID is null on rollback */
      "J2EE DS-00187", "Tijdens 'Rollback' is de XID NULL."},
    {
      /* Rollback failed. Physical connection rollback failed */
      "J2EE DS-00188", "Tijdens ''Rollback'' is de rollback voor de fysieke verbinding mislukt. Uitzondering: ''{0}''"},
    {
      /* XID is null on start */
      "J2EE DS-00191", "Tijdens 'Start' is de XID NULL."},
    {
      /* Physical connection is null */
      "J2EE DS-00189", "De fysieke verbinding is NULL."},
    {
      /* Exception found setting autocommit value */
      "J2EE DS-00190",
      "Instellen van automatisch vastleggen voor de verbinding is mislukt. Uitzondering: ''{0}''"},
    {
      /* OracleXADataSource with ICC ability is null */
      "J2EE DS-00210", "De OracleXADataSource met ICC-functionaliteit mag niet NULL zijn."},
    {
      /* Cannot retrieve the XAResource, driver does not support retrieval of xa resource from the connection object */
      "J2EE DS-00211",
      "Er is een uitzondering opgetreden bij het ophalen van de XAResource. De driver biedt geen ondersteuning voor het ophalen van de XAResource uit het verbindingsobject. Uitzondering: ''{0}''"},
    {
      /* Exception found while getting XAResource */
      "J2EE DS-00212", "Er is een uitzondering opgetreden bij het uitvoeren van de methode getXAResource. Uitzondering: ''{0}''"},
    {
      /* OracleXADataSource is null */
      "J2EE DS-00220", "De OracleXADataSource mag niet NULL zijn."},
    {
      /* Error closing prepared statement during initStatementCache */
      "J2EE DS-00230",
      "In initStatementCache is een SQLException opgetreden bij het sluiten van een voorbereid statement. Uitzondering: ''{0}''"},
    {
      /* Error closing prepared statement during destroyStatementCache */
      "J2EE DS-00231",
      "In destroyStatementCache is een SQLException opgetreden bij het sluiten van een voorbereid statement. Uitzondering: ''{0}''"},
    {
      /* SQL Exception found in activateOracleSQLTrace */
      "J2EE DS-00232",
      "Er is een SQLException opgetreden voor activateOracleSQLTrace bij het activeren van Oracle SQL Trace. Uitzondering: ''{0}''"},
    {
      /* Error closing statement in activateOracleSQLTrace */
      "J2EE DS-00233",
      "Er is een SQLException opgetreden voor activateOracleSQLTrace bij het sluiten van een statement na het activeren van Oracle SQL Trace. Uitzondering: ''{0}''"},
    {
      /* SQL Exception found in deactivateOracleSQLTrace */
      "J2EE DS-00234",
      "Er is een SQLException opgetreden voor deactivateOracleSQLTrace bij het deactiveren van Oracle SQL Trace. Uitzondering: ''{0}''"},
    {
      /* Error closing statement in deactivateOracleSQLTrace */
      "J2EE DS-00235",
      "Er is een SQLException opgetreden voor deactivateOracleSQLTrace bij het sluiten van een statement na het deactiveren van Oracle SQL Trace. Uitzondering: ''{0}''"},
    {
      /* Created dynamic proxy class wrapper */
      "J2EE DS-00240", "Dynamische proxywrapperklasse ''{0}'' aangemaakt: hoofdklasse ''{1}'': doel ''{2}''"},
    {
      /* Exception found creating dynamic proxy class wrapper */
      "J2EE DS-00241",
      "Er is een uitzondering opgetreden bij het aanmaken van dynamische proxywrapperklasse ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Pre-invocation method should return void and have the same signature as the target method */
      "J2EE DS-00250", "De pre-aanroepmethode moet ''void'' retourneren en moet dezelfde handtekening hebben als de doelmethode: ''{0}''."},
    {
      /* Invocation not possible on connection */
      "J2EE DS-00260", "Aanroepen niet mogelijk voor verbinding ''{0}''"},
    {
      /* Exception found during linking of connection handle */
      "J2EE DS-00261",
      "Er is een uitzondering opgetreden bij het koppelen van de verbindingshandle: ''{0}''."},
    {
      /* Attempted invocation of a method not allowed while a global transaction is active */
      "J2EE DS-00262", "De methode ''{0}'' kan niet worden aangeroepen als een algemene transactie actief is."},
    {
      /* Connection handle has already been closed */
      "J2EE DS-00263", "Poging om een gesloten handle te gebruiken: ''{0}''"},
    {
      /* Attempt to use an invalid handle */
      "J2EE DS-00264", "Poging om een ongeldige handle te gebruiken: ''{0}''"},
    {
      /* Unclosed connection detected */
      "J2EE DS-00265", "Niet-gesloten verbinding aangetroffen: ''{0}'': ''{1}''"},
    {
      /* Fatal error found while processing SQLException */
      "J2EE DS-00266", "Fatale fout ''{0}'' aangetroffen bij het verwerken van SQLException ''{1}''"},
    {
      /* Exception found while processing fatal connection error */
      "J2EE DS-00267", "Er is een uitzondering opgetreden bij het verwerken van de fatale fout. Uitzondering: ''{0}''"},
    {
      /* Uncommited local transaction - implicit commit */
      "J2EE DS-00270",
      "Niet-vastgelegde lokale transactie: impliciete vastlegging. Als automatisch vastleggen op 'niet waar' is ingesteld, moet de verbinding expliciet worden vastgelegd voordat deze wordt gesloten."},
    {
      /* Exception found creating configuration XML for object */
      "J2EE DS-00280",
      "Er is een uitzondering opgetreden bij het aanmaken van configuratie-XML voor object ''{0}''. Uitzondering: ''{1}''"},
    {
      /* Attempting to retrieve connection from connection factory */
      "J2EE DS-00310", "Verbinding ophalen uit verbindingsfactory: {0}"},
    {
      /* Retrieved connection from connection factory */
      "J2EE DS-00311", "Verbinding opgehaald uit verbindingsfactory: {0}"}, {
      /* SQLException found getting transaction isolation */
      "J2EE DS-00312", "Er is een SQLException opgetreden bij het aanroepen van getTransactionIsolation: {0}"},
    {
      /* SQLException found setting transaction isolation */
      "J2EE DS-00313", "Er is een SQLException opgetreden bij het aanroepen van setTransactionIsolation: {0}"}};
    
    /**
     * Returns the shared static array itself, not a copy. Changing an entry through this reference
     * would alter the messages for every user of the class.
     */
    protected Object[][] getContents() {return CONTENTS;}
    
  }
