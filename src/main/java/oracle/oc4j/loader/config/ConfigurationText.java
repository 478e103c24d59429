package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Text localization file for the inside of the <code>Exception</code> in
 * <code>oracle.oc4j.loader.config.ConfigurationException</code>.
 */
public class ConfigurationText extends ListResourceBundle
{
  /**
   * Keys must match those passed to ConfigurationException.create. The create arguments fill {0},
   * {1} and so on in order, so sub0 becomes {0}.
   */
  private static final Object[][] text =
  {

    {"code.source.root.not.found",
     "Code-source root path \"{0}\" does not exist."},
    {"code.source.not.found",
     "Code-source \"{0}\" could not be found for shared-library \"{1}\" in " +
     "{2}."},
    {"code.source.star.not.allowed",
      "Code-source path=\"*\" not allowed when library-compatible=\"true\"."},
    {"parent.not.found", "Parent loader \"{0}:{1}\" not found."},
    {"library.name.required", "Shared library name not defined."},
    {"version.number.required", "Shared library version number not defined."},
    {"shared.library.sub.element.required",
      "At least one valid code-source or import-shared-library element " +
      "is required for shared-library \"{0}\" in {1}."},

    // Not thrown anymore
    {"duplicate.import", "Shared library \"{0}\" imported more than once."},

    // Error - required shared library not found
    {"shared.library.not.found", "Shared library \"{0}\" could not be found."},

    // The following exceptions replace the generic "shared.library.not.found"
    // to include more specific information if a different version can be found
    // in none of (minVersion, maxVersion) or both (minVersion, maxVersion) or
    // only in maxVersion or only in minVersion cases.
    {"shared.library.version.min.not.found",
      "Shared library \"{0}\" could not be found with a minimum version " +
      "of {1}. Found {2}."},
    {"shared.library.version.max.not.found",
      "Shared library \"{0}\" could not be found with a maximum version " +
      "of {1}. Found {2}."},
    {"shared.library.version.not.found",
      "Shared library \"{0}\" could not be found with a version in the " +
      "specified range: {1} to {2}. Found {3}."}
  };

  public Object[][] getContents()
  {
    // Returns the shared array itself. ListResourceBundle reads these key and text pairs to answer
    // lookups.
    return text;
  }

}
