/*
 * Provides the Hungarian text for loader-configuration error messages as a ListResourceBundle. The
 * message keys are shared with the other locale bundles, and the numbered placeholders are filled
 * by argument index, so the Hungarian sentence order can differ from the order of the arguments.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

public class ConfigurationText_hu extends ListResourceBundle {

  static private final Object[][] text = {
    { "code.source.root.not.found", "A k\u00F3dforr\u00E1s gy\u00F6k\u00E9r\u00FAtvonala (\"{0}\") nem l\u00E9tezik." },
    { "code.source.not.found", "A megosztott \"{1}\" k\u00F6nyvt\u00E1rhoz tartoz\u00F3 \"{0}\" k\u00F3dforr\u00E1s nem tal\u00E1lhat\u00F3 a k\u00F6vetkez\u0151 helyen: {2}." },
    { "code.source.star.not.allowed", "A k\u00F3dforr\u00E1s el\u00E9r\u00E9si \u00FAtvonalak\u00E9nt \"*\" nem adhat\u00F3 meg, ha a library-compatible \u00E9rt\u00E9ke \"true\"." },
    { "parent.not.found", "\"{0}:{1}\" sz\u00FCl\u0151bet\u00F6lt\u0151 nem tal\u00E1lhat\u00F3." },
    { "library.name.required", "A megosztott k\u00F6nyvt\u00E1rn\u00E9v nincs defini\u00E1lva." },
    { "version.number.required", "A megosztott k\u00F6nyvt\u00E1r verzi\u00F3sz\u00E1ma nincs defini\u00E1lva." },
    { "shared.library.sub.element.required", "A megosztott \"{0}\" k\u00F6nyvt\u00E1rhoz (helye: {1}) legal\u00E1bb egy \u00E9rv\u00E9nyes code-source vagy import-shared-library elem sz\u00FCks\u00E9ges." },
    { "duplicate.import", "A megosztott \"{0}\" k\u00F6nyvt\u00E1r t\u00F6bbsz\u00F6r lett import\u00E1lva." },
    { "shared.library.not.found", "A megosztott \"{0}\" k\u00F6nyvt\u00E1r nem tal\u00E1lhat\u00F3." },
    { "shared.library.version.min.not.found", "Nem tal\u00E1lhat\u00F3 olyan megosztott \"{0}\" k\u00F6nyvt\u00E1r, melynek verzi\u00F3ja legal\u00E1bb {1}. A megtal\u00E1lt verzi\u00F3ja: {2}." },
    { "shared.library.version.max.not.found", "Nem tal\u00E1lhat\u00F3 olyan megosztott \"{0}\" k\u00F6nyvt\u00E1r, melynek verzi\u00F3ja legfeljebb {1}. A megtal\u00E1lt verzi\u00F3ja: {2}." },
    { "shared.library.version.not.found", "Nem tal\u00E1lhat\u00F3 olyan megosztott \"{0}\" k\u00F6nyvt\u00E1r, melynek verzi\u00F3ja {1} \u00E9s {2} k\u00F6z\u00F6tt van. A megtal\u00E1lt verzi\u00F3ja: {3}." }
  };

  /**
   * Returns the shared static table. ListResourceBundle reads these pairs to answer lookups by
   * key.
   */
  public Object[][] getContents() {
    return text;
  }
}
