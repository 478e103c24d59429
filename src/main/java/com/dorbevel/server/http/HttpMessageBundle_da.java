/*
 * Holds the Danish text for the HTTP server's log messages as a static table of ID and text pairs.
 * getContents is its one method and simply exposes that table to the LogMessageBundle parent.
 * Nothing else is stored.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _da suffix names the locale, and the row keys match the other language bundles one for one.
 */
public class HttpMessageBundle_da extends LogMessageBundle implements HttpMessageIDs {
    /**
     * Rows are {ID, text} with unique IDs in no particular order. HTTP-00004 fills three
     * positional placeholders, {0} for the application, {1} for the site and {2} after them.
     * HTTP-00010 fills two. Keep the placeholder numbers aligned across languages, since callers
     * pass one argument list for all of them.
     */
    private static final Object[][] CONTENTS = {new Object[]{"J2EE HTTP-00005", "\"Intern serverfejl ved udf\u00f8relse af HTTP-anmodning for: {0}"}, new Object[]{"J2EE HTTP-00002", "Intern fejl ved bekr\u00e6ftelse af HTTP-svar"}, new Object[]{"J2EE HTTP-00006", "Intern fejl i HttpServer"}, new Object[]{"J2EE HTTP-00007", "\"Der opstod en intern fejl ved fors\u00f8g p\u00e5 at instantiere standardwebapplikationen for webstedet: {0}"}, new Object[]{"J2EE HTTP-00003", "Der opstod en intern fejl ved fors\u00f8g p\u00e5 at instantiere en webapplikation. {0}"}, new Object[]{"J2EE HTTP-00004", "Der opstod en intern fejl ved fors\u00f8g p\u00e5 at instantiere webapplikationen: {0}, som er defineret p\u00e5 webstedet {1}. {2}"}, new Object[]{"J2EE HTTP-00008", "Fejl ved opdatering af konfigurationen for webstedet: {0}"}, new Object[]{"J2EE HTTP-00009", "Fejl ved opbygning af tdlcache for applikation: {0}"}, new Object[]{"J2EE HTTP-00001", "Undtagelse fundet"}, new Object[]{"J2EE HTTP-00010", "Der opstod en intern fejl ved fors\u00f8g p\u00e5 at starte webstedet: {0}. Tjek posterne i filen: {1}"}, new Object[]{"J2EE HTTP-00011", "HTTP Server Listener er initialiseret p\u00e5 port: {0}"}, new Object[]{"J2EE HTTP-00012", "Starter websted: {0}"}, new Object[]{"J2EE HTTP-00013", "Webstedet: {0} er startet"}, new Object[]{"J2EE HTTP-00014", "Starter webapplikation: {0}"}, new Object[]{"J2EE HTTP-00015", "Webapplikationen: {0} er startet"}, new Object[]{"J2EE HTTP-10001", "Kunne ikke oprette sikker HTTP-listener pga. {0}"}};

    /**
     * Returns the shared static array on every call, not a fresh copy.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
