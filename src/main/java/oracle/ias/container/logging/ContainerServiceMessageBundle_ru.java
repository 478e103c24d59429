/*
 * Russian texts for the two container service log message IDs.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_ru extends LogMessageBundle implements ServerMessageIDs
{
    private static final Object[][] CONTENTS = {

    // -- Russian section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "Исключение в CONTAINER SERVICE: {0}" },

    { "J2EE OJR-01002" , 
      "Число параллельных Timer достигло предельного максимального значения: {0}" }
};
    /**
     * Returns the shared static array, so any change a caller makes to its rows affects every
     * later lookup.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
