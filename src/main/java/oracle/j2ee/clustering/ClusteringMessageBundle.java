package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The English clustering messages, the base that the other locales translate.
 */
public class ClusteringMessageBundle extends LogMessageBundle implements ClusteringMessageIDs
{
  /**
   * Each row pairs a message key with its pattern. Under MessageFormat, the doubled quotes in
   * CLSTR-00007 print one quote each. There is no CLSTR-00009 row in old catalogs: the EJB update
   * message shared the key CLSTR-00008 with the HTTP one.
   */
  private static final Object[][] CONTENTS = {
    {"J2EE CLSTR-00001", "Error getting the list of servers from OPMN on host {0}:{1}. Please check that OPMN is running."},
    {"J2EE CLSTR-00002", "Exception encountered"},
    {"J2EE CLSTR-00003", "Clustering configuration: {0}"},
    {"J2EE CLSTR-00004", "{0} clustering service: {1} has been started"},
    {"J2EE CLSTR-00005", "HTTP clustering session created with id = {0}"},
    {"J2EE CLSTR-00006", "EJB clustering session created with id = {0}"},
    {"J2EE CLSTR-00007", "Persistence clustering session created with id = ''{0}''"},
    {"J2EE CLSTR-00008", "HTTP clustering session {0} updated"},
    {"J2EE CLSTR-00009", "EJB clustering session {0} updated"},
    {"J2EE CLSTR-00010", "HTTP session failover occurred for id {0}"},
    {"J2EE CLSTR-00011", "EJB session failover occurred for id {0}"},
    {"J2EE CLSTR-00012", "Invalidating HTTP session {0}"},
    {"J2EE CLSTR-00013", "Invalidating/removing EJB session {0}"},
    {"J2EE CLSTR-00014", "Persisting session {0} to the database"},
    {"J2EE CLSTR-00015", "Retrieving session {0} from the database"},
    {"J2EE CLSTR-00016", "ORMI peers found in the cluster: {0}"},
    {"J2EE CLSTR-00017", "Secure ORMI peers found in the cluster: {0}"},
  };

  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
