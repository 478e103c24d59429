/*
 * Maps the annotation-parsing message IDs DEP-01001 through DEP-01009 to Thai patterns, which
 * getContents returns as a single static table.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * In DEP-01009 the Thai sentence opens with the not-supported clause. It still uses {0} for the
 * attribute, {1} for the annotation and {2} for the class, so callers pass arguments in the same
 * order as for the other locales.
 */
public class AnnotationParsingMessageBundle_th extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "เริ่มต้นการพาร์ซโมดูล {0} สำหรับบันทึกย่อ"},
      { "J2EE DEP-01002", "กำลังตรวจสอบคลาส {0} สำหรับบันทึกย่อ"},
      { "J2EE DEP-01003", "พบคลาสที่มีบันทึกย่อ: {0}"},
      { "J2EE DEP-01004", "กำลังพาร์ซบันทึกย่อในคลาส: {0} ซึ่งมีบันทึกย่อเป็น {1}"},
      { "J2EE DEP-01005", "กำลังพาร์ซบันทึกย่อในคลาส: {0}"},
      { "J2EE DEP-01006", "กำลังพาร์ซบันทึกย่อระดับคลาส: {0}"},
      { "J2EE DEP-01007", "กำลังพาร์ซบันทึกย่อ {0} ในฟิลด์ {1}"},
      { "J2EE DEP-01008", "กำลังพาร์ซบันทึกย่อ {0} ในเมทธอด {1}"},
      { "J2EE DEP-01009", "ระบบไม่รองรับและจะไม่ประมวลผลแอททริบิว {0} ของบันทึกย่อ {1} ที่ประกาศในคลาส {2}"}
      
    };
    
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
