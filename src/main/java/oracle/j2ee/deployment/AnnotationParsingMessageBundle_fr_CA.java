/*
 * Holds a fixed table of nine key–pattern rows of French log messages for annotation parsing under
 * the fr_CA locale suffix, and getContents returns it unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_fr_CA extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * The rows are identical to those in the _fr bundle, including the doubled '' that a {n}-style
     * pattern needs for each apostrophe. A change here has to be made separately in that bundle,
     * and the reverse, for the two to match. 01009 takes three arguments, and 01004, 01007 and
     * 01008 take two.
     */
    private final static Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "Commencer \u00E0 analyser le module {0} \u00E0 " +
            "la recherche d''annotations."
        },
        {
            "J2EE DEP-01002",
            "Inspection de la classe {0} \u00E0 la recherche d''annotations."
        },  
        {
            "J2EE DEP-01003",
            "Classe annot\u00E9e trouv\u00E9e : {0}."
        },  
        {
            "J2EE DEP-01004",
            "Analyse des annotations dans la classe : {0} annot\u00E9e" +
            " avec {1}."
        },  
        {
            "J2EE DEP-01005",
            "Analyse des annotations dans la classe : {0}."
        },  
        {
            "J2EE DEP-01006",
            "Analyse de l''annotation de niveau classe : {0}."
        },  
        {
            "J2EE DEP-01007",
            "Analyse de l''annotation {0}, champ {1}."
        },  
        {
            "J2EE DEP-01008",
            "Analyse de l''annotation {0}, m\u00E9thode {1}."
        },  
        {
            "J2EE DEP-01009",
            "L''attribut {0} de l''annotation {1} d\u00E9clar\u00E9e sur la classe {2} n''est " + 
            "pas pris en charge et sera ignor\u00E9."
        }
    };
    /**
     * Returns the shared static array, not a copy.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
