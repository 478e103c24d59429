/*
 * Provides Danish message texts for the loader configuration errors. ResourceBundle chooses them
 * for Danish locales, under the same keys as the other locale bundles.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Configuration - Danish
 */
public class ConfigurationText_da extends ListResourceBundle {
  /**
   * A key missing here falls through to the parent bundle, and lookup fails with
   * MissingResourceException only if no bundle in the chain has it. The version messages take the
   * library name as {0}, the requested bound or range next, and the version actually found last.
   */
  private static final Object[][] text = {
    {
      "code.source.root.not.found", "Kodekilde-rodstien \"{0}\" findes ikke." },
    {
      "code.source.not.found",
      "Kodekilden \"{0}\" kunne ikke findes for det fælles bibliotek \"{1}\" i {2}." },
    {
      "code.source.star.not.allowed",
      "Kodekildestien=\"*\" er ikke tilladt, når library-compatible=\"true\"."},
    {
      "parent.not.found", "Den overordnede indlæser \"{0}:{1}\" blev ikke fundet." },
    {
      "library.name.required", "Navn på fælles bibliotek er ikke defineret." },
    {
      "version.number.required", "Versionsnummer for fælles bibliotek er ikke defineret." },
    {
        "shared.library.sub.element.required",
        "Mindst et gyldigt kodekilde- eller importér-fælles-bibliotek-element kræves til det fælles bilbliotek \"{0}\" i {1}." },
    {
      "duplicate.import", "Det fælles bibliotek \"{0}\" er importeret mere end én gang." },
    {
      "shared.library.not.found", "Det fælles bibliotek \"{0}\" kunne ikke findes." },
    {
        "shared.library.version.min.not.found",
        "Det fælles bibliotek \"{0}\" kunne ikke findes med en minimumversion af {1}. Fandt {2}." },
    {
        "shared.library.version.max.not.found",
        "Det fælles bibliotek \"{0}\" kunne ikke findes med en maksimunversion af {1}. Fandt {2}." },
    {
        "shared.library.version.not.found",
        "Det fælles bibliotek \"{0}\" kunne ikke findes med en version i det angivne område: {1} til {2}. Fandt {3}." }
      };

  /**
   * Returns the shared static array itself rather than a copy.
   */
  public Object[][] getContents() {
      return text;
  }
}
