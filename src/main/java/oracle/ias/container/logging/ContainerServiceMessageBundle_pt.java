/*
 * Supplies Portuguese text for the two container service log message IDs; ContainerServiceMessages
 * logs these IDs and passes the exception as the {0} argument.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_pt extends LogMessageBundle implements ServerMessageIDs
{
    private static final Object[][] CONTENTS = {

    // -- Portuguese section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "Ocorrência de excepção no Servi\u00e7o de Contentores: {0}" },

    { "J2EE OJR-01002" , 
      "O número de Temporizadores concorrentes atingiu o limite máximo: {0}" }
};
    /**
     * Returns the static array itself, not a copy.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
