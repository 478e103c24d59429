/*
 * Supplies the zh_CN locale entries for the loader configuration messages as a ListResourceBundle.
 * getContents hands the static key/message table to ListResourceBundle, which builds its lookup
 * from it. ResourceBundle.getBundle picks this class by its name suffix when the requested locale
 * is zh_CN.
 */
package oracle.oc4j.loader.config;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese translations of the configuration related text.
 */
public class ConfigurationText_zh_CN extends ListResourceBundle
{
  /**
   * Each row pairs a key with its message text, and the numbered braces are argument slots. For
   * example, code.source.not.found needs three arguments, and {2} comes first in this text. A key
   * missing here is looked up in the parent bundle.
   */
  private static final Object[][] text=
  {
    {"code.source.root.not.found", "\u4ee3\u7801\u6e90\u6839\u8def\u5f84 \"{0}\" \u4e0d\u5b58\u5728\u3002"},
    {"code.source.not.found", "\u627e\u4e0d\u5230 {2} \u4e2d\u7684\u5171\u4eab\u5e93 \"{1}\" \u7684\u4ee3\u7801\u6e90 \"{0}\"\u3002"},
    {"code.source.star.not.allowed", "\u5f53 library-compatible=\"true\" \u65f6\u4e0d\u5141\u8bb8 Code-source path=\"*\"\u3002"},
    {"parent.not.found", "\u627e\u4e0d\u5230\u7236\u52a0\u8f7d\u5668 \"{0}:{1}\"\u3002"},
    {"library.name.required", "\u672a\u5b9a\u4e49\u5171\u4eab\u5e93\u7684\u540d\u79f0\u3002"},
    {"version.number.required", "\u672a\u5b9a\u4e49\u5171\u4eab\u5e93\u7684\u7248\u672c\u53f7\u3002"},
    {"shared.library.sub.element.required", "\u5728 {1} \u7684\u5171\u4eab\u5e93 \"{0}\" \u4e2d\u81f3\u5c11\u5e94\u6709\u4e00\u4e2a\u6709\u6548\u7684 code-source \u6216 import-shared-library \u5143\u7d20\u3002"},
    {"duplicate.import", "\u5171\u4eab\u5e93 \"{0}\" \u5df2\u591a\u6b21\u5bfc\u5165\u3002"},
    
    {"shared.library.not.found", "\u627e\u4e0d\u5230\u5171\u4eab\u5e93 \"{0}\"\u3002"},
    {"shared.library.version.min.not.found", "\u627e\u4e0d\u5230\u6700\u4f4e\u7248\u672c {1} \u7684\u5171\u4eab\u5e93 \"{0}\"\u3002\u627e\u5230\u7684\u662f {2}\u3002"},
    {"shared.library.version.max.not.found", "\u627e\u4e0d\u5230\u6700\u9ad8\u7248\u672c {1} \u7684\u5171\u4eab\u5e93 \"{0}\"\u3002\u627e\u5230\u7684\u662f {2}\u3002"},
    {"shared.library.version.not.found", "\u627e\u4e0d\u5230\u6307\u5b9a\u8303\u56f4: {1} \u5230 {2} \u4e4b\u95f4\u7684\u7248\u672c\u7684\u5171\u4eab\u5e93 \"{0}\"\u3002\u627e\u5230\u7684\u662f {3}\u3002"},
  };

  /**
   * ResourceBundle.getBundle creates the bundle by reflection, so this public no-argument
   * constructor must stay.
   */
  public ConfigurationText_zh_CN()
  {
  }

  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy.
    return text;
  }
}
