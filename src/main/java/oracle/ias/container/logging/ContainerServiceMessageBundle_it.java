/*
 * Italian templates for the two container service log keys, served by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_it extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * The doubled apostrophe formats as one quote; a single one would start quoted text.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Si è verificata un''eccezione in CONTAINER SERVICE: {0}" },
    { "J2EE OJR-01002", "Il numero di timer contemporanei ha raggiunto il limite massimo: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
