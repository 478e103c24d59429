/*
 * Turkish texts for the two container service log message IDs.
 */
package oracle.ias.container.logging;

import oracle.j2ee.logging.ServerMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ContainerServiceMessageBundle_tr extends LogMessageBundle implements ServerMessageIDs
{
    /**
     * Keys must equal the IDs that ContainerServiceMessages logs; if a logged ID differs, no row
     * here will match it.
     */
    private static final Object[][] CONTENTS = {

    // -- Turkish section ---
    // 
    // Container Service messages 
    // 
    { "J2EE OJR-01001" , 
      "KAPSAYICI HİZMETİNDE hata oluştu: {0}" },

    { "J2EE OJR-01002" , 
      "Eşzamanlı Süreöl\u00e7er sayısı maksimum sınıra ulaştı: {0}" }
};
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
