/*
 * Danish templates for the two container service message keys, handed out by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_da extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Rows pair a key with its template; the keys stay identical to the base bundle's.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Der opstod en undtagelse i CONTAINERSERVICE: {0}" },
    { "J2EE OJR-01002", "Antallet af samtidige timere har nået maksimumgrænsen: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
