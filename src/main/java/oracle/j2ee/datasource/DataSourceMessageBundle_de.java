/*
 * Supplies the German text for data source log and error messages as a fixed table that maps each
 * key of the form "J2EE DS-nnnnn" to a message pattern. The table is built once in a static field
 * when the class loads. getContents, the class's only method, hands that table out. Patterns carry
 * numbered placeholders such as {0} and {1}, which a caller fills with values such as an
 * exception, a pool name or a property name. The class declares no instance fields, so all of its
 * data lives in that one static table.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _de suffix matches the java.util.ResourceBundle naming form for a German-locale variant of a
 * base bundle name. Implementing DataSourceMessageIDs brings into scope any constants that
 * interface declares, although the keys in the table below are written as string literals. A
 * caller's arguments must line up with the placeholder numbers in each pattern. For example,
 * DS-00011 expects the cache manager property name at index 0 and the exception at index 1.
 * DS-00021 takes four arguments, indexed 0 to 3.
 */
public class DataSourceMessageBundle_de extends LogMessageBundle
  implements DataSourceMessageIDs
{
  private static final Object[][] CONTENTS = {
    { "J2EE DS-00001", "Beim Testen der Verbindung ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00002", "Beim Schlie\u00dfen von XAConnection in ConnectionFactoryJDBCDriver.testConnection ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00003", "Connection Pool-Konstruktor f\u00fcr die Datenquelle: Der Ressourcenadapter darf nicht Null sein." },
    { "J2EE DS-00004", "Connection Pool-Konstruktor f\u00fcr die Datenquelle: Die Konfiguration darf nicht Null sein." },
    { "J2EE DS-00005", "Connection Pool-Konstruktor f\u00fcr die Datenquelle: Der Anwendungsname war Null. Der Anwendungsname wird auf eine leere Zeichenfolge festgelegt." },
    { "J2EE DS-00006", "Beim Festlegen der min. Verbindungen ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00007", "Beim Festlegen der max. Verbindungen ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00009", "Beim Festlegen des Wait Timeouts f\u00fcr eine verwendete Verbindung ist eine Exception aufgetreten: {0}." },
    { "J2EE DS-00010", "Beim Festlegen des Inaktivit\u00e4ts-Timeouts ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00011", "Beim Festlegen der Cache Manager-Eigenschaft {0} ist eine Exception aufgetreten. Exception: {1}." },
    { "J2EE DS-00012", "Beim Aktualisieren des Connection Pools ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00013", "Beim Stoppen von OracleDataSource ist eine SQLException aufgetreten. Exception: {0}." },
    { "J2EE DS-00014", "Beim Stoppen von OracleDataSource ist ein NoSuchMethodError aufgetreten. Die Ursache liegt wahrscheinlich in einer \u00e4lteren Treiberversion, die diese Stoppmethode nicht implementiert." },
    { "J2EE DS-00015", "Unbekanntes Ereignis aufgetreten:  {0}" },
    { "J2EE DS-00008", "Beim Festlegen der anf\u00e4nglichen Kapazit\u00e4t ist eine Exception aufgetreten. Exception: {0}." },
    { "J2EE DS-00020", "Beim Festlegen der Eigenschaft ''{0}'' f\u00fcr DataSource ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00021", "Beim Festlegen der Eigenschaft {0}'' auf ''{1}'' f\u00fcr ''{2}'' ist eine Exception aufgetreten. Exception: {3}" },
    { "J2EE DS-00022", "Beim Festlegen des Benutzers f\u00fcr ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00023", "Beim Festlegen des Kennwortes f\u00fcr ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00024", "Beim Festlegen des URL f\u00fcr ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00025", "Beim Erstellen von NativeDataSource ''{0}'' ist eine SQLException aufgetreten. Exception: {1}" },
    { "J2EE DS-00026", "Beim Festlegen der min. Verbindungen f\u00fcr Connector Connection Pool ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00027", "Beim Festlegen der max. Verbindungen f\u00fcr Connection Pool Connector ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00028", "Beim Festlegen des Wait Timeouts f\u00fcr Connector Connection Pool ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00029", "Beim Festlegen des Inaktivit\u00e4ts-Timeouts f\u00fcr Connector Connection Pool ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00030", "Beim Festlegen des Connection Pool-Schemas f\u00fcr Connector Connection Pool ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00031", "Beim Festlegen der anf\u00e4nglichen Kapazit\u00e4t f\u00fcr Connector Connection Pool ''{0}'' ist eine Exception aufgetreten. Exception: {1}" },
    { "J2EE DS-00040", "Beim Verarbeiten der Treibereigenschaften ist eine Exception aufgetreten. Exception: {0}" },
    { "J2EE DS-00041", "Treibereigenschaft wird festgelegt...Eigenschaftsschl\u00fcssel oder Wert f\u00fcr Treiber ist Null." },
    { "J2EE DS-00042", "Treibereigenschaft ''{0}'' wird auf ''{1}'' festgelegt." },
    { "J2EE DS-00050", "Beim Erstellen von DriverDataSource f\u00fcr Connection Factory ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00051", "Beim Festlegen des Anmeldungs-Timeouts f\u00fcr DataSource ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00052", "Beim Festlegen des Anmeldungs-Timeouts f\u00fcr ConnectionPoolDataSource ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00053", "Beim Festlegen des Anmeldungs-Timeouts f\u00fcr XADataSource ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00054", "Unbekanntes SQL-Proxy-Objekt ''{0}''. Festlegen von Proxy-Schnittstelle ''{1}'' nicht m\u00f6glich." },
    { "J2EE DS-00055", "Beim Erstellen der Proxy-Schnittstelle ''{0}'' ist eine ClassNotFoundException aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00060", "Der Root-Knoten darf nicht Null sein." },
    { "J2EE DS-00061", "Beim Parsen der Legacy-Datenquellen ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00062", "Beim Parsen der Legacy-Datenquellenzuordnung ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00070", "Beim Erstellen von ObjectName f\u00fcr ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00080", "Beim Abrufen der max. Verbindungen aus dem Connection Pool ''{0}'' f\u00fcr die Datenquelle ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00081", "Beim Abrufen der min. Verbindungen aus dem Connection Pool ''{0}'' f\u00fcr die Datenquelle ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00082", "Beim Abrufen der Connection Pool-Gr\u00f6\u00dfen aus dem Connection Pool ''{0}'' f\u00fcr die Datenquelle ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00083", "Beim Abrufen der Statistiken aus dem Implicit Connection Cache ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00090", "Der DMS-Statistikname darf nicht Null sein." },
    { "J2EE DS-00091", "Der DMS-Typ darf nicht Null sein." },
    { "J2EE DS-00100", "JDBCConnectionStatsImpl wird erstellt: mbean der JDBC-Datenquelle darf nicht Null sein." },
    { "J2EE DS-00101", "JDBCConnectionStatsImpl wird erstellt: Der DMS-Verbindungsstatus darf nicht Null sein." },
    { "J2EE DS-00102", "Beim Abrufen von mbean f\u00fcr ''{0}'' ist eine MalformedObjectNameException aufgetreten." },
    { "J2EE DS-00110", "Eine ManagedJDBCDataSource wird erstellt. Der Connection Pool-Name darf nicht Null sein." },
    { "J2EE DS-00111", "Eine ManagedJDBCDataSource wird erstellt. Der Callback darf nicht Null sein." },
    { "J2EE DS-00112", "Eine ManagedJDBCDataSource wird erstellt. Der Anwendungs-Callback darf nicht Null sein." },
    { "J2EE DS-00113", "Eine ManagedJDBCDataSource wird erstellt. Die verwaltete Datenquelle darf nicht Null sein." },
    { "J2EE DS-00114", "Eine ManagedJDBCDataSource wird erstellt. Die Konfiguration der verwalteten Datenquelle darf nicht Null sein." },
    { "J2EE DS-00115", "Beim Testen der Verbindung der verwalteten Datenquelle ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00116", "Beim Schlie\u00dfen der verwalteten Datenquelle w\u00e4hrend testConnection ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00120", "Eine ManagedJDBCDataSourceCallBackImpl wird erstellt. Die verwaltete Datenquelle darf nicht Null sein." },
    { "J2EE DS-00121", "Eine ManagedJDBCDataSourceCallBackImpl wird erstellt. Die Konfiguration der verwalteten Datenquelle darf nicht Null sein." },
    { "J2EE DS-00130", "Beim Testen der Verbindung der nativen Datenquelle ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00131", "Beim Beenden der Verbindung der nativen Datenquelle w\u00e4hrend testConnection ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00140", "Der Ressourcenadapter muss eine Implementierung von ''{0}'' sein."},
    { "J2EE DS-00141", "Der Connection Pool ''{0}'' konnte beim Festlegen der Konfiguration f\u00fcr die verwaltete Datenquelle nicht gefunden werden."},
    { "J2EE DS-00142", "Der Connection Pool f\u00fcr die Datenquelle darf nicht Null sein."},
    { "J2EE DS-00150", "Beim Entfernen des Connection Pools f\u00fcr eine Datenquelle w\u00e4hrend des Stopps des Ressourcenadapters f\u00fcr Pool ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },
    { "J2EE DS-00160", "Ung\u00fcltige Aktion ''{0}'' f\u00fcr Zustand ''{1}''." },
    { "J2EE DS-00170", "isSameRM aufgerufen f\u00fcr XAResourceWrapper." },
    { "J2EE DS-00180", "Beim Commit ist die xid Null." },
    { "J2EE DS-00181", "Commit nicht erfolgreich." },
    { "J2EE DS-00182", "Beim Beenden ist die xid Null." },
    { "J2EE DS-00183", "Das Aufrufen von forget f\u00fcr eine emulierte XAResource ist nicht zul\u00e4ssig." },
    { "J2EE DS-00184", "Beim Vorbereiten ist die xid Null." },
    { "J2EE DS-00185", "Commit f\u00fcr die physische Verbindung beim Vorbereiten nicht erfolgreich. Exception: ''{0}''." },
    { "J2EE DS-00186", "Das Aufrufen von recover f\u00fcr eine emulierte XAResource ist nicht zul\u00e4ssig." },
    { "J2EE DS-00187", "Beim Rollback ist die xid Null." },
    { "J2EE DS-00188", "Rollback f\u00fcr die physische Verbindung beim Rollback nicht erfolgreich. Exception: ''{0}''." },
    { "J2EE DS-00191", "Beim Start ist die xid Null." },
    { "J2EE DS-00189", "Die physische Verbindung ist Null." },
    { "J2EE DS-00190", "Einrichten von Autocommit f\u00fcr die Verbindung nicht erfolgreich. Ausnahme: ''{0}''" },
    { "J2EE DS-00210", "Die ICC-f\u00e4hige OracleXADataSource darf nicht Null sein." },
    { "J2EE DS-00211", "Beim Abrufen von getting XAResource ist eine Exception aufgetreten. Der Treiber unterst\u00fctzt das Abrufen der XAResource vom Verbindungsobjekt nicht. Exception: ''{0}''" },
    { "J2EE DS-00212", "Beim Ausf\u00fchren der Methode getXAResource ist eine Exception aufgetreten.  Exception: ''{0}''" },
    { "J2EE DS-00220", "Die OracleXADataSource darf nicht Null sein." },
    { "J2EE DS-00230", "Beim Schlie\u00dfen der vorbereiteten Anweisung ist eine initStatementCache ist eine SQLException aufgetreten. Exception: ''{0}''" },
    { "J2EE DS-00231", "Beim Schlie\u00dfen der vorbereiteten Anweisung ist eine destroyStatementCache SQLException aufgetreten. Exception: ''{0}''" },
    { "J2EE DS-00232", "Beim Aktivieren von Oracle SQL Trace ist eine activateOracleSQLTrace SQLException aufgetreten. Exception: ''{0}''" },
    { "J2EE DS-00233", "Beim Schlie\u00dfen der Anweisung nach der Aktivierung von Oracle SQL Trace ist eine activateOracleSQLTrace SQLException aufgetreten. Exception: ''{0}''" },
    { "J2EE DS-00234", "Beim Deaktivieren von Oracle SQL Trace ist eine deactivateOracleSQLTrace SQLException aufgetreten. Exception: ''{0}''" },
    { "J2EE DS-00235", "Beim Schlie\u00dfen der Anweisung nach der Deaktivierung von Oracle SQL Trace ist eine deactivateOracleSQLTrace SQLException aufgetreten. Exception: ''{0}''" },
    { "J2EE DS-00240", "Dynamische Proxy Wrapper-Klasse ''{0}''erstellt: Superklasse ''{1}'': Ziel ''{2}''." },
    { "J2EE DS-00241", "Beim Erstellen der dynamischen Proxy Wrapper-Klasse ist eine Exception aufgetreten: ''{0}''. Exception: ''{1}''." },
    { "J2EE DS-00250", "Methode Pre Invoke muss leer zur\u00fcckgegeben werden und dieselbe Signatur wie die Zielmethode aufweisen:''{0}''." },
    { "J2EE DS-00260", "Aufruf f\u00fcr Verbindung nicht m\u00f6glich: ''{0}''." },
    { "J2EE DS-00261", "Beim Zuordnen des Verbindungs-Handles ist eine Exception aufgetreten: ''{0}''." },
    { "J2EE DS-00262", "Die Methode ''{0}'' kann nicht aufgerufen werden, wenn eine globale Transaktion aktiv ist." },
    { "J2EE DS-00263", "Es wurde versucht, ein geschlossenes Handle zu verwenden: ''{0}''." },
    { "J2EE DS-00264", "Es wurde versucht, ein ung\u00fcltiges Handle zu verwenden: ''{0}''." },
    { "J2EE DS-00265", "Es wurde eine nicht beendete Verbindung ermittelt: ''{0}'' : ''{1}''." },
    { "J2EE DS-00266", "Abbruchfehler-Code: ''{0}'' beim Behandeln von SQLException entdeckt: ''{1}''." },
    { "J2EE DS-00267", "Beim Verarbeiten des Abbruchfehlers ist eine Exception aufgetreten. Exception: ''{0}''." },
    { "J2EE DS-00270", "Nicht festgeschriebene lokale Transaktion: Implicit Commit wird ausgef\u00fchrt : Wenn Autocommit false ist, muss die Verbindung vor dem Aufruf von Close explizit festgeschrieben werden." },
    { "J2EE DS-00280", "Beim Erstellen von Konfigurations-XML f\u00fcr Objekt ''{0}'' ist eine Exception aufgetreten. Exception: ''{1}''." },

	{ "J2EE DS-00310", "Verbindung wird aus Connection Factory abgerufen: {0}"},
	{ "J2EE DS-00311", "Vom Abrufen der Verbindung aus Connection Factory zur\u00fcckgegeben: {0}"},
	{ "J2EE DS-00312", "SQLException ist beim Aufrufen von getTransactionIsolation aufgetreten: {0}"},
	{ "J2EE DS-00313", "SQLException ist beim Aufrufen von setTransactionIsolation aufgetreten: {0}"},
  };

  /**
   * Returns the static table itself on every call, with no copy made, so two calls give back the
   * identical array reference and share the same row arrays. Because the table is fixed when the
   * class loads and is never rebuilt, a call costs only the field read. The protected access
   * limits direct calls to subclasses and to classes in the same package. The pairs of apostrophes
   * around placeholders, as in ''{0}'', follow java.text.MessageFormat quoting. If that formatter
   * is applied, a doubled apostrophe prints as one apostrophe.
   */
  protected Object[][] getContents() {
    // The returned array is never null and holds exactly the rows listed above. A key absent from
    // it, such as DS-00300 in the gap between DS-00280 and DS-00310, has no German text in this
    // class. As a traced example, DS-00042 formatted with the arguments x and y gives the
    // pattern's text with 'x' where {0} stands and 'y' where {1} stands.
    return CONTENTS;
  }
}
