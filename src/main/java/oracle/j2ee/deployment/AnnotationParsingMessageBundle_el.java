/*
 * Holds a fixed table of Greek log message patterns for annotation parsing, and getContents
 * returns it. Each row maps one of the nine keys, "J2EE DEP-01001" to "J2EE DEP-01009", to a
 * pattern with numbered placeholders. The table is created at class initialization and is not
 * modified here, so every lookup in this locale reads the same rows.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_el extends LogMessageBundle
  implements DeploymentMessageIDs
{
    private static final Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "\u0388\u03BD\u03B1\u03C1\u03BE\u03B7 \u03B1\u03BD\u03AC\u03BB\u03C5\u03C3" +
            "\u03B7\u03C2 \u03B5\u03BD\u03CC\u03C4\u03B7\u03C4\u03B1\u03C2 {0} " +
            "\u03B3\u03B9\u03B1 \u03C3\u03C7\u03CC\u03BB\u03B9\u03B1."
        },  
        {
            "J2EE DEP-01002",
            "\u0395\u03C0\u03B9\u03B8\u03B5\u03CE\u03C1\u03B7\u03C3\u03B7 \u03BA\u03BB" +
            "\u03AC\u03C3\u03B7\u03C2 \"{0}\" \u03B3\u03B9\u03B1 \u03C3\u03C7\u03CC\u03BB" +
            "\u03B9\u03B1."
        },  
        {
            "J2EE DEP-01003",
            "\u0392\u03C1\u03AD\u03B8\u03B7\u03BA\u03B5 \u03B7 \u03BA\u03BB\u03AC\u03C3" +
            "\u03B7 \u03BC\u03B5 \u03C3\u03C7\u03CC\u03BB\u03B9\u03B1: {0}."
        },  
        {
            "J2EE DEP-01004",
            "\u0391\u03BD\u03AC\u03BB\u03C5\u03C3\u03B7 \u03C3\u03C7\u03BF\u03BB\u03AF" +
            "\u03C9\u03BD \u03C3\u03C4\u03B7\u03BD \u03BA\u03BB\u03AC\u03C3\u03B7: {0} \u03BC\u03B5 " +
            "\u03C3\u03C7\u03CC\u03BB\u03B9\u03B1 {1}."
        },  
        {
            "J2EE DEP-01005",
            "\u0391\u03BD\u03AC\u03BB\u03C5\u03C3\u03B7 \u03C3\u03C7\u03BF\u03BB\u03AF" +
            "\u03C9\u03BD \u03C3\u03C4\u03B7\u03BD \u03BA\u03BB\u03AC\u03C3\u03B7: {0}."
        },
        {
            "J2EE DEP-01006",
            "\u0391\u03BD\u03AC\u03BB\u03C5\u03C3\u03B7 \u03C3\u03C7\u03BF\u03BB\u03AF" +
            "\u03C9\u03BD \u03C3\u03B5 \u03B5\u03C0\u03AF\u03C0\u03B5\u03B4\u03BF \u03BA" +
            "\u03BB\u03AC\u03C3\u03B7\u03C2: {0}."
        },
        {
            "J2EE DEP-01007",
            "\u0391\u03BD\u03AC\u03BB\u03C5\u03C3\u03B7 \u03C3\u03C7\u03BF\u03BB\u03AF" +
            "\u03C9\u03BD \"{0}\" \u03C3\u03C4\u03BF \u03C0\u03B5\u03B4\u03AF\u03BF \"{1}\"."
        },
        {
            "J2EE DEP-01008",
            "\u0391\u03BD\u03AC\u03BB\u03C5\u03C3\u03B7 \u03C3\u03C7\u03BF\u03BB\u03AF" +
            "\u03C9\u03BD \"{0}\" \u03C3\u03C4\u03B7 \u03BC\u03AD\u03B8\u03BF\u03B4\u03BF \"{1}\"."
        },
        {
            "J2EE DEP-01009",
            "\u0397 \u03C0\u03B1\u03C1\u03AC\u03BC\u03B5\u03C4\u03C1\u03BF\u03C2 \"{0}\" \u03C4" +
            "\u03C9\u03BD \u03C3\u03C7\u03BF\u03BB\u03AF\u03C9\u03BD \"{1}\" \u03C0\u03BF\u03C5 \u03B4\u03B7\u03BB\u03CE\u03B8\u03B7" +
            "\u03BA\u03B5 \u03C3\u03C4\u03B7\u03BD \u03BA\u03BB\u03AC\u03C3\u03B7 \"{2}\" \u03B4\u03B5\u03BD " +
            "\u03C5\u03C0\u03BF\u03C3\u03C4\u03B7\u03C1\u03AF\u03B6\u03B5\u03C4\u03B1\u03B9 \u03BA\u03B1\u03B9 \u03C0" +
            "\u03B1\u03C1\u03B1\u03BB\u03B5\u03AF\u03C6\u03B8\u03B7\u03BA\u03B5."
        }
    };
    /**
     * Returns the same static array on each call; since no copy is made, a caller writing into it
     * would change the messages for everyone.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
