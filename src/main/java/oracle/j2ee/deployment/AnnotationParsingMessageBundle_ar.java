/*
 * Holds a fixed table of Arabic log message patterns for annotation parsing during deployment, and
 * getContents returns that table. Each row pairs a message key with a pattern whose numbered
 * placeholders are filled from the caller's arguments. The table is built once, when the class is
 * initialized, and nothing in this class changes it afterwards, so every call sees the same nine
 * rows. The keys run from "J2EE DEP-01001" through "J2EE DEP-01009", the same key set that each of
 * the other locale bundles here defines.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Under the java.util.ResourceBundle naming convention, the _ar suffix on the class name ties
 * these patterns to the Arabic locale while the base name stays shared with the other bundles.
 */
public class AnnotationParsingMessageBundle_ar extends LogMessageBundle
  implements DeploymentMessageIDs
{
    private static final Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "\u0628\u062f\u0621 \u0627\u0644\u062a\u062d\u0644\u064a\u0644 \u0627\u0644" +
            "\u0644\u063a\u0648\u064a \u0644\u0644\u0648\u062d\u062f\u0629 \u0627\u0644" +
            "\u0646\u0645\u0637\u064a\u0629 {0} \u0644\u0644\u062a\u0639\u0644\u064a" +
            "\u0642\u0627\u062a \u0627\u0644\u062a\u0648\u0636\u064a\u062d\u064a\u0629."
        },  
        {
            "J2EE DEP-01002",
            "\u0641\u062d\u0635 \u0627\u0644\u0637\u0628\u0642\u0629 {0} \u0644\u0644\u0628\u062d" +
            "\u062b \u0639\u0646 \u0627\u0644\u062a\u0639\u0644\u064a\u0642\u0627\u062a " +
            "\u0627\u0644\u062a\u0648\u0636\u064a\u062d\u064a\u0629."
        },
        {
            "J2EE DEP-01003",
            "\u0627\u0644\u0639\u062b\u0648\u0631 \u0639\u0644\u0649 \u0627\u0644\u0637\u0628" +
            "\u0642\u0629 \u0630\u0627\u062a \u0627\u0644\u062a\u0639\u0644\u064a\u0642\u0627" +
            "\u062a \u0627\u0644\u062a\u0648\u0636\u064a\u062d\u064a\u0629: {0}."
        },  
        {
            "J2EE DEP-01004",
            "\u0627\u0644\u062a\u062d\u0644\u064a\u0644 \u0627\u0644\u0644\u063a\u0648\u064a \u0644" +
            "\u0644\u062a\u0639\u0644\u064a\u0642\u0627\u062a \u0627\u0644\u062a\u0648\u0636\u064a" +
            "\u062d\u064a\u0629 \u0641\u064a \u0627\u0644\u0637\u0628\u0642\u0629: \u064a\u062d" +
            "\u0645\u0644 {0} \u062a\u0639\u0644\u064a\u0642\u0627\u062a \u062a\u0648\u0636\u064a" +
            "\u062d\u064a\u0629 \u0628\u0640 {1}."
        },
        {
            "J2EE DEP-01005",
            "\u062a\u062d\u0644\u064a\u0644 \u0627\u0644\u062a\u0639\u0644\u064a\u0642\u0627\u062a \u0627\u0644\u062a" +
            "\u0648\u0636\u064a\u062d\u064a\u0629 \u0644\u063a\u0648\u064a\u064b\u0627 \u0641\u064a \u0627\u0644\u0637" +
            "\u0628\u0642\u0629: {0}."
        },
        {
            "J2EE DEP-01006",
            "\u062a\u062d\u0644\u064a\u0644 \u0627\u0644\u062a\u0639\u0644\u064a\u0642\u0627\u062a \u0627" +
            "\u0644\u062a\u0648\u0636\u064a\u062d\u064a\u0629 \u0644\u063a\u0648\u064a\u064b\u0627 \u0639\u0644" +
            "\u0649 \u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u0637\u0628\u0642\u0629: {0}."
        },
        {
            "J2EE DEP-01007",
            "\u062a\u062d\u0644\u064a\u0644 \u0627\u0644\u062a\u0639\u0644\u064a\u0642 \u0627\u0644\u062a\u0648" +
            "\u0636\u064a\u062d\u064a {0} \u0644\u063a\u0648\u064a\u064b\u0627 \u0641\u064a \u0627\u0644" +
            "\u062d\u0642\u0644 {1}."
        },
        {
            "J2EE DEP-01008",
            "\u062a\u062d\u0644\u064a\u0644 \u0627\u0644\u062a\u0639\u0644\u064a\u0642 \u0627\u0644" +
            "\u062a\u0648\u0636\u064a\u062d\u064a {0} \u0644\u063a\u0648\u064a\u064b\u0627 \u0628\u0627" +
            "\u0644\u0623\u0633\u0644\u0648\u0628 {1}."
        },
        {
            "J2EE DEP-01009",
            "\u0627\u0644\u0633\u0645\u0629 {0} \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0627\u0644\u062a\u0639\u0644" +
            "\u064a\u0642 \u0627\u0644\u062a\u0648\u0636\u064a\u062d\u064a {1} \u0627\u0644\u062a\u064a \u062a\u0645 " +
            "\u062a\u0639\u0631\u064a\u0641\u0647\u0627 \u0641\u064a \u0627\u0644\u0637\u0628\u0642\u0629 {2} \u063a" +
            "\u064a\u0631 \u0645\u062f\u0639\u0648\u0645\u0629 \u0648\u0642\u062f \u062a\u0645 \u062a\u062c\u0627\u0647" +
            "\u0644\u0647\u0627."
        }
    };
    /**
     * Returns the static array itself, not a copy, so a caller that writes into a row would change
     * that message for every later lookup in this locale.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
