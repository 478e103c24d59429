/*
 * Supplies the Slovak text for the HTTP server's log and error messages. Message IDs map to
 * templates with numbered placeholders, and the table is exposed to the LogMessageBundle base
 * class by getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_sk extends LogMessageBundle implements
        HttpMessageIDs
{
    /**
     * Each inner array is a message ID followed by its Slovak template. Sixteen distinct IDs
     * appear, ordered as in the other language bundles rather than by number. Placeholder counts
     * match the other translations, for example {0}, {1} and {2} in HTTP-00004.
     */
    private final static Object[][] CONTENTS =
    { { "J2EE HTTP-00005",
            "\"Interná chyba servera počas vybavovania požiadavky HTTP: {0}"
    }, { "J2EE HTTP-00002",
            "Interná chyba počas potvrdzovania odozvy HTTP"
    }, { "J2EE HTTP-00006", "Interná chyba v HttpServer"
    }, { "J2EE HTTP-00007",
            "\"Interná chyba vyvolaná pokusom o inštancovanie predvolenej web aplikácie pre lokalitu: {0}"
    }, { "J2EE HTTP-00003",
            "Interná chyba vyvolaná pokusom o inštancovanie web aplikácie. {0}"
    }, { "J2EE HTTP-00004",
            "Interná chyba vyvolaná pokusom o inštancovanie web aplikácie: {0} definovaná na web lokalite {1}. {2}"
    }, { "J2EE HTTP-00008",
            "Chyba počas aktualizácie konfigurácie pre lokalitu: {0}"
    }, { "J2EE HTTP-00009",
            "Chyba počas vytvárania tldcache pre aplikáciu: {0}"
    }, { "J2EE HTTP-00001", "Zistila sa výnimka"
    }, { "J2EE HTTP-00010",
            "Interná chyba vyvolaná pokusom o spustenie web lokality: {0}. Skontrolujte položky v súbore: {1}"
    }, { "J2EE HTTP-00011",
            "Prijímač servera http inicializovaný na porte: {0}"
    }, { "J2EE HTTP-00012", "Spustenie web lokality: {0}"
    }, { "J2EE HTTP-00013", "Web lokalita: {0} spustená"
    }, { "J2EE HTTP-00014", "Spustenie web aplikácie: {0}"
    }, { "J2EE HTTP-00015", "Web aplikácia: {0} spustená"
    }, { "J2EE HTTP-10001",
            "Nemožno vytvoriť zabezpečený prijímač HTTP z dôvodu {0}" } };

    /**
     * Returns the static CONTENTS table itself, the same array on every call.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
