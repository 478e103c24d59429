/*
 * Thai variant of the message-inflow bundle; its one key, J2EE JCA-03001, must match the key
 * string JCAMessageInflowMessages passes to the logger.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_th
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "อะแดปเตอร์ทรัพยากรกำลังรีลีสจุดสิ้นสุดที่รอบการส่งยังไม่เสร็จสมบูรณ์ กำลังรีลีสจุดสิ้นสุดด้วยการบังคับ" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
