/*
 * Holds the Norwegian texts for sixteen HTTP server log message keys in one static key-and-text
 * table, exposed to the LogMessageBundle parent through getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _no suffix follows the ResourceBundle base-name-plus-locale naming pattern.
 */
public class HttpMessageBundle_no extends LogMessageBundle implements
	HttpMessageIDs {
    /**
     * Non-ASCII letters are Unicode escape sequences, so the source is plain ASCII; upper- and
     * lower-case hex digits in them mean the same character. HTTP-00004 takes arguments {0}, {1}
     * and {2}, and HTTP-00001, 00002 and 00006 take none.
     */
    private static final Object[][] CONTENTS = {
	{ "J2EE HTTP-00005",
		"Intern tjenerfeil under betjening av HTTP-foresp\u00f8rsel av {0}" },

	{ "J2EE HTTP-00002",
		"Intern feil ved bekreftelse av HTTP-svar" },
	
	{ "J2EE HTTP-00006",
		"Intern feil i HttpServer" },

	{ "J2EE HTTP-00007",
		"Intern feil for\u00E5rsaket ved fors\u00F8k p\u00E5 \u00E5 opprette standard Web-applikasjon for omr\u00E5det: {0}" },

	{ "J2EE HTTP-00003",
		"Intern feil for\u00E5rsaket ved fors\u00F8k p\u00E5 \u00E5 opprette Web-applikasjonen. {0}" },

	{ "J2EE HTTP-00004",
		"Intern feil for\u00E5rsaket ved fors\u00F8k p\u00E5 \u00E5 opprette Web-applikasjonen {0} som er definert i Web-omr\u00E5det {1}. {2}" },

	{ "J2EE HTTP-00008",
		"Feil ved oppdatering av konfigurasjon for omr\u00E5det {0}" },

	{ "J2EE HTTP-00009",
		"Feil ved bygging av tldcache for applikasjonen {0}" },

	{ "J2EE HTTP-00001",
		"Fant unntak" },

	{ "J2EE HTTP-00010",
		"Intern feil for\u00E5rsaket ved fors\u00F8k p\u00E5 \u00E5 starte Web-omr\u00E5det {0}. Kontroller oppf\u00F8ringene i filen {1}" },

	{ "J2EE HTTP-00011",
		"Http-tjenerlytter initialisert p\u00e5 porten {0}" },

	{ "J2EE HTTP-00012",
		"Starter Web-omr\u00E5det {0}" },

	{ "J2EE HTTP-00013",
		"Web-omr\u00E5det {0} er startet" },

	{ "J2EE HTTP-00014",
		"Starter Web-applikasjonen {0}" },

	{ "J2EE HTTP-00015",
		"Web-applikasjonen {0} er startet" },

        { "J2EE HTTP-10001",
                "Kan ikke opprette sikker HTTP-lytter p\u00e5 grunn av {0}" }
    };

    /**
     * Returns the same static array each call, not a copy.
     */
    protected Object[][] getContents() {
	return CONTENTS;
    }
}
