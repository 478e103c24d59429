/*
 * Supplies the Danish text for the data source log messages. One table pairs each message key,
 * such as "J2EE DS-00001", with its translated pattern, and getContents returns that table as the
 * contents of this LogMessageBundle subclass. The class keeps no other state and does no work of
 * its own. Because CONTENTS is private, other code reaches the table only through getContents. The
 * messages cover connection pool setup, driver properties, managed data source construction,
 * emulated XA resources, statement cache and SQL trace handling, proxy wrappers and connection
 * handles. Most patterns carry positional placeholders such as {0}, which are filled with
 * arguments when a message is produced.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Danish log message bundle.
 **/

public class DataSourceMessageBundle_da
  extends LogMessageBundle
  implements DataSourceMessageIDs

{
  private static final Object[][] CONTENTS =
  { 
    { "J2EE DS-00001", "Der opstod en undtagelse ved test af forbindelsen. Undtagelse: {0}." },
    { "J2EE DS-00002", "Der opstod en undtagelse ved lukning af XA-forbindelse i ConnectionFactoryJDBCDriver.testConnection. Undtagelse: {0}." },
    { "J2EE DS-00003", "Constructor for forbindelsespulje for datakilde: Ressourceadapteren kan ikke v\u00E6re NULL." },
    { "J2EE DS-00004", "Constructor for forbindelsespulje for datakilde: Konfigurationen kan ikke v\u00E6re NULL." }, 
    { "J2EE DS-00005", "Constructor for forbindelsespulje for datakilde: Applikationsnavnet var NULL. Applikationsnavnet bliver angivet til en tom streng." },
    { "J2EE DS-00006", "Der opstod en undtagelse ved angivelse af min. forbindelser. Undtagelse: {0}." },
    { "J2EE DS-00007", "Der opstod en undtagelse ved angivelse af maks. forbindelser. Undtagelse: {0}." },
    { "J2EE DS-00009", "Der opstod en undtagelse ved angivelse af wait-timeout for anvendt forbindelse: Undtagelse: {0}." },
    { "J2EE DS-00010", "Der opstod en undtagelse ved angivelse af timeout for inaktivitet: Undtagelse: {0}." },
    { "J2EE DS-00011", "Der opstod en undtagelse ved angivelse af egenskab for cache-manager {0}. Undtagelse: {1}." },
    { "J2EE DS-00012", "Der opstod en undtagelse ved opfriskning af forbindelsepuljen. Undtagelse: {0}." },
    { "J2EE DS-00013", "Der opstod en SQLException ved standsning af OracleDataSource. Undtagelse: {0}." },
    { "J2EE DS-00014", "Der opstod en NoSuchMethodError under standsning af OracleDataSource. Dette skyldes sandsynligvis en \u00E6ldre version af driveren, hvor stop-metoden ikke er implementeret." },
    { "J2EE DS-00015", "Der opstod en ukendt h\u00E6ndelse: {0}" }, 
    { "J2EE DS-00008", "Der opstod en undtagelse ved angivelse af startkapacitet. Undtagelse: {0}." }, 

	{  "J2EE DS-00020", "Der opstod en undtagelse ved angivelse af egenskaben ''{0}'' p\u00E5 DataSource. Undtagelse: {1}" },
	{  "J2EE DS-00021", "Der opstod en undtagelse ved angivelse af egenskaben ''{0}'' som ''{1}'' p\u00E5 ''{2}''. Undtagelse: {3}" },
	{  "J2EE DS-00022", "Der opstod en fejl ved angivelse af brugeren p\u00E5 ''{0}''. Undtagelse: {1}" },
	{  "J2EE DS-00023", "Der opstod en fejl ved angivelse af adgangskoden p\u00E5 ''{0}''. Undtagelse: {1}" },
	{  "J2EE DS-00024", "Der opstod en fejl ved angivelse af URL''en p\u00E5 ''{0}''. Undtagelse: {1}" },
	{  "J2EE DS-00025", "Der opstod en SQLException ved oprettelse af NativeDataSource med navnet ''{0}''. Undtagelse: {1}" },	
	{  "J2EE DS-00026", "Der opstod en fejl ved angivelse af forbindelsespuljen ''{0}'' til en connector. Undtagelse: {1}" },
	{  "J2EE DS-00027", "Der opstod en undtagelse ved angivelse af maks. forbindelser for forbindelsespuljen ''{0}''. Undtagelse: {1}" },
	{  "J2EE DS-00028", "Der opstod en undtagelse ved angivelse af wait-timeout for forbindelsespuljen ''{0}'' til en connector. Undtagelse: {1}" },
	{  "J2EE DS-00029", "Der opstod en undtagelse ved angivelse af timeout for inaktivitet for forbindelsespuljen ''{0}'' for en forbindelse. Undtagelse: {1}" },
	{  "J2EE DS-00030", "Der opstod en undtagelse ved angivelse af forbindelsespuljeskemaet for connector-forbindelsespuljen ''{0}''. Undtagelse: {1}" },
	{  "J2EE DS-00031", "Der opstod en undtagelse ved angivelse af startkapacitet for forbindelsespuljen ''{0}'' for en connector. Undtagelse: {1}" },
  
	{  "J2EE DS-00040", "Der opstod en undtagelse ved behandling af driveregenskaber. Undtagelse: {0}" },
	{  "J2EE DS-00041", "S\u00E6tter driveregenskab...N\u00F8gle eller v\u00E6rdi for driveregenskab er NULL." },
	{  "J2EE DS-00042", "S\u00E6tter driveregenskaben ''{0}'' til ''{1}''." },

	{  "J2EE DS-00050", "Der opstod end undtagelse ved oprettelsen af DriverDataSource til forbindelses-factory ''{0}''. Undtagelse: ''{1}''." },
	{  "J2EE DS-00051", "Der opstod en undtagelse ved angivelse af logon-timeout p\u00E5 DataSource ''{0}''. Undtagelse: ''{1}''." },
	{  "J2EE DS-00052", "Der opstod en undtagelse ved angivelse af logon-timeout p\u00E5 ConnectionPoolDataSource ''{0}''. Undtagelse: ''{1}''." },
	{  "J2EE DS-00053", "Der opstod en undtagelse ved angivelse af logon-timeout p\u00E5 XADataSource ''{0}''. Undtagelse: ''{1}''." },
	{  "J2EE DS-00054", "Ukendt SQL-proxyobjekt ''{0}''. Kan ikke s\u00E6tte proxy-gr\u00E6nsefladen ''{1}''." },
	{  "J2EE DS-00055", "Der opstod ClassNotFoundException ved oprettelse af proxy-gr\u00E6nsefladen ''{0}''. Undtagelse: ''{1}''." },

	{  "J2EE DS-00060", "Rodnoden kan ikke v\u00E6re NULL." },
	{  "J2EE DS-00061", "Der opstod en undtagelse ved analyse af legacy-datakilder. Undtagelse: ''{0}''." },
	{  "J2EE DS-00062", "Der opstod en undtagelse ved analyse af legacy-datakildemap. Undtagelse: ''{0}''." },

 	{ "J2EE DS-00070", "Der opstod en undtagelse ved oprettelse af ObjectName for ''{0}''. Undtagelse: ''{1}''." },
 	{ "J2EE DS-00080", "Der opstod en undtagelse ved hentning af maks. forbindelser fra forbindelsespuljen ''{0}'' for datakilden. Undtagelse: ''{1}''." },
 	{ "J2EE DS-00081", "Der opstod en undtagelse ved hentning af min. forbindelser fra forbindelsespuljen ''{0}'' for datakilden. Undtagelse: ''{1}''." },
 	{ "J2EE DS-00082", "Der opstod en undtagelse ved hentning af st\u00F8rrelserne p\u00E5 forbindelsespuljerne i forbindelsespuljen ''{0}'' for datakilden. Undtagelse: ''{1}''." },
	{ "J2EE DS-00083", "Der optod en undtagelse ved henting af statistikken til den implicitte forbindelsescache med navnet ''{0}''. Undtagelse: ''{1}''." },

 	{ "J2EE DS-00090", "DMS-statistiknavnet kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00091", "DMS-typen kan ikke v\u00E6re NULL." },

 	{ "J2EE DS-00100", "Konstruerer JDBCConnectionStatsImpl: Jdbc-datakilde-mbean kan ikke v\u00E6re NULL." },
 	{ "J2EE DS-00101", "Konstruerer JDBCConnectionStatsImpl: DMS-forbindelsesstatistik kan ikke v\u00E6re NULL." },
 	{ "J2EE DS-00102", "Der optod en MalformedObjectNameException ved hentning af mbean for ''{0}''." },

	{ "J2EE DS-00110", "Konstruerer en ManagedJDBCDataSource. Navnet p\u00E5 forbindelsespuljen kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00111", "Konstruerer en ManagedJDBCDataSource. Callback kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00112", "Konstruerer en ManagedJDBCDataSource. Callback for applikationen kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00113", "Konstruerer en ManagedJDBCDataSource. Den styrede datakilde kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00114", "Konstruerer en ManagedJDBCDataSource. Konfigurationen af den styrede datakilde kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00115", "Der opstod en undtagelse ved test af den styrede datakildeforbindelse. Undtagelse: ''{0}''." },
	{ "J2EE DS-00116", "Der opstod en undtagelse ved lukning af den styrede datakildeforbindelse under testConnection. Undtagelse: ''{0}''." },

	{ "J2EE DS-00120", "Konstruerer en ManagedJDBCDataSourceCallBackImpl. Den styrede datakilde kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00121", "Konstruerer en ManagedJDBCDataSourceCallBackImpl. Konfigurationen af den styrede datakilde kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00130", "Der opstod en undtagelse ved test af oprindelig datakildeforbindelse. Undtagelse: ''{0}''." },
	{ "J2EE DS-00131", "Der opstod en undtagelse ved lukning af oprindelig datakildeforbindelse under testConnection. Undtagelse: ''{0}''." },

	{ "J2EE DS-00140", "Ressourceadapteren skal v\u00E6re en implementering af ''{0}''." },
	{ "J2EE DS-00141", "Forbindelsespuljen med navnet ''{0}'' blev ikke fundet ved angivelsen af konfigurationen til den styrede datakilde." },
	{ "J2EE DS-00142", "Forbindelsespuljen for datakilden kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00150", "Der opstod en undtagelse ved fjernelse af forbindelsespuljen for datakilden under ressourceadapterstop for puljen med navnet ''{0}''. Undtagelse: ''{1}''." },

    { "J2EE DS-00160", "Ugyldig handling ''{0}'' for tilstand ''{1}''." },
	{ "J2EE DS-00170", "isSameRM kaldt p\u00E5 XAResourceWrapper." },
	{ "J2EE DS-00180", "Xid er NULL under bekr\u00E6ftelse." },
	{ "J2EE DS-00181", "Bekr\u00E6ftelse fejlede." },
	{ "J2EE DS-00182", "Xid er NULL under afslutning." },
	{ "J2EE DS-00183", "Det er ikke tilladt at kalde forget p\u00E5 en emuleret XAResource." },
	{ "J2EE DS-00184", "Xid er NULL under forberedelse." },
	{ "J2EE DS-00185", "Bekr\u00E6ftelse af den fysiske forbindelse fejlede under forberedelse. Undtagelse: ''{0}''." },
	{ "J2EE DS-00186", "Det er ikke tilladt at kalde recover p\u00E5 en emuleret XAResource." },
	{ "J2EE DS-00187", "Xid er NULL under tilbagestilling." },
	{ "J2EE DS-00188", "Under tilbagestilling fejlede tilbagestilling af den fysiske forbindelse. Undtagelse: ''{0}''." },
	{ "J2EE DS-00191", "Xid er NULL under start." },
	{ "J2EE DS-00189", "Den fysiske forbindelse er NULL." },
	{ "J2EE DS-00190", "Kan ikke s\u00E6tte auto-bekr\u00E6ft p\u00E5 forbindelsen. Undtagelse: ''{0}''" },

	{ "J2EE DS-00210", "Den ICC-aktiverede OracleXADataSource kan ikke v\u00E6re NULL." },
	{ "J2EE DS-00211", "Der opstod en undtagelse ved hentning af XAResource. Driveren underst\u00F8tter ikke hentning af XAResource fra forbindelsesobjektet. Undtagelse: ''{0}''" },	
	{ "J2EE DS-00212", "Der opstod en undtagelse ved udf\u00F8relse af metoden getXAResource. Undtagelse: ''{0}''" },
	{ "J2EE DS-00220", "OracleXADataSource kan ikke v\u00E6re NULL." },

	{ "J2EE DS-00230", "Der opstod en SQLException i initStatementCache under lukning af en forberedt s\u00E6tning. Undtagelse: ''{0}''" },
	{ "J2EE DS-00231", "Der opstod en SQLException i destroyStatementCache under lukning af en forberedt s\u00E6tning. Undtagelse: ''{0}''" },
	{ "J2EE DS-00232", "Der opstod en SQLException i activateOracleSQLTrace ved aktivering af Oracle SQL trace. Undtagelse: ''{0}''" },
    { "J2EE DS-00233", "Der opstod en SQLException i activateOracleSQLTrace ved lukning af s\u00E6tning efter aktivering af Oracle SQL trace. Undtagelse: ''{0}''" },
    { "J2EE DS-00234", "Der opstod en SQLException i deactivateOracleSQLTrace ved deaktivering af Oracle SQL trace. Undtagelse: ''{0}''" },
	{ "J2EE DS-00235", "Der opstod en SQLException i deactivateOracleSQLTrace ved lukning af s\u00E6tning efter deaktivering af Oracle SQL trace. Undtagelse: ''{0}''" },

	{ "J2EE DS-00240", "Dynamisk proxy-wrapper-klasse ''{0}'' er oprettet: superklasse ''{1}'': m\u00E5l  ''{2}''." },
	{ "J2EE DS-00241", "Der opstod en undtagelse ved oprettelse af en dynamisk proxy-wrapper-klasse: ''{0}''. Undtagelse: ''{1}''." },

	{ "J2EE DS-00250", "Pr\u00E6-kald-metoden skal returnere en tom streng og have samme signatur som m\u00E5lmetoden: ''{0}''." },

	{ "J2EE DS-00260", "Kan ikke kalde ved forbindelse: ''{0}''." },
    { "J2EE DS-00261", "Der opstod en undtagelse ved forbindelses-handle-tilknytning: ''{0}''." },
	{ "J2EE DS-00262", "Metoden ''{0}'' kan ikke kaldes, n\u00E5r en global transaktion er aktiv." },
    { "J2EE DS-00263", "Fors\u00F8g p\u00E5 at bruge en lukket handle: ''{0}''." },
    { "J2EE DS-00264", "Fors\u00F8g p\u00E5 at bruge en ugyldig handle: ''{0}''." },
    { "J2EE DS-00265", "Der blev registreret en forbindelse, som ikke er lukket: ''{0}'': ''{1}''." },
    { "J2EE DS-00266", "Fatal fejlkode: ''{0}'' blev registreret under h\u00E5ndtering af SQLException: ''{1}''." },
    { "J2EE DS-00267", "Der opstod en undtagelse ved behandling af den fatale fejl. Undtagelse: ''{0}''." },
	{ "J2EE DS-00270", "Ikke-bekr\u00E6ftet lokal transaktion: Udf\u00F8rer implicit bekr\u00E6ftelse: Hvis auto-bekr\u00E6ft er false, skal forbindelsen bekr\u00E6ftes eksplicit inden kald af close." },

	{ "J2EE DS-00280", "Der opstod en undtagelse ved oprettelse af konfigurations-XML til objektet: ''{0}''. Undtagelse: ''{1}''." },

    { "J2EE DS-00310", "Henter forbindelse i forbindelses-factory: {0}" },
    { "J2EE DS-00311", "Returneret efter hentning af forbindelse i forbindelses-factory: {0}" },
    { "J2EE DS-00312", "Der opstod en SQLException under kald af getTransactionIsolation: {0}" },
    { "J2EE DS-00313", "Der opstod en SQLException under kald af setTransactionIsolation: {0}" }

   };

  /**
   * Returns the message table as this bundle's contents, and it is the only method the class
   * defines. The result does not depend on any argument or on instance state, so every call on
   * every instance yields the same table. To add a message, add a row with a new key and its
   * pattern to CONTENTS. To reword a message, change only the second element of its row, keep the
   * key as it is, and keep each placeholder index so the arguments still line up.
   */
  protected Object[][] getContents()
  {
     // The shared static array itself is returned, not a copy. Any code that receives it is
     // reading the same rows that every instance hands out, so it should treat them as read-only.
     // Writing to any row would change the Danish text for every later use of this bundle in the
     // running program.
     return CONTENTS;
  }
}
