/*
 * Danish variant of the security bundle; its four key strings must stay identical to those in the
 * English base and the other variants so that each key finds its Danish text.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle_da
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-04001", "{0} implementerer ikke oracle.j2ee.connector.PrincipalMapping-grænsefladen" }, { "J2EE JCA-04002", "Kan ikke instantiere PrincipalMapping-implementeringsklasse: {0}. Fejlen er: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "Undtagelse, da {1} forsøgte at logge på JAAS-konfiguration {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
