/*
 * Czech table of the two container service message keys and templates, returned unchanged by
 * getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_cs extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Each template keeps the {0} slot of its base-bundle counterpart.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Došlo k výjimce ve službě CONTAINER SERVICE: {0}" },
    { "J2EE OJR-01002", "Byl dosažen maximální počet souběžných časovačů: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
