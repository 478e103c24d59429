/*
 * Traditional Chinese variant of the message-inflow bundle, keyed by the same J2EE JCA-03001
 * string that the logging helper passes.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_zh_TW
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "資源轉接器正在釋出尚未完成傳遞週期的端點. 強制釋出端點." } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
