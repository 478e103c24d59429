/*
 * Emits localized deployment warnings for the connector layer through one shared logger. Each
 * warning method first checks that WARNING is enabled, so the argument array is built only when
 * the record will be logged. It then logs a fixed message key such as J2EE JCA-02001, with the
 * caller's values as parameters. The key is resolved to text through the bundle class named when
 * the logger is created. The class holds no state beyond that logger and the cached bundle class,
 * so its methods can be called in any order.
 */
package oracle.j2ee.connector.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;

public class JCADeploymentMessages
{
  /**
   * Built during class initialization, while the bundle class field is still null, so classForName
   * loads the class once and caches it, and only its name is passed to CustomerLogger. If that
   * class cannot be found, the NoClassDefFoundError makes initialization of this whole class fail.
   */
  private static Logger m_logger = CustomerLogger.getLogger("oracle.j2ee.connector.deployment",
    ((JCADeploymentMessages.jcaDeploymentMessageBundleClass == null) ?
     (jcaDeploymentMessageBundleClass = classForName("oracle.j2ee.connector.logging.JCADeploymentMessageBundle")) :
     JCADeploymentMessages.jcaDeploymentMessageBundleClass).getName());
  
  /**
   * Declared without an initializer, so the value stored while m_logger was being built is kept
   * and not reset to null.
   */
  static Class jcaDeploymentMessageBundleClass;
  
  public static Logger getLogger()
  {
    return m_logger;
  }
  
  /**
   * Delegates to the shared logger. The later warning methods use it as their guard, while the
   * first two call m_logger directly with the same effect.
   */
  public static boolean isLoggable(Level level)
  {
    return m_logger.isLoggable(level);
  }
  
  /**
   * Parameter order follows the array: cfLocation is parameter 0 and key is parameter 1 of the
   * logged record.
   */
  public static void warningBadConnFactoryLocationStandalone(String cfLocation, String key)
  {
    if (m_logger.isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02001", new Object[] { cfLocation, key });
    }
  }
  
  public static void warningBadConnFactoryLocation(String cfLocation, String appName, String key)
  {
    if (m_logger.isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02002", new Object[] { cfLocation, appName, key });
    }
  }
  
  public static void warningJNDILocationNotDefinedStandalone(String raWrapper)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02003", new Object[] { raWrapper });
    }
  }
  
  public static void warningJNDILocationNotDefined(String raWrapper, String appName)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02004", new Object[] { raWrapper, appName });
    }
  }
  
  public static void warningJNDILocationAlreadyInUseStandalone(String cfJndi, String raWrapper, String uri)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02005", new Object[] { cfJndi, raWrapper, uri });
    }
  }
  
  public static void warningJNDILocationAlreadyInUse(String cfJndi, String raWrapper, String uri, String adminSpace)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02006", new Object[] { cfJndi, raWrapper, uri, adminSpace });
    }
  }
  
  public static void warningJNDILocationBindFailedStandalone(String loc, String raWrapper, String key)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02007", new Object[] { loc, raWrapper, key });
    }
  }
  
  public static void warningJNDILocationBindFailed(String loc, String raWrapper, String uri, String adminSpace)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02008", new Object[] { loc, raWrapper, uri, adminSpace });
    }
  }
  
  public static void warningDuplicateMsgLsnrType()
  {
    if (isLoggable(Level.WARNING)) {
      // Logged with no parameters, so the message text is used as it stands.
      m_logger.log(Level.WARNING, "J2EE JCA-02009");
    }
  }
  
  public static void warningActivationSpecNotImplementedInterface(String beanClassName)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02010", new Object[] { beanClassName });
    }
  }
  
  public static void warningActivationSpecNullConstructor(String beanClassName)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02011", new Object[] { beanClassName });
    }
  }
  
  public static void warningActivationSpecRequiredCPGetterMethodMissing(String setterMethod)
  {
    if (isLoggable(Level.WARNING)) {
      m_logger.log(Level.WARNING, "J2EE JCA-02012", new Object[] { setterMethod });
    }
  }

	// Loads the named class, reporting a missing class as NoClassDefFoundError.
    static Class classForName(String name) {
        try {
            return Class.forName (name);
        }
        catch (ClassNotFoundException e) {
            NoClassDefFoundError ncdf = new NoClassDefFoundError ();
            ncdf.initCause(e);
            throw ncdf;
        }
    }
}
