/*
 * Greek variant of the security bundle, with the same four keys; unlike the other variants, some
 * of its texts wrap the interface name and the {0} and {1} arguments in escaped double quotes.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCASecurityMessageBundle_el
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-04001", "{0}: δεν υλοποιεί το ενδιάμεσο περιβάλλον \"oracle.j2ee.connector.PrincipalMapping\"" }, { "J2EE JCA-04002", "Δεν είναι δυνατή η δημιουργία νέας παρουσίας της κλάσης υλοποίησης PrincipalMapping: {0}. Προέκυψε το εξής σφάλμα: {1}" }, { "J2EE JCA-01004", "{0}" }, { "J2EE JCA-04003", "Παρουσιάστηκε εξαίρεση κατά την απόπειρα του \"{1}\" να συνδεθεί στη διαμόρφωση JAAS \"{0}\"" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
