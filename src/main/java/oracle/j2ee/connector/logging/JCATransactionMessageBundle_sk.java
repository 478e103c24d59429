/*
 * Slovak texts for the JCA transaction log IDs JCA-05001 to JCA-05005, returned to the
 * LogMessageBundle base class through getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_sk extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * JCA-05001 is logged at FINE by fineConnectCalled, with {0} set to its oc4jUserInfo argument.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "Obnova transakcie JCA vyvolaná s oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "Obnova transakcie JCA vyvolaná s neplatným argumentom {0}. Chyba je {1}" },
      { "J2EE JCA-05003", "Nebolo možné získať XAResource pre {0}" },
      { "J2EE JCA-05004", "Zlyhala obnova 2PC pre {0}" },
      { "J2EE JCA-05005", "ResourceException z ProtocolErrorNotification {0}" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
