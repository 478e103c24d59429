/*
 * Norwegian templates for the two container service log keys, handed out by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_no extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Keys must equal the base bundle's exactly.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Det oppstod et unntak i CONTAINER SERVICE: {0}" },
    { "J2EE OJR-01002", "Antallet samtidige tidsmålere har nådd den maksimale grensen: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
