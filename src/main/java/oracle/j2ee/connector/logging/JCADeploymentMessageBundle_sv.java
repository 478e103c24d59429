/*
 * Supplies the Swedish wording for the connector deployment messages J2EE JCA-02001 to 02012.
 * These report failed factory configuration, undefined JNDI locations, resource adapter wrappers
 * that could not be bound, and activationspec class problems. One static table holds the rows, and
 * getContents is how they leave the class.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: Swedish messages logged by the OC4J
 *             Connector container
 */
public class JCADeploymentMessageBundle_sv extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Swedish keeps the arguments in numeric order throughout. JCA-02006, for example, reads wrapper
   * {0}, location {1}, adapter {2} and application {3} left to right. JCA-02003 and 02010 through
   * 02012 take a single {0}. JCA-02009 takes none and ends with a trailing space, and JCA-02007
   * keeps two spaces between {1} and {2}.
   */
  private static final Object[][] contents = {
    {"J2EE JCA-02001",                                  "Det går inte att konfigurera anslutningsfabriken på platsen {0} för en resursadapter som distribuerats som fristående: {1}"},
    {"J2EE JCA-02002",                                  "Det går inte att konfigurera anslutningsfabriken på platsen {0} för en resursadapter i {1}: {2}"},
    {"J2EE JCA-02003",                                  "JNDI-platsen har inte definierats för en resursadapter som distribuerats som fristående: {0}"},
    {"J2EE JCA-02004",                                  "JNDI-platsen har inte definierats för en resursadapter med namnet {0} i applikationen {1}"},
    {"J2EE JCA-02005",                                  "Kunde inte binda resursadapterwrappern {0} (platsen {1} används redan) för en resursadapter som distribuerats som fristående: {2}"},
    {"J2EE JCA-02006",                                  "Kunde inte binda resursadapterwrappern {0} (platsen {1} används redan) för en resursadapter med namnet {2} i applikationen {3}"},
    {"J2EE JCA-02007",                                  "Kunde inte binda resursadapterwrappern {0} för en resursadapter som distribuerats som fristående: {1}  {2}"},
    {"J2EE JCA-02008",                                  "Kunde inte binda resursadapterwrappern {0} för en resursadapter med namnet {1} i applikationen {2}: {3}"},
    {"J2EE JCA-02009",                                  "En dublett av meddelandeavlyssnartypen upptäcktes i ra.xml. Elementinnehållet i meddelandeavlyssnartypen måste vara unikt i meddelandeadaptern. "},
    {"J2EE JCA-02010",                                  "Aktiveringsspecifikationsklassen implementerar inte javax.resource.spi.ActivationSpec-gränssnittet: {0}"},
    {"J2EE JCA-02011",                                  "Aktiveringsspecifikationsklassen måste innehålla en null-konstruerare: {0}"},
    {"J2EE JCA-02012",                                  "Aktiveringsspecifikationsklassen måste tillhandahålla hämtar- eller inställarmetoder för att få åtkomst till de allmänna egenskaperna för JavaBean-instansen: {0}"},
  };

  /**
   * Returns the static table itself, the same array on every call.
   */
  protected Object[][] getContents() {
    return contents;
  }
}
