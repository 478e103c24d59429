/*
 * English texts for the JCA work-manager configuration warnings JCA-06001 to JCA-06003, returned
 * to the LogMessageBundle base class by getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAWorkMessageBundle extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * None of these texts has a placeholder, so any parameters logged with them do not appear in the
   * output.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-06001", "Detected invalid work-manager-thread-pool configuration, using default value instead." },        
      { "J2EE JCA-06002", "Found multiple work-manager-thread-pool entries, using last entry instead." },                  
      { "J2EE JCA-06003", "Detected invalid work-manager start timeout value, using default WorkManager.IMMEDIATE instead." } 
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
