/*
 * Holds the Slovak texts of the JNDI log messages, pairing each key from J2EE JNDI-00001 to J2EE
 * JNDI-00010 with its text. getContents passes the table to the LogMessageBundle parent. Because
 * the same keys appear in every language table, a message logged under one key reads the same in
 * each locale's wording.
 */
package oracle.j2ee.jndi;

import oracle.j2ee.logging.JndiMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JndiMessageBundle_sk extends LogMessageBundle implements JndiMessageIDs {
  /**
   * Rows are key then text, in the same key order as the other language tables. Placeholders go by
   * index, so entry 00004 with arguments x and y reads "Žiadne x sa v y nenašlo". Any edited
   * translation must keep every index that the entry already uses.
   */
  private static final Object[][] CONTENTS = 
                                      {{"J2EE JNDI-00001", 
      "Referencia na prostredie zdroja {0} sa nenašla.  Napriek tomu bude vytváranie kontextu J2EEContext pokračovať."},
                                       {"J2EE JNDI-00002", 
      "Referencia zdroja {0} sa nenašla.  Napriek tomu bude vytváranie kontextu J2EEContext pokračovať."},
                                       {"J2EE JNDI-00003", 
      "Nie je zadané žiadne miesto pre resource-ref {0}"},
                                       {"J2EE JNDI-00004", 
      "Žiadne {0} sa v {1} nenašlo"},
                                       {"J2EE JNDI-00005", "Zistila sa výnimka"},
                                       {"J2EE JNDI-00006", 
      "Miesto referencie je možnou zacyklenou referenciou.  Názov referencie {0}  s miestom \"{1}\".  OC4J bude túto referenciu ignorovať a umožní pokračovanie vytvárania kontextu."},
                                       {"J2EE JNDI-00007", 
      "Vyskytla sa výnimka EmptyStackException.  Keď je aktivovaná voľba \"AssociateUserToThread\", zvyčajne sa to stáva pri vytvorení kontextu v jednom vlákne a jeho odovzdaní do nového vlákna, ktoré nemá principál súvisiaci s aktuálnym stavom vlákna.  Vráti sa principál súvisiaci s inštanciou kontextu."},
                                       {"J2EE JNDI-00008", 
      "Pri pokuse o odstránenie používateľa zo zásobníka vlákna sa vyskytla výnimka EmptyStackException."},
                                       {"J2EE JNDI-00009", 
      "Referenciu EJB \"{0}\" sa nepodarilo rozpoznať.  Napriek bude vytváranie kontextu J2EEContext pokračovať."},
                                       {"J2EE JNDI-00010", 
      "Definovalo sa viacero referencií s rovnakým názvom \"{0}\".  Kontajner vytvorí väzbu len s poslednou referenciou, ktorá bola definovaná v deskriptore nasadenia."}};

  /**
   * Returns the static table directly, with no copy, so each call sees the same rows and none may
   * be modified.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
