/*
 * Provides the French text for loader-configuration error messages as a ListResourceBundle of
 * key/pattern pairs. The patterns follow java.text.MessageFormat quoting rules, which is why each
 * French apostrophe is written twice.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_fr extends ListResourceBundle {

  static private final Object[][] text = {
    { "code.source.root.not.found", "Le chemin racine de la source de code \"{0}\" n''existe pas." },
    { "code.source.not.found", "L''\u00E9l\u00E9ment code-source \"{0}\" est introuvable pour l''\u00E9l\u00E9ment shared-library \"{1}\" dans {2}." },
    { "code.source.star.not.allowed", "Le chemin de source de code \"*\" n''est pas autoris\u00E9 si le param\u00E8tre library-compatible a la valeur True." },
    { "parent.not.found", "Chargeur parent \"{0}:{1}\" introuvable." },
    { "library.name.required", "Nom de biblioth\u00E8que partag\u00E9e non d\u00E9fini." },
    { "version.number.required", "Num\u00E9ro de version de biblioth\u00E8que partag\u00E9e non d\u00E9fini." },
    { "shared.library.sub.element.required", "Au moins un \u00E9l\u00E9ment code-source ou import-shared-library valide est obligatoire pour l''\u00E9l\u00E9ment shared-library \"{0}\" dans {1}." },
    { "duplicate.import", "Biblioth\u00E8que partag\u00E9e \"{0}\" import\u00E9e plusieurs fois." },
    { "shared.library.not.found", "Biblioth\u00E8que partag\u00E9e \"{0}\" introuvable." },
    { "shared.library.version.min.not.found", "Impossible de trouver la biblioth\u00E8que partag\u00E9e \"{0}\" portant le num\u00E9ro de version minimal {1}. {2} a \u00E9t\u00E9 trouv\u00E9." },
    { "shared.library.version.max.not.found", "Impossible de trouver la biblioth\u00E8que partag\u00E9e \"{0}\" portant le num\u00E9ro de version maximal {1}. {2} a \u00E9t\u00E9 trouv\u00E9." },
    { "shared.library.version.not.found", "Impossible de trouver la biblioth\u00E8que partag\u00E9e \"{0}\" portant un num\u00E9ro de version appartenant \u00E0 la plage indiqu\u00E9e ({1} \u00E0 {2}). {3} a \u00E9t\u00E9 trouv\u00E9." }
  };

  /**
   * Exposes the static array to ListResourceBundle, which builds its key lookup from these pairs.
   */
  public Object[][] getContents() {
    return text;
  }
}
