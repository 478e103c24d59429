/*
 * Holds the Finnish wording for the same common connector messages as the German table beside it,
 * keyed J2EE JCA-01001 to 01026. The messages report pool, managed connection, JNDI and log writer
 * failures. A static table holds the text, and getContents is its only way out. Since each key
 * carries the same placeholder set as its German counterpart, callers supply one argument list
 * whatever the language.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: Finnish messages logged by the OC4J
 *             Connector container
 */
public class JCACommonMessageBundle_fi extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Finnish word order differs from German, and the numbered placeholders absorb that. In
   * JCA-01009 the German text runs {0}, {1}, {2}, while this one runs {0}, {2}, {1}. JCA-01013
   * likewise prints {2}, then {0}, then {1}. JCA-01005, 01008 and 01014 through 01017 take no
   * arguments at all. If formatted with java.text.MessageFormat, the doubled quotes in 01009 and
   * 01010 each print as a single quote.
   */
  private static final Object[][] contents = {
    {"J2EE JCA-01001",                                "ConnectionPool-toteutusluokkaa {0} ei löydy"},
    {"J2EE JCA-01002",                                "{0} ei toteuta liittymää oracle.j2ee.connector.ConnectionPool"},
    {"J2EE JCA-01003",                                "Ei voi luoda CF-yhteysvarantoa JNDI-sijainnissa: {0}"},
    {"J2EE JCA-01004",                                "{0}"},
    {"J2EE JCA-01005",                                "setLogWriter ei onnistunut MCF-luokassa. OC4J yrittää uudelleen haettaessa yhteyttä uudelleen"},
    {"J2EE JCA-01006",                                "Virhe alustettaessa kohdetta ApplicationConnectionManager - ConnectorArchive ja Application eivät voi olla tyhjiä"},
    {"J2EE JCA-01007",                                "Resourceadapter-elementtiä ei ole määritetty kohteen {0} käyttöönoton kuvaajaan"},
    {"J2EE JCA-01008",                                "Resurssisovitin ei tue lähtevää tietoliikennettä"},
    {"J2EE JCA-01009",                                "Virhe määritettäessä JavaBean-ominaisuutta ''{0}'' kohteen {2} kohteelle ''{1}''"},
    {"J2EE JCA-01010",                                "Virhe määritettäessä resurssisovitinta kohteelle {0}. Jaettua yhteysvarantoa ''{1}'' ei ole määritetty."},
    {"J2EE JCA-01011",                                "Virhe ({2}) luotaessa MCF ({1}) kohteelle {0}"},
    {"J2EE JCA-01012",                                "Virhe ({1}) sidottaessa kohdetta {0} JNDI-liittymään"},
    {"J2EE JCA-01013",                                "Virhe ({2}) määritettäessä resurssisovitinta kohteen {0} MCF-kohteelle ({1})"},
    {"J2EE JCA-01014",                                "Ei voi luoda kohdetta ManagedConnection - ConnectionPoolConnectionFactoryContext on tyhjä"},
    {"J2EE JCA-01015",                                "Ei voi luoda kohdetta ManagedConnection - ManagedConnectionFactory-instanssia ei ole määritetty"},
    {"J2EE JCA-01016",                                "pysäytystoiminto kutsuttu kohteelle ACM"},
    {"J2EE JCA-01017",                                "tuhoamistoiminto kutsuttu kohteelle ACM"},
    {"J2EE JCA-01018",                                "lazyEnlist() kutsuttu ManagedConnection-kohteelle: {0}"},
    {"J2EE JCA-01019",                                "Poikkeus {1} puhdistettaessa yhteyttä CF-kohteelle JNDI-sijainnissa {0}"},
    {"J2EE JCA-01020",                                "Poikkeus {1} yritettäessä määrittää kokoonpano-ominaisuutta CF-kohteelle JNDI-sijainnissa {0}"},
    {"J2EE JCA-01021",                                "Poikkeus {1} yritettäessä määrittää lokikirjoittajaa CF-kohteelle JNDI-sijainnissa {0}"},
    {"J2EE JCA-01022",                                "Poikkeus {1} yritettäessä määrittää lokikirjoittajaa CF-kohteelle lokia {0} varten"},
    {"J2EE JCA-01023",                                "Poikkeus {1} määritettäessä ensisijaista vastaavuusinstanssia menetelmälle {0}"},
    {"J2EE JCA-01024",                                "{0}"},
    {"J2EE JCA-01025",                                "{0}. {1}"},
	{"J2EE JCA-01026",                                "{0}"},
  };

  /**
   * Returns the one static table shared by every instance, with its rows in declared order.
   */
  protected Object[][] getContents() {
    return contents;
  }
}
