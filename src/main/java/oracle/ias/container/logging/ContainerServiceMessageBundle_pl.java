/*
 * Polish templates for the two container service log keys, returned whole by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_pl extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Each row is a key followed by its template with one {0} slot.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Wystąpił wyjątek w usłudze kontenerowej: {0}" },
    { "J2EE OJR-01002", "Liczba współbieżnych zegarów osiągnęła maksymalny limit: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
