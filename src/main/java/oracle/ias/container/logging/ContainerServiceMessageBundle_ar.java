/*
 * Arabic table of the same two log message keys as the base bundle, returned by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_ar extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Keys must match the base bundle exactly.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "حدث استثناء في خدمة الحاويات (CONTAINER SERVICE): {0}" },
    { "J2EE OJR-01002", "تجاوز عدد المؤقتات المتزامنة الحد الأقصى: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
