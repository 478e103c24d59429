/*
 * Turkish texts for the JCA transaction log IDs JCA-05001 to JCA-05005, returned to the
 * LogMessageBundle base class by getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_tr extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * Placeholders may sit anywhere in a sentence; {0} opens JCA-05003 here but still takes the
   * first log parameter.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "JCA İşlem kurtarma, oc4jUserInfo ile çağrıldı: {0}" },
      { "J2EE JCA-05002", "JCA İşlem kurtarma {0} geçersiz bağımsız değişkeni ile çağrıldı. Hata: {1}" },
      { "J2EE JCA-05003", "{0} için XAResource alınamadı" },
      { "J2EE JCA-05004", "{0} için 2PC kurtarma başarısız oldu" },
      { "J2EE JCA-05005", "{0} Protokol Hata Bildiriminden Kaynak İstisnası" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
