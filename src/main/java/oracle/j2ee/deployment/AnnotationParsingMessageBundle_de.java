/*
 * Holds the German log message patterns for annotation parsing as a fixed table of nine
 * key–pattern rows, which getContents returns unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_de extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * Each row is {key, pattern}, keyed "J2EE DEP-01001" to "J2EE DEP-01009". The 01009 pattern is
     * two literals joined at compile time, with the separating space kept at the end of the first.
     * 01004, 01007 and 01008 expect two arguments, 01009 expects three, and the others expect one.
     */
    private static final Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001", "Parsing von Modul {0} auf Annotations wird begonnen."
        }, 
        {
            "J2EE DEP-01002", "Klasse {0} wird auf Annotations \u00FCberpr\u00FCft."
        },
        {
            "J2EE DEP-01003", "Klasse mit Annotation gefunden: {0}."
        }, 
        {
            "J2EE DEP-01004", "Annotations in Klasse werden geparst: {0} mit  {1} Annotations versehen."
        },
        {
            "J2EE DEP-01005", "Annotations in Klasse werden geparst: {0}."
        },
        {
            "J2EE DEP-01006", "Annotation auf Klassenebene wird geparst: {0}."
        },
        {
            "J2EE DEP-01007", "Annotation {0} auf Feld {1} wird geparst."
        },
        {
            "J2EE DEP-01008", "Annotation {0} auf Methode {1} wird geparst."
        },
        {
            "J2EE DEP-01009", "Attribut {0} von Annotation {1}, deklariert auf Klasse {2}, wird nicht " +
                                   "unterst\u00FCtzt und wird ignoriert."
          }
    };
    /**
     * Returns the static table by reference and does no copying.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
