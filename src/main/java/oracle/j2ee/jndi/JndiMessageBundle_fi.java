/*
 * Supplies the Finnish texts of the JNDI log messages as a fixed table of key and text pairs,
 * which getContents hands to the LogMessageBundle parent whenever it asks. The keys run from J2EE
 * JNDI-00001 to J2EE JNDI-00010 and are the same as in the other language tables, so looking up
 * one key gives the same message in another language.
 */
package oracle.j2ee.jndi;

import oracle.j2ee.logging.JndiMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JndiMessageBundle_fi extends LogMessageBundle implements JndiMessageIDs {
  /**
   * Each row holds the message key first and the text second. {0} and {1} mark where arguments go
   * by index, so entries 00004 and 00006 take two arguments, 00005, 00007 and 00008 take none, and
   * the rest take one.
   */
  private static final Object[][] CONTENTS = 
                                      {{"J2EE JNDI-00001", 
      "Resurssin ympäristöviitettä {0} ei löydy.  J2EEContext creation -toimen sallitaan silti jatkaa."},
                                       {"J2EE JNDI-00002", 
      "Resurssin viitettä {0} ei löydy.  J2EEContext creation -toimen sallitaan silti jatkaa."},
                                       {"J2EE JNDI-00003", 
      "Resurssin viitteen {0} sijaintia ei ole määritetty"},
                                       {"J2EE JNDI-00004", 
      "Kohteita {0} ei löydy kohteesta {1}"},
                                       {"J2EE JNDI-00005", "Havaittiin poikkeus"},
                                       {"J2EE JNDI-00006", 
      "Viitteen sijainti saattaa olla kehäviittaus. Viitteen nimi on {0}, sijainti \"{1}\".  OC4J ohittaa tämän viitteen ja sallii kontekstin luonnin jatkua."},
                                       {"J2EE JNDI-00007", 
      "Havaittu poikkeus EmptyStackException.  Kun 'AssociateUserToThread' on määritetty, poikkeus esiintyy yleensä, kun säikeessä luotu konteksti viedään uuteen säikeeseen, jonka säietilaan ei ole liitetty päätekijää. Palautetaan kontekstin instanssiin liitetty päätekijä."},
                                       {"J2EE JNDI-00008", 
      "Poikkeus EmptyStackException yritettäessä poistaa käyttäjää säiepinosta."},
                                       {"J2EE JNDI-00009", 
      "EJB-viitettä \"{0}\" ei voi selvittää. J2EEContext creation -toimen sallitaan silti jatkaa."},
                                       {"J2EE JNDI-00010", 
      "Useissa viitteissä on käytetty samaa viitenimeä \"{0}\". Säilö sitoo vain käyttöönoton kuvaajassa viimeksi määritellyn viitteen."}};

  /**
   * Hands back the one static array itself rather than a copy, so callers must leave its rows
   * unchanged.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
