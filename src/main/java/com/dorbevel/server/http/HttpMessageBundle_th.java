/*
 * Supplies Thai text for the HTTP server's log messages as one fixed table of sixteen rows, each
 * pairing a "J2EE HTTP-" key string with its message. The class extends LogMessageBundle and
 * implements HttpMessageIDs. getContents returns that same static table on every call, and nothing
 * in the class ever changes it.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_th extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Numbered placeholders mark where arguments go. HTTP-00004 has three, {0} to {2}, HTTP-00010
   * has two, and HTTP-00001, 00002 and 00006 have none. Rows are not in numeric key order.
   */
  private static final Object[][] CONTENTS = { 
    new Object[] { "J2EE HTTP-00005", "\"เกิดข้อผิดพลาดภายในเซิร์ฟเวอร์ขณะดำเนินการตามคำขอ HTTP ของ: {0}" }, 
    new Object[] { "J2EE HTTP-00002", "เกิดข้อผิดพลาดภายในขณะคอมมิตการตอบกลับ HTTP" }, 
    new Object[] { "J2EE HTTP-00006", "เกิดข้อผิดพลาดภายใน HttpServer" }, 
    new Object[] { "J2EE HTTP-00007", "\"เกิดข้อผิดพลาดภายในขณะเริ่มต้นอินสแตนซ์สำหรับเว็บแอปพลิเคชันดีฟอลต์ของไซต์: {0}" }, 
    new Object[] { "J2EE HTTP-00003", "เกิดข้อผิดพลาดภายในขณะเริ่มต้นอินสแตนซ์ของเว็บแอปพลิเคชัน {0}" }, 
    new Object[] { "J2EE HTTP-00004", "เกิดข้อผิดพลาดภายในขณะเริ่มต้นอินสแตนซ์ของเว็บแอปพลิเคชัน: {0} ที่กำหนดในเว็บไซต์ {1} {2}" }, 
    new Object[] { "J2EE HTTP-00008", "เกิดข้อผิดพลาดขณะอัปเดตคอนฟิเกอเรชันของไซต์: {0}" }, 
    new Object[] { "J2EE HTTP-00009", "เกิดข้อผิดพลาดขณะสร้าง tldcache ของแอปพลิเคชัน: {0}" }, 
    new Object[] { "J2EE HTTP-00001", "เกิดข้อผิดพลาด" }, 
    new Object[] { "J2EE HTTP-00010", "เกิดข้อผิดพลาดภายในขณะเริ่มต้นเว็บไซต์: {0} โปรดตรวจสอบรายการในไฟล์: {1}" }, 
    new Object[] { "J2EE HTTP-00011", "เริ่มต้นลิสเทนเนอร์ของเซิร์ฟเวอร์ Http ในพอร์ต: {0} แล้ว" }, 
    new Object[] { "J2EE HTTP-00012", "กำลังเริ่มต้นเว็บไซต์: {0}" }, 
    new Object[] { "J2EE HTTP-00013", "เริ่มต้นเว็บไซต์: {0} แล้ว" }, 
    new Object[] { "J2EE HTTP-00014", "กำลังเริ่มต้นเว็บแอปพลิเคชัน: {0}" }, 
    new Object[] { "J2EE HTTP-00015", "เริ่มต้นเว็บแอปพลิเคชัน: {0} แล้ว" }, 
    new Object[] { "J2EE HTTP-10001", "ไม่สามารถสร้างลิสเทนเนอร์ http ที่มีการรักษาความปลอดภัย เนื่องจาก {0}" } };

  /**
   * Returns the shared static array itself, so any change a caller makes to it would be seen by
   * every later call for this class.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
