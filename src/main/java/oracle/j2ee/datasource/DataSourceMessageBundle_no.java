/*
 * Supplies Norwegian text for data source log and error messages as a static table of key and
 * message pairs, exposed through getContents, the only method this class defines. Each row maps a
 * "J2EE DS-" key with a five-digit code to one message. Most texts carry numbered placeholders
 * such as {0} and {1}, filled from caller-supplied arguments like an exception, a pool or
 * connector name, or a property value. The table is built once when the class is initialised, and
 * every instance returns the same rows.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no instance state; all behaviour lives in the CONTENTS table and the getContents override.
 * A new message is therefore added by appending a row to the table, with no new members, and a key
 * used elsewhere only resolves here if a row with exactly that string exists.
 */
public class DataSourceMessageBundle_no extends LogMessageBundle implements DataSourceMessageIDs
{
  /**
   * Each inner array has two elements: the key string first, then the message text. Keys are
   * unique but not sorted (DS-00008 follows DS-00015, and DS-00191 comes before DS-00189), and
   * codes leave gaps such as DS-00016 to DS-00019. Nothing here reads rows by position, so their
   * order carries no meaning. The trailing comma after the last row is legal in a Java array
   * initializer, so a row can be appended without touching the line before it. The final modifier
   * fixes only the outer reference; the inner arrays stay writable.
   */
  private static final Object[][] CONTENTS =
  {
    {"J2EE DS-00001", "Det oppstod et unntak ved testing av tilkoblingen. Unntak: {0}."},

    {"J2EE DS-00002", "Det oppstod et unntak ved lukking av XAConnection i " +
                      "ConnectionFactoryJDBCDriver.testConnection. Unntak: {0}."},

    {"J2EE DS-00003", "Tilkoblingsreservekonstrukt\u00F8r for datakilde: " +
                      "Ressursadapteren kan ikke v\u00E6re null."},

    {"J2EE DS-00004", "Tilkoblingsreservekonstrukt\u00F8r for datakilde: " +
                      "Konfigurasjonen kan ikke v\u00E6re null."},

    {"J2EE DS-00005", "Tilkoblingsreservekonstrukt\u00F8r for datakilde: " +
                      "Applikasjonsnavnet var null. Angir applikasjonsnavnet til en tom streng."},

    {"J2EE DS-00006", "Det oppstod et unntak ved angivelse av min.-tilkoblinger. " +
                      "Unntak: {0}."},

    {"J2EE DS-00007", "Det oppstod et unntak ved angivelse av maks.-tilkoblinger. " +
                      "Unntak: {0}."},

    {"J2EE DS-00009", "Det oppstod et unntak ved angivelse av tidsavbrudd brukt for " +
                      "ventetid for tilkobling: Unntak: {0}."},

    {"J2EE DS-00010", "Det oppstod et unntak ved angivelse av tidsavbrudd ved " +
                      "inaktivitet. Unntak: {0}."},

    {"J2EE DS-00011", "Det oppstod et unntak ved angivelse av egenskapen for " +
                      "hurtigbufferstyrer {0}. Unntak: {1}."},

    {"J2EE DS-00012", "Det oppstod et unntak ved oppdatering av " +
                      "tilkoblingsreserven. Unntak: {0}."},

    {"J2EE DS-00013", "Det oppstod SQL-unntak ved stopping av " +
                      "OracleDataSource. Unntak: {0}."},

    {"J2EE DS-00014", "NoSuchMethodError oppstod ved stopping av " +
                      "OracleDataSource. Dette skjedde mest sannsynlig " +
                      "fordi en eldre versjon av driveren ikke implementerer " +
                      "stoppmetoden."},

    {"J2EE DS-00015", "Fant ukjent hendelsestype {0}"},

    {"J2EE DS-00008", "Det oppstod et unntak ved angivelse av opprinnelig " +
                      "kapasitet. Unntak: {0}."},

    {"J2EE DS-00020", "Unntak ved angivelse av egenskapen {0} p\u00E5 DataSource. Unntak: {1}"},
    {"J2EE DS-00021", "Unntak ved angivelse av egenskapen {0} til {1} p\u00E5 {2}. Unntak: {3}"},
    {"J2EE DS-00022", "Unntak ved angivelse av bruker p\u00E5 {0}. Unntak: {1}"},
    {"J2EE DS-00023", "Unntak ved angivelse av passord p\u00E5 {0}. Unntak: {1}"},
    {"J2EE DS-00024", "Unntak ved angivelse av URL p\u00E5 {0}. Unntak: {1}"},
    {"J2EE DS-00025", "SQL-unntak ved opprettelse av NativeDataSource med navnet {0}. " +
                      "Unntak: {1}"},

    {"J2EE DS-00026", "Unntak ved angivelse av min.-tilkoblinger p\u00E5 tilkoblingsreserve for " +
                      "kobler {0}. Unntak: {1}"},

    {"J2EE DS-00027", "Unntak ved angivelse av maks.-tilkoblinger p\u00E5 tilkoblingsreserve for " +
                      "kobler {0}. Unntak: {1}"},

    {"J2EE DS-00028", "Unntak ved angivelse av ventetid for tidsavbrudd p\u00E5 " +
                      "tilkoblingsreserve for kobler {0}. Unntak: {1}"},

    {"J2EE DS-00029", "Unntak ved angivelse av inaktivitetstidsavbrudd p\u00E5 " +
                      "tilkoblingsreserve for kobler {0}. Unntak: {1}"},

    {"J2EE DS-00030", "Unntak ved angivelse av tilkoblingsreserveskjema p\u00E5 " +
                      "tilkoblingsreserve for kobler {0}. Unntak: {1}"},

    {"J2EE DS-00031", "Unntak ved angivelse av opprinnelig kapasitet p\u00E5 " +
                      "tilkoblingsreserve for kobler {0}. Unntak: {1}"},

    {"J2EE DS-00040", "Unntak ved behandling av driveregenskaper. Unntak: {0}"},
    {"J2EE DS-00041", "Angir driveregenskap...Driveregenskapsn\u00F8kkel eller -verdi er null."},
    {"J2EE DS-00042", "Angir driveregenskapen {0} til {1}."},
    {"J2EE DS-00050", "Unntak ved opprettelse av DriverDataSource for tilkoblingsfabrikken " +
                      "{0}. Unntak: {1}."},

    {"J2EE DS-00051", "Unntak ved angivelse av p\u00E5loggingstidsavbrudd p\u00E5 " +
                      "DataSource {0}. Unntak: {1}."},

    {"J2EE DS-00052", "Unntak ved angivelse av p\u00E5loggingstidsavbrudd p\u00E5 " +
                      "ConnectionPoolDataSource {0}. Unntak: {1}."},

    {"J2EE DS-00053", "Unntak ved angivelse av p\u00E5loggingstidsavbrudd p\u00E5 " +
                      "XADataSource {0}. Unntak: {1}."},

    {"J2EE DS-00054", "Ukjent SQL-proxy-objekt {0}. Kan ikke angi proxy-grensesnittet {1}."},
    {"J2EE DS-00055", "ClassNotFoundException ved opprettelse av proxy-grensesnittet " +
                      "{0}. Unntak: {1}."},

    {"J2EE DS-00060", "Rotnoden kan ikke v\u00E6re null."},
    {"J2EE DS-00061", "Det oppstod et unntak ved analyse av eksisterende datakilder. " +
                      "Unntak: {0}."},

    {"J2EE DS-00062", "Det oppstod et unntak ved analyse av eksisterende " +
                      "datakildetilordninger. Unntak: {0}."},

    {"J2EE DS-00070", "Det oppstod et unntak ved opprettelse av ObjectName " +
                      "for {0}. Unntak: {1}."},

    {"J2EE DS-00080", "Det oppstod et unntak ved henting av maks.-tilkoblinger fra " +
                      "tilkoblingsreserven for datakilde {0}. Unntak: {1}."},

    {"J2EE DS-00081", "Det oppstod et unntak ved henting av min.-tilkoblinger fra " +
                      "tilkoblingsreserven for datakilde {0}. Unntak: {1}."},

    {"J2EE DS-00082", "Det oppstod et unntak ved henting av tilkoblingsreservest\u00F8rrelser " +
                      "fra tilkoblingsreserven for datakilde {0}. Unntak: {1}."},

    {"J2EE DS-00083", "Det oppstod et unntak ved henting av statistikkene fra den " +
                      "implisitte tilkoblingshurtigbufferen med navnet {0}. Unntak: {1}."},

    {"J2EE DS-00090", "DMS-statistikknavnet kan ikke v\u00E6re null."},
    {"J2EE DS-00091", "DMS-typen kan ikke v\u00E6re null."},

    {"J2EE DS-00100", "Konstruerer JDBCConnectionStatsImpl: jdbc-datakildens mbean kan ikke v\u00E6re null."},
    {"J2EE DS-00101", "Konstruerer JDBCConnectionStatsImpl: DMS-tilkoblingsstatistikk kan ikke " +
                      "v\u00E6re null."},
    {"J2EE DS-00102", "MalformedObjectNameException ved henting av mbean for {0}."},
    {"J2EE DS-00110", "Konstruerer en ManagedJDBCDataSource. Tilkoblingsreservenavnet kan " +
                      "ikke v\u00E6re null."},
    {"J2EE DS-00111", "Konstruerer en ManagedJDBCDataSource. Tilbakekallingen kan ikke v\u00E6re null."},
    {"J2EE DS-00112", "Konstruerer en ManagedJDBCDataSource. " +
                      "Applikasjonstilbakekallingen kan ikke v\u00E6re null."},
    {"J2EE DS-00113", "Konstruerer en ManagedJDBCDataSource. " +
                      "Den administrerte datakilden kan ikke v\u00E6re null."},
    {"J2EE DS-00114", "Konstruerer en ManagedJDBCDataSource. " +
                      "Den administrerte datakildekonfigurasjonen kan ikke v\u00E6re null."},
    {"J2EE DS-00115", "Det oppstod et unntak ved testing av administrert datakildetilkobling. " +
                      "Unntak: {0}."},

    {"J2EE DS-00116", "Det oppstod et unntak ved lukking av administrert datakildetilkobling " +
                      "under testConnection. Unntak: {0}."},

    {"J2EE DS-00120", "Konstruerer en ManagedJDBCDataSourceCallBackImpl. " +
                      "Den administrerte datakilden kan ikke v\u00E6re null."},

    {"J2EE DS-00121", "Konstruerer en ManagedJDBCDataSourceCallBackImpl. Den " +
                      "administrerte datakildekonfigurasjonen kan ikke v\u00E6re null."},

    {"J2EE DS-00130", "Det oppstod et unntak ved testing av lokal datakildetilkobling. " +
                      "Unntak: {0}."},

    {"J2EE DS-00131", "Det oppstod et unntak ved lukking av lokal datakildetilkobling " +
                      "under testConnection. Unntak: {0}."},

    {"J2EE DS-00140", "Ressursadapteren m\u00E5 v\u00E6re en implementering av {0}."},
    {"J2EE DS-00141", "Fant ikke tilkoblingsreserven med navnet {0} ved angivelse av " +
                      "administrert datakildekonfigurasjon."},

    {"J2EE DS-00142", "Tilkoblingsreserven for datakilde kan ikke v\u00E6re null."},
    {"J2EE DS-00150", "Unntak ved fjerning av tilkoblingsreserve for datakilde " +
                      "under stopp av ressursadapter for reserven med navnet {0}. Unntak: {1}."},

    {"J2EE DS-00160", "Ugyldig handling {0} for tilstanden {1}."},
    {"J2EE DS-00170", "isSameRM kalt p\u00E5 XAResourceWrapper."},
    {"J2EE DS-00180", "Ved lagring er xid null."},
    {"J2EE DS-00181", "Lagringen mislyktes."},
    {"J2EE DS-00182", "Ved avslutning er xid null."},
    {"J2EE DS-00183", "Det er ugyldig \u00E5 kalle glem p\u00E5 en emulert XAResource."},
    {"J2EE DS-00184", "Ved forberedelse er xid null."},
    {"J2EE DS-00185", "Ved forberedelse mislyktes lagring p\u00E5 den fysiske tilkoblingen. Unntak: {0}."},
    {"J2EE DS-00186", "Det er ugyldig \u00E5 kalle gjenoppretting p\u00E5 en emulert XAResource."},
    {"J2EE DS-00187", "Ved tilbakestilling er xid null."},
    {"J2EE DS-00188", "Ved tilbakestilling mislyktes tilbakestillingen p\u00E5 den fysiske " +
                      "tilkoblingen. Unntak: {0}."},

    {"J2EE DS-00191", "Ved start er xid null."},
    {"J2EE DS-00189", "Den fysiske tilkoblingen er null."},
    {"J2EE DS-00190", "Angivelse av automatisk lagring p\u00E5 tilkoblingen mislyktes. " +
                      "Unntak: {0}"},
    {"J2EE DS-00210", "Den ICC-aktiverte OracleXADataSource kan ikke v\u00E6re null."},
    {"J2EE DS-00211", "Det oppstod et unntak ved henting av XAResource. Driveren " +
                      "st\u00F8tter ikke henting av XAResource fra tilkoblingsobjektet. Unntak: {0}"},

    {"J2EE DS-00212", "Det oppstod et unntak ved utf\u00F8ring av getXAResource-metoden. Unntak: {0}"},
    {"J2EE DS-00220", "OracleXADataSource kan ikke v\u00E6re null."},

    {"J2EE DS-00230", "I initStatementCache oppstod et SQL-unntak ved lukking av " +
                      "klargjort setning. Unntak: {0}"},

    {"J2EE DS-00231", "I destroyStatementCache oppstod et SQL-unntak ved lukking av " +
                      "klargjort setning. Unntak: {0}"},

    {"J2EE DS-00232", "Det oppstod activateOracleSQLTrace SQL-unntak ved " +
                      "aktivering av Oracle SQL-sporing. Unntak: {0}"},

    {"J2EE DS-00233", "Det oppstod activateOracleSQLTrace " +
                      "SQL-unntak ved lukking av setning etter aktivering av Oracle SQL-sporing. Unntak: {0}"},

    {"J2EE DS-00234", "Det oppstod deactivateOracleSQLTrace SQL-unntak " +
                      "ved deaktivering av Oracle SQL-sporing. Unntak: {0}"},

    {"J2EE DS-00235", "Det oppstod deactivateOracleSQLTrace " +
                      "SQL-unntak ved lukking av setning etter deaktivering av Oracle SQL-sporing. Unntak: {0}"},

    {"J2EE DS-00240", "Dynamisk proxy-innpakkerklasse {0} opprettet: superklasse {1}: " +
                      "m\u00E5l {2}."},
    {"J2EE DS-00241", "Det oppstod et unntak ved opprettelse av dynamisk " +
                      "proxy-innpakkerklasse {0}. Unntak: {1}."},

    {"J2EE DS-00250", "F\u00F8r start-metoden m\u00E5 returneres ugyldig og ha " +
                      "samme signatur som m\u00E5lmetoden: {0}."},

    {"J2EE DS-00260", "Kan ikke starte p\u00E5 tilkoblingen: {0}."},
    {"J2EE DS-00261", "Det oppstod et unntak ved tilordning av tilkoblingsreferansen {0}."},
    {"J2EE DS-00262", "Metoden {0} kan ikke kalles n\u00E5r en global transaksjon er aktiv."},
    {"J2EE DS-00263", "Fors\u00F8k p\u00E5 \u00E5 bruke en lukket referanse: {0}."},
    {"J2EE DS-00264", "Fors\u00F8k p\u00E5 \u00E5 bruke en ugyldig referanse: {0}."},

    {"J2EE DS-00265", "Oppdaget tilkobling som ikke er lukket: {0}: {1}."},
    {"J2EE DS-00266", "Uopprettelig feilkode: {0} oppdaget ved h\u00E5ndtering av SQL-unntaket {1}."},
    {"J2EE DS-00267", "Det oppstod et unntak ved behandling av den uopprettelige feilen. Unntak: {0}."},

    {"J2EE DS-00270", "Ubekreftet lokal transaksjon: Gj\u00F8r implisitt lagring. : " +
                      "Hvis autolagring er usann, b\u00F8r tilkoblingen lagres eksplisitt f\u00F8r " +
                      "det kalles lukk."},

    {"J2EE DS-00280", "Det oppstod et unntak ved opprettelse av konfigurasjons-XML for " +
                      "objekt: {0}. Unntak: {1}."},
    {"J2EE DS-00310", "Henter tilkobling fra tilkoblingsfabrikken {0}"},
    {"J2EE DS-00311", "Returnert fra henting av tilkobling fra tilkoblingsfabrikken {0}"},
    {"J2EE DS-00312", "Det oppstod SQLException ved kall av getTransactionIsolation: {0}"},
    {"J2EE DS-00313", "Det oppstod SQLException ved kall av setTransactionIsolation: {0}"},
  };

  /**
   * Overrides the table hook of LogMessageBundle with the same protected, no-argument signature.
   * Only this class, subclasses and code in the same package can call it directly.
   */
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so every call and every instance sees
    // the same rows. Because the inner arrays are writable, any caller that stores into a returned
    // row changes that message for all later callers in the same class loader. Treat the result as
    // read-only.
    return CONTENTS;
  }
}
