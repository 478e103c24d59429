/*
 * Holds the Danish log message patterns for annotation parsing as a fixed table of nine
 * key–pattern rows, which getContents returns as they stand.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_da extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * Each row puts the key and its pattern on one line. 01009 is split into two literals, and the
     * space that separates its words comes from the end of the first literal, because + adds no
     * separator. Placeholders: {0} and {1} appear in 01004, 01007 and 01008; {0} to {2} appear in
     * 01009; the rest use {0}.
     */
    private static final Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001", "Start af analysemodul {0} til anm\u00E6rkninger."
        }, 
        {
            "J2EE DEP-01002", "Kontrollerer klassen {0} til anm\u00E6rkninger."
        },
        {
            "J2EE DEP-01003", "Fandt klasse med anm\u00E6rkning: {0}."
        }, 
        {
            "J2EE DEP-01004", "Analyserer anm\u00E6rkninger i klassen: {0} anm\u00E6rket med {1}."
        },
        {
            "J2EE DEP-01005", "Analyserer anm\u00E6rkninger i klassen: {0}."
        },
        {
            "J2EE DEP-01006", "Analyserer anm\u00E6rkninger p\u00E5 klasseniveau: {0}."
        },
        {
            "J2EE DEP-01007", "Analyserer anm\u00E6rkningen {0} i feltet {1}."
        },
        {
            "J2EE DEP-01008", "Analyserer anm\u00E6rkningen {0} i metoden {1}."
        },
        {
            "J2EE DEP-01009", "Attributten {0} i anm\u00E6rkningen {1}, som er erkl\u00E6ret i klassen " +
                                   "{2}, underst\u00F8ttes ikke og ignoreres."
          }
    };
    /**
     * Returns the shared array itself, so any write into it would alter the messages for all later
     * callers.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
