/*
 * Holds the Czech log message patterns for annotation parsing as a fixed table of nine key–pattern
 * rows, and getContents returns the table unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_cs extends LogMessageBundle
  implements DeploymentMessageIDs
{
    private final static Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "Zah\u00E1jit syntaktickou anal\u00FDzu modulu {0} pro anotace."
        },  
        {
            "J2EE DEP-01002",
            "Inspekce t\u0159\u00EDdy {0} pro anotace."
        },
        {
            "J2EE DEP-01003",
            "Byla nalezena t\u0159\u00EDda s anotacemi: {0}."
        },  
        {
            "J2EE DEP-01004",
            "Syntaktick\u00E1 anal\u00FDza anotac\u00ED ve t\u0159\u00EDd\u011B: {0} s anotacemi {1}."
        },
        {
            "J2EE DEP-01005",
            "Syntaktick\u00E1 anal\u00FDza anotac\u00ED ve t\u0159\u00EDd\u011B: {0}."
        },
        {
            "J2EE DEP-01006",
            "Syntaktick\u00E1 anal\u00FDza anotace na \u00farovni t\u0159\u00EDdy: {0}."
        },
        {
            "J2EE DEP-01007",
            "Syntaktick\u00E1 anal\u00FDza anotace {0} u pole {1}."
        },
        {
            "J2EE DEP-01008",
            "Syntaktick\u00E1 anal\u00FDza anotace {0} u metody {1}."
        },
        {
            "J2EE DEP-01009",
            "Atribut {0} anotace {1} deklarovan\u00E9 ve t\u0159\u00EDd\u011B {2} nen\u00ED podporov\u00E1n a bude " +
            "ignorov\u00E1n."
        }
    };
    /**
     * Hands back the shared static array rather than a copy, so its rows must not be written to.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
