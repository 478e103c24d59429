/*
 * Finnish templates for the two container service log keys; getContents hands back the table
 * unchanged.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_fi extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Keys must equal the base bundle's for lookups by key to reach this text.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "SÄILÖPALVELUN poikkeus: {0}" },
    { "J2EE OJR-01002", "Samanaikaisten ajastimien määrä saavutti asetetun enimmäisrajan: {0}" },
    };

  /**
   * Returns the message contents
   * 
   * @return Object[][] 
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
