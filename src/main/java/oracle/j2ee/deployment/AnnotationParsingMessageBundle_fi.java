/*
 * Holds the Finnish log message patterns for annotation parsing as a fixed table of nine
 * key–pattern rows, which getContents returns unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_fi extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * Each row is {key, pattern}. In 01009 the placeholders appear as {2}, then {1}, then {0},
     * because the translation reorders them; each argument still goes to its own index, so {0} is
     * filled with the first argument wherever it stands. 01004, 01007 and 01008 take {0} and {1}
     * in order.
     */
    private static final Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "Aloitetaan j\u00e4sennysmoduulia {0} huomautusten k\u00e4sittely\u00e4 varten."
        },  
        {
            "J2EE DEP-01002",
            "Etsit\u00e4\u00e4n huomautuksia luokasta {0}."
        },  
        {
            "J2EE DEP-01003",
            "L\u00f6ydettiin luokka, johon on liitetty huomautuksia: {0}."
        },  
        {
            "J2EE DEP-01004",
            "J\u00e4sennet\u00e4\u00e4n huomautuksia luokassa {0}, johon on liitetty huomautus {1}."
        },  
        {
            "J2EE DEP-01005",
            "J\u00e4sennet\u00e4\u00e4n huomautuksia luokassa {0}."
        },  
        {
            "J2EE DEP-01006",
            "J\u00e4sennet\u00e4\u00e4n luokkatason huomautusta: {0}."
        },
        {
            "J2EE DEP-01007",
            "J\u00e4sennet\u00e4\u00e4n huomautusta {0} kent\u00e4ss\u00e4 {1}."
        },
        {
            "J2EE DEP-01008",
            "J\u00e4sennet\u00e4\u00e4n huomautusta {0} menetelm\u00e4ss\u00e4 {1}."
        },
        {
            "J2EE DEP-01009",
            "Luokassa {2} esitelty\u00e4 huomautuksen {1} m\u00e4\u00e4ritett\u00e4 {0} ei tueta ja se ohitetaan."
        }
    };
    /**
     * Returns the shared array itself; no defensive copy is made.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
