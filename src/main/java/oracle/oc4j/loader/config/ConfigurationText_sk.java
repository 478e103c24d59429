/*
 * Holds the Slovak versions of the same twelve loader-configuration messages as a
 * ListResourceBundle, chosen by ResourceBundle.getBundle for an sk locale. The bundle pulls the
 * table through getContents on its first lookup and keeps its own key map after that.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_sk extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this itself, so callers normally use getString with a key instead.
     */
    @Override
    public Object[][] getContents()
    {
        return text;
    }

    /**
     * Placeholders go by index, not by word order. For code.source.not.found, {0} is the
     * code-source path, {1} the library name and {2} where it was declared. The blank lines only
     * group rows.
     */
    static private final Object[][] text = 
    {
        {"code.source.root.not.found",      "Hlavná cesta \"{0}\" pre prvok code-source neexistuje."},
        {"code.source.not.found",           "Nebolo možné nájsť prvok code-source {0} pre prvok shared-library {1} v {2}."},
        {"code.source.star.not.allowed",    "Cesta pre prvok code-source \"*\" nie je povolená, ak je súčasne nastavené library-compatible=\"true\"."},

        {"parent.not.found",                "Nadradený zavádzač \"{0}:{1}\" sa nenašiel."},

        {"library.name.required",           "Názov zdieľanej knižnice nie je definovaný."},
        {"version.number.required",         "Číslo verzie zdieľanej knižnice nie je definované."},
        {"shared.library.sub.element.required", "Pre prvok shared-library \"{0}\" v {1} sa vyžaduje aspoň jeden platný prvok code-source alebo import-shared-library."},
        {"duplicate.import",                "Zdieľaná knižnica \"{0}\" bola importovaná viac než jedenkrát."},
        {"shared.library.not.found",        "Zdieľaná knižnica \"{0}\" sa nenašla."},
        {"shared.library.version.min.not.found","Zdieľaná knižnica \"{0}\" s verziou minimálne {1} sa nenašla. Našla sa knižnica {2}."},
        {"shared.library.version.max.not.found","Zdieľaná knižnica \"{0}\" s verziou maximálne {1} sa nenašla. Našla sa knižnica {2}."},
        {"shared.library.version.not.found","Zdieľaná knižnica \"{0}\" s verziou v zadanom rozsahu: {1} to {2} sa nenašla. Našla sa knižnica {3}."}
    };
}
