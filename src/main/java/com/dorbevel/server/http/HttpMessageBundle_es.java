/*
 * Carries the Spanish text for the HTTP server's log messages in one static table of message ID
 * and text pairs. The overridden getContents returns that table to the LogMessageBundle parent,
 * and the class keeps nothing else. HttpMessageBundle_es_ES holds the same rows.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _es suffix covers the Spanish language as a whole, while the _es_ES class names a
 * country-specific locale with the same texts.
 */
public class HttpMessageBundle_es extends LogMessageBundle implements HttpMessageIDs {
    /**
     * Rows are {ID, text} with each ID appearing once, in an order unrelated to the numbering.
     * Positional placeholders are filled from the arguments given with the ID: HTTP-00004 uses
     * {0}, {1} and {2}, and HTTP-00010 uses {0} and {1}. If this table changes, the matching rows
     * in HttpMessageBundle_es_ES must change too, or the two locales will show different text.
     */
    private static final Object[][] CONTENTS = {new Object[]{"J2EE HTTP-00005", "\"Error interno del servidor al servir la solicitud HTTP: {0}"}, new Object[]{"J2EE HTTP-00002", "Error interno al confirmar la respuesta HTTP"}, new Object[]{"J2EE HTTP-00006", "Error interno en HttpServer"}, new Object[]{"J2EE HTTP-00007", "\"Se ha producido un error interno al intentar instanciar la aplicaci\u00f3n Web por defecto para la direcci\u00f3n: {0}"}, new Object[]{"J2EE HTTP-00003", "Se ha producido un error interno al intentar instanciar la aplicaci\u00f3n Web. {0}"}, new Object[]{"J2EE HTTP-00004", "Se ha producido un error interno al intentar instanciar la aplicaci\u00f3n Web: {0} definida en la direcci\u00f3n Web {1}. {2}"}, new Object[]{"J2EE HTTP-00008", "Error al actualizar la configuraci\u00f3n para la direcci\u00f3n: {0}"}, new Object[]{"J2EE HTTP-00009", "Error al crear la cach\u00e9 TLD para la aplicaci\u00f3n: {0}"}, new Object[]{"J2EE HTTP-00001", "Se ha encontrado una excepci\u00f3n"}, new Object[]{"J2EE HTTP-00010", "Se ha producido un error interno al intentar iniciar la direcci\u00f3n Web: {0}. Compruebe las entradas del archivo: {1}"}, new Object[]{"J2EE HTTP-00011", "Se ha inicializado el listener del servidor HTTP en el puerto: {0}"}, new Object[]{"J2EE HTTP-00012", "Iniciando la direcci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-00013", "Se ha iniciado la direcci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-00014", "Iniciando la aplicaci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-00015", "Se ha iniciado la aplicaci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-10001", "No se ha podido crear un listener http seguro debido a {0}"}};

    /**
     * Gives back the same static array on every call instead of a copy.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
