/*
 * Japanese templates for the two container service log keys, returned by getContents.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_ja extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * The first template puts {0} mid-sentence.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "CONTAINER SERVICE: {0}で例外が発生しました" },
    { "J2EE OJR-01002", "コンカレント・タイマーの数値が上限に達しました: {0}" },
    };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
