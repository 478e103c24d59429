/*
 * Thai texts for the JCA transaction log IDs JCA-05001 to JCA-05005, handed to the
 * LogMessageBundle base class through getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_th extends LogMessageBundle
  implements ConnectorMessageIDs
{
  /**
   * Keys repeat the exact ID strings JCATransactionMessages logs, so renaming one here alone means
   * a lookup by that ID no longer finds this text.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE JCA-05001", "เรียกใช้การเรียกคืนธุรกรรม JCA โดยใช้ oc4jUserInfo: {0}" },
      { "J2EE JCA-05002", "เรียกใช้การเรียกคืนธุรกรรม JCA โดยใช้อาร์กิวเมนต์ไม่ถูกต้อง {0} ข้อผิดพลาดคือ {1}" }, 
      { "J2EE JCA-05003", "ไม่สามารถเรียก XAResource สำหรับ {0}" }, 
      { "J2EE JCA-05004", "การเรียกคืน 2PC ล้มเหลวสำหรับ {0}" }, 
      { "J2EE JCA-05005", "เกิดข้อผิดพลาด ResourceException จาก ProtocolErrorNotification {0}" }
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
