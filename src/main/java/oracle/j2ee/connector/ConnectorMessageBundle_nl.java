/*
 * Supplies the Dutch wording for the connector container's log messages as one static table of key
 * and message pairs. The table leaves the class only through the getContents override. The _nl
 * suffix follows the java.util.ResourceBundle naming pattern for a locale variant of a base
 * bundle.
 */
package oracle.j2ee.connector;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: Dutch messages logged by the OC4J
 *             Connector container
 */
public class ConnectorMessageBundle_nl extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Seven rows, keyed J2EE JCA-00001 through 00007. Placeholders pick arguments by number, so
   * JCA-00004 puts the thread in {0} and the wait time in milliseconds in {1}. JCA-00003 and
   * 00005's trailing sentence take no argument for their fixed text.
   */
  private static final Object[][] CONTENTS = {
    {"J2EE JCA-00001",                "Kan beheerobject voor locatie {0} niet instellen voor een resourceadapter die zelfstandig wordt gebruikt: {1}"},
    {"J2EE JCA-00002",                "Kan beheerobject voor locatie {0} niet instellen voor een resourceadapter in {1}: {2}"},
    {"J2EE JCA-00003",                "Niet-gesloten JCA-verbinding gevonden"},
    {"J2EE JCA-00004",                "Thread: {0}...JCA-verbindingsgroep wacht {1} milliseconden op een verbinding."},
    {"J2EE JCA-00005",                "Thread: {0}...JCA-verbindingsgroep kan geen nieuwe verbinding toewijzen. De groep is vol en er is een time-out opgetreden bij het wachten op het vrijkomen van een verbinding."},
    {"J2EE JCA-00006",                "Thread: {0}...JCA-verbindingsgroep heeft verbinding."},
    {"J2EE JCA-00007",                "De minimale grootte van de threadgroep moet groter dan of gelijk aan {0} zijn. De minimale en maximale grootte van de threadgroep worden automatisch aangepast."},
  };

  /**
   * Returns the static table itself, so every call yields the same array with rows in declared key
   * order.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
