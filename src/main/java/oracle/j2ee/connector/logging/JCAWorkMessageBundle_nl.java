/*
 * Dutch texts for the work-manager configuration warnings JCA-06001 to JCA-06003, exposed through
 * getContents to the LogMessageBundle base class.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAWorkMessageBundle_nl extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * Keys must match those in JCAWorkMessageBundle, and because the texts take no parameters each
   * one is printed as written.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-06001", "Er is een ongeldige work-manager-thread-poolconfiguratie gedetecteerd. In plaats daarvan wordt de standaardconfiguratie gebruikt." },        
      { "J2EE JCA-06002", "Er zijn meerdere work-manager-thread-poolconfiguraties gevonden. De laatste configuratie wordt gebruikt." },                  
      { "J2EE JCA-06003", "Er is een ongeldige work-managertime-out-beginwaarde gedetecteerd. In plaats daarvan wordt de standaardwaarde WorkManager.IMMEDIATE gebruikt." } 
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
