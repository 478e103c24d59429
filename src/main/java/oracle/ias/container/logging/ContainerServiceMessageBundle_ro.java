/*
 * Romanian texts for the container service log IDs J2EE OJR-01001 and J2EE OJR-01002.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_ro extends LogMessageBundle implements ServerMessageIDs
{
    /**
     * Each row pairs an ID with its text; the key must match the ID string that is logged, and {0}
     * receives the single argument.
     */
    private static final Object[][] CONTENTS = {

    // -- Romanian section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "A survenit o excep\u0163ie \u00een serviciul pentru containere: {0}" },

    { "J2EE OJR-01002" , 
      "Numărul de cronometre concurente a ajuns la limita maximă: {0}" }
};
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
