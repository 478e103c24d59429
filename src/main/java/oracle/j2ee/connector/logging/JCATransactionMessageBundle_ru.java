/*
 * Russian texts for the JCA transaction log IDs JCA-05001 to JCA-05005, handed to the
 * LogMessageBundle base class by getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_ru extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * JCA-05003 takes the single string that warningNullRecoveryUser logs, and JCA-05005 receives
   * either the exception message or, at FINER, the exception itself.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "Вызвано восстановление транзакции JCA с oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "Вызвано восстановление транзакции JCA с недопустимым аргументом {0}. Ошибка: {1}" },
      { "J2EE JCA-05003", "Невозможно получить XAResource для {0}" },
      { "J2EE JCA-05004", "Сбой при восстановлении 2PC для {0}" },
      { "J2EE JCA-05005", "ResourceException из ProtocolErrorNotification {0}" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
