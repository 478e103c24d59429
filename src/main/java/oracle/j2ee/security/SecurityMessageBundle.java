package oracle.j2ee.security;

import oracle.j2ee.logging.SecurityMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * English (default) message bundle for security messages.
 */
public class SecurityMessageBundle extends LogMessageBundle
  implements SecurityMessageIDs
{
  /**
   * SECUR-00004 and SECUR-00008 take the service as {0} and the address as {1}. SECUR-00030
   * takes the address, port and backlog; SECUR-00031 the keystore location; SECUR-00100 the
   * name of the deprecated tag.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE SECUR-00001", "Address [unknown] [granted] access" },
      { "J2EE SECUR-00002", "Address [{0}] [granted] access" },
      { "J2EE SECUR-00003", "Address [unknown] [granted] access to service [{0}]" },
      { "J2EE SECUR-00004", "Address [{1}] [granted] access to service [{0}]" },
      { "J2EE SECUR-00005", "Address [unknown] [denied] access" },
      { "J2EE SECUR-00006", "Address [{0}] [denied] access" },
      { "J2EE SECUR-00007", "Address [unknown] [denied] access to service [{0}]" },
      { "J2EE SECUR-00008", "Address [{1}] [denied] access to service [{0}]" },
      { "J2EE SECUR-00020", "Key exchange bit length {0} is unknown. Valid values are (512 or 1024). Using the default value 512." },
      { "J2EE SECUR-00030", "getSecureSocket(address={0}, port={1}, backlog={2})" },
      { "J2EE SECUR-00031", "reading keystore/truststore at {0}" },
      { "J2EE SECUR-00032", "ssl-config is defined more than once in the xml" },
      { "J2EE SECUR-00100", "********** {0} (see application/server descriptors) will no longer be supported in the next version of the product!\n" +
                            "Please take appropriate action and migrate to an alternative strategy! **********" }
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
