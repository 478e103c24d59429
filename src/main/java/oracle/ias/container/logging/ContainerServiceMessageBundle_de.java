/*
 * German templates for the two container service log keys; getContents returns the table as it
 * stands.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_de extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * The second template places {0} mid-sentence rather than at the end.
   */
  private static final Object[][] CONTENTS = {
		{ "J2EE OJR-01001", "Exception aufgetreten in CONTAINER SERVICE: {0}" },
		{ "J2EE OJR-01002", "Die Anzahl der gleichzeitigen Timer hat den maximalen Grenzwert {0} erreicht." },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
