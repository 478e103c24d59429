/*
 * Portuguese message table for the JCA transaction log IDs JCA-05001 to JCA-05005, handed to the
 * LogMessageBundle base class through getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_pt extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * Each key must equal the ID string that JCATransactionMessages logs, and {0} and {1} take that
   * call's parameters in order.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "Recuperação da Transacção de JCA invocada com oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "Recuperação da Transacção de JCA invocada com o argumento inválido {0}. O erro é {1}" },
      { "J2EE JCA-05003", "Não foi possível obter XAResource de {0}" },
      { "J2EE JCA-05004", "Falha na recuperação de 2PC de {0}" },
      { "J2EE JCA-05005", "ResourceException de ProtocolErrorNotification {0}" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
