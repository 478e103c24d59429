/*
 * Supplies Turkish message patterns for the loader-configuration errors as a ListResourceBundle,
 * selected by ResourceBundle.getBundle for a tr locale. ListResourceBundle pulls this table once
 * through getContents and answers later key lookups from that copy.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_tr extends ListResourceBundle
{
    /**
     * Returns the shared static table rather than building a new one per call.
     */
    @Override
    public Object[][] getContents()
    {
        return text;
    }

    /**
     * Turkish word order moves placeholders around, for example {1} before {0} in
     * shared.library.sub.element.required. Arguments are still passed in index order, so one
     * argument array fits every locale here. Its first argument is the library name and its second
     * is where it was declared.
     */
    static private final Object[][] text = 
    {
        {"code.source.root.not.found",      "\"{0}\" kod kaynağı kök dizin yolu yok."},
        {"code.source.not.found",           "\"{0}\" kod kaynağı \"{1}\" paylaşılan kitaplığı ({2} içindeki) için bulunamadı."},
        {"code.source.star.not.allowed",    "library-compatible=\"true\" olduğunda, code-source path=\"*\" olmasına izin verilmez."},
        {"parent.not.found",                "\"{0}:{1}\" üst öğe yükleyicisi bulunamadı."},
        {"library.name.required",           "Paylaşılan kitaplık adı tanımlı değil."},
        {"version.number.required",         "Paylaşılan kitaplık sürüm numarası tanımlı değil."},
        {"shared.library.sub.element.required", "{1} içindeki \"{0}\" paylaşılan kitaplığı için en az bir geçerli kod kaynağı veya paylaşılan kitaplığı içe aktar öğesi gereklidir."},
        {"duplicate.import",                "\"{0}\" paylaşılan kitaplığı birden çok kez içe aktarıldı."},
        {"shared.library.not.found",        "\"{0}\" paylaşılan kitaplığı bulunamadı."},
        {"shared.library.version.min.not.found","\"{0}\" paylaşılan kitaplığı, {1} minimum sürümü ile bulunamadı. {2} bulundu."},
        {"shared.library.version.max.not.found","\"{0}\" paylaşılan kitaplığı, {1} maksimum sürümü ile bulunamadı. {2} bulundu."},
        {"shared.library.version.not.found","\"{0}\" paylaşılan kitaplığı, {1} ile {2} arasındaki belirlenen aralıktaki bir sürümle bulunamadı. {3} bulundu."}
    };
}
