/*
 * Thai texts for container service log IDs J2EE OJR-01001 and J2EE OJR-01002.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_th extends LogMessageBundle implements ServerMessageIDs
{
    /**
     * The {0} placeholder in each text takes the one parameter set on the log record, which is the
     * logged exception.
     */
    private static final Object[][] CONTENTS = {

    // -- Thai section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "เกิดข้อผิดพลาดในเซอร์วิสของคอนเทนเนอร์: {0}" },

    { "J2EE OJR-01002" , 
      "จำนวนไทม์เมอร์ที่ทำงานพร้อมกันถึงขีดจำกัดสูงสุดที่กำหนดไว้: {0}" }
};
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
