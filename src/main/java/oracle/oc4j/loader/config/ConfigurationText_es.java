/*
 * Supplies the Spanish text for loader-configuration error messages as key/pattern pairs that
 * java.util.ListResourceBundle turns into a lookup table. Each pattern uses numbered placeholders
 * such as {0}, which are filled from the caller's arguments in the style of
 * java.text.MessageFormat.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_es extends ListResourceBundle {

  /**
   * Each row is a {key, pattern} pair. The keys must match those in the sibling locale bundles:
   * when this bundle is loaded through ResourceBundle.getBundle, any key missing here is looked up
   * in the parent bundle instead.
   */
  static private final Object[][] text = {
    { "code.source.root.not.found", "La ruta de acceso ra\u00edz del origen de c\u00f3digo \"{0}\" no existe." },
    { "code.source.not.found", "No se ha encontrado el origen de c\u00f3digo \"{0}\" para la biblioteca compartida \"{1}\" en {2}." },
    { "code.source.star.not.allowed", "La ruta de acceso del origen de c\u00f3digo=\"*\" no est\u00e1 permitida si library-compatible=\"true\"." },
    { "parent.not.found", "No se ha encontrado el cargador principal \"{0}:{1}\"." },
    { "library.name.required", "Nombre de biblioteca compartida no definido." },
    { "version.number.required", "N\u00famero de versi\u00f3n de biblioteca compartida no definido." },
    { "shared.library.sub.element.required", "Se necesita al menos un elemento de origen de c\u00f3digo o biblioteca compartida de importaci\u00f3n v\u00e1lido para la biblioteca compartida \"{0}\" en {1}." },
    { "duplicate.import", "La biblioteca compartida \"{0}\" se ha importado m\u00e1s de una vez." },
    { "shared.library.not.found", "No se ha encontrado la biblioteca compartida \"{0}\"." },
    { "shared.library.version.min.not.found", "No se ha encontrado la biblioteca compartida \"{0}\" con la versi\u00f3n m\u00ednima {1}. Se ha encontrado {2}." },
    { "shared.library.version.max.not.found", "No se ha encontrado la biblioteca compartida \"{0}\" con la versi\u00f3n m\u00e1xima {1}. Se ha encontrado {2}." },
    { "shared.library.version.not.found", "No se ha encontrado la biblioteca compartida \"{0}\" con una versi\u00f3n en el rango especificado: de {1} a {2}. Se ha encontrado {3}." }
  };

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it when it first
   * builds its key lookup, so editing the array afterwards does not change the messages already
   * served.
   */
  public Object[][] getContents() {
    return text;
  }
}
