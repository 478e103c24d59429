/*
 * Polish variant of the transaction bundle: getContents returns five key and text pairs for JCA
 * transaction recovery, XAResource lookup and ProtocolErrorNotification messages.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_pl
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-05001", "Przywracanie transakcji JCA wywołane z oc4jUserInfo: {0}" }, { "J2EE JCA-05002", "Przywracanie transakcji JCA wywołane z niepoprawnym argumentem {0}. Błąd: {1}" }, { "J2EE JCA-05003", "Nie udało się pobrać zasobu XA dla {0}" }, { "J2EE JCA-05004", "Niepowodzenie przywracania 2PC dla {0}" }, { "J2EE JCA-05005", "ResourceException z ProtocolErrorNotification {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
