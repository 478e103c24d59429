/*
 * Supplies Norwegian text for the clustering log messages. Each of the seventeen J2EE CLSTR IDs is
 * paired with a pattern whose {n} markers receive the logging call's arguments, and getContents
 * returns the whole table to the LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_no extends LogMessageBundle implements  ClusteringMessageIDs
{
  /**
   * Rows are key then text. Entry 00001 puts {0} and {1} together as host:{1}, and entry 00004
   * places both of its arguments around the service wording.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "Feil ved innhenting av tjenerliste fra OPMN på vert {0}:{1}.  Kontroller at OPMN kjører."},
      { "J2EE CLSTR-00002", "Fant unntak"},
      { "J2EE CLSTR-00003", "Konfigurasjon av klynge: {0}"},
      { "J2EE CLSTR-00004", "{0} Klyngetjenesten {1} startet"},
      { "J2EE CLSTR-00005", "HTTP-klyngeøkt opprettet med ID = {0}"},
      { "J2EE CLSTR-00006", "EJB-klyngeøkt opprettet med ID = {0}"},
      { "J2EE CLSTR-00007", "Vedvarende klyngeøkt opprettet med ID = {0}"},
      { "J2EE CLSTR-00008", "HTTP-klyngeøkt {0} oppdatert"},
      { "J2EE CLSTR-00009", "EJB-klyngeøkt {0} oppdatert"},
      { "J2EE CLSTR-00010", "Det oppstod en failover i HTTP-økten for ID {0}"},
      { "J2EE CLSTR-00011", "Det oppstod en failover i EJB-økten for ID {0}"},
      { "J2EE CLSTR-00012", "Ugyldiggjør HTTP-økt {0}"},
      { "J2EE CLSTR-00013", "Ugyldiggjør/fjerner EJB-økt {0}"},
      { "J2EE CLSTR-00014", "Vedvarende økt {0} til database"}, 
      { "J2EE CLSTR-00015", "Henter økt {0} fra database"},
      { "J2EE CLSTR-00016", "Fant ORMI-tjenere i klyngen {0}"},
      { "J2EE CLSTR-00017", "Fant sikre ORMI-tjenere i klyngen {0}"},
  };

  /**
   * Hands back the shared static array, not a copy, so callers must treat it as read-only.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
