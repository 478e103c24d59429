/*
 * Supplies Finnish text for the HTTP server's log messages, keyed by IDs of the form "J2EE
 * HTTP-nnnnn". The only method, getContents, returns a single static table of key/pattern rows for
 * lookup.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_fi extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Each row pairs a key with a pattern, and {n} marks the n-th argument, so HTTP-00004 needs
   * three values and HTTP-00010 needs two. There are sixteen keys, each appearing once, but they
   * are not in numeric order.
   */
  private static final Object[][] CONTENTS = { 
    
    { "J2EE HTTP-00005", "\"Sisäinen palvelinvirhe HTTP-pyynnön aikana, kohde: {0}" }, 
    { "J2EE HTTP-00002", "Sisäinen virhe vahvistettaessa HTTP-vastausta" }, 
    { "J2EE HTTP-00006", "Sisäinen virhe kohteessa HttpServer" }, 
    { "J2EE HTTP-00007", "\"Sisäinen virhe yritettäessä instantioida web-oletussovellusta sivustolle: {0}" }, 
    { "J2EE HTTP-00003", "Sisäinen virhe yritettäessä instantioida web-sovellusta. {0}" }, 
    { "J2EE HTTP-00004", "Sisäinen virhe yritettäessä instantioida web-sovellusta: {0} määritetty web-sivustolla {1}. {2}" }, 
    { "J2EE HTTP-00008", "Virhe päivitettäessä kokoonpanoa sivustolle: {0}" }, 
    { "J2EE HTTP-00009", "Virhe muodostettaessa kohdetta tldcache sovellukselle: {0}" }, 
    { "J2EE HTTP-00001", "Kohdattu poikkeus" }, 
    { "J2EE HTTP-00010", "Sisäinen virhe yritettäessä käynnistää web-sivustoa: {0}. Tarkista kirjaukset tiedostosta: {1}" }, 
    { "J2EE HTTP-00011", "Http-palvelimen kuuntelija alustettu portissa: {0}" }, 
    { "J2EE HTTP-00012", "Käynnistetään web-sivustoa: {0}" }, 
    { "J2EE HTTP-00013", "Web-sivusto {0} on käynnistetty" }, 
    { "J2EE HTTP-00014", "Käynnistetään web-sovellus: {0}" }, 
    { "J2EE HTTP-00015", "Web-sovellus {0} on käynnistetty" }, 
    { "J2EE HTTP-10001", "Suojattua http-kuuntelijaa ei voi luoda. Syy: {0}" } };

  /**
   * Returns the static table itself, not a copy.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
