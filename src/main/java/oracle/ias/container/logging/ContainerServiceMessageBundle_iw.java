/*
 * Hebrew templates for the two container service log keys, handed out by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_iw extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Keys stay identical to the base bundle's.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "אירע חריג ב-CONTAINER SERVICE: {0}" },
    { "J2EE OJR-01002", "המספר של קוצב הזמן הגיע לגבול העליון: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
