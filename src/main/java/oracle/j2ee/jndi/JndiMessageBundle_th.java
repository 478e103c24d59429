/*
 * Provides the Thai texts of the JNDI log messages as a table that maps each key from J2EE
 * JNDI-00001 to J2EE JNDI-00010 to one message. getContents exposes the table to the
 * LogMessageBundle parent. The other language tables use the same keys, so adding a message means
 * adding a row under the same key to each of them.
 */
package oracle.j2ee.jndi;

import oracle.j2ee.logging.JndiMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JndiMessageBundle_th extends LogMessageBundle implements JndiMessageIDs {
  /**
   * Each pair is key then text, and {0} and {1} stand for the first and second arguments. Entry
   * 00004 puts them in the same order as the Finnish, Slovak and Swedish texts, while entries
   * 00005, 00007 and 00008 have no placeholders.
   */
  private static final Object[][] CONTENTS = 
                                      {{"J2EE JNDI-00001", 
      "ไม่พบข้อมูลอ้างอิงสภาวะแวดล้อมของทรัพยากร {0} คุณสามารถสร้าง J2EEContext ต่อไปได้"},
                                       {"J2EE JNDI-00002", 
      "ไม่พบข้อมูลอ้างอิงทรัพยากร {0} คุณยังสามารถสร้าง J2EEContext ต่อไปได้"},
                                       {"J2EE JNDI-00003", 
      "ไม่ได้ระบุตำแหน่งของ resource-ref {0}"},
                                       {"J2EE JNDI-00004", "ไม่พบ {0} ที่ {1}"},
                                       {"J2EE JNDI-00005", "เกิดข้อผิดพลาด"},
                                       {"J2EE JNDI-00006", 
      "ตำแหน่งของข้อมูลอ้างอิงอาจเป็นการอ้างอิงที่วนซ้ำ ชื่อข้อมูลอ้างอิง {0} ที่มีตำแหน่ง \"{1}\"  OC4J จะไม่ประมวลผลข้อมูลอ้างอิงนี้ และให้คุณสามารถสร้างคอนเท็กซ์ต่อได้"},
                                       {"J2EE JNDI-00007", 
      "เกิดข้อผิดพลาด EmptyStackException เมื่อมีการใช้งาน 'AssociateUserToThread' ซึ่งมักเกิดขึ้นในกรณีที่มีการสร้างคอนเท็กซ์ในเธรดหนึ่ง จากนั้นส่งไปยังเธรดใหม่ซึ่งไม่มีสิ่งที่ต้องตรวจสอบสิทธิ์สำหรับสภาะวของเธรดปัจจุบัน กำลังแสดงสิ่งที่ต้องตรวจสอบสิทธิ์สำหรับอินสแตนซ์ของคอนเท็กซ์นั้น"},
                                       {"J2EE JNDI-00008", 
      "เกิดข้อผิดพลาด EmptyStackException ขณะพยายามลบผู้ใช้ออกจากสแต็คของเธรด"},
                                       {"J2EE JNDI-00009", 
      "ไม่สามารถแปลค่าข้อมูลอ้างอิง EJB \"{0}\" คุณสามารถสร้าง J2EEContext ต่อไปได้"},
                                       {"J2EE JNDI-00010", 
      "มีการกำหนดข้อมูลอ้างอิงหลายรายการ โดยใช้ชื่อการอ้างอิง \"{0}\" เหมือนกัน คอนเทนเนอร์จะเชื่อมต่อเฉพาะข้อมูลอ้างอิงที่กำหนดไว้ล่าสุดใน Descriptor ของการใช้งาน"}};

  /**
   * Gives the parent the static table itself, not a copy, so one change to it would affect every
   * instance.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
