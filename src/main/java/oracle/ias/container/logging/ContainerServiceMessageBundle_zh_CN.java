/*
 * Simplified Chinese texts for the container service log IDs, each with a {0} slot for the logged
 * exception.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_zh_CN  extends LogMessageBundle implements ServerMessageIDs
{
    private static final Object[][] CONTENTS = {

    // -- Chinese section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "CONTAINER SERVICE 中出现异常错误: {0}" },

    { "J2EE OJR-01002" , 
      "并发定时器的数目达到了最大限制: {0}" }
};
    /**
     * Returns the shared static table, not a copy.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
