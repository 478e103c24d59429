/*
 * Traditional Chinese texts for the JCA transaction log IDs JCA-05001 to JCA-05005, exposed
 * through getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_zh_TW extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * JCA-05002 uses both placeholders: {0} is the invalid argument string and {1} is the exception
   * given to warningInvalidConnectArg.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "使用 oc4jUserInfo 啟動「JCA 交易」復原: {0}" },
      { "J2EE JCA-05002", "使用無效的引數 {0} 啟動「JCA 交易」復原. 錯誤: {1}" },
      { "J2EE JCA-05003", "無法取得 {0} 的 XAResource" },
      { "J2EE JCA-05004", "{0} 的 2PC 復原失敗" },
      { "J2EE JCA-05005", "ProtocolErrorNotification {0} 發生 ResourceException " }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
