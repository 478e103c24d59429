/*
 * Provides the Finnish text for loader-configuration error messages as a ListResourceBundle of
 * key/pattern pairs. The numbered placeholders are filled from caller arguments by index, so
 * Finnish word order can place them in any sequence without changing what the caller passes.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_fi extends ListResourceBundle {

  /**
   * In code.source.not.found, {2} appears before {1}. For arguments (path, lib, file), the message
   * names the file before the library, while the caller still passes the same array as for other
   * locales.
   */
  static private final Object[][] text = {
    { "code.source.root.not.found", "Koodil\u00e4hteen juuripolkua \"{0}\" ei ole." },
    { "code.source.not.found", "Koodil\u00e4hdett\u00e4 \"{0}\" ei l\u00f6ytynyt kohteen {2} jaetulle kirjastolle \"{1}\"." },
    { "code.source.star.not.allowed", "Koodil\u00e4hteen polku=\"*\" ei ole sallittu, kun library-compatible=\"true\"." },
    { "parent.not.found", "P\u00e4\u00e4tason lataajaa \"{0}:{1}\" ei l\u00f6ytynyt." },
    { "library.name.required", "Jaetun kirjaston nime\u00e4 ei ole m\u00e4\u00e4ritetty." },
    { "version.number.required", "Jaetun kirjaston version numeroa ei ole m\u00e4\u00e4ritetty." },
    { "shared.library.sub.element.required", "Jaettu kirjasto \"{0}\" kohteessa {1} edellytt\u00e4\u00e4 v\u00e4hint\u00e4\u00e4n yht\u00e4 hyv\u00e4ksytt\u00e4v\u00e4\u00e4 koodil\u00e4hdett\u00e4 tai jaetun kirjaston tuontielementti\u00e4." },
    { "duplicate.import", "Jaettu kirjasto \"{0}\" tuotu useamman kerran." },
    { "shared.library.not.found", "Jaettua kirjastoa \"{0}\" ei l\u00f6ytynyt." },
    { "shared.library.version.min.not.found", "Jaettua kirjastoa \"{0}\" ei l\u00f6ytynyt v\u00e4himm\u00e4isversiolla {1}. L\u00f6ydettiin {2}." },
    { "shared.library.version.max.not.found", "Jaettua kirjastoa \"{0}\" ei l\u00f6ytynyt enimm\u00e4isversiolla {1}. L\u00f6ydettiin {2}." },
    { "shared.library.version.not.found", "Jaettua kirjastoa \"{0}\" ei l\u00f6ytynyt m\u00e4\u00e4ritetyll\u00e4 v\u00e4lill\u00e4: {1} - {2}. L\u00f6ydettiin {3}." }
  };

  /**
   * Returns the static table directly. ListResourceBundle indexes it by key on first lookup, so
   * the order of the rows does not matter.
   */
  public Object[][] getContents() {
    return text;
  }
}
