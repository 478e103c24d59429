/*
 * German variant of the security bundle, translating the PrincipalMapping and JAAS login messages
 * while placing {0} and {1} wherever the German sentence needs them.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle_de
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-04001", "{0} implementiert nicht die oracle.j2ee.connector.PrincipalMapping-Schnittstelle" }, { "J2EE JCA-04002", "Instanziieren von PrincipalMapping-Implementierungsklasse nicht möglich: {0}. Fehler: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "Exception während der Anmeldung von {1} bei der JAAS-Konfiguration {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
