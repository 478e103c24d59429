/*
 * Supplies the Romanian text for the HTTP server's log and error messages as a fixed table keyed
 * by message ID. The LogMessageBundle base class gets the table through getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_ro extends LogMessageBundle implements
        HttpMessageIDs
{
    /**
     * Each row pairs a message ID key with its Romanian template. The sixteen IDs appear once
     * each, in the same order as the other language tables. Placeholders match across
     * translations: HTTP-00004 uses {0}, {1} and {2}, and HTTP-00010 uses {0} and {1}.
     */
    private final static Object[][] CONTENTS =
    { { "J2EE HTTP-00005",
            "\"Eroare internă de server la deservirea cererii HTTP: {0}"
    }, { "J2EE HTTP-00002",
            "Eroare internă la confirmarea răspunsului HTTP"
    }, { "J2EE HTTP-00006", "Eroare internă în HttpServer"
    }, { "J2EE HTTP-00007",
            "\"Eroare internă generată la încercarea de instanţiere a aplicaţiei Web prestabilite pentru site-ul: {0}"
    }, { "J2EE HTTP-00003",
            "Eroare internă generată la încercarea de instanţiere a aplicaţiei Web. {0}"
    }, { "J2EE HTTP-00004",
            "Eroare internă generată la încercarea de instanţiere a aplicaţiei Web: {0} definite în site-ul Web {1}. {2}"
    }, { "J2EE HTTP-00008",
            "Eroare la actualizarea configuraţiei pentru site: {0}"
    }, { "J2EE HTTP-00009", "Eroare la generarea tldcache pentru aplicaţie: {0}"
    }, { "J2EE HTTP-00001", "A survenit o excepţie"
    }, { "J2EE HTTP-00010",
            "Eroare internă generată la încercarea de pornire a site-ului Web: {0}. Verificaţi intrările din fişierul: {1}"
    }, { "J2EE HTTP-00011",
            "Listener-ul de pe serverul HTTP a fost iniţializat pe portul: {0}"
    }, { "J2EE HTTP-00012",
            "Se porneşte site-ul Web: {0}"
    }, { "J2EE HTTP-00013", "Site-ul Web: {0} a pornit"
    }, { "J2EE HTTP-00014", "Se porneşte aplicaţia Web: {0}"
    }, { "J2EE HTTP-00015", "Aplicaţia Web: {0} a pornit"
    }, { "J2EE HTTP-10001",
            "Nu s-a putut crea listener-ul HTTP securizat. Cauză: {0}"
    } };

    /**
     * Returns the single static CONTENTS array, the same object on every call.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
