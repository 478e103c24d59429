/*
 * Provides the Finnish wording for the deployment messages keyed J2EE JCA-02001 to 02012. These
 * cover factory setup, JNDI locations, wrapper binding and activationspec checks. The text sits in
 * one static table that getContents returns.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: Finnish messages logged by the OC4J
 *             Connector container
 */
public class JCADeploymentMessageBundle_fi extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Placeholder order follows Finnish grammar rather than argument order. JCA-02006 prints {0},
   * {1}, {3}, {2}, naming the application before the adapter. JCA-02008 prints {0}, {2}, {1}, {3}.
   * JCA-02002 has two spaces before {1}, and JCA-02009 ends with a trailing space and takes no
   * argument.
   */
  private static final Object[][] contents = {
    {"J2EE JCA-02001",                                  "Sijainnin {0} yhteyden factory-tietotyypin asetus ei onnistunut erilliseksi käyttöönotetulle resurssisovittimelle: {1}"},
    {"J2EE JCA-02002",                                  "Sijainnin {0} yhteyden factory-tietotyypin asetus ei onnistunut resurssisovittimelle kohteessa  {1}: {2}"},
    {"J2EE JCA-02003",                                  "JNDI-sijaintia ei ole määritetty erilliseksi käyttöönotetulle resurssisovittimelle: {0}"},
    {"J2EE JCA-02004",                                  "JNDI-sijaintia ei ole määritetty sovelluksen {1} resurssisovittimelle {0}"},
    {"J2EE JCA-02005",                                  "Resurssisovittimen käärettä {0} ei voitu sitoa (sijainti {1} on jo käytössä) erilliseksi käyttöönotetulle resurssisovittimelle: {2}"},
    {"J2EE JCA-02006",                                  "Resurssisovittimen käärettä {0} ei voitu sitoa (sijainti {1} on jo käytössä) sovelluksen {3} resurssisovittimelle {2}"},
    {"J2EE JCA-02007",                                  "Resurssisovittimen käärettä {0} ei voitu sitoa erilliseksi käyttöönotetulle resurssisovittimelle: {1}  {2}"},
    {"J2EE JCA-02008",                                  "Resurssisovittimen käärettä {0} ei voitu sitoa sovelluksen {2} resurssisovittimelle {1}: {3}"},
    {"J2EE JCA-02009",                                  "Toistuva messagelistener-tyyppi havaittu kohteessa ra.xml. Messagelistener-tyypin elementin täytyy olla yksilöivä messageadapter-kohteessa. "},
    {"J2EE JCA-02010",                                  "Activationspec-luokka ei toteuta liittymää javax.resource.spi.ActivationSpec: {0}"},
    {"J2EE JCA-02011",                                  "Activationspec-luokan täytyy sisältää tyhjä muodostin: {0}"},
    {"J2EE JCA-02012",                                  "Luokan activationspec täytyy määrittää haku- tai asetusmenetelmät, jotta julkisia ominaisuuksia voidaan käyttää JavaBean-instanssissa: {0}"},
  };
  
  /**
   * Returns the shared static table unchanged; rows keep their declared key order.
   */
  protected Object[][] getContents() {
    return contents;
  }
}
