/*
 * Provides the German text for the HTTP server's log messages through a single static table of
 * message ID and text pairs. The LogMessageBundle parent gets that table from the overridden
 * getContents. The class holds no other fields or logic.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _de suffix selects the German locale by naming convention. The IDs must stay identical to
 * those in the other bundles for lookups by ID to succeed here.
 */
public class HttpMessageBundle_de extends LogMessageBundle implements HttpMessageIDs {
    /**
     * Every row is a two-element array, the ID string first and the text second. The order does
     * not follow the ID numbers. Texts such as HTTP-00004 ({0}, {1}, {2}) and HTTP-00010 ({0},
     * {1}) take arguments by index, so a placeholder's number, not its place in the sentence,
     * picks the argument.
     */
    private static final Object[][] CONTENTS = {new Object[]{"J2EE HTTP-00005", "\"Interner Server-Fehler w\u00e4hrend HTTP-Request-Verarbeitung f\u00fcr: {0}"}, new Object[]{"J2EE HTTP-00002", "Interner Fehler beim Commit der HTTP-Response "}, new Object[]{"J2EE HTTP-00006", "Interner Fehler in HttpServer"}, new Object[]{"J2EE HTTP-00007", "\"Interner Fehler ausgel\u00f6st, w\u00e4hrend versucht wurde, die Standard-Web-Anwendung f\u00fcr Site {0} zu instanziieren"}, new Object[]{"J2EE HTTP-00003", "Interner Fehler ausgel\u00f6st, w\u00e4hrend versucht wurde, die Web-Anwendung zu instanziieren. {0}"}, new Object[]{"J2EE HTTP-00004", "Interner Fehler ausgel\u00f6st, w\u00e4hrend versucht wurde, die Web-Anwendung {0} zu instanziieren, die in Website {1} definiert ist. {2}"}, new Object[]{"J2EE HTTP-00008", "Fehler w\u00e4hrend der Aktualisierung der Konfiguration f\u00fcr Site: {0}"}, new Object[]{"J2EE HTTP-00009", "Fehler beim Erstellen von tldcache f\u00fcr Anwendung: {0}"}, new Object[]{"J2EE HTTP-00001", "Exception aufgetreten"}, new Object[]{"J2EE HTTP-00010", "Interner Fehler ausgel\u00f6st, w\u00e4hrend versucht wurde, die Website {0} zu starten. Pr\u00fcfen Sie die Eintr\u00e4ge in Datei: {1}"}, new Object[]{"J2EE HTTP-00011", "Http-Server-Listener an Port {0} initialisiert"}, new Object[]{"J2EE HTTP-00012", "Starten der Website: {0}"}, new Object[]{"J2EE HTTP-00013", "Website: {0} gestartet"}, new Object[]{"J2EE HTTP-00014", "Starten der Web-Anwendung: {0}"}, new Object[]{"J2EE HTTP-00015", "Web-Anwendung: {0} gestartet"}, new Object[]{"J2EE HTTP-10001", "Sicherer HTTP-Listener konnte nicht erstellt werden; Grund: {0}"}};

    /**
     * Returns the one static array shared by all calls and instances.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
