/*
 * Supplies the Swedish text for the HTTP server's log and error messages. Each message ID is tied
 * to a template whose numbered placeholders are filled by position. The LogMessageBundle base
 * class obtains the table by calling getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_sv extends LogMessageBundle implements
        HttpMessageIDs
{
    /**
     * Holds {message ID, Swedish template} pairs for sixteen distinct IDs, ordered as in the
     * sibling bundles. Templates keep the placeholder set of their counterparts: HTTP-00010 takes
     * a site in {0} and a file in {1}.
     */
    private final static Object[][] CONTENTS =
    { { "J2EE HTTP-00005",
            "\"Internt serverfel vid betjäning av HTTP-begäran om: {0}"
    }, { "J2EE HTTP-00002",
            "Internt fel när HTTP-svaret skulle sparas"
    }, { "J2EE HTTP-00006", "Internt fel i HttpServer"
    }, { "J2EE HTTP-00007",
            "\"Internt fel som inträffade vid försök att skapa en instans av standardwebbapplikationen för platsen: {0}"
    }, { "J2EE HTTP-00003",
            "Internt fel som inträffade vid försök att skapa en instans av webbapplikationen. {0}"
    }, { "J2EE HTTP-00004",
            "Internt fel som inträffade vid försök att skapa en instans av webbapplikationen {0}, som definierats på webbplatsen {1}. {2}"
    }, { "J2EE HTTP-00008",
            "Fel vid uppdatering av konfigurationen för platsen: {0}"
    }, { "J2EE HTTP-00009",
            "Ett fel uppstod när tld-cache för applikationen skapades: {0}"
    }, { "J2EE HTTP-00001", "Ett undantag har påträffats"
    }, { "J2EE HTTP-00010",
            "Internt fel som inträffade vid försök att starta webbplatsen: {0}. Kontrollera posterna i filen: {1}"
    }, { "J2EE HTTP-00011",
            "Http-serverns lyssnare har initierats på port: {0}"
    }, { "J2EE HTTP-00012", "Startar webbplatsen: {0}"
    }, { "J2EE HTTP-00013", "Webbplatsen {0} har startats"
    }, { "J2EE HTTP-00014", "Startar webbapplikation: {0}"
    }, { "J2EE HTTP-00015", "Webbapplikationen {0} har startats"
    }, { "J2EE HTTP-10001",
            "Kunde inte skapa säker http-lyssnare på grund av {0}" } };

    /**
     * Returns the one static CONTENTS array, the same object on every call rather than a copy.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
