/*
 * Arabic variant of the security bundle with the same four keys; each text keeps the placeholder
 * numbers of the English one so that arguments land in the right spot.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle_ar
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-04001", "لا تقوم {0} بتنفيذ واجهة oracle.j2ee.connector.PrincipalMapping" }, { "J2EE JCA-04002", "غير قادر على تكوين طبعة لطبقة تنفيذ PrincipalMapping: {0}. الخطأ هو: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "حدث استثناء عند محاولة {1} الدخول إلى تكوين JAAS {0}" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
