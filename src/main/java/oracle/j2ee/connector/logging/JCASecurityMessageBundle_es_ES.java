/*
 * Spain-specific Spanish variant of the security bundle; its four texts match the plain Spanish
 * variant word for word, so a change to one needs repeating in the other.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle_es_ES
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-04001", "{0} no implementa la interfaz de oracle.j2ee.connector.PrincipalMapping" }, { "J2EE JCA-04002", "No se ha podido instanciar la clase de implementación de PrincipalMapping: {0}. El error es: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "Excepción al intentar {1} la conexión a la configuración de JAAS {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
