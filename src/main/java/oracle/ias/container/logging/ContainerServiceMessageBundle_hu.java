/*
 * Hungarian templates for the two container service log keys, returned whole by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_hu extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Each row is a key then a template with one {0} argument slot.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Kivétel történt a tárolószolgáltatásban: {0}" },
    { "J2EE OJR-01002", "A párhuzamos időzítők száma meghaladja a maximálisan engedélyezettet: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
