/*
 * Supplies Swedish text for data-source log and error messages, keyed by strings of the form "J2EE
 * DS-nnnnn". One static table pairs each key with a message template, and getContents returns that
 * table to its caller. Templates carry numbered placeholders such as {0} and {1}, which a caller
 * fills with values like a pool name, a property name or an exception. Nothing changes after the
 * class is loaded: the table is built once by the static initializer and is read from then on.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Declares no instance fields, so every instance shares the single static table below and differs
 * only in object identity. Beyond getContents, all behaviour comes from LogMessageBundle and
 * DataSourceMessageIDs.
 */
public class DataSourceMessageBundle_sv extends LogMessageBundle implements DataSourceMessageIDs {

    private static final Object[][] CONTENTS = {

             {"J2EE DS-00001", "Det intr\u00e4ffade ett undantag vid test av anslutning. Undantag: {0}." },

             {"J2EE DS-00002", "Det intr\u00e4ffade ett undantag vid st\u00e4ngning av XAConnection i ConnectionFactoryJDBCDriver.testConnection. " +
                                    "Undantag: {0}."},

             {"J2EE DS-00003", "Konstruerare av datak\u00e4llans anslutningspool: resursadapter kan inte vara null." },

             {"J2EE DS-00004", "Konstruerare av datak\u00e4llans anslutningspool: konfiguration kan inte vara null." },

             {"J2EE DS-00005", "Konstruerare av datak\u00e4llans anslutningspool: applikationsnamn var null. St\u00e4ller in applikationsnamn som tom str\u00e4ng." },

             {"J2EE DS-00006", "Det intr\u00e4ffade ett undantag vid inst\u00e4llning av min. anslutningar. Undantag: {0}." },

             {"J2EE DS-00007", "Det intr\u00e4ffade ett undantag vid inst\u00e4llning av max. anslutningar. Undantag: {0}." },

             {"J2EE DS-00009", "Det intr\u00e4ffade ett undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r v\u00e4ntetid i anv\u00e4nd anslutning: " +
                                            "Undantag: {0}." },

             {"J2EE DS-00010", "Det intr\u00e4ffade ett undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r inaktivitet: " +
                                      "Undantag: {0}." },

             {"J2EE DS-00011", "Det intr\u00e4ffade ett undantag vid inst\u00e4llning av egenskap f\u00f6r cacheminneshanterare {0}. " +
                                      "Undantag: {1}." },

             {"J2EE DS-00012", "Det intr\u00e4ffade ett undantag vid uppdatering av anslutningspool. Undantag: {0}." },

             {"J2EE DS-00013", "Det intr\u00e4ffade ett SQL-undantag vid stopp av OracleDataSource. Undantag: {0}." },

             { "J2EE DS-00014", "NoSuchMethodError intr\u00e4ffade vid stopp av OracleDataSource. Detta beror troligen p\u00e5 en \u00e4ldre version av " +
                               "drivrutinen som inte anv\u00e4nder stoppmetoden." },

             {"J2EE DS-00015", "Ok\u00e4nd h\u00e4ndelse p\u00e5tr\u00e4ffades: {0}" },

             {"J2EE DS-00008", "Det intr\u00e4ffade ett undantag vid inst\u00e4llning av startkapacitet. Undantag: {0}." },

             {"J2EE DS-00020", "Undantag vid inst\u00e4llning av egenskapen ''{0}'' p\u00e5 DataSource. Undantag: {1}" },

             {"J2EE DS-00021", "Undantag vid inst\u00e4llning av egenskapen \"{0}\" som ''{1}'' f\u00f6r ''{2}''. Undantag: {3}" },

             {"J2EE DS-00022", "Undantag vid inst\u00e4llning av anv\u00e4ndare p\u00e5 ''{0}''. Undantag: {1}" },

             {"J2EE DS-00023", "Undantag vid inst\u00e4llning av l\u00f6senord p\u00e5 ''{0}''. Undantag: {1}" },

             {"J2EE DS-00024", "Undantag vid inst\u00e4llning av URL p\u00e5 ''{0}''. Undantag: {1}" },


             {"J2EE DS-00025", "SQL-undantag vid skapande av NativeDataSource med namn ''{0}''. Undantag: {1}" },

             {"J2EE DS-00026", "Undantag vid inst\u00e4llning av min. anslutningar p\u00e5 anslutarens anslutningspool ''{0}''. Undantag: {1}" },

             {"J2EE DS-00027", "Undantag vid inst\u00e4llning av max. anslutningar p\u00e5 anslutarens anslutningspool ''{0}''. Undantag: {1}" },

             {"J2EE DS-00028", "Undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r v\u00e4ntetid p\u00e5 anslutarens anslutningspool ''{0}''. Undantag: {1}" },

             {"J2EE DS-00029", "Undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r inaktivitet p\u00e5 anslutarens anslutningspool ''{0}''. Undantag: {1}" },

             {"J2EE DS-00030", "Undantag vid inst\u00e4llning av anslutningspoolschema p\u00e5 anslutarens anslutningspool ''{0}''. Undantag: {1}" },

             {"J2EE DS-00031", "Undantag vid inst\u00e4llning av startkapacitet p\u00e5 anslutarens anslutningspool ''{0}''. Undantag: {1}" },



             {"J2EE DS-00040", "Undantag vid bearbetning av drivrutinsegenskaper. Undantag: {0}" },

             {"J2EE DS-00041", "Inst\u00e4llning av drivrutinsegenskap ... Nyckel eller v\u00e4rde f\u00f6r drivrutinsegenskap \u00e4r null." },

             {"J2EE DS-00042", "Inst\u00e4llning av drivrutinsegenskap ''{0}'' som ''{1}''." },


             {"J2EE DS-00050", "Undantag vid skapande av DriverDataSource f\u00f6r anslutningsfabrik ''{0}''. Undantag: ''{1}''." },

             {"J2EE DS-00051", "Undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r inloggning p\u00e5 DataSource ''{0}''. " +
                                      "Undantag: ''{1}''." },

             {"J2EE DS-00052", "Undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r inloggning p\u00e5 ConnectionPoolDataSource ''{0}''. " +
                                      "Undantag: ''{1}''." },

             {"J2EE DS-00053", "Undantag vid inst\u00e4llning av tidsgr\u00e4ns f\u00f6r inloggning p\u00e5 XADataSource ''{0}''. " +
                                      "Undantag: ''{1}''." },


             {"J2EE DS-00054", "Ok\u00e4nt SQL-proxyobjekt ''{0}''. Kunde inte st\u00e4lla in proxygr\u00e4nssnitt ''{1}''." },

             {"J2EE DS-00055", "ClassNotFoundException vid skapande av proxygr\u00e4nssnitt ''{0}''. Undantag: ''{1}''." },



             {"J2EE DS-00060", "Rotnod kan inte vara null." },

             {"J2EE DS-00061", "Undantag intr\u00e4ffade vid analys av \u00e4ldre datak\u00e4llor. Undantag: ''{0}''." },

             {"J2EE DS-00062", "Undantag intr\u00e4ffade vid analys av \u00e4ldre datak\u00e4llmappningar. Undantag: ''{0}''." },


             {"J2EE DS-00070", "Undantag vid skapande av ObjectName f\u00f6r ''{0}''. Undantag: ''{1}''." },

             //* Pool stats Exceptions
             {"J2EE DS-00080", "Undantag intr\u00e4ffade vid h\u00e4mtning av max. anslutningar fr\u00e5n datak\u00e4llans anslutningspool ''{0}''. Undantag: ''{1}''." },

             {"J2EE DS-00081", "Undantag intr\u00e4ffade vid h\u00e4mtning av min. anslutningar fr\u00e5n datak\u00e4llans anslutningspool ''{0}''. Undantag: ''{1}''." },

             {"J2EE DS-00082", "Undantag intr\u00e4ffade vid h\u00e4mtning av anslutningspoolstorlekar fr\u00e5n datak\u00e4llans anslutningspool ''{0}''. Undantag: ''{1}''." },

             //* Cache stat exceptions
             {"J2EE DS-00083", "Undantag intr\u00e4ffade vid h\u00e4mtning av statistik fr\u00e5n implicit anslutningscacheminne med namn ''{0}''. " +
                                      "Undantag: ''{1}''." },



             //* DMS Stats specific errors
             {"J2EE DS-00090", "DMS-statistiknamnet kan inte vara null." },
             {"J2EE DS-00091", "DMS- typen kan inte vara null." },

             {"J2EE DS-00100", "Konstruktion av JDBCConnectionStatsImpl: Jdbc-datak\u00e4llans mbean kan inte vara null." },

             {"J2EE DS-00101", "Konstruktion av JDBCConnectionStatsImpl: DMS-anslutningsstat kan inte vara null." },
             {"J2EE DS-00102", "MalformedObjectNameException vid h\u00e4mtning av mbean f\u00f6r ''{0}''." },


             //* ManagedJDBCDataSource specific errors
             {"J2EE DS-00110", "Konstruktion av en ManagedJDBCDataSource. Anslutningspoolnamnet kan inte vara null." },
             {"J2EE DS-00111", "Konstruktion av en ManagedJDBCDataSource. \u00c5teranropet kan inte vara null." },
             {"J2EE DS-00112", "Konstruktion av en ManagedJDBCDataSource. Applikations\u00e5teranropet kan inte vara null." },
             {"J2EE DS-00113", "Konstruktion av en ManagedJDBCDataSource. Den hanterade datak\u00e4llan kan inte vara null." },
             {"J2EE DS-00114", "Konstruktion av en ManagedJDBCDataSource. Den hanterade datak\u00e4llkonfigurationen kan inte vara null." },
             {"J2EE DS-00115", "Undantag intr\u00e4ffade vid test av hanterad datak\u00e4llanslutning. Undantag: ''{0}''." },
             {"J2EE DS-00116", "Undantag intr\u00e4ffade vid st\u00e4ngning av hanterad datak\u00e4llanslutning under testConnection. Undantag: ''{0}''." },

             //* ManagedJDBCDataSourceCallBack specific errors
             {"J2EE DS-00120", "Konstruktion av en ManagedJDBCDataSourceCallBackImpl. Den hanterade datak\u00e4llan kan inte vara null." },
             {"J2EE DS-00121", "Konstruktion av en ManagedJDBCDataSourceCallBackImpl. Den hanterade datak\u00e4llkonfigurationen kan inte vara null." },

             {"J2EE DS-00130", "Undantag intr\u00e4ffade vid test av ursprunglig datak\u00e4llanslutning. Undantag: ''{0}''." },
             {"J2EE DS-00131", "Undantag intr\u00e4ffade vid st\u00e4ngning av ursprunglig datak\u00e4llanslutning under testConnection. Undantag: ''{0}''." },


             {"J2EE DS-00140", "Resursadaptern m\u00e5ste vara en implementering av ''{0}''." },
             {"J2EE DS-00141", "Anslutningspoolen med namn ''{0}'' kunde inte hittas vid inst\u00e4llning av den hanterade datak\u00e4llkonfigurationen." },
             {"J2EE DS-00142", "Datak\u00e4llans anslutningspool kan inte vara null." },

             {"J2EE DS-00150", "Undantag vid borttagning av datak\u00e4llans anslutningspool under resursadapterstopp f\u00f6r poolen med namn ''{0}''. Undantag: ''{1}''." },

             //* XAResourceWrapper
             {"J2EE DS-00160", "Ogiltig aktivitet ''{0}'' f\u00f6r status ''{1}''." },
             {"J2EE DS-00170", "isSameRM anropades p\u00e5 XAResourceWrapper." },
             {"J2EE DS-00180", "Under bekr\u00e4ftelse \u00e4r xid lika med null." },
             {"J2EE DS-00181", "Bekr\u00e4ftelse misslyckades." },
             {"J2EE DS-00182", "Under avslut \u00e4r xid lika med null." },
             {"J2EE DS-00183", "Det \u00e4r ogiltigt att anropa \u00e5nger p\u00e5 en emulerad XAResource." },
             {"J2EE DS-00184", "Under f\u00f6rberedelse \u00e4r xid lika med null." },
             {"J2EE DS-00185", "Under f\u00f6rberedelsen utf\u00f6rdes inte bekr\u00e4ftelse p\u00e5 den fysiska anslutningen. Undantag: ''{0}''." },
             {"J2EE DS-00186", "Det \u00e4r ogiltigt att anropa \u00e5terskapande p\u00e5 en emulerad XAResource." },
             {"J2EE DS-00187", "Under \u00e5terst\u00e4llning \u00e4r xid lika med null." },
             {"J2EE DS-00188", "Under \u00e5terst\u00e4llningen utf\u00f6rdes inte \u00e5terst\u00e4llning p\u00e5 den fysiska anslutningen. Undantag: ''{0}''." },
             {"J2EE DS-00191", "Under start \u00e4r xid lika med null." },
             {"J2EE DS-00189", "Den fysiska anslutningen \u00e4r null." },
             {"J2EE DS-00190", "Kunde inte att st\u00e4lla in autobekr\u00e4ftelse f\u00f6r anslutningen. Undantag: ''{0}''" },

             {"J2EE DS-00210", "Den ICC-aktiverade OracleXADataSource kan inte vara null." },
             {"J2EE DS-00211", "Det intr\u00e4ffade ett undantag vid h\u00e4mtning av XAResource. Drivrutinen till\u00e5ter inte h\u00e4mtning " +
                                       "av XAResource fr\u00e5n anslutningsobjektet. Undantag: ''{0}''" },
             {"J2EE DS-00212", "Det intr\u00e4ffade ett undantag vid k\u00f6rning av metod getXAResource. Undantag: ''{0}''" },

             {"J2EE DS-00220", "OracleXADataSource kan inte vara null." },

             {"J2EE DS-00230", "I initStatementCache intr\u00e4ffade ett SQL-undantag vid st\u00e4ngning av den f\u00f6rberedda satsen. Undantag: ''{0}''" },
             {"J2EE DS-00231", "I destroyStatementCache intr\u00e4ffade ett SQL-undantag vid st\u00e4ngning av den f\u00f6rberedda satsen. Undantag: ''{0}''" },

             {"J2EE DS-00232", "SQL-undantag intr\u00e4ffade i activateOracleSQLTrace vid aktivering av Oracle SQL-sp\u00e5rning. Undantag: ''{0}''" },
             {"J2EE DS-00233", "SQL-undantag intr\u00e4ffade i activateOracleSQLTrace vid st\u00e4ngning av sats efter aktivering av Oracle SQL-sp\u00e5rning. Undantag: ''{0}''" },
             {"J2EE DS-00234", "SQL-undantag intr\u00e4ffade i deactivateOracleSQLTrace vid avaktivering av Oracle SQL-sp\u00e5rning. Undantag: ''{0}''" },
             {"J2EE DS-00235", "SQL-undantag intr\u00e4ffade i deactivateOracleSQLTrace vid st\u00e4ngning av sats efter avaktivering av Oracle SQL-sp\u00e5rning. Undantag: ''{0}''" },

             {"J2EE DS-00240", "Dynamisk proxy-wrapperklass ''{0}'' skapades: superklass ''{1}'': m\u00e5l ''{2}''." },
             {"J2EE DS-00241", "Ett undantag intr\u00e4ffade under skapande av dynamisk proxy-wrapperklass: ''{0}''. Undantag: ''{1}''." },
             {"J2EE DS-00250", "F\u00f6rstartmetod m\u00e5ste returnera void och ha samma signatur som m\u00e5lmetod: ''{0}''." },

             {"J2EE DS-00260", "Kan inte starta p\u00e5 anslutning: ''{0}''." },
             {"J2EE DS-00261", "Det intr\u00e4ffade ett undantag under associering av anslutningshandtag: ''{0}''." },
             {"J2EE DS-00262", "Metoden ''{0}'' kan inte anropas n\u00e4r en global transaktion \u00e4r aktiv." },
             {"J2EE DS-00263", "F\u00f6rs\u00f6k att anv\u00e4nda ett st\u00e4ngt handtag: ''{0}''." },
             {"J2EE DS-00264", "F\u00f6rs\u00f6k att anv\u00e4nda ett ogiltigt handtag: ''{0}''." },
             {"J2EE DS-00265", "Anslutning som inte \u00e4r st\u00e4ngd uppt\u00e4cktes: ''{0}'' : ''{1}''." },
             {"J2EE DS-00266", "Kod f\u00f6r allvarligt fel: ''{0}'' uppt\u00e4cktes vid hantering av SQL-undantag: ''{1}''." },
             {"J2EE DS-00267", "Ett undantag intr\u00e4ffade vid bearbetning av allvarligt fel. Undantag: ''{0}''." },

             {"J2EE DS-00270",  "Lokal transaktion har inte bekr\u00e4ftats: Utf\u00f6r bekr\u00e4ftelse implicit!: " +
                                       "Om autobekr\u00e4ftelsen \u00e4r falsk b\u00f6r anslutningen bekr\u00e4ftas explicit innan st\u00e4ngning anropas." },

             {"J2EE DS-00280", "Undantag vid skapande av konfigurations-XML f\u00f6r ''{0}''. Undantag: ''{1}''." },

           {"J2EE DS-00310",  "H\u00e4mtar anslutning fr\u00e5n anslutningsfabrik: {0}" },

           {"J2EE DS-00311",  "Returnerat fr\u00e5n h\u00e4mtning av anslutning fr\u00e5n anslutningsfabrik: {0}" },

           {"J2EE DS-00312",  "SQLException uppstod vid anrop av getTransactionIsolation: {0}" },

           {"J2EE DS-00313",  "SQLException uppstod vid anrop av setTransactionIsolation: {0}" }

    };

    /**
     * Returns the key/message table to its caller. The table is built once when the class
     * initializes, so a call allocates nothing and every caller, from any instance, gets the same
     * rows in the order they are declared above.
     */
    protected Object[][] getContents() {
        // Hands back the CONTENTS field itself, not a copy. Any array a caller receives is
        // therefore the very row arrays declared in this class, in their declared order, including
        // the out-of-sequence keys.
        return CONTENTS;
    }

}
