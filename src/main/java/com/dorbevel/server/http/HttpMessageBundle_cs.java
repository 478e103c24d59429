/*
 * Supplies the Czech text for the HTTP server's log messages as one fixed table that pairs each
 * message ID with its text. The class keeps no other state. Its only behaviour is getContents,
 * which overrides the LogMessageBundle hook and returns that table.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _cs suffix follows the Java ResourceBundle locale naming pattern. The ID strings here are
 * the same sixteen used by the sibling language tables, so each ID has a text in every one of
 * these locales.
 */
public class HttpMessageBundle_cs extends LogMessageBundle implements HttpMessageIDs {
    /**
     * Each row is {ID, text}, and the IDs are unique within the table. Row order is not numeric:
     * HTTP-00005 comes first and HTTP-00001 is ninth. Placeholders are numbered by position; for
     * example HTTP-00004 takes {0}, {1} and {2}, and HTTP-00010 takes {0} and {1}. Adding or
     * renumbering a placeholder changes what callers must pass, so do it in every language table
     * together.
     */
    private static final Object[][] CONTENTS = {new Object[]{"J2EE HTTP-00005", "\"Vnit\u0159n\u00ed chyba serveru p\u0159i obsluze po\u017eadavku HTTP pro: {0}"}, new Object[]{"J2EE HTTP-00002", "Vnit\u0159n\u00ed chyba p\u0159i potvrzov\u00e1n\u00ed odezvy HTTP"}, new Object[]{"J2EE HTTP-00006", "HttpServer - vnit\u0159n\u00ed chyba"}, new Object[]{"J2EE HTTP-00007", "\"P\u0159i pokusu o vytvo\u0159en\u00ed instance v\u00fdchoz\u00ed webov\u00e9 aplikace pro server {0} byla vyvol\u00e1na vnit\u0159n\u00ed chyba."}, new Object[]{"J2EE HTTP-00003", "P\u0159i pokusu o vytvo\u0159en\u00ed instance webov\u00e9 aplikace byla vyvol\u00e1na vnit\u0159n\u00ed chyba. {0}"}, new Object[]{"J2EE HTTP-00004", "P\u0159i pokusu o vytvo\u0159en\u00ed instance webov\u00e9 aplikace {0} definovan\u00e9 na webov\u00e9m serveru {1} byla vyvol\u00e1na vnit\u0159n\u00ed chyba. {2}"}, new Object[]{"J2EE HTTP-00008", "Chyba p\u0159i aktualizaci konfigurace pro server: {0}"}, new Object[]{"J2EE HTTP-00009", "Chyba p\u0159i vytv\u00e1\u0159en\u00ed tldcache pro aplikaci: {0}"}, new Object[]{"J2EE HTTP-00001", "Do\u0161lo k v\u00fdjimce"}, new Object[]{"J2EE HTTP-00010", "P\u0159i pokusu o spu\u0161t\u011bn\u00ed webov\u00e9ho serveru byla vyvol\u00e1na vnit\u0159n\u00ed chyba: {0}. Ov\u011b\u0159te polo\u017eky v souboru: {1}"}, new Object[]{"J2EE HTTP-00011", "Slu\u017eba listener serveru HTTP byla inicializov\u00e1na na portu: {0}"}, new Object[]{"J2EE HTTP-00012", "Spu\u0161t\u011bn\u00ed webov\u00e9ho serveru: {0}"}, new Object[]{"J2EE HTTP-00013", "Do\u0161lo ke spu\u0161t\u011bn\u00ed webov\u00e9ho serveru: {0}"}, new Object[]{"J2EE HTTP-00014", "Spu\u0161t\u011bn\u00ed webov\u00e9 aplikace: {0}"}, new Object[]{"J2EE HTTP-00015", "Webov\u00e1 aplikace {0} byla spu\u0161t\u011bna"}, new Object[]{"J2EE HTTP-10001", "Nelze vytvo\u0159it slu\u017ebu listener pro zabezpe\u010den\u00fd protokol HTTP z d\u016fvodu {0}"}};

    /**
     * Hands back the static array itself rather than building a new one, so every call returns the
     * same sixteen rows.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
