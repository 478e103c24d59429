/*
 * Holds the Dutch texts for the transaction manager's log and error messages, keyed by the same
 * "J2EE JTA-" ids as the Italian class TransactionMessageBundle_it. All pairs sit in one static
 * two-dimensional array built when the class is initialized. The only method, getContents, returns
 * that array for LogMessageBundle to work with. No member writes to the table afterwards, so there
 * is no shared mutable state and no required call order. Callers fill the placeholders in each
 * text, from {0} upward, with values such as transaction ids, branches, thread names and error
 * codes.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _nl suffix follows java.util.ResourceBundle's locale-suffix naming and matches the Dutch
 * wording here. Apart from the language, the class has the same shape as
 * TransactionMessageBundle_it: the same superclass and interface, the same ids in the same row
 * order, and the same getContents body. So a change to the set of ids, or to the placeholders a
 * message expects, has to be made in both classes for the translations to stay in step.
 */
public class TransactionMessageBundle_nl extends LogMessageBundle implements TransactionMessageIDs {
   /**
    * Each row is a two-element array holding the id and then the Dutch pattern. The number of
    * placeholders differs from one message to the next. JTA-00120 needs six arguments, {0} to {5}
    * (resource, unwrapped resource, transaction, branch, factory and thread), and JTA-00901 needs
    * five, while JTA-00101 needs none. Under java.text.MessageFormat, a placeholder whose index is
    * past the end of the argument array is printed literally. For example, passing only four
    * arguments to JTA-00120 leaves "{4}" and "{5}" in the output.
    */
   private static final Object[][] CONTENTS = 
      {
         {
            "J2EE JTA-00001", 
            "Begin van het retourneren van transactie {0} op thread [{1}], "
         }
         ,
 
         {
            "J2EE JTA-00002", "Bij het begin kon geen transactie worden gestart op thread [{0}]."
         }
         ,
 
         {
            "J2EE JTA-00003", "Configuratiewijzigingen voor transaction-manager.xml kunnen niet worden opgeslagen: {0}"
         }
         ,
 
         {
            "J2EE JTA-00004", "Er wordt gewacht op voltooiing van de volgende {0} twijfelachtige transactie {1}: {2}"
         }
         ,
 
         {
            "J2EE JTA-00005", "Beheersmatige rollback van transactie {0} wordt uitgevoerd."
         }
         ,
 
         {
            "J2EE JTA-00006", "Rollback van transactie {0} wordt uitgevoerd op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00007", "Transactie {0} wordt vastgelegd op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00008", "Transactietime-out wordt ingesteld op {0} op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00009", "Transactie {0} wordt gemarkeerd voor alleen rollback op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00010", "Transactie {0} wordt hervat op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00011", "Transactie {0} wordt onderbroken op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00012", "''Forget'' is aangeroepen voor XID {0} op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00013", "''End'' is aangeroepen voor transactie {0} met vlag {1} op thread {2}."
         }
         ,
 
         {
            "J2EE JTA-00014", "Transactie {0} wordt voorbereid op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00015", "beforeCompletion-melding is uitgevoerd voor transactie {0} op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00016", "Vastlegging voor transactie {0} is ingestroomd: onePhase {1} op thread {2}"
         }
         ,
 
         {
            "J2EE JTA-00017", "Rollback voor transactie {0} is ingestroomd op thread {1}."
         }
         ,
 
         {
            "J2EE JTA-00018", "Heuristische rollback op transactie {0}"
         }
         ,
 
         {
            "J2EE JTA-00019", "Heuristische vastlegging op transactie {0}"
         }
         ,
 
         {
            "J2EE JTA-00101", "Transactiebegin is geslaagd."
         }
         ,
 
         {
            "J2EE JTA-00102", "Er wordt geprobeerd een resource met eenfase-vastlegging te laten deelnemen."
         }
         ,
 
         {
            "J2EE JTA-00103", "Deelname van resource met eenfase-vastlegging is gelukt."
         }
         ,
 
         {
            "J2EE JTA-00104", "{0}: deelname van resource is mislukt. {1}"
         }
         ,
 
         {
            "J2EE JTA-00106", "Rollback van transactie {0} wordt uitgevoerd wegens {1}."
         }
         ,
 
         {
            "J2EE JTA-00107", "Er is een fout opgetreden in de resourcedriver tijdens het uitvoeren van een rollback: {0}"
         }
         ,
 
         {
            "J2EE JTA-00108", "Voor de bewerking moet de transactiestatus ''Actief'' zijn, maar de status van transactie {0} is {1}. "
         }
         ,
 
         {
            "J2EE JTA-00109", "Transactie is gemarkeerd voor rollback: {0}"
         }
         ,
 
         {
            "J2EE JTA-00110", "Er wordt een rollback uitgevoerd wegens {0}."
         }
         ,
 
         {
            "J2EE JTA-00112", "Er is een fout opgetreden bij het uitvoeren van een rollback op transactie {0}."
         }
         ,
 
         {
            "J2EE JTA-00113", "De transactie kan niet worden gereconstrueerd uit de opslag door een eerdere protocolfout: {0}\nXID: {1}"
         }
         ,
 
         {
            "J2EE JTA-00114", "Status {0} = {1}"
         }
         ,
 
         {
            "J2EE JTA-00115", "Er is een uitzondering opgetreden tijdens het uitvoeren van afterCompletion-meldingen: {0}"
         }
         ,
 
         {
            "J2EE JTA-00116", "De modus is {0}."
         }
         ,
 
         {
            "J2EE JTA-00117", "Er is een fout opgetreden in Synchronization.beforeCompletion() {0}"
         }
         ,
 
         {
            "J2EE JTA-00118", "Rollback wegens uitzondering tijdens het aanmaken van coördinator is mislukt voor een of meer resources {0}."
         }
         ,
 
         {
            "J2EE JTA-00119", "Er is een ongeldige XID ingestroomd in de transactiemanager: {0}"
         }
         ,
 
         {
            "J2EE JTA-00120", "Resource voor deelname: {0}, ontwrapte resource: {1}, transactie: {2}, tak: {3}, factory: {4} op thread: {5}"
         }
         ,
 
         {
            "J2EE JTA-00121", "Er is een uitzondering opgetreden tijdens het uitvoeren van ProtocolError-meldingen: {0}"
         }
         ,
 
         {
            "J2EE JTA-00122", "Het isolatieniveau van transactie {0} wordt ingesteld op {1} op thread {2}."
         }
         ,
 {
   "J2EE JTA-00111", "Er is een fout opgetreden in XAResource tijdens ''End'': {0}"}
   ,
         {
            "J2EE JTA-00301", "Time-out van transactie wordt ingesteld op {0}."
         }
         ,
 
         {
            "J2EE JTA-00302", "Er is geen time-outwaarde opgegeven. De waarde van {0} wordt gebruikt."
         }
         ,
 
         {
            "J2EE JTA-00303", "De opgegeven time-outwaarde, {0}, is ongeldig. Voor de time-out van de transactie wordt de waarde van {1} gebruikt."
         }
         ,
 
         {
            "J2EE JTA-00304", "Het maximum aantal simultane transacties wordt ingesteld op {0}."
         }
         ,
 
         {
            "J2EE JTA-00305", "Er is geen waarde voor het maximum aantal simultane transacties opgegeven. De waarde van {0} wordt gebruikt."
         }
         ,
 
         {
            "J2EE JTA-00306", "De opgegeven waarde voor het aantal nieuwe pogingen, {0}, is ongeldig. De bestaande waarde van {1} wordt gebruikt."
         }
         ,
{
   "J2EE JTA-00401", "De coördinator kan niet verder met transactie {0} wegens foutcode XAERR."}
,
                  {
                     "J2EE JTA-00402", "De coördinator probeert een rollback van transactie {0} uit te voeren wegens een onverwachte foutcode."
                  }
                  ,
 
                  {
                     "J2EE JTA-00403", "Status ''Ongeldig'' kan niet worden gelogd voor protocolschending bij transactie {0}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00404", "Recovery Manager kan niet worden gevonden voor het voltooien van {0} na een communicatiefout voor tak {1}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00405", "''Forget'' is niet mogelijk bij tak {0} voor transactie {1}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00406", "Transactie wordt verstuurd naar Recovery Manager wegens RMFAIL of RMERR: TX = {0}, tak = {1}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00601", "Er is geen transactielogpad opgegeven. {0} wordt gebruikt."
                  }
                  ,
 
                  {
                     "J2EE JTA-00602", "Invoer kan niet worden gesloten voor bestand {0} voor xid {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00601", "Er is geen transactielogpad opgegeven. Bestandspad {0} wordt gebruikt."
                  }
                  ,
 
                  {
                     "J2EE JTA-00603", "Transactie kan niet worden verwerkt wegens IOException: {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00604", "Door een leeg of beschadigd bestand is een StoreException opgetreden: {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00605", "Onverwacht bestand in de transactielogdirectory wordt genegeerd: {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00606", "Batch-thread ''Forget'' voor opslag in transactielogbestand is NULL. Er wordt geprobeerd te reconstrueren: {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00607", "Er is een IOException opgetreden tijdens het archiveren van oude transactielogbestanden. Mogelijk is de bestandshandle nog open: {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00608", "Er is een fout opgetreden tijdens batchopschoning van transactielogbestanden: {0}"
                  }
                  ,
{
   "J2EE JTA-0060", "De waarde van max-open-files van {0} is overschreden. Als dit bericht blijft terugkomen, kan het verhogen van de waarde de prestatie verbeteren."}
,
                  {
                     "J2EE JTA-00701", "{0} is geen instance van OracleXAResource. Als niet-Oracle XAResources moeten kunnen deelnemen aan een tweefasen-vastlegging, moet de coördinator van de middelste laag worden opgegeven in transaction-manager.xml."
                  }
                  ,
                  {
                     "J2EE JTA-00702", "{0} is geen instance van XAResourceWrapper."
                  }
                  ,
 
                  {
                     "J2EE JTA-00703", "XAResource is NULL."
                  }
                  ,
 
                  {
                     "J2EE JTA-00704", "Databasekoppeling = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00705", "Er is geen gegevensbron gevonden voor OracleTwoPhaseCommitDriver {0}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00706", "Gegevensbron van OracleTwoPhaseCommitDriver = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00707", "Er wordt geprobeerd de verbinding op te halen: {0} {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00708", "Primaire fout = {0} en secundaire fout = {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00709", "Er is een resource-XID toegevoegd voor {0}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00710", "Er is een XAException voor OracleTwoPhaseCommitDriver.rollbackResource opgetreden tijdens rollbackopschoning {0}."
                  }
                  ,
 
                  {
                     "J2EE JTA-00711", "Er is een SQLException opgetreden tijdens het aanmaken van verbinding van de interne databasecoördinator: {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00712", "Er is een XAException opgetreden tijdens het opschonen van XAResource-wrapper {0}: {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00713", "Databasekoppeling in OracleMultiPhaseArgs = {0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00714", "{0}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00715", "Element {0} is toegevoegd aan de databasekoppelingen."
                  }
                  ,
 
{
   "J2EE JTA-00801", "Het is niet mogelijk alle takken volledig te reconstrueren voor transactie {0} - {1}"}
,

                  {
                     "J2EE JTA-00802", "Transactie {0} is niet herleidbaar doordat een of meer takken niet kunnen worden gereconstrueerd. De transactie wordt opnieuw toegevoegd aan de herstelwachtrij: {1}"
                  }
                  ,
 
{
   "J2EE JTA-00803", "Transactie {0} is niet herleidbaar als gevolg van {1}."}
,
                  {
                     "J2EE JTA-00804", "Er is een protocolfout opgetreden bij het herstel van {0}. Protocolfout: {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00805", "De herstelscan voor {0} is mislukt. Dit kan zijn veroorzaakt door onvoldoende rechten. In dat geval kan het mislukken van toekomstige pogingen tot herstel worden voorkomen door ervoor te zorgen dat de opgegeven xa-recovery-config de juiste rechten heeft om XAResource.recover aan te roepen (bijvoorbeeld in het geval van Oracle: rechten om te selecteren in DBA_PENDING_TRANSACTIONS): {1}"
                  }
                  ,
 
                  {
                     "J2EE JTA-00806", "Er bestaat geen juiste protocolhandler."
                  }
,
{
   "J2EE JTA-00901", "De coördinator heeft een XAException aangetroffen die is opgetreden bij een resource tijdens actie {0}. Uitzonderingsbericht: {1}, foutcode: {2}, tak: {3}, thread: {4}. Deze XAException kan optreden tijdens herstelbewerkingen. "}
,
{
   "J2EE JTA-99999", "{0}"
}
,
      }
   /**
    * Java accepts the comma after the final row, so it creates no empty row. JTA-99999 and
    * JTA-00714 have the bare pattern {0}, so their output is exactly the caller's first argument,
    * with no Dutch wording added. The Dutch JTA-00108 uses {0} for the transaction and {1} for its
    * state, in that order. The Italian JTA-00108 prints {1} first, but because placeholders are
    * bound by index, callers pass the same argument order for both languages.
    */
   ;

   /**
    * Returns the static array itself rather than a copy, so every call yields the same object and
    * any write into it by a caller would be seen by all later lookups. Apostrophes are doubled in
    * the patterns, as java.text.MessageFormat requires, so that a single quote is printed rather
    * than opening a quoted span that would swallow the placeholders after it. For example, with
    * the arguments "xid1" and "t1", JTA-00012 formats to "'Forget' is aangeroepen voor XID xid1 op
    * thread t1."
    */
   protected Object[][] getContents() {
      return CONTENTS ;
   }
}
