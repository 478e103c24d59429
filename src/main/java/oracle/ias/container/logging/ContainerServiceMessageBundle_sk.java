/*
 * Slovak texts for the container service log IDs used by ContainerServiceMessages.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_sk extends LogMessageBundle implements ServerMessageIDs
{
    /**
     * Two rows, one per ID; {0} is replaced by the exception passed as the record's only
     * parameter.
     */
    private static final Object[][] CONTENTS = {

    // -- Slovak section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "Vyskytla sa výnimka v CONTAINER SERVICE: {0}" },

    { "J2EE OJR-01002" , 
      "Číslo súbežného časovača dosiahlo maximálny limit: {0}" }
};
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
