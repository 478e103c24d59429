package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * JCA-05002 and JCA-05004 take two arguments: {0} is the argument or resource and {1} the
   * error detail passed by JCATransactionMessages. The other IDs take only {0}.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "JCA transaction recovery invoked with oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "JCA transaction recovery invoked with an invalid argument {0}. The error is: {1}" },
      { "J2EE JCA-05003", "Could not get XAResource for {0}" },
      { "J2EE JCA-05004", "2PC recovery failed for {0}: {1}" },
      { "J2EE JCA-05005", "ResourceException from ProtocolErrorNotification {0}" }
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
