/*
 * Holds the Polish texts for sixteen HTTP server log message keys in one static table of key and
 * text pairs, which getContents exposes to the LogMessageBundle parent; lookup and placeholder
 * filling happen outside this class.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _pl suffix follows the ResourceBundle base-name-plus-locale naming pattern.
 */
public class HttpMessageBundle_pl extends LogMessageBundle implements HttpMessageIDs {
    /**
     * Polish letters are written as Unicode escape sequences, keeping the source plain ASCII. Each
     * key appears once and uses the same placeholder indices as in the sibling bundles, for
     * example {0} and {1} in HTTP-00010.
     */
    private static final Object[][] CONTENTS = {
	{ "J2EE HTTP-00005",
		"\"Wewn\u0119trzny b\u0142\u0105d serwera obs\u0142ugi \u017c\u0105dania HTTP: {0}" },

	{ "J2EE HTTP-00002",
		"B\u0142\u0105d wewn\u0119trzny podczas zatwierdzania odpowiedzi HTTP" },
	
	{ "J2EE HTTP-00006",
		"B\u0142\u0105d wewn\u0119trzny w HttpServer" },

	{ "J2EE HTTP-00007",
		"\"Zg\u0142oszono b\u0142\u0105d wewn\u0119trzny podczas pr\u00f3by utworzenia instancji domy\u015blnej aplikacji WWW dla serwisu: {0}" },

	{ "J2EE HTTP-00003",
		"Zg\u0142oszono b\u0142\u0105d wewn\u0119trzny podczas pr\u00f3by utworzenia instancji aplikacji WWW. {0}" },

	{ "J2EE HTTP-00004",
		"Zg\u0142oszono b\u0142\u0105d wewn\u0119trzny podczas pr\u00f3by utworzenia instancji aplikacji WWW: {0} zdefiniowanej w serwisie WWW {1}. {2}" },

	{ "J2EE HTTP-00008",
		"B\u0142\u0105d podczas aktualizowania konfiguracji serwisu: {0}" },

	{ "J2EE HTTP-00009",
		"B\u0142\u0105d podczas konstruowania pami\u0119ci podr\u0119cznej TLD dla aplikacji: {0}" },

	{ "J2EE HTTP-00001",
		"Napotkano wyj\u0105tek" },

	{ "J2EE HTTP-00010",
		"Zg\u0142oszono b\u0142\u0105d wewn\u0119trzny podczas pr\u00f3by uruchomienia serwisu WWW: {0}. Prosz\u0119 sprawdzi\u0107 wpisy w pliku: {1}" },

	{ "J2EE HTTP-00011",
		"Nas\u0142uch serwera HTTP zainicjalizowano na porcie: {0}" },

	{ "J2EE HTTP-00012",
		"Uruchamianie serwisu WWW: {0}" },

	{ "J2EE HTTP-00013",
		"Uruchomiono serwis WWW: {0}" },

	{ "J2EE HTTP-00014",
		"Uruchamianie aplikacji WWW: {0}" },

	{ "J2EE HTTP-00015",
		"Uruchomiono aplikacj\u0119 WWW: {0}" },

        { "J2EE HTTP-10001",
                "Nie mo\u017cna by\u0142o utworzy\u0107 nas\u0142uchu HTTP z zabezpieczeniem. Pow\u00f3d: {0}" }
    };

    /**
     * Returns the shared array uncopied, so row edits affect every later caller.
     */
    protected Object[][] getContents() {
	return CONTENTS;
    }
}
