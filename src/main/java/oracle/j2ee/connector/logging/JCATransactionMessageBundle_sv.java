/*
 * Swedish texts for the JCA transaction log IDs JCA-05001 to JCA-05005, exposed to the
 * LogMessageBundle base class by getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_sv extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * JCA-05004 is logged by warningRecoveryFailed, and {0} receives the string argument that method
   * was given.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "Återskapande av JCA-transaktionen anropades med oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "Återskapande av JCA-transaktionen anropades med ett ogiltigt argument {0}. Felet är {1}" },
      { "J2EE JCA-05003", "Kunde inte hämta XAResource för {0}" },
      { "J2EE JCA-05004", "2PC-återställning misslyckades för {0}" },
      { "J2EE JCA-05005", "ResourceException från ProtocolErrorNotification {0}" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
