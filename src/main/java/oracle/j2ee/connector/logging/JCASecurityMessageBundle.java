/*
 * English messages for connector security: PrincipalMapping interface checks, instantiation
 * failures and JAAS login exceptions, with positional placeholders {0} and {1}.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * J2EE JCA-01004 is only {0}, so its first argument becomes the entire message.
   */
  private static final Object[][] contents = { { "J2EE JCA-04001", "{0} does not implement oracle.j2ee.connector.PrincipalMapping interface" }, { "J2EE JCA-04002", "Unable to instantiate PrincipalMapping impl class: {0}. Error is: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "Exception when {1} tried to login to JAAS configuration {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
