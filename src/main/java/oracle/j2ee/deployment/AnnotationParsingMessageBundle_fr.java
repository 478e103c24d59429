/*
 * Holds the French log message patterns for annotation parsing as a fixed table of nine
 * key–pattern rows, which getContents returns unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_fr extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * Each row is {key, pattern}. Every apostrophe is written as '' because in {n}-style message
     * patterns a single quote starts quoted text that is not formatted. Removing the doubling
     * would leave {0} or {1} after it printed literally instead of replaced. For example,
     * "L''attribut {0}" formats to one apostrophe followed by the argument.
     */
    private static final Object[][] CONTENTS =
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
     * Returns the static array by reference, so its rows must not be written to.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
