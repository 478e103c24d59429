/*
 * Dutch templates for the two container service log keys, returned as one table by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_nl extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Each {0} receives the single argument of the message.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Er is een uitzondering opgetreden in een containerservice: {0}" },
    { "J2EE OJR-01002", "Voor het aantal simultane timers is het maximum bereikt: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
