/*
 * Spanish templates for the two container service log keys, returned as one table by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_es extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * These rows are identical to the es_ES bundle's rows.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Se ha producido una excepción en el servicio de contenedor: {0}" },
    { "J2EE OJR-01002", "El número de temporizadores simultáneos ha alcanzado el límite máximo: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
