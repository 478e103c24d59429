/*
 * Czech variant of the security bundle, mapping J2EE JCA-04001 to 04003 and the pass-through J2EE
 * JCA-01004 to translated texts that use the same placeholders.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle_cs
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-04001", "{0} neimplementuje rozhraní oracle.j2ee.connector.PrincipalMapping" }, { "J2EE JCA-04002", "Nelze vytvořit instanci třídy implementace PrincipalMapping: {0}. Chyba je: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "Výjimka při pokusu {1} o přihlášení ke konfiguraci JAAS {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
