/*
 * Supplies the Russian texts of the loader-configuration error messages as a ListResourceBundle,
 * which ResourceBundle.getBundle selects for a ru locale by the class-name suffix.
 * ListResourceBundle reads the key/value table through getContents once, on first lookup, and
 * serves later getString calls from its own map.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Keys missing here are searched in whatever parent bundle getBundle chains behind this one.
 */
public class ConfigurationText_ru extends ListResourceBundle
{
    @Override
    public Object[][] getContents()
    {
        // Every instance returns the same static table.
        return text;
    }

    /**
     * Each row pairs a key with a message pattern. A null key or value makes the first lookup
     * throw NullPointerException.
     */
    static private final Object[][] text = 
    {
        {"code.source.root.not.found",      "Путь к корневому каталогу исходных кодов \"{0}\" не существует."},
        {"code.source.not.found",           "Невозможно найти исходный код \"{0}\" для совместно используемой библиотеки \"{1}\" в {2}."},
        {"code.source.star.not.allowed",    "Путь к исходному коду =\"*\" не может использоваться, когда library-compatible=\"true\"."},
        {"parent.not.found",                "Родительский загрузчик \"{0}:{1}\" не найден."},
        {"library.name.required",           "Имя совместно используемой библиотеки не определено."},
        {"version.number.required",         "Номер версии совместно используемой библиотеки не определен."},
        {"shared.library.sub.element.required", "Для совместно используемой библиотеки \"{0}\" в {1} требуется хотя бы один действительный элемент code-source или import-shared-library."},
        {"duplicate.import",                "Совместно используемая библиотека \"{0}\" импортирована несколько раз."},
        {"shared.library.not.found",        "Невозможно найти совместно используемую библиотеку \"{0}\"."},
        {"shared.library.version.min.not.found","Невозможно найти совместно используемую библиотеку \"{0}\" с минимальной версией {1}. Найдена {2}."},
        {"shared.library.version.max.not.found","Невозможно найти совместно используемую библиотеку \"{0}\" с максимальной версией {1}. Найдена {2}."},
        {"shared.library.version.not.found","Невозможно найти совместно используемую библиотеку \"{0}\" с версией в указанном диапазоне: от {1} до {2}. Найдена {3}."}
    };
}
