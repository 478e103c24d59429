/*
 * Norwegian variant of the transaction bundle; each of its five recovery and XAResource messages
 * keeps the placeholder numbering used by the Korean, Dutch and Polish variants.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_no
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-05001", "JCA-transaksjonsgjenoppretting startet med oc4jUserInfo: {0}" }, { "J2EE JCA-05002", "JCA-transaksjonsgjenoppretting startet med det ugyldige argumentet {0}. Feilen er {1}" }, { "J2EE JCA-05003", "Kan ikke hente XAResource for {0}" }, { "J2EE JCA-05004", "2PC-gjenoppretting mislyktes for {0}" }, { "J2EE JCA-05005", "ResourceException fra ProtocolErrorNotification {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
