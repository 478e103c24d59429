/*
 * Simplified Chinese texts for the JCA transaction log IDs JCA-05001 to JCA-05005, exposed through
 * getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_zh_CN extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * In JCA-05001, {0} is the oc4jUserInfo value passed to fineConnectCalled.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "已使用 oc4jUserInfo {0} 调用了 JCA 事务处理恢复" },
      { "J2EE JCA-05002", "调用 JCA 事务处理恢复时使用的参数 {0} 无效。错误为 {1}" },
      { "J2EE JCA-05003", "无法获取 {0} 的 XAResource" },
      { "J2EE JCA-05004", "{0} 的 2PC 恢复失败" },
      { "J2EE JCA-05005", "ProtocolErrorNotification {0} 出现 ResourceException" }             
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
