/*
 * Provides Swedish pattern texts for the security log message keys as one static table of key and
 * text pairs, returned unchanged by getContents so all instances share it.
 */
package oracle.j2ee.security;

import oracle.j2ee.logging.SecurityMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/** Swedish Message Bundle for security messages.
 */

public class SecurityMessageBundle_sv extends LogMessageBundle 
                                      implements SecurityMessageIDs
{
  /**
   * Argument order differs between keys: 00002 and 00006 take the address as {0}, while 00004 and
   * 00008 take the service as {0} and the address as {1}, so arguments ("svc", "host1") on 00004
   * name address host1 and service svc. The 512 fallback in 00020 exists here only as message
   * text.
   */
  private static final Object[][] CONTENTS =
  {
   {"J2EE SECUR-00001", "Adressen [ok\u00e4nd] [beviljades] \u00e5tkomst"},
   {"J2EE SECUR-00002", "Adressen [{0}] [beviljades] \u00e5tkomst"},
   {"J2EE SECUR-00003", "Adressen [ok\u00e4nd] [beviljades] \u00e5tkomst till tj\u00e4nsten [{0}]"},
   {"J2EE SECUR-00004", "Adressen [{1}] [beviljades] \u00e5tkomst till tj\u00e4nsten [{0}]"},
   {"J2EE SECUR-00005", "Adressen [ok\u00e4nd] [nekades] \u00e5tkomst"},
   {"J2EE SECUR-00006", "Adressen [{0}] [nekades] \u00e5tkomst"},
   {"J2EE SECUR-00007", "Adressen [ok\u00e4nd] [nekades] \u00e5tkomst till tj\u00e4nsten [{0}]"},
   {"J2EE SECUR-00008", "Adressen [{1}] [nekades] \u00e5tkomst till tj\u00e4nsten [{0}]"},
   
   {"J2EE SECUR-00020", "Nyckelutbytets bitl\u00e4ngd {0} \u00e4r ok\u00e4nd. Giltiga v\u00e4rden \u00e4r (512 eller 1024). Anv\u00e4nder standardv\u00e4rdet 512."},
   {"J2EE SECUR-00030", "getSecureSocket(address={0}, port={1}, backlog={2})"},

   {"J2EE SECUR-00031", "l\u00e4ser nyckellager/tillf\u00f6rlitlighetslager p\u00e5 {0}"},
   
   {"J2EE SECUR-00032", "ssl-config har definierats fler \u00e4n en g\u00e5ng i xml"},
   
   
   {"J2EE SECUR-00100", "********** {0} (se applikation-/serverbeskrivningar) st\u00f6ds inte l\u00e4ngre i n\u00e4sta version av produkten!\nVidta l\u00e4mpliga \u00e5tg\u00e4rder och migrera till en alternativ strategi! **********"},
   

  };

  protected Object[][] getContents()
  {
      return CONTENTS;
  }
}
