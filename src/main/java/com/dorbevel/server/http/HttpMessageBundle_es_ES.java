/*
 * Holds the Spanish text for the HTTP server's log messages, keyed to the more specific Spain
 * locale. It has the same structure and rows as HttpMessageBundle_es: one static table of ID and
 * text pairs, returned through getContents to the LogMessageBundle parent.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _es_ES suffix pairs a language with a country code. This class defines every ID itself, so
 * it repeats the whole table rather than relying on the _es class.
 */
public class HttpMessageBundle_es_ES extends LogMessageBundle implements HttpMessageIDs {
    /**
     * The sixteen {ID, text} rows match HttpMessageBundle_es exactly, with IDs unique and
     * unsorted. Placeholders are numbered by argument position, as in HTTP-00004 with {0}, {1} and
     * {2}. A text edit made only here would show only for this locale.
     */
    private static final Object[][] CONTENTS = {new Object[]{"J2EE HTTP-00005", "\"Error interno del servidor al servir la solicitud HTTP: {0}"}, new Object[]{"J2EE HTTP-00002", "Error interno al confirmar la respuesta HTTP"}, new Object[]{"J2EE HTTP-00006", "Error interno en HttpServer"}, new Object[]{"J2EE HTTP-00007", "\"Se ha producido un error interno al intentar instanciar la aplicaci\u00f3n Web por defecto para la direcci\u00f3n: {0}"}, new Object[]{"J2EE HTTP-00003", "Se ha producido un error interno al intentar instanciar la aplicaci\u00f3n Web. {0}"}, new Object[]{"J2EE HTTP-00004", "Se ha producido un error interno al intentar instanciar la aplicaci\u00f3n Web: {0} definida en la direcci\u00f3n Web {1}. {2}"}, new Object[]{"J2EE HTTP-00008", "Error al actualizar la configuraci\u00f3n para la direcci\u00f3n: {0}"}, new Object[]{"J2EE HTTP-00009", "Error al crear la cach\u00e9 TLD para la aplicaci\u00f3n: {0}"}, new Object[]{"J2EE HTTP-00001", "Se ha encontrado una excepci\u00f3n"}, new Object[]{"J2EE HTTP-00010", "Se ha producido un error interno al intentar iniciar la direcci\u00f3n Web: {0}. Compruebe las entradas del archivo: {1}"}, new Object[]{"J2EE HTTP-00011", "Se ha inicializado el listener del servidor HTTP en el puerto: {0}"}, new Object[]{"J2EE HTTP-00012", "Iniciando la direcci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-00013", "Se ha iniciado la direcci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-00014", "Iniciando la aplicaci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-00015", "Se ha iniciado la aplicaci\u00f3n Web: {0}"}, new Object[]{"J2EE HTTP-10001", "No se ha podido crear un listener http seguro debido a {0}"}};

    /**
     * Returns the static array itself, shared across every call.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
