/*
 * Swedish texts for the two container service log message IDs, looked up by the exact ID string.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_sv extends LogMessageBundle implements ServerMessageIDs
{
    private static final Object[][] CONTENTS = {

    // -- Swedish section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "Det inträffade ett undantag i CONTAINER SERVICE: {0}" },

    { "J2EE OJR-01002" , 
      "Antalet samtidiga timers har uppnått högsta gränsen: {0}" }
};
    /**
     * Hands back the static table itself rather than a copy.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
