/*
 * Supplies Greek texts for the loader configuration messages as a ListResourceBundle. The keys
 * match those of the other locale bundles, so ResourceBundle can substitute these texts for Greek
 * locales without changes to the caller.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Configuration - Greek
 */
public class ConfigurationText_el extends ListResourceBundle {
  /**
   * Unlike most locale files here, several Greek texts wrap placeholders such as {2} and the
   * version values in quotation marks, so those values appear quoted in the message. Each row must
   * hold exactly a key and a text, because ListResourceBundle casts the first element to String.
   */
  private static final Object[][] text = {
    {
      "code.source.root.not.found", "Η διαδρομή προέλευσης κώδικα \"{0}\" δεν υπάρχει." },
    {
      "code.source.not.found", "Δεν ήταν δυνατή η εύρεση της προέλευσης κώδικα \"{0}\" για την κοινόχρηστη βιβλιοθήκη \"{1}\" στο \"{2}\"."
    },
    {
      "code.source.star.not.allowed", "Δεν επιτρέπεται διαδρομή προέλευσης κώδικα=\"*\" όταν η συμβατότητα βιβλιοθήκης=\"true\"."
    },
    {
      "parent.not.found", "Δεν βρέθηκε το γονικό πρόγραμμα φόρτωσης \"{0}:{1}\"." },
    {
      "library.name.required", "Δεν έχει οριστεί κοινόχρηστο όνομα βιβλιοθήκης." },
    {
      "version.number.required", "Δεν έχει οριστεί κοινόχρηστος αριθμός έκδοσης βιβλιοθήκης." },
    {
      "shared.library.sub.element.required",
      "Απαιτείται τουλάχιστον ένα έγκυρο στοιχείο προέλευσης κώδικα ή κοινόχρηστης βιβλιοθήκης εισαγωγής για την κοινόχρηστη βιβλιοθήκη \"{0}\" στο \"{1}\"."
    },
    {
      "duplicate.import", "Προγραμματοποιήθηκε εισαγωγή της κοινόχρηστης βιβλιοθήκης \"{0}\" περισσότερες από μία φορές." },
    {
      "shared.library.not.found", "Δεν ήταν δυνατή η εύρεση της κοινόχρηστης βιβλιοθήκης \"{0}\"." },
    {
      "shared.library.version.min.not.found", "Δεν ήταν δυνατή η εύρεση της κοινόχρηστης βιβλιοθήκης \"{0}\" με ελάχιστη τιμή έκδοσης \"{1}\". Βρέθηκε \"{2}\"."
    },
    {
      "shared.library.version.max.not.found", "Δεν ήταν δυνατή η εύρεση της κοινόχρηστης βιβλιοθήκης \"{0}\" με μέγιστη τιμή έκδοσης \"{1}\". Βρέθηκε \"{2}\"."
    },
    {
      "shared.library.version.not.found",
      "Δεν ήταν δυνατή η εύρεση της κοινόχρηστης βιβλιοθήκης \"{0}\" με έκδοση στο προσδιορισμένο διάστημα: \"{1}\" έως \"{2}\". Βρέθηκε \"{3}\"."
    }
  };

  /**
   * The returned array is the static field itself, shared by every instance of this bundle.
   */
  public Object[][] getContents() {
    return text;
  }
}
