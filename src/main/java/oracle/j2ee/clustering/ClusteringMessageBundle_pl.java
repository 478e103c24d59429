/*
 * Supplies Polish text for the clustering log messages. A static table maps the seventeen IDs J2EE
 * CLSTR-00001 to J2EE CLSTR-00017 onto patterns with numbered {n} markers, and getContents passes
 * the table to the LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_pl extends LogMessageBundle implements  ClusteringMessageIDs
{
  /**
   * Each row is a two-element array of key and message text. Entries 00001 and 00004 expect two
   * arguments and every other entry expects at most one. Unlike the Portuguese tables, entry 00007
   * leaves {0} unquoted.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "Błąd podczas uzyskiwania listy serwerów z OPMN na hoście {0}:{1}. Proszę sprawdzić, czy OPMN działa."},
      { "J2EE CLSTR-00002", "Napotkano wyjątek"},
      { "J2EE CLSTR-00003", "Konfiguracja klasterowania: {0}"},
      { "J2EE CLSTR-00004", "{0} - usługa klasterowania: {1} została uruchomiona"},
      { "J2EE CLSTR-00005", "Utworzono sesję klasterowania HTTP o id = {0}"},
      { "J2EE CLSTR-00006", "Utworzono sesję klasterowania EJB o id = {0}"},
      { "J2EE CLSTR-00007", "Utworzono sesję klasterowania trwałego o id = {0}"},
      { "J2EE CLSTR-00008", "Zaktualizowano sesję {0} klasterowania HTTP"},
      { "J2EE CLSTR-00009", "Zaktualizowano sesję {0} klasterowania EJB"}, 
      { "J2EE CLSTR-00010", "Nastąpiło awaryjne przejęcie sesji HTTP - id {0}"},
      { "J2EE CLSTR-00011", "Nastąpiło awaryjne przejęcie sesji EJB - id {0}"},
      { "J2EE CLSTR-00012", "Unieważnianie sesji HTTP - {0}"},
      { "J2EE CLSTR-00013", "Unieważnianie/usuwanie sesji EJB - {0}"},
      { "J2EE CLSTR-00014", "Utrwalanie sesji {0} w bazie danych"},
      { "J2EE CLSTR-00015", "Pobieranie sesji {0} z bazy danych"},
      { "J2EE CLSTR-00016", "Znaleziono równorzędne serwery ORMI w klasterze: {0}"},
      { "J2EE CLSTR-00017", "Znaleziono równorzędne serwery Secure ORMI w klasterze: {0}"},
  };
  
  /**
   * Returns the same static array on every call, so any change a caller made to it would be seen
   * by all later lookups.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;    
  }
}
