/*
 * Holds the zh_TW entries for the same configuration message keys. ResourceBundle.getBundle
 * selects this class for the zh_TW locale, and ListResourceBundle builds its key lookup from the
 * table that getContents returns. Callers then format the numbered placeholders with their own
 * arguments.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese (_TW) translations of configuration related text.
 */
public class ConfigurationText_zh_TW extends ListResourceBundle
{
  /**
   * Keys here must be spelled exactly as callers request them, or the lookup falls through to the
   * parent bundle. Placeholder numbers fix which caller argument fills which slot, whatever their
   * order in the sentence. For example, shared.library.version.not.found takes four arguments: {0}
   * is the library name, {1} to {2} is the range, and {3} is what was found.
   */
  private static final Object[][] text=
  {
    {"code.source.root.not.found", "\u7a0b\u5f0f\u78bc\u4f86\u6e90\u6839\u76ee\u9304\u8def\u5f91 \"{0}\" \u4e0d\u5b58\u5728."},
    {"code.source.not.found", "\u5728 {2} \u627e\u4e0d\u5230\u5171\u7528\u7a0b\u5f0f\u5eab \"{1}\" \u7684\u7a0b\u5f0f\u78bc\u4f86\u6e90 \"{0}\"."},
    {"code.source.star.not.allowed", "\u7a0b\u5f0f\u5eab\u76f8\u5bb9=\"true\" \u6642, \u4e0d\u5141\u8a31\u7a0b\u5f0f\u78bc\u4f86\u6e90\u8def\u5f91=\"*\"."},
    {"parent.not.found", "\u627e\u4e0d\u5230\u7236\u9805\u8f09\u5165\u5668 \"{0}:{1}\"."},
    {"library.name.required", "\u672a\u5b9a\u7fa9\u5171\u7528\u7684\u7a0b\u5f0f\u5eab\u540d\u7a31."},
    {"version.number.required", "\u672a\u5b9a\u7fa9\u5171\u7528\u7684\u7a0b\u5f0f\u5eab\u7248\u672c\u865f\u78bc."},
    {"shared.library.sub.element.required", "{1} \u4e2d\u7684\u5171\u7528\u7a0b\u5f0f\u5eab \"{0}\" \u81f3\u5c11\u5fc5\u9808\u8981\u6709\u4e00\u500b\u6709\u6548\u7684 code-source \u6216 import-shared-library \u5143\u7d20."},
    {"duplicate.import", "\u5171\u7528\u7684\u7a0b\u5f0f\u5eab \"{0}\" \u5df2\u532f\u5165\u4e00\u6b21\u4ee5\u4e0a."},
    
    {"shared.library.not.found", "\u627e\u4e0d\u5230\u5171\u7528\u7684\u7a0b\u5f0f\u5eab \"{0}\"."},
    {"shared.library.version.min.not.found", "\u627e\u4e0d\u5230\u6700\u5c0f\u7248\u672c\u70ba {1} \u7684\u5171\u7528\u7684\u7a0b\u5f0f\u5eab \"{0}\". \u627e\u5230 {2}."},
    {"shared.library.version.max.not.found", "\u627e\u4e0d\u5230\u6700\u5927\u7248\u672c\u70ba {1} \u7684\u5171\u7528\u7684\u7a0b\u5f0f\u5eab \"{0}\". \u627e\u5230 {2}."},
    {"shared.library.version.not.found", "\u627e\u4e0d\u5230\u7248\u672c\u5728\u4ee5\u4e0b\u4e4b\u6307\u5b9a\u7bc4\u570d\u5167\u7684\u5171\u7528\u7684\u7a0b\u5f0f\u5eab \"{0}\": {1} \u5230 {2}. \u627e\u5230 {3}."},
  };

  /**
   * Kept public and argument-free so that getBundle can instantiate it by reflection.
   */
  public ConfigurationText_zh_TW()
  {
  }

  public Object[][] getContents()
  {
    // The same static array is returned on each call; ListResourceBundle reads it when loading its
    // lookup.
    return text;
  }
}
