/*
 * Holds the Dutch texts for the same sixteen HTTP server log message keys as the other bundles, in
 * one static table exposed through getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _nl suffix names the locale under the ResourceBundle base-name-plus-locale pattern.
 */
public class HttpMessageBundle_nl extends LogMessageBundle implements HttpMessageIDs {
    /**
     * Accented letters such as ë and ï are literal, so the file must be compiled with the encoding
     * it was saved in. HTTP-00010 fills {0} and {1}, and HTTP-00004 fills {0}, {1} and {2} in that
     * order; blank lines inside rows have no effect.
     */
    private static final Object[][] CONTENTS = {
	{ "J2EE HTTP-00005",

		"Er is een interne serverfout opgetreden tijdens het verwerken van HTTP-aanvraag van {0}." },

	{ "J2EE HTTP-00002",

		"Er is een interne fout opgetreden tijdens het vastleggen van HTTP-respons." },

	{ "J2EE HTTP-00006",

		"Interne fout in HTTP-server" },

	{ "J2EE HTTP-00007",

		"Er is een interne fout opgetreden bij het instantiëren van de standaardwebapplicatie voor site {0}." },

	{ "J2EE HTTP-00003",

		"Er is een interne fout opgetreden tijdens het instantiëren van een webapplicatie. {0}" },

	{ "J2EE HTTP-00004",

		"Er is een interne fout opgetreden tijdens het instantiëren van webapplicatie {0}, gedefinieerd in website {1}. {2}" },

	{ "J2EE HTTP-00008",

		"Er is een fout opgetreden tijdens het bijwerken van de configuratie van site {0}." },

	{ "J2EE HTTP-00009",

		"Er is een fout opgetreden tijdens het opbouwen van de TLD-cache voor een applicatie {0}." },

	{ "J2EE HTTP-00001",

		"Er is een uitzondering opgetreden." },

	{ "J2EE HTTP-00010",

		"Er is een interne fout opgetreden tijdens het starten van website {0}. Controleer de gegevens in bestand {1}." },

	{ "J2EE HTTP-00011",

		"Listener van HTTP-server is geïnitialiseerd op poort {0}." },

	{ "J2EE HTTP-00012",

		"Website {0} wordt gestart." },

	{ "J2EE HTTP-00013", 		

		"Website {0} is gestart." },

	{ "J2EE HTTP-00014",

		"Webapplicatie {0} wordt gestart." },

	{ "J2EE HTTP-00015",

		"Webapplicatie {0} is gestart." },

        { "J2EE HTTP-10001",

                "Wegens {0} kan er geen beveiligde HTTP-listener worden aangemaakt." }
    };

    /**
     * Returns the shared array uncopied.
     */
    protected Object[][] getContents() {
	return CONTENTS;
    }
}
