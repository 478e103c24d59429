/*
 * Holds the Slovak patterns for annotation-parsing messages DEP-01001 to DEP-01009 in a static
 * table returned by getContents. The keys are the same message IDs that the other locale classes
 * use.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _sk suffix follows ResourceBundle locale naming. The placeholders {0} to {2} must stay
 * exactly as written, because the caller's arguments are filled in by index.
 */
public class AnnotationParsingMessageBundle_sk extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "Začať syntaktickú analýzu modulu {0} pre anotácie."},
      { "J2EE DEP-01002", "Skúmanie triedy {0} pre anotácie."},
      { "J2EE DEP-01003", "Našla sa anotovaná trieda: {0}."},
      { "J2EE DEP-01004", "Prebieha syntaktická analýza anotácií v triede: {0} anotovanej {1}."},
      { "J2EE DEP-01005", "Prebieha syntaktická analýza anotácií v triede: {0}."},
      { "J2EE DEP-01006", "Prebieha syntaktická analýza anotácie na úrovni triedy: {0}."},
      { "J2EE DEP-01007", "Prebieha syntaktická analýza anotácie {0} pre pole {1}."},
      { "J2EE DEP-01008", "Prebieha syntaktická analýza anotácie {0} pre metódu {1}."},
      { "J2EE DEP-01009", "Atribút {0} anotácie {1} deklarovanej pre triedu {2} nie je podporovaný a je ignorovaný."}
      
    };
    
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
