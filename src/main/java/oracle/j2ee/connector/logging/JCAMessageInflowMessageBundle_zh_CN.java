/*
 * Simplified Chinese text for J2EE JCA-03001, the message-inflow warning about forcibly releasing
 * an endpoint that has not finished its delivery cycle.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_zh_CN
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "资源适配器释放的端点尚未完成传送周期。强制释放端点。" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
