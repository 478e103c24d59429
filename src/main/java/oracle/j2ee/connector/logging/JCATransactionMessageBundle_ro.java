/*
 * Romanian texts for the JCA transaction log IDs JCA-05001 to JCA-05005, returned to the
 * LogMessageBundle base class through getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_ro extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * For example, warningInvalidConnectArg("x", e) fills JCA-05002 with {0} set to "x" and {1} set
   * to the exception e.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "Restaurare de tranzacţie JCA invocată cu oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "Restaurare de tranzacţie JCA invocată cu argument nevalid {0}. Eroare survenită: {1}" },
      { "J2EE JCA-05003", "Nu a putut fi preluat XAResource pentru {0}" },
      { "J2EE JCA-05004", "Eşec la restaurarea 2PC pentru {0}" },
      { "J2EE JCA-05005", "ResourceException pentru ProtocolErrorNotification {0}" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
