/*
 * French templates for the two container service log keys, returned by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_fr extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Apostrophes are doubled because a single quote in a {0}-style template starts quoted text.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Une exception s''est produite dans CONTAINER SERVICE : {0}" },
    { "J2EE OJR-01002", "Le nombre maximum d''horloges simultanées a été atteint : {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
