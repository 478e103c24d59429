package oracle.classloader.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The texts of one resource bundle, with {0}..{3} filled in by MessageFormat.
 */
public class LocalizedText
{
  private final ResourceBundle bundle;

  /**
   * @param bundleName The name the bundle was loaded by.
   * @param bundle The bundle of the texts.
   */
  public LocalizedText(String bundleName, ResourceBundle bundle)
  {
    this.bundle = bundle;
  }

  public String getText(String key)
  {
    return format(key, new Object[0]);
  }

  public String getText(String key, Object sub0)
  {
    return format(key, new Object[] { sub0 });
  }

  public String getText(String key, Object sub0, Object sub1)
  {
    return format(key, new Object[] { sub0, sub1 });
  }

  public String getText(String key, Object sub0, Object sub1, Object sub2)
  {
    return format(key, new Object[] { sub0, sub1, sub2 });
  }

  public String getText(String key, Object sub0, Object sub1, Object sub2, Object sub3)
  {
    return format(key, new Object[] { sub0, sub1, sub2, sub3 });
  }

  /**
   * A key the bundle lacks fails with a MissingResourceException naming the bundle.
   */
  private String format(String key, Object[] subs)
  {
    String pattern = bundle.getString(key);
    return new MessageFormat(pattern, bundle.getLocale()).format(subs);
  }
}
