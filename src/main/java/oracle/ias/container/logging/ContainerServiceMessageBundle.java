/*
 * Default table of container service log message templates, each row a key and a template, handed
 * out whole by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Container Service Container-specific message bundle keys and messages.
 */
public class ContainerServiceMessageBundle extends LogMessageBundle implements ServerMessageIDs
{

  /**
   * Each {0} marks where the message's single argument is inserted.
   */
  private static final Object[][] CONTENTS =
  {

    { "J2EE OJR-01001", "Exception occurred in CONTAINER SERVICE: {0}" },
    { "J2EE OJR-01002", "The number of concurrent Timer has reached the maximum limit: {0}" },

  };

  protected Object[][] getContents()
  {
    return CONTENTS;
  }

}
