/*
 * Provides the connector container's English deployment messages as key and pattern rows, which
 * the LogMessageBundle base reads through getContents. From 02001 to 02008 the IDs come in pairs.
 * The odd ID reports a failure for a resource adapter deployed standalone, and the next even ID
 * reports the same failure for one inside an application. Each even pattern takes one more
 * argument than its partner: 02001 and 02002 take two and three, 02003 and 02004 one and two,
 * 02005 and 02006 three and four, and 02007 and 02008 three and four. IDs 02010 to 02012 take one
 * argument each.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: English (default) messages logged by the OC4J
 *             Connector container
 */
public class JCADeploymentMessageBundle extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * Deployment IDs 02001 to 02012. Each ID uses as many placeholders as JCADeploymentMessages
   * passes arguments for it; 02009 is logged without arguments and has none.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-02001", "Unable to set up the connection factory at location {0} for a resource adapter deployed as standalone: {1}" },
      { "J2EE JCA-02002", "Unable to set up the connection factory at location {0} for a resource adapter in {1}: {2}" },
      { "J2EE JCA-02003", "The JNDI location is not defined for a resource adapter deployed as standalone: {0}" },
      { "J2EE JCA-02004", "The JNDI location is not defined for the resource adapter named {0} in application {1}" },
      { "J2EE JCA-02005", "Failed to bind ResourceAdapterWrapper {0} (location {1} is already in use) for a resource adapter deployed as standalone: {2}" },
      { "J2EE JCA-02006", "Failed to bind ResourceAdapterWrapper {0} (location {1} is already in use) for the resource adapter named {2} in application {3}" },
      { "J2EE JCA-02007", "Failed to bind ResourceAdapterWrapper {0} for a resource adapter deployed as standalone: {1}  {2}" },
      { "J2EE JCA-02008", "Failed to bind ResourceAdapterWrapper {0} for the resource adapter named {1} in application {2}: {3}" },
      { "J2EE JCA-02009", "Duplicate messagelistener-type detected in ra.xml. The content of the messagelistener-type element must be unique within the messageadapter." },
      { "J2EE JCA-02010", "The activationspec class does not implement the javax.resource.spi.ActivationSpec interface: {0}" },
      { "J2EE JCA-02011", "The activationspec class must have a no-argument (null) constructor: {0}" },
      { "J2EE JCA-02012", "The activationspec class must provide getter or setter methods to access the public properties of the JavaBean instance: {0}" }
    };

  /**
   * Returns the table itself rather than a copy, so its rows must not be changed by callers.
   */
  protected Object[][] getContents()
  {
    return contents;
  }
}
