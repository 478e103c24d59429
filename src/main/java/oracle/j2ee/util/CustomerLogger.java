package oracle.j2ee.util;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * Customer-facing loggers: their records carry message keys that the named bundle localizes.
 */
public class CustomerLogger
{
  /**
   * Returns the logger with this name and the bundle family of bundleBaseName, for the default
   * locale. A family without its base bundle throws MissingResourceException.
   */
  public static Logger getLogger(String loggerName, String bundleBaseName)
  {
    Logger logger = Logger.getLogger(loggerName);
    if (logger.getResourceBundle() == null)
    {
      logger.setResourceBundle(ResourceBundle.getBundle(bundleBaseName, Locale.getDefault(),
                                                        CustomerLogger.class.getClassLoader()));
    }
    return logger;
  }
}
