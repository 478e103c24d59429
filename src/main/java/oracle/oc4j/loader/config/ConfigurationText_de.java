/*
 * Gives German texts for the shared library and code source configuration messages. ResourceBundle
 * loads this class for German locales and serves getString lookups from the pairs that getContents
 * returns.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Configuration - German
 */
public class ConfigurationText_de extends ListResourceBundle
{
  /**
   * Keys are dotted identifiers matched exactly and case-sensitively. A duplicated key would not
   * be rejected: the later row overwrites the earlier one when ListResourceBundle builds its
   * table. Placeholder order, such as {0}:{1} in the parent loader message, has to match what the
   * caller passes.
   */
  private static final Object[][] text = {
    {
      "code.source.root.not.found", "Root-Pfad für Code-Source \"{0}\" ist nicht vorhanden." },
    {
      "code.source.not.found",
      "Code-Source \"{0}\" konnte für Shared-Library \"{1}\" in {2} nicht gefunden werden." },
    {
      "code.source.star.not.allowed",
      "Pfad von Code-Source=\"*\" nicht zulässig, wenn library-compatible=\"true\"." },
    {
      "parent.not.found", "Übergeordneter Loader \"{0}:{1}\" nicht gefunden." },
    {
      "library.name.required", "Shared Library-Name nicht definiert." },
    {
      "version.number.required", "Versionsnummer von Shared Library nicht definiert." },
    {
      "shared.library.sub.element.required",
      "Mindestens ein gültiges Element Code-Source oder Import-Shared-Library ist für Shared Library \"{0}\" in {1} erforderlich." },
    {
      "duplicate.import", "Shared Library \"{0}\" mehr als einmal importiert." },
    {
      "shared.library.not.found", "Shared Library \"{0}\" konnte nicht gefunden werden." },
    {
      "shared.library.version.min.not.found",
      "Shared Library \"{0}\" konnte mit einer Minimalversion von {1} nicht gefunden werden. Gefunden {2}." },
    {
      "shared.library.version.max.not.found",
      "Shared Library \"{0}\" konnte mit einer Maximalversion von {1} nicht gefunden werden. Gefunden {2}." },
    {
      "shared.library.version.not.found",
      "Shared Library \"{0}\" konnte mit einer Version im angegebenen Bereich nicht gefunden werden: {1} bis {2}. Gefunden {3}." }
  };

  /**
   * Called lazily on the first lookup rather than when the bundle is constructed.
   */
  public Object[][] getContents() {
      return text;
  }
}
