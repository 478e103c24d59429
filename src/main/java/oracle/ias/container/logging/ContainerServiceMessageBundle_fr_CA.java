/*
 * Canadian French templates for the two container service log keys, identical to the fr table and
 * returned by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Container Service Container-specific message bundle keys and messages
 */
public class ContainerServiceMessageBundle_fr_CA extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Doubled apostrophes keep {0} formatting from treating a quote as the start of quoted text.
   */
  private static final Object[][] CONTENTS = {
   { "J2EE OJR-01001", "Une exception s''est produite dans CONTAINER SERVICE : {0}" },
   { "J2EE OJR-01002", "Le nombre maximum d''horloges simultanées a été atteint : {0}" },
  };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
