/*
 * Supplies Dutch text for the clustering log messages. A static two-column table pairs each of the
 * seventeen J2EE CLSTR IDs with a pattern holding {n} argument markers, and getContents exposes
 * that table to the LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_nl extends LogMessageBundle implements  ClusteringMessageIDs
{
  /**
   * The keys are the same seventeen IDs used by the other language tables here, so one message
   * keeps one ID across languages. Entry 00001 takes two arguments, here separated by a colon and
   * a space.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "Fout bij het ophalen van serverlijst van OPMN op host {0}: {1}. Controleer of OPMN actief is."},
      { "J2EE CLSTR-00002", "Er is een uitzondering opgetreden."},
      { "J2EE CLSTR-00003", "Clusterconfiguratie: {0}"},
      { "J2EE CLSTR-00004", "Clusterservice {0}: {1} is gestart."},
      { "J2EE CLSTR-00005", "Geclusterde HTTP-sessie is aangemaakt met ID {0}."},
      { "J2EE CLSTR-00006", "Geclusterde EJB-sessie is aangemaakt met ID {0}."},
      { "J2EE CLSTR-00007", "Geclusterde persistentiesessie is aangemaakt met ID {0}."},
      { "J2EE CLSTR-00008", "Geclusterde HTTP-sessie {0} is bijgewerkt."},
      { "J2EE CLSTR-00009", "Geclusterde EJB-sessie {0} is bijgewerkt."},
      { "J2EE CLSTR-00010", "Er is in de HTTP-sessie een failover opgetreden voor ID {0}."},
      { "J2EE CLSTR-00011", "Er is in de EJB-sessie een failover opgetreden voor ID {0}."},
      { "J2EE CLSTR-00012", "HTTP-sessie {0} wordt ongeldig gemaakt."},
      { "J2EE CLSTR-00013", "EJB-sessie {0} wordt ongeldig gemaakt/verwijderd."},
      { "J2EE CLSTR-00014", "Sessie {0} wordt persistent gemaakt voor de database."}, 
      { "J2EE CLSTR-00015", "Sessie {0} wordt opgehaald uit de datebase."},
      { "J2EE CLSTR-00016", "Er zijn ORMI-peers gevonden in cluster {0}."},
      { "J2EE CLSTR-00017", "Er zijn beveiligde ORMI-peers gevonden in cluster: {0}"},
  };
  
  /**
   * Returns the static array itself rather than a copy. Every caller therefore shares one table
   * and must not write into it.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;    
  }
}
