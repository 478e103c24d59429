/*
 * Korean templates for the two container service log keys; getContents returns this table itself,
 * not a copy.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Container Service Container-specific message bundle keys and messages
 */
public class ContainerServiceMessageBundle_ko extends LogMessageBundle implements ServerMessageIDs
{
  /**
   * Rows are key then template, with keys matching the base bundle.
   */
  private static final Object[][] CONTENTS = {
    { "J2EE OJR-01001", "CONTAINER SERVICE에서 예외 사항 발생: {0}" },
    { "J2EE OJR-01002", "동시 타이머 수가 최대 제한에 도달함: {0}" },
  };

  protected Object[][] getContents() {
    return CONTENTS;
  }
}
