/*
 * Supplies a fixed table of Danish message texts for transaction logging, each under a key made of
 * "J2EE JTA-" and a number. The class keeps no state besides one static array, built once when the
 * class is initialized. Its single method returns that array to the LogMessageBundle side, where
 * the texts are looked up. Each text may hold numbered placeholders such as {0} and {1}, which are
 * filled with arguments at log time. Keys are grouped by hundreds, and each group matches a topic:
 * per-call tracing, enlistment and rollback, configuration values, coordinator errors, log files,
 * database resources, recovery and XA exceptions.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class TransactionMessageBundle_da extends LogMessageBundle implements TransactionMessageIDs
{
    /**
     * Each row holds exactly two elements, the key string first and the message text second. A row
     * of any other shape would not fit the key/text pairing the rest of the table follows.
     * Placeholder indices count from zero and refer to argument positions, not to the order in
     * which they appear in the sentence. For example, JTA-00108 uses {1} for the state before {0}
     * for the transaction, so the Danish word order can differ while the argument order stays the
     * same. Texts are kept character for character, including the trailing ", " in JTA-00001 and
     * the embedded \n line break in JTA-00113. JTA-00714 and JTA-99999 consist of {0} alone, so
     * their output is just the first argument. Entries are grouped by topic and are not in strict
     * numeric order, as JTA-00111 after JTA-00122 shows.
     */
    private static final Object[][] CONTENTS = new Object[][] {
        { "J2EE JTA-00001", "Begin returnerer transaktionen: {0} p\u00e5 tr\u00e5d: [{1}], "},
        { "J2EE JTA-00002", "Begin kunne ikke starte en transaktion p\u00e5 tr\u00e5d: [{0}]"},
        { "J2EE JTA-00003", "Kan ikke gemme konfigurations\u00e6ndringer til transaction-manager.xml: {0}"},
        { "J2EE JTA-00004", "Venter p\u00e5, at f\u00f8lgende {0} tvivlsomme transaktion {1} er udf\u00f8rt: {2}"},
        { "J2EE JTA-00005", "Tilbagestiller transaktion administrativt: {0}"},
        { "J2EE JTA-00006", "Tilbagestiller transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00007", "Bekr\u00e6fter transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00008", "S\u00e6tter timeout for transaktion til: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00009", "Markerer transaktion som kun til tilbagestilling: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00010", "Genoptager transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00011", "Suspenderer transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00012", "Forget kaldt for Xid: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00013", "Afslutning er kaldt p\u00e5 transaktionen: {0} med flaget: {1} p\u00e5 tr\u00e5d: {2}"},
        { "J2EE JTA-00014", "Forbereder transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00015", "For-besked om fuldf\u00f8relse foretaget p\u00e5 transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00016", "Bekr\u00e6ft-inflow for transaktionen: {0} onePhase: {1} p\u00e5 tr\u00e5d: {2}"},
        { "J2EE JTA-00017", "Tilbagestillings-inflow for transaktionen: {0} p\u00e5 tr\u00e5d: {1}"},
        { "J2EE JTA-00018", "Heuristisk tilbagestilling p\u00e5 transaktionen: {0}"},
        { "J2EE JTA-00019", "Heuristisk bekr\u00e6ftelse p\u00e5 transaktionen: {0}"},
        // 100 series
        { "J2EE JTA-00101", "P\u00e5begynd transaktion er udf\u00f8rt"},
        { "J2EE JTA-00102", "Fors\u00f8ger at tilmelde enkeltfase-bekr\u00e6ftelsesressource"},
        { "J2EE JTA-00103", "Tilmelding af enkeltfase-bekr\u00e6ftelsesressource er udf\u00f8rt"},
        { "J2EE JTA-00104", "{0}: Tilmelding af ressource fejlede. {1}"},
        { "J2EE JTA-00106", "Tilbagestiller transaktionen: {0} p\u00e5 grund af {1}"},
        { "J2EE JTA-00107", "Fejl i ressourcedriver ved tilbagestilling: {0}"},
        { "J2EE JTA-00108", "Operationen kr\u00e6ver, at transaktionen har tilstanden AKTIV, men den er {1} transaktion: {0} "},
        { "J2EE JTA-00109", "Transaktionen er markeret til tilbagestilling: {0}"},
        { "J2EE JTA-00110", "Tilbagestiller p\u00e5 grund af {0}"},
        { "J2EE JTA-00112", "Fejl ved tilbagestilling af transaktion {0}"},
        { "J2EE JTA-00113", "Kunne ikke genopbygge transaktion fra lager efter protokolfejl: {0} \n xid: {1}"},
        { "J2EE JTA-00114", "{0} Tilstand = {1}"},
        { "J2EE JTA-00115", "Der opstod en undtagelse ved oprettelse af afterCompletion-beskeder: {0}"},
        { "J2EE JTA-00116", "tilstanden er {0}"},
        { "J2EE JTA-00117", "Fejl ved Synchronization.beforeCompletion() {0}"},
        { "J2EE JTA-00118", "Tilbagestilling p\u00e5 grund af undtagelse ved oprettelse af koordinator fejlede i en eller flere ressourcer {0}"},
        { "J2EE JTA-00119", "Inflow af ugyldig Xid til transaktionsstyring: {0}"},
        { "J2EE JTA-00120", "Tilmelder ressource: {0}, unwrappet ressource: {1}, transaktion: {2}, gren: {3}, factory: {4} p\u00e5 tr\u00e5d: {5}"},
        { "J2EE JTA-00121", "Der opstod en undtagelse ved oprettelse af ProtocolError-beskeder: {0}"},
        { "J2EE JTA-00122", "S\u00e6tter isolationsniveau for transaktion: {0}, til {1}, p\u00e5 tr\u00e5d: {2}"},
        { "J2EE JTA-00111", "Fejl i XAResource ved afslutning: {0}"},
        // 300 series
        { "J2EE JTA-00301", "S\u00e6tter transaktions-timeout til {0}"},
        { "J2EE JTA-00302", "Ingen timoutv\u00e6rdi er angivet, bruger timeoutv\u00e6rdien for {0}"},
        { "J2EE JTA-00303", "En ugyldig timoutv\u00e6rdi, {0}, er angivet. Bruger transaktions-timoutv\u00e6rdien for {1}"},
        { "J2EE JTA-00304", "S\u00e6tter max-concurrent-transactions til {0}"},
        { "J2EE JTA-00305", "Ingen v\u00e6rdi for max-concurrent-transactions er angivet, bruger v\u00e6rdien for {0}"},
        { "J2EE JTA-00306", "En ugyldig v\u00e6rdi for gentagelsest\u00e6ller, {0}, er angivet, bruger den eksisterende v\u00e6rdi for gentagelsest\u00e6ller {1}"},
        // 400 series
        { "J2EE JTA-00401", "Koordinatoren kan ikke forts\u00e6tte med transaktionen {0} p\u00e5 grund af en xaerr-fejlkode."},
        { "J2EE JTA-00402", "Koordinatoren fors\u00f8ger at tilbagestille transaktionen {0} p\u00e5 grund af en uventet fejlkode."},
        { "J2EE JTA-00403", "Kan ikke logge UGYLDIG tilstand for protokolovertr\u00e6delse p\u00e5 transaktionen {0}"},
        { "J2EE JTA-00404", "Kunne ikke finde Recovery Manager til udf\u00f8relse af {0} efter kommunikationsfejl i gren {1}"},
        { "J2EE JTA-00405", "Kunne ikke glemme gren {0} til transaktionen {1}"},
        { "J2EE JTA-00406", "Sender transaktion til RecoveryManager p\u00e5 grund af RMFAIL eller RMERR: TX={0} Gren={1}"},
        // 600 series
        { "J2EE JTA-00601", "Ingen sti til transaktionslog er angivet, bruger {0}"},
        { "J2EE JTA-00602", "Kan ikke lukke input til filen: {0} til xid:{1}"},
        { "J2EE JTA-00601", "Ingen sti til transaktionslog er angivet, bruger filsti: {0}"},
        { "J2EE JTA-00603", "Kan ikke behandle transaktion p\u00e5 grund af IO-undtagelse: {0}"},
        { "J2EE JTA-00604", "Tom eller \u00f8delagt fil behandlet StoreException: {0}"},
        { "J2EE JTA-00605", "Ignorerer uventet fil i transaktionslogkatalog: {0}"},
        { "J2EE JTA-00606", "Batch-forget-tr\u00e5d til transaktionslogfil er NULL. Der vil blive gjort et fors\u00f8g p\u00e5 genopbygning af: {0}"},
        { "J2EE JTA-00607", "IO-undtagelse ved arkivering af gamle transaktionslogge. Fil-handle er muligvis stadig \u00e5ben: {0}"},
        { "J2EE JTA-00608", "Der opstod en fejl ved batch-sletning af transaktionslogge: {0}"},
        { "J2EE JTA-0060", "max-open-files-v\u00e6rdien {0} er overskredet. Hvis denne meddelelse ikke forsvinder, skal du for\u00f8ge v\u00e6rdien for at opn\u00e5 den optimale ydeevne"},
        // 700 series
        { "J2EE JTA-00701", "{0} er ikke en instans af OracleXAResource. Hvis ikke-Oracle-XAResource-elementer skal deltage i tofaset bekr\u00e6ftelse, skal middle-tier-koordinatoren angives i transaction-manager.xml"},
        { "J2EE JTA-00702", "{0} er ikke en instans af XAResourceWrapper"},
        { "J2EE JTA-00703", "XAResource er NULL"},
        { "J2EE JTA-00704", "dblink = {0}"},
        { "J2EE JTA-00705", "Ingen datakilde blev fundet til OracleTwoPhaseCommitDriver {0}"},
        { "J2EE JTA-00706", "OracleTwoPhaseCommitDriver-datakilde = {0}"},
        { "J2EE JTA-00707", "Fors\u00f8ger at hente forbindelsen: {0} {1}"},
        { "J2EE JTA-00708", "Prim\u00e6r fejl = {0} og sekund\u00e6r fejl = {1}"},
        { "J2EE JTA-00709", "Ressource-Xid blev tilf\u00f8jet for {0}"},
        { "J2EE JTA-00710", "OracleTwoPhaseCommitDriver.rollbackResource-XA-undtagelse ved oprydning efter tilbagestilling {0}"},
        { "J2EE JTA-00711", "SQL-undtagelse ved oprettelse af koordinatorforbindelse i databasen = {0}"},
        { "J2EE JTA-00712", "XA-undtagelse ved oprydning af XAResource-wrapper {0}: {1}"},
        { "J2EE JTA-00713", "dblink i OracleMultiPhaseArgs = {0}"},
        { "J2EE JTA-00714", "{0}"},
        { "J2EE JTA-00715", "Elementet {0} blev tilf\u00f8jet i dblinks"},
        // 800 series
        { "J2EE JTA-00801", "Kan ikke genopbygge alle grene fuldt ud for transaktionen: {0} - {1}"},
        { "J2EE JTA-00802", "Transaktionen {0} kan ikke fortolkes, da en eller flere grene ikke kan genopbygges, og den vil igen blive f\u00f8jet til retableringsk\u00f8en: {1}"},
        { "J2EE JTA-00803", "Transaktionen {0} kan ikke fortolkes p\u00e5 grund af {1}"},
        { "J2EE JTA-00804", "Protokolfejl ved fors\u00f8g p\u00e5 retablering af {0} Protokolfejl: {1}"},
        { "J2EE JTA-00805", "Retableringsscanning fejlede for {0}. Dette kan skyldes utilstr\u00e6kkelige privilegier. Hvis det er tilf\u00e6ldet, skal du, for at sikre, at fors\u00f8g p\u00e5 retablering ikke fejler i fremtiden, kontrollere, at xa-recovery-config, som er angivet, har de n\u00f8dvendige privilegier for at kunne udf\u00f8re kaldet XAResource.recover (f.eks. select p\u00e5 DBA_PENDING_TRANSACTIONS-privilegier i tilf\u00e6ldet Oracle): {1}"},
        { "J2EE JTA-00806", "Der findes ikke nogen passende protokol-handler"},
        // 900 series
        { "J2EE JTA-00901", "Koordinatoren fandt en XA-undtagelse, der blev produceret af en ressource i forbindelse med handlingen: {0}. Undtagelsesesmeddelelse: {1} - Fejlkode: {2} - Gren: {3} - Tr\u00e5d: {4} . Denne XA-undtagelse kan forventes i forbindelse med retablering) ."},
        { "J2EE JTA-99999", "{0}"}
    };

    /**
     * Returns the static CONTENTS array itself rather than a copy, so every call yields the same
     * row objects. A change made to a row through the returned reference would therefore show up
     * in every later call. The method does no work of its own, such as filtering, sorting or
     * building rows, so the table always comes back exactly as declared above. All message data
     * for this class lives in that array.
     */
    protected Object[][] getContents()
    {
        //
        // Don't add any code here.
        //
        // Add entries to the CONTENTS array only.
        //

        return CONTENTS;
    }
}
