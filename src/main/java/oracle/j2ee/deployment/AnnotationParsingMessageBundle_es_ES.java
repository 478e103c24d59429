/*
 * Holds a fixed table of nine key–pattern rows of Spanish log messages for annotation parsing
 * under the es_ES locale suffix, and getContents returns it unchanged.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_es_ES extends LogMessageBundle
  implements DeploymentMessageIDs
{
    /**
     * The rows match those in the _es bundle exactly, and an edit here does not reach that bundle
     * or the reverse. The numbered placeholders follow the same indices, with up to three ({0} to
     * {2}) in 01009 and two in 01004, 01007 and 01008.
     */
    private final static Object[][] CONTENTS =
    {
        {
            "J2EE DEP-01001",
            "Empezar a analizar el m\u00F3dulo {0} en busca de anotaciones."
        },  
        {
            "J2EE DEP-01002",
            "Inspeccionando la clase {0} en busca de anotaciones."
        },  
        {
            "J2EE DEP-01003",
            "Se ha encontrado la clase anotada: {0}."
        },  
        {
            "J2EE DEP-01004",
            "Analizando anotaciones de la clase: {0} anotada con {1}."
        },  
        {
            "J2EE DEP-01005",
            "Analizando anotaciones de la clase: {0}."
        },
        {
            "J2EE DEP-01006",
            "Analizando la anotaci\u00F3n de nivel de clase: {0}."
        },
        {
            "J2EE DEP-01007",
            "Analizando la anotaci\u00F3n {0} del campo {1}."
        },
        {
            "J2EE DEP-01008",
            "Analizando la anotaci\u00F3n {0} del m\u00E9todo {1}."
        },
        {
            "J2EE DEP-01009",
            "El atributo {0} de la anotaci\u00F3n {1} declarada en la clase {2} no est\u00E1 " +
            "soportado y se ignorar\u00E1."
        }
    };
    /**
     * Returns the static table by reference; a caller that writes into it changes these messages
     * for every later lookup.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
