/*
 * English catalog of the RMI log messages. RMIMessages creates the "oracle.j2ee.rmi" logger with
 * this class as its bundle, so a record carrying a key such as "J2EE RMI-00003" is shown with the
 * pattern here, and its parameters fill {0}, {1} and {2}.
 */
package oracle.j2ee.rmi;

import oracle.j2ee.logging.RMIMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class RMIMessageBundle extends LogMessageBundle implements RMIMessageIDs
{
  /**
   * Each row pairs a message key with its English pattern, the base that the other locales
   * translate. Under MessageFormat, the doubled quotes in RMI-00006 print one quote each.
   */
  private static final Object[][] CONTENTS = {

    {"J2EE RMI-00001", "Exception caught while releasing the object when the connection was closed: {0}"},
    {"J2EE RMI-00002", "Error starting ORMI server {0} port {1}: {2}"},
    {"J2EE RMI-00003", "The username or password for {0} ({1}) is invalid. Authentication failed."},
    {"J2EE RMI-00004", "The username or password for {0} ({1}) is invalid. Authentication failed."},
    {"J2EE RMI-00005", "Login permission was not granted for {0} ({1})"},
    {"J2EE RMI-00006", "Could not create a binding for {0} with the value ''{1}'': {2}"},

    {"J2EE RMI-00007", "{0}, {1}"},
    {"J2EE RMI-00008", "{0}"},
    {"J2EE RMI-00009", "Exception returned by the remote server: {0}"},

    {"J2EE RMI-01001", "Sending a tunneled RMI request to {0}"},
    {"J2EE RMI-01002", "Sending a tunneled RMI request to {0}\n{1}"},
    {"J2EE RMI-01003", "Received a tunneled RMI reply from {0}"},
    {"J2EE RMI-01004", "Received a tunneled RMI reply from {0}\n{1}"},
    {"J2EE RMI-01005", "Sending a tunneled RMI authorization: {0}"},
    {"J2EE RMI-01006", "Cannot set up the SSL configuration for tunneling: {0}"},
  };

  /**
   * ListResourceBundle reads this table to answer getString lookups. RMI-00003 and RMI-00004 share
   * one text, so a failed login reads the same in the log whether the user was unknown or the
   * password was wrong.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
