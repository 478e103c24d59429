/*
 * Provides Swedish message patterns for loader-configuration errors through a ListResourceBundle,
 * picked by ResourceBundle.getBundle for an sv locale. On first lookup the bundle copies this
 * table into a map, and each getString call then resolves a key against it.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_sv extends ListResourceBundle
{
    /**
     * Lookups call this once per instance, not per message.
     */
    @Override
    public Object[][] getContents()
    {
        return text;
    }

    /**
     * Keys must match the ones the caller asks for, or getString throws MissingResourceException
     * unless a parent bundle has them. For parent.not.found, arguments "app" and "1.0" would
     * render as "app:1.0" between the quotes.
     */
    static private final Object[][] text = 
    {
        {"code.source.root.not.found",      "Sökvägen \"{0}\" för kodkällsroten finns inte."},
        {"code.source.not.found",           "Kodkällan \"{0}\" hittades inte för det delade biblioteket \"{1}\" i {2}."},
        {"code.source.star.not.allowed",    "Kodkällssökväg=\"*\" är inte tillåtet när bibliotekskompatibilitet=\"true\"."},
        {"parent.not.found",                "Den överordnade laddaren \"{0}:{1}\" hittades inte."},
        {"library.name.required",           "Namn på delat bibliotek inte definierat."},
        {"version.number.required",         "Versionsnummer för bibliotek inte definierat."},
        {"shared.library.sub.element.required", "Minst en giltig kodkälla eller ett importdelat bibliotekselement krävs för det delade biblioteket \"{0}\" i {1}."},
        {"duplicate.import",                "Det delade biblioteket \"{0}\" importerades fler än en gång."},
        {"shared.library.not.found",        "Det delade biblioteket \"{0}\" hittades inte."},
        {"shared.library.version.min.not.found","Det delade biblioteket \"{0}\" hittades inte med en lägsta version av {1}. {2} hittades."},
        {"shared.library.version.max.not.found","Det delade biblioteket \"{0}\" hittades inte med en högsta version av {1}. {2} hittades."},
        {"shared.library.version.not.found","Det delade biblioteket \"{0}\" hittades inte med en version i det angivna intervallet: {1} till {2}. {3} hittades."}
    };
}
