package oracle.oc4j.loader.config;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.classloader.util.LocalizedText;

/**
 * Exception for class loader configuration errors, with messages localized
 * from the <code>ConfigurationText</code> resource bundle.
 */
public class ConfigurationException extends InstantiationException
{
  /**
   * Built once when the class initializes. If the bundle is missing, ResourceBundle.getBundle
   * throws, class initialization fails, and no exception instance can be created.
   */
  static final LocalizedText TEXT = createLocalizedText();

  private static LocalizedText createLocalizedText() {
    // The bundle name is ConfigurationText's class name, and the bundle is loaded through this
    // class's loader. The default locale is read once here, so later locale changes do not affect
    // messages.
    String bundleName = (configurationTextClass==null?(configurationTextClass=loadClass("oracle.oc4j.loader.config.ConfigurationText")):configurationTextClass).getName();
    Locale currentLocale = Locale.getDefault();
    ClassLoader loader = (configurationExceptionClass==null?(configurationExceptionClass=loadClass("oracle.oc4j.loader.config.ConfigurationException")):configurationExceptionClass).getClassLoader();
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName, currentLocale, loader);
    return new LocalizedText(bundleName, bundle);
  }

  /**
   * Constructor for subclass support.
   * @param message (required)
   */
  public ConfigurationException(String message)
  {
    super(message);
  }

  /**
   * Constructor for wrapping other exceptions.
   * @param cause (required)
   */
  public ConfigurationException(Throwable cause)
  {
    super(cause.getMessage());
    // InstantiationException has no constructor that takes a cause, so the cause is attached here.
    // The cause must not be null, and its message, which may be null, becomes this exception's
    // message.
    initCause(cause);
  }

  /**
   * Creates a zero subsitution none parameter auto-generated exception
   * instance.
   *
   * @param key with key.
   * @return the new ConfigurationException
   */
  public static ConfigurationException create(String key)
  {
    String message = TEXT.getText(key);
    return new ConfigurationException(message);
  }

  /**
   * Creates a parametered auto-generated exception instance.
   *
   * @param key with key.
   * @param sub0 with 0'th substitution Object
   * @return the new ConfigurationException
   */
  public static ConfigurationException create(String key, Object sub0)
  {
    String message = TEXT.getText(key, sub0);
    return new ConfigurationException(message);
  }

  /**
   * Creates a parametered auto-generated exception instance.
   *
   * @param key with key.
   * @param sub0 with 0'th substitution Object
   * @param sub1 with 1'th substitution Object
   * @return the new ConfigurationException
   */
  public static ConfigurationException create(String key, Object sub0,
    Object sub1)
  {
    String message = TEXT.getText(key, sub0, sub1);
    return new ConfigurationException(message);
  }

  /**
   * Creates a parametered auto-generated exception instance.
   *
   * @param key with key.
   * @param sub0 with 0'th substitution Object
   * @param sub1 with 1'th substitution Object
   * @param sub2 with 2'th substitution Object
   * @return the new ConfigurationException
   */
  public static ConfigurationException create(String key, Object sub0,
    Object sub1, Object sub2)
  {
    String message = TEXT.getText(key, sub0, sub1, sub2);
    return new ConfigurationException(message);
  }

  /**
   * Creates a parametered auto-generated exception instance.
   *
   * @param key with key.
   * @param sub0 with 0'th substitution Object
   * @param sub1 with 1'th substitution Object
   * @param sub2 with 2'th substitution Object
   * @param sub3 with 3'th substitution Object
   * @return the new ConfigurationException
   */
  public static ConfigurationException create(String key, Object sub0,
    Object sub1, Object sub2, Object sub3)
  {
    String message = TEXT.getText(key, sub0, sub1, sub2, sub3);
    return new ConfigurationException(message);
  }
  /**
   * Cached Class values. loadClass fills them on first use in createLocalizedText.
   */
  static Class configurationTextClass;
  static Class configurationExceptionClass;
  
  /**
   * A ClassNotFoundException is rethrown as a NoClassDefFoundError that carries it as the cause.
   */
  static Class loadClass(java.lang.String className) {
    try {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException nf) {
        throw new NoClassDefFoundError().initCause(nf);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown)throws T{
    throw (T)thrown;
  }

}
