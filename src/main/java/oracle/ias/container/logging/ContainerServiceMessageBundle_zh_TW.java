/*
 * Traditional Chinese texts for the two container service log message IDs.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_zh_TW extends LogMessageBundle implements ServerMessageIDs
{
    /**
     * One row per ID, with the ID string first and the text second, and {0} for the single
     * parameter.
     */
    private static final Object[][] CONTENTS = {

    // -- Chinese_Taiwan section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "「容器服務」發生異常狀況: {0}" },

    { "J2EE OJR-01002" , 
      "並行「計時器」的數目已超過最大限制: {0}" }
};
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
