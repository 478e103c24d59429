/*
 * Gives the German wording for connector deployment messages, keyed J2EE JCA-02001 to 02012. These
 * report connection factory setup, missing JNDI locations, failed binding of resource adapter
 * wrappers, and invalid activationspec classes or duplicate messagelistener-type entries in
 * ra.xml. The text lives in a single static table read through getContents.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: German messages logged by the OC4J
 *             Connector container
 */
public class JCADeploymentMessageBundle_de extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Argument counts vary by key. JCA-02003 takes one, while JCA-02005 takes three: wrapper,
   * location in use and adapter. JCA-02006 takes four, adding the application as {3}. JCA-02009
   * has no placeholder and ends in a trailing space. JCA-02007 keeps two spaces between {1} and
   * {2}.
   */
  private static final Object[][] contents = {
    {"J2EE JCA-02001",                                  "Einrichten von Connection Factory in Speicherort {0} für einen Ressourcen-Adapter nicht möglich, der als eigenständiges Element bereitgestellt wird: {1}"},
    {"J2EE JCA-02002",                                  "Warnung: Einrichten von Connection Factory in Speicherort {0} für einen Ressourcen-Adapter in {1} nicht möglich: {2}"},
    {"J2EE JCA-02003",                                  "Der JNDI-Speicherort ist für einen Ressourcenadapter, der als eigenständiges Element bereitgestellt wird, nicht definiert: {0}"},
    {"J2EE JCA-02004",                                  "Der JNDI-Speicherort ist im Ressourcenadapter {0} in Anwendung {1} nicht definiert"},
    {"J2EE JCA-02005",                                  "Binden von ResourceAdapterWrapper {0} (Speicherort {1} wird bereits verwendet) für einen Ressourcenadapter, der als eigenständiges Element bereitgestellt wird, nicht erfolgreich: {2}"},
    {"J2EE JCA-02006",                                  "Binden von ResourceAdapterWrapper {0} (Speicherort {1} wird bereits verwendet) für Ressourcenadapter {2} in Anwendung {3} nicht erfolgreich"},
    {"J2EE JCA-02007",                                  "Binden von ResourceAdapterWrapper {0} für einen Ressourcenadapter, der als eigenständiges Element bereitgestellt wird, nicht erfolgreich: {1}  {2}"},
    {"J2EE JCA-02008",                                  "Binden von ResourceAdapterWrapper {0} für den Ressourcenadapter {1} in Anwendung {2} nicht erfolgreich: {3}"},
    {"J2EE JCA-02009",                                  "messagelistener-type doppelt in ra.xml vorhanden. Der Inhalt des Elements messagelistener-type muss im messageadapter eindeutig sein. "},
    {"J2EE JCA-02010",                                  "Die activationspec-Klasse implementiert nicht die Schnittstelle javax.resource.spi.ActivationSpec: {0}"},
    {"J2EE JCA-02011",                                  "Die activationspec-Klasse muss einen Null-Konstruktor enthalten: {0}"},
    {"J2EE JCA-02012",                                  "Die activationspec-Klasse muss Getter- oder Setter-Methoden für den Zugriff auf die öffentlichen Eigenschaften der JavaBean-Instanz {0} bereitstellen"},
  };

  /**
   * Returns the static array itself rather than a new one, so each caller reads the same twelve
   * rows.
   */
  protected Object[][] getContents() {
    return contents;
  }
}
