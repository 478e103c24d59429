/*
 * Supplies Romanian text for the clustering log messages. A fixed table pairs each of the
 * seventeen J2EE CLSTR IDs with a pattern whose {n} markers receive the logging call's arguments,
 * and getContents exposes the table to the LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_ro extends LogMessageBundle implements  ClusteringMessageIDs
{
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "Eroare la ob\u0163inerea listei de servere din OPMN pentru gazda {0}: {1}. Asigura\u0163i-vă că OPMN rulează."},
      { "J2EE CLSTR-00002", "A survenit o excep\u0163ie"},
      { "J2EE CLSTR-00003", "Configuraţie cluster: {0}"},
      { "J2EE CLSTR-00004", "{0} - Serviciul de clusterizare: {1} a pornit"},
      { "J2EE CLSTR-00005", "A fost creată sesiunea de clusterizare HTTP cu ID-ul = {0}"},
      { "J2EE CLSTR-00006", "A fost creată sesiunea de clusterizare EJB cu ID-ul = {0}"}, 
      { "J2EE CLSTR-00007", "A fost creată sesiunea de clusterizare pentru persistenţă cu ID-ul = ''{0}''"},
      { "J2EE CLSTR-00008", "Sesiunea de clusterizare HTTP {0} a fost actualizată"},
      { "J2EE CLSTR-00009", "Sesiunea de clusterizare EJB {0} a fost actualizată"},
      { "J2EE CLSTR-00010", "A survenit failover-ul sesiunii HTTP pentru ID-ul {0}"},
      { "J2EE CLSTR-00011", "A survenit failover-ul sesiunii EJB pentru ID-ul {0}"},
      { "J2EE CLSTR-00012", "Se invalidează sesiunea HTTP {0}"},
      { "J2EE CLSTR-00013", "Se invalidează/elimină sesiunea EJB {0}"},
      { "J2EE CLSTR-00014", "Se marchează ca persistentă sesiunea {0} în baza de date"},
      { "J2EE CLSTR-00015", "Se preia sesiunea {0} din baza de date"},
      { "J2EE CLSTR-00016", "Au fost găsite peer-uri ORMI în cluster-ul: {0}"},
      { "J2EE CLSTR-00017", "Au fost găsite peer-uri ORMI securizate în cluster-ul: {0}"},
  };
  
  /**
   * Returns the shared static table itself. The same array object reaches every caller, so it must
   * be left unchanged.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
