/*
 * Holds the Brazilian Portuguese texts for message IDs J2EE OJR-01001 and J2EE OJR-01002, keyed
 * exactly as ContainerServiceMessages logs them, with {0} filled by the logged exception.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_pt_BR extends LogMessageBundle implements ServerMessageIDs
{
    private static final Object[][] CONTENTS = {

    // -- Portuguese_Brazil section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "Ocorreu uma exceção em CONTAINER SERVICE: {0}" },

    { "J2EE OJR-01002" , 
      "O número de Timer simultâneos atingiu o limite máximo: {0}" }
};
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
