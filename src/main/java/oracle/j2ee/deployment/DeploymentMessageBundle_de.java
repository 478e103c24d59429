/*
 * Supplies German texts for the general deployment messages DEP-00001 to DEP-00005. These cover a
 * client descriptor entry with no matching source entry, a servlet with several mappings, a
 * duplicate connector name, an invalid ojsp-init attribute and a reference overridden by the
 * deployment descriptor.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Contains deployment message strings.
 */
public class DeploymentMessageBundle_de extends LogMessageBundle implements 
                                               DeploymentMessageIDs {

    /**
     * The doubled quotes around {0} and {1} in DEP-00003 matter if the pattern goes through
     * java.text.MessageFormat. There each '' prints one quote, whereas a single quote would start
     * a quoted run and leave the placeholder unfilled.
     */
    static private final Object[][] CONTENTS = { 
        { "J2EE DEP-00001", "<{0} Name=\"{1}\" ... /> in orion-application-client.xml hat keinen entsprechenden Quelleintrag in application-client.xml" },
        { "J2EE DEP-00002", "Für Servlet-Name sind mehrere Mappings vorhanden: {0}, nur das erste ({1}) wird jedoch für Web Service Endpoint berücksichtigt" },
        { "J2EE DEP-00003", "Connector namens: ''{0}'' kann nicht bereitgestellt werden. Ein Connector mit demselben Namen ist schon für Anwendung: ''{1}'' bereitgestellt." },
        { "J2EE DEP-00004", "Warnung:  {0} ist kein gültiger ojsp-init-Elementattributname. In {1}WEB-INF/orion-web.xml gefunden" },        
        { "J2EE DEP-00005", "Die Referenz mit dem Ref-Namen \"{0}\" wurde schon von einem Annotation- oder Deployment-Deskriptoreintrag definiert. Die Werte der bestehenden Referenz werden durch die Werte aus dem Deployment-Deskriptor außer Kraft gesetzt." }        
    };
    
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
