/*
 * Brazilian Portuguese texts for the transaction log IDs JCA-05001 through JCA-05005, exposed to
 * the LogMessageBundle base class by getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_pt_BR extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * Keys are the exact ID strings JCATransactionMessages passes to its logger; {0} is the first
   * log parameter and {1} the second.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "Recuperação da Transação JCA chamada com oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "Recuperação da Transação JCA chamada com argumento inválido {0}. Erro {1}" },
      { "J2EE JCA-05003", "Não foi possível obter XAResource para {0}" },
      { "J2EE JCA-05004", "Falha da recuperação 2PC para {0}" },
      { "J2EE JCA-05005", "ResourceException de ProtocolErrorNotification {0}" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
