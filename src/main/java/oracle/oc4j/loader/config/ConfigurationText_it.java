/*
 * Provides the Italian text for loader-configuration error messages as a ListResourceBundle of
 * key/pattern pairs. Apostrophes in the patterns are doubled, so MessageFormat-style formatting
 * prints them as single quotes and still replaces the placeholders.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_it extends ListResourceBundle {

  /**
   * For example, l''origine formats as l'origine. Without the doubling, the quote in un''origine
   * would make the following {0} and {1} literal text in shared.library.sub.element.required.
   */
  static private final Object[][] text = {
    { "code.source.root.not.found", "Il percorso radice \"{0}\" dell''origine codice non esiste." },
    { "code.source.not.found", "Impossibile trovare l''origine codice \"{0}\" per la libreria condivisa \"{1}\" in {2}." },
    { "code.source.star.not.allowed", "Origine codice path=\"*\" non consentita se library-compatible=\"true\"." },
    { "parent.not.found", "Loader padre \"{0}:{1}\" non trovato." },
    { "library.name.required", "Nome della libreria condivisa non definito." },
    { "version.number.required", "Numero di versione della libreria condivisa non definito." },
    { "shared.library.sub.element.required", "Sono richiesti almeno un''origine codice o un elemento di importazione di libreria condivisa valido per la libreria condivisa \"{0}\" in {1}." },
    { "duplicate.import", "La libreria condivisa \"{0}\" \u00e8 stata importata pi\u00f9 volte." },
    { "shared.library.not.found", "Impossibile trovare la libreria condivisa \"{0}\"." },
    { "shared.library.version.min.not.found", "Impossibile trovare la libreria condivisa \"{0}\" con versione minima {1}. Valore trovato: {2}." },
    { "shared.library.version.max.not.found", "Impossibile trovare la libreria condivisa \"{0}\" con versione massima {1}. Valore trovato: {2}." },
    { "shared.library.version.not.found", "Impossibile trovare la libreria condivisa \"{0}\" con versione compresa tra {1} e {2}. Valore trovato: {3}." }
  };

  /**
   * Hands the static array to ListResourceBundle, which looks up its entries by key.
   */
  public Object[][] getContents() {
    return text;
  }
}
