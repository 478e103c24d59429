/*
 * Gives the Swedish wording for the ten JNDI log messages, keyed J2EE JNDI-00001 through J2EE
 * JNDI-00010, as a two-column table. The LogMessageBundle parent gets the table through
 * getContents. Key strings must match the other language tables character for character, including
 * the space after J2EE, or a lookup will not find the entry.
 */
package oracle.j2ee.jndi;

import oracle.j2ee.logging.JndiMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JndiMessageBundle_sv extends LogMessageBundle implements JndiMessageIDs {
  /**
   * The first element of each row is the key and the second is the text. With argument jdbc/Ds,
   * entry 00003 reads "Ingen plats finns angiven för resursreferensen jdbc/Ds". Entries 00004 and
   * 00006 expect two arguments and entries 00005, 00007 and 00008 expect none.
   */
  private static final Object[][] CONTENTS = 
                                      {{"J2EE JNDI-00001", 
      "Kunde inte hitta referensen till resursmiljön {0}. Låter J2EEContext skapas för att fortsätta i alla fall."},
                                       {"J2EE JNDI-00002", 
      "Kunde inte hitta resursreferensen {0}. Låter J2EEContext skapas för att fortsätta i alla fall."},
                                       {"J2EE JNDI-00003", 
      "Ingen plats finns angiven för resursreferensen {0}"},
                                       {"J2EE JNDI-00004", "Kunde inte hitta {0} på {1}"},
                                       {"J2EE JNDI-00005", "Ett undantag har påträffats"},
                                       {"J2EE JNDI-00006", 
      "Referensplatsen är en trolig cirkulär referens. Referensnamnet är {0} och platsen \"{1}\". OC4J ignorerar denna referens och låter skapandet av kontext fortsätta."},
                                       {"J2EE JNDI-00007", 
      "EmptyStackException har påträffats. När 'AssociateUserToThread' är aktiverat händer detta vanligen när en kontext skapas i en tråd och överförs till en ny tråd som inte har en huvuddefinition associerad med dess aktuella trådstatus. Returnerar huvuddefinitionen som är associerad med kontextinstansen."},
                                       {"J2EE JNDI-00008", 
      "EmptyStackException påträffades vid försök att ta bort användaren från trådstacken."},
                                       {"J2EE JNDI-00009", 
      "Kunde inte lösa EJB-referensen \"{0}\". Låter skapandet av J2EEContext fortsätta i alla fall"},
                                       {"J2EE JNDI-00010", 
      "Flera referenser har definierats med samma referensnamn, \"{0}\". Containern binder bara referensen som definierats sist i distributionsbeskrivningen."}};

  /**
   * Returns the shared static array unchanged and uncopied, so callers must not write into it.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
