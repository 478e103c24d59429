/*
 * Greek templates for the two container service log keys, served whole by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_el extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Keys repeat the base bundle's so lookups by key find this text.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "Παρουσιάστηκε εξαίρεση στο CONTAINER SERVICE: {0}" },
    { "J2EE OJR-01002", "Συμπληρώθηκε ο μέγιστος αριθμός ταυτόχρονων διεργασιών χρονισμού: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
