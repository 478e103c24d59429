/*
 * Supplies a fixed table of Czech-language log and error message templates for the data source
 * layer, keyed by identifiers of the form "J2EE DS-" plus a five-digit number. The class has no
 * instance state. A static two-column array is built once when the class initializes and is handed
 * back unchanged by getContents, which is the only method this class overrides from
 * LogMessageBundle. Each entry pairs a key with a template holding numbered placeholders such as
 * {0}. The table itself does no formatting, validation or lookup.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Adds no fields or constructors of its own, so the only behaviour it contributes is the table
 * returned from getContents. Keys are plain string literals, so a key must match character for
 * character, including the space after "J2EE" and the leading zeros: "J2EE-DS-00008" is not the
 * stored key "J2EE DS-00008". Placeholders are indexed, not positional. DS-00266 places {1} before
 * {0}, and DS-00021 uses {0} through {3}, so it needs four arguments. For example, ("timeout",
 * "30", "pool1", "SQLException") would fill it as vlastnosti 'timeout' na '30' u 'pool1' …
 * Výjimka: SQLException.
 */
public class DataSourceMessageBundle_cs extends LogMessageBundle implements DataSourceMessageIDs {
    /**
     * Each row is a two-element Object array: index 0 holds the String key and index 1 the String
     * template. Rows are not in numeric order; for example, DS-00008 follows DS-00015 and DS-00191
     * precedes DS-00189. Identifiers fall into subject blocks, such as 00026–00031 for connector
     * pool settings, 00110–00116 for ManagedJDBCDataSource creation and testing, and 00230–00235
     * for statement cache and SQL trace handling. Nothing here rejects a duplicate key, so a new
     * row must use an unused identifier. A literal apostrophe is written as two single quotes, as
     * in ''{0}''. Under java.text.MessageFormat rules that yields one quote, while a lone quote
     * would open a quoted span and leave the placeholders after it unreplaced.
     */
    private static final Object[][] CONTENTS = new Object[][] {
        {"J2EE DS-00001", "P\u0159i testov\u00e1n\u00ed p\u0159ipojen\u00ed do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}."},
        {"J2EE DS-00002", "P\u0159i uzav\u00edr\u00e1n\u00ed XAConnection v ConnectionFactoryJDBCDriver.testConnection do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}."},
        {"J2EE DS-00003", "Konstruktor fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje: zdrojov\u00fd adapt\u00e9r nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00004", "Konstruktor fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje: konfigurace nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00005", "Konstruktor fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje: n\u00e1zev aplikace m\u011bl hodnotu null. N\u00e1zev aplikace bude nastaven jako pr\u00e1zdn\u00fd \u0159et\u011bzec."},
        {"J2EE DS-00006", "P\u0159i nastavov\u00e1n\u00ed minim\u00e1ln\u00edho po\u010dtu p\u0159ipojen\u00ed do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}."},
        {"J2EE DS-00007", "P\u0159i nastavov\u00e1n\u00ed maxim\u00e1ln\u00edho po\u010dtu p\u0159ipojen\u00ed do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}."},
        {"J2EE DS-00009", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu pro \u010dek\u00e1n\u00ed na pou\u017eit\u00e9 p\u0159ipojen\u00ed do\u0161lo k v\u00fdjimce: V\u00fdjimka: {0}."},
        {"J2EE DS-00010", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu ne\u010dinn\u00e9ho p\u0159ipojen\u00ed. V\u00fdjimka: {0}."},
        {"J2EE DS-00011", "P\u0159i nastavov\u00e1n\u00ed vlastnosti spr\u00e1vce pam\u011bti cache {0} do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}."},
        {"J2EE DS-00012", "P\u0159i obnovov\u00e1n\u00ed fondu p\u0159ipojen\u00ed do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}."},
        {"J2EE DS-00013", "P\u0159i ukon\u010dov\u00e1n\u00ed zdroje OracleDataSource do\u0161lo k v\u00fdjimce SQLException. V\u00fdjimka: {0}."},
        {"J2EE DS-00014", "P\u0159i ukon\u010dov\u00e1n\u00ed zdroje OracleDataSource do\u0161lo k chyb\u011b NoSuchMethodError. Je to pravd\u011bpodobn\u011b zp\u016fsobeno star\u0161\u00ed verz\u00ed ovlada\u010de, kter\u00e1 neimplementuje metodu stop."},
        {"J2EE DS-00015", "Byla zji\u0161t\u011bna neo\u010dek\u00e1van\u00e1 ud\u00e1lost: {0}"},
        {"J2EE DS-00008", "P\u0159i nastavov\u00e1n\u00ed po\u010d\u00e1te\u010dn\u00ed kapacity do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}."},
        {"J2EE DS-00020", "P\u0159i nastavov\u00e1n\u00ed vlastnosti ''{0}'' u zdroje DataSource do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00021", "P\u0159i nastavov\u00e1n\u00ed vlastnosti ''{0}'' na ''{1}'' u ''{2}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {3}"},
        {"J2EE DS-00022", "P\u0159i nastavov\u00e1n\u00ed u\u017eivatele u ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00023", "P\u0159i nastavov\u00e1n\u00ed hesla u ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00024", "P\u0159i nastavov\u00e1n\u00ed adresy URL u ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00025", "P\u0159i vytv\u00e1\u0159en\u00ed zdroje NativeDataSource s n\u00e1zvem ''{0}'' do\u0161lo k v\u00fdjimce SQLException. V\u00fdjimka: {1}"},
        {"J2EE DS-00026", "P\u0159i nastavov\u00e1n\u00ed minim\u00e1ln\u00edho po\u010dtu p\u0159ipojen\u00ed u fondu p\u0159ipojen\u00ed konektoru ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00027", "P\u0159i nastavov\u00e1n\u00ed maxim\u00e1ln\u00edho po\u010dtu p\u0159ipojen\u00ed u fondu p\u0159ipojen\u00ed konektoru ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00028", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu pro \u010dek\u00e1n\u00ed u fondu p\u0159ipojen\u00ed konektoru ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00029", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu ne\u010dinn\u00e9ho p\u0159ipojen\u00ed u fondu p\u0159ipojen\u00ed konektoru ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00030", "P\u0159i nastavov\u00e1n\u00ed sch\u00e9matu fondu p\u0159ipojen\u00ed u fondu p\u0159ipojen\u00ed konektoru ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00031", "P\u0159i nastavov\u00e1n\u00ed \u00favodn\u00ed kapacity u fondu p\u0159ipojen\u00ed konektoru ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: {1}"},
        {"J2EE DS-00040", "P\u0159i zpracov\u00e1n\u00ed vlastnost\u00ed ovlada\u010de do\u0161lo k v\u00fdjimce. V\u00fdjimka: {0}"},
        {"J2EE DS-00041", "Nastaven\u00ed vlastnosti ovlada\u010de...Kl\u00ed\u010d nebo hodnota vlastnosti ovlada\u010de m\u00e1 hodnotu null."},
        {"J2EE DS-00042", "Nastaven\u00ed vlastnosti ovlada\u010de ''{0}'' na ''{1}''."},
        {"J2EE DS-00050", "P\u0159i vytv\u00e1\u0159en\u00ed zdroje DriverDataSource pro gener\u00e1tor p\u0159ipojen\u00ed (connection factory) ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00051", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu pro p\u0159ihl\u00e1\u0161en\u00ed u zdroje DataSource ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00052", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu pro p\u0159ihl\u00e1\u0161en\u00ed u zdroje ConnectionPoolDataSource ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00053", "P\u0159i nastavov\u00e1n\u00ed \u010dasov\u00e9ho limitu pro p\u0159ihl\u00e1\u0161en\u00ed u zdroje XADataSource ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00054", "Nezn\u00e1m\u00fd objekt proxy SQL ''{0}''. Nelze nastavit rozhran\u00ed proxy ''{1}''."},
        {"J2EE DS-00055", "P\u0159i vytv\u00e1\u0159en\u00ed rozhran\u00ed proxy ''{0}'' do\u0161lo k v\u00fdjimce ClassNotFoundException. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00060", "Ko\u0159enov\u00fd uzel nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00061", "P\u0159i syntaktick\u00e9 anal\u00fdze p\u0159edchoz\u00edch verz\u00ed datov\u00fdch zdroj\u016f do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00062", "P\u0159i syntaktick\u00e9 anal\u00fdze mapy p\u0159edchoz\u00edch verz\u00ed datov\u00fdch zdroj\u016f do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00070", "P\u0159i vytv\u00e1\u0159en\u00ed parametru ObjectName pro ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00080", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed maxim\u00e1ln\u00edho po\u010dtu p\u0159ipojen\u00ed z fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00081", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed minim\u00e1ln\u00edho po\u010dtu p\u0159ipojen\u00ed z fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00082", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed velikost\u00ed fondu p\u0159ipojen\u00ed z fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00083", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed statistiky z pam\u011bti cache pro implicitn\u00ed p\u0159ipojen\u00ed s n\u00e1zvem ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00090", "N\u00e1zev statistiky DMS nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00091", "Typ DMS nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00100", "Vytv\u00e1\u0159en\u00ed JDBCConnectionStatsImpl: Komponenta MBean datov\u00e9ho zdroje JDBC nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00101", "Vytv\u00e1\u0159en\u00ed JDBCConnectionStatsImpl: Statistika p\u0159ipojen\u00ed DMS nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00102", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed komponenty MBean pro ''{0}'' do\u0161lo k v\u00fdjimce MalformedObjectNameException."},
        {"J2EE DS-00110", "Vytv\u00e1\u0159en\u00ed zdroje ManagedJDBCDataSource. N\u00e1zev fondu p\u0159ipojen\u00ed nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00111", "Vytv\u00e1\u0159en\u00ed zdroje ManagedJDBCDataSource. Zp\u011btn\u00e9 vol\u00e1n\u00ed nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00112", "Vytv\u00e1\u0159en\u00ed zdroje ManagedJDBCDataSource. Zp\u011btn\u00e9 vol\u00e1n\u00ed aplikace nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00113", "Vytv\u00e1\u0159en\u00ed zdroje ManagedJDBCDataSource. Datov\u00fd zdroj se spr\u00e1vou nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00114", "Vytv\u00e1\u0159en\u00ed zdroje ManagedJDBCDataSource. Konfigurace datov\u00e9ho zdroje se spr\u00e1vou nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00115", "P\u0159i testov\u00e1n\u00ed p\u0159ipojen\u00ed datov\u00e9ho zdroje se spr\u00e1vou do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00116", "P\u0159i ukon\u010dov\u00e1n\u00ed p\u0159ipojen\u00ed datov\u00e9ho zdroje se spr\u00e1vou v pr\u016fb\u011bhu metody testConnection do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00120", "Vytv\u00e1\u0159en\u00ed ManagedJDBCDataSourceCallBackImpl. Datov\u00fd zdroj se spr\u00e1vou nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00121", "Vytv\u00e1\u0159en\u00ed ManagedJDBCDataSourceCallBackImpl. Konfigurace datov\u00e9ho zdroje se spr\u00e1vou nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00130", "P\u0159i testov\u00e1n\u00ed p\u0159ipojen\u00ed p\u016fvodn\u00edho datov\u00e9ho zdroje do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00131", "P\u0159i ukon\u010dov\u00e1n\u00ed p\u0159ipojen\u00ed p\u016fvodn\u00edho datov\u00e9ho zdroje v pr\u016fb\u011bhu metody testConnection do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00140", "Adapt\u00e9r zdroje mus\u00ed b\u00fdt implementac\u00ed ''{0}''."},
        {"J2EE DS-00141", "Fond p\u0159ipojen\u00ed s n\u00e1zvem ''{0}'' nelze nal\u00e9zt p\u0159i nastavov\u00e1n\u00ed konfigurace datov\u00e9ho zdroje se spr\u00e1vou."},
        {"J2EE DS-00142", "Fond p\u0159ipojen\u00ed datov\u00e9ho zdroje nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00150", "P\u0159i odeb\u00edr\u00e1n\u00ed fondu p\u0159ipojen\u00ed datov\u00e9ho zdroje v pr\u016fb\u011bhu zastaven\u00ed adapt\u00e9ru zdroje pro fond s n\u00e1zvem ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00160", "Neplatn\u00e1 akce ''{0}'' pro stav ''{1}''."},
        {"J2EE DS-00170", "Do\u0161lo k vol\u00e1n\u00ed metody isSameRM u objektu XAResourceWrapper."},
        {"J2EE DS-00180", "XID m\u00e1 p\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu commit hodnotu null."},
        {"J2EE DS-00181", "P\u0159\u00edkaz commit selhal."},
        {"J2EE DS-00182", "XID m\u00e1 p\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu end hodnotu null."},
        {"J2EE DS-00183", "Vol\u00e1n\u00ed p\u0159\u00edkazu forget u napodoben\u00e9ho zdroje XAResource je neplatn\u00e9."},
        {"J2EE DS-00184", "XID m\u00e1 p\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu prepare hodnotu null."},
        {"J2EE DS-00185", "P\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu prepare selhal p\u0159\u00edkaz commit u fyzick\u00e9ho p\u0159ipojen\u00ed. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00186", "Vol\u00e1n\u00ed p\u0159\u00edkazu recover u napodoben\u00e9ho zdroje XAResource je neplatn\u00e9."},
        {"J2EE DS-00187", "XID m\u00e1 p\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu rollback hodnotu null."},
        {"J2EE DS-00188", "P\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu rollback selhal p\u0159\u00edkaz rollback u fyzick\u00e9ho p\u0159ipojen\u00ed. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00191", "XID m\u00e1 p\u0159i vol\u00e1n\u00ed p\u0159\u00edkazu start hodnotu null."},
        {"J2EE DS-00189", "Fyzick\u00e9 p\u0159ipojen\u00ed m\u00e1 hodnotu null."},
        {"J2EE DS-00190", "Nastaven\u00ed automatick\u00e9ho potvrzen\u00ed p\u0159ipojen\u00ed selhalo. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00210", "Zdroj OracleXADataSource s aktivac\u00ed ICC nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00211", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed zdroje XAResource do\u0161lo k v\u00fdjimce. Ovlada\u010d nepodporuje z\u00edsk\u00e1v\u00e1n\u00ed zdroje XAResource z objektu p\u0159ipojen\u00ed. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00212", "P\u0159i prov\u00e1d\u011bn\u00ed metody getXAResource do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00220", "Zdroj OracleXADataSource nem\u016f\u017ee m\u00edt hodnotu null."},
        {"J2EE DS-00230", "V metod\u011b initStatementCache do\u0161lo k v\u00fdjimce SQLException p\u0159i ukon\u010dov\u00e1n\u00ed p\u0159ipraven\u00e9ho p\u0159\u00edkazu. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00231", "V metod\u011b destroyStatementCache do\u0161lo k v\u00fdjimce SQLException p\u0159i ukon\u010dov\u00e1n\u00ed p\u0159ipraven\u00e9ho p\u0159\u00edkazu. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00232", "V metod\u011b activateOracleSQLTrace do\u0161lo k v\u00fdjimce SQLException p\u0159i aktivaci trasov\u00e1n\u00ed Oracle SQL. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00233", "V metod\u011b activateOracleSQLTrace do\u0161lo k v\u00fdjimce SQLException p\u0159i ukon\u010dov\u00e1n\u00ed p\u0159\u00edkazu po aktivaci trasov\u00e1n\u00ed Oracle SQL. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00234", "V metod\u011b deactivateOracleSQLTrace do\u0161lo k v\u00fdjimce SQLException p\u0159i deaktivaci trasov\u00e1n\u00ed Oracle SQL. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00235", "V metod\u011b deactivateOracleSQLTrace do\u0161lo k v\u00fdjimce SQLException p\u0159i ukon\u010dov\u00e1n\u00ed p\u0159\u00edkazu po deaktivaci trasov\u00e1n\u00ed Oracle SQL. V\u00fdjimka: ''{0}''"},
        {"J2EE DS-00240", "Byla vytvo\u0159ena dynamick\u00e1 t\u0159\u00edda obalu proxy ''{0}'': nad\u0159\u00edzen\u00e1 t\u0159\u00edda ''{1}'': c\u00edl ''{2}''."},
        {"J2EE DS-00241", "P\u0159i vytv\u00e1\u0159en\u00ed dynamick\u00e9 t\u0159\u00eddy obalu proxy do\u0161lo k v\u00fdjimce: ''{0}''. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00250", "Metoda preInvoke mus\u00ed b\u00fdt typu void (nesm\u00ed vracet \u017e\u00e1dnou hodnotu) a m\u00edt stejn\u00fd podpis jako c\u00edlov\u00e1 metoda: ''{0}''."},
        {"J2EE DS-00260", "Vyvol\u00e1n\u00ed nelze prov\u00e9st p\u0159i p\u0159ipojen\u00ed: ''{0}''."},
        {"J2EE DS-00261", "P\u0159i asociaci deskriptoru p\u0159ipojen\u00ed do\u0161lo k v\u00fdjimce: ''{0}''."},
        {"J2EE DS-00262", "P\u0159i aktivn\u00ed glob\u00e1ln\u00ed transakci nelze volat metodu ''{0}''."},
        {"J2EE DS-00263", "Pokus o pou\u017eit\u00ed uzav\u0159en\u00e9ho deskriptoru: ''{0}''."},
        {"J2EE DS-00264", "Pokus o pou\u017eit\u00ed neplatn\u00e9ho deskriptoru: ''{0}''."},
        {"J2EE DS-00265", "Bylo zji\u0161t\u011bno neukon\u010den\u00e9 p\u0159ipojen\u00ed: ''{0}'': ''{1}''."},
        {"J2EE DS-00266", "P\u0159i zpracov\u00e1n\u00ed v\u00fdjimky SQLException ''{1}'' byl zji\u0161t\u011bn k\u00f3d kritick\u00e9 chyby ''{0}''."},
        {"J2EE DS-00267", "P\u0159i zpracov\u00e1n\u00ed kritick\u00e9 chyby do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{0}''."},
        {"J2EE DS-00270", "Nepotvrzen\u00e1 lok\u00e1ln\u00ed transakce: P\u0159\u00edkaz commit je prov\u00e1d\u011bn implicitn\u011b! Pokud m\u00e1 parametr ''auto commit'' hodnotu False, je t\u0159eba p\u0159ed vol\u00e1n\u00edm p\u0159\u00edkazu close potvrdit p\u0159ipojen\u00ed explicitn\u011b."},
        {"J2EE DS-00280", "P\u0159i vytv\u00e1\u0159en\u00ed konfigura\u010dn\u00edho souboru XML pro objekt ''{0}'' do\u0161lo k v\u00fdjimce. V\u00fdjimka: ''{1}''."},
        {"J2EE DS-00310", "Prob\u00edh\u00e1 z\u00edsk\u00e1v\u00e1n\u00ed p\u0159ipojen\u00ed z gener\u00e1toru p\u0159ipojen\u00ed (connection factory): {0}"},
        {"J2EE DS-00311", "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed p\u0159ipojen\u00ed z gener\u00e1toru p\u0159ipojen\u00ed (connection factory) bylo vr\u00e1ceno: {0}"},
        {"J2EE DS-00312", "P\u0159i vol\u00e1n\u00ed metody getTransactionIsolation do\u0161lo k v\u00fdjimce SQLException: {0}"},
        {"J2EE DS-00313", "P\u0159i vol\u00e1n\u00ed metody setTransactionIsolation do\u0161lo k v\u00fdjimce SQLException: {0}"}
    };

    @Override
    protected Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every call and every instance
        // share one table. Writing into the returned array or into one of its rows would change
        // the messages that all later callers see. The rows are built only from string literals,
        // so the cost of creating the table is paid once at class initialization. Repeated calls
        // allocate nothing and always return the same reference, with the same number of rows in
        // the same order as declared above.
        return CONTENTS;
    }
}
