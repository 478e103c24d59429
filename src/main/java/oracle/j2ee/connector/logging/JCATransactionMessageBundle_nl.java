/*
 * Dutch variant of the transaction bundle with keys J2EE JCA-05001 to 05005; key 05002 takes two
 * arguments, the invalid argument and the error, while the other keys take one.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_nl
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-05001", "JCA-transactieherstel aangeroepen met OC4J-gebruikersgegevens: {0}" }, { "J2EE JCA-05002", "JCA-transactieherstel aangeroepen met ongeldig argument {0}. Fout: {1}" }, { "J2EE JCA-05003", "Kan XA-resource niet ophalen voor {0}." }, { "J2EE JCA-05004", "2PC-herstel is mislukt voor {0}." }, { "J2EE JCA-05005", "ResourceException van ProtocolErrorNotification {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
