/*
 * Holds the Czech versions of the same configuration messages under identical keys, so
 * ResourceBundle can swap them in for Czech locales. The configuration element names, such as
 * code-source and shared-library, are kept as written inside the text.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Configuration - Czech
 */
public class ConfigurationText_cs extends ListResourceBundle {
  /**
   * Each text is a single literal, unlike the joined pieces in the Arabic file. Placeholder
   * numbers must keep the meaning used in the other locales, since the caller passes its arguments
   * by position.
   */
  private static final Object[][] text = {
    {
      "code.source.root.not.found", "Cesta ke kořeni code-source \"{0}\" neexistuje." },
    {
      "code.source.not.found",
      "Code-source \"{0}\" nebyl nalezen pro shared-library \"{1}\" v {2}." },
    {
      "code.source.star.not.allowed",
      "Cesta code-source=\"*\" není povolena, pokud je hodnota library-compatible=\"true\"." },
    {
      "parent.not.found", "Nadřízený zavaděč \"{0}:{1}\" nebyl nalezen." },
    {
      "library.name.required", "Nebyl definován název sdílené knihovny." },
    {
      "version.number.required", "Nebylo definováno číslo verze sdílené knihovny." },
    {
        "shared.library.sub.element.required",
        "Pro shared-library \"{0}\" v {1} je požadován nejméně jeden platný prvek code-source nebo import-shared-library." },
    {
      "duplicate.import", "Sdílená knihovna \"{0}\" byla importována vícekrát." },
    {
      "shared.library.not.found", "Sdílená knihovna \"{0}\" nebyla nalezena." },
    {
        "shared.library.version.min.not.found",
        "Sdílená knihovna \"{0}\" s minimální verzí {1} nebyla nalezena. Nalezeno {2}." },
    {
        "shared.library.version.max.not.found",
        "Sdílená knihovna \"{0}\" s maximální verzí {1} nebyla nalezena. Nalezeno {2}." },
    {
        "shared.library.version.not.found",
        "Sdílená knihovna \"{0}\" s verzí v zadaném rozsahu: {1} až {2} nebyla nalezena. Nalezeno {3}." }
  };

  /**
   * ListResourceBundle reads this array once to build its lookup table, and a null key or value in
   * it would make that build throw NullPointerException.
   */
  public Object[][] getContents() {
    return text;
  }
}
