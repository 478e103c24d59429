/*
 * Provides Swedish patterns for the nine annotation-parsing messages. Each row pairs a DEP-0100x
 * key with text whose braces mark argument slots, and getContents exposes the whole table.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_sv extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "Påbörja analys av modulen {0} för kommentarer."},
      { "J2EE DEP-01002", "Granskning av klassen {0} för kommentarer."},
      { "J2EE DEP-01003", "Hittade klass med kommentarer: {0}."},
      { "J2EE DEP-01004", "Analyserar kommentarer i klassen: {0} kommentarer för {1}."},
      { "J2EE DEP-01005", "Analyserar kommentarer i klassen: {0}."},
      { "J2EE DEP-01006", "Analyserar kommentarer på klassnivå: {0}."},
      { "J2EE DEP-01007", "Analyserar kommentaren {0} för fältet {1}."},
      { "J2EE DEP-01008", "Analyserar kommentaren {0} för metoden {1}."},
      { "J2EE DEP-01009", "Attributet {0} i kommentaren {1} som deklarerats för klassen {2} stöds inte och ignoreras."}
      
    };
    
    /**
     * Hands back the same static array on each call, so a caller that changed one of its rows
     * would change the Swedish text for every later lookup.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
