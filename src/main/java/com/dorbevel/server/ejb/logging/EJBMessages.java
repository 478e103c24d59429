/*
 * Static helpers for EJB logging: they read application, module and bean names from deployment
 * descriptors, join names into a bracketed prefix, and log a parameterized, localizable record
 * that carries a throwable.
 */
package com.dorbevel.server.ejb.logging;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EJBPackage;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class EJBMessages
{
  static
  {
    Logger.getLogger("oracle.j2ee.ejb");
  }

  /**
   * Joins names with colons inside brackets, e.g. ("shop", "orders.jar", "Cart") gives
   * "[shop:orders.jar:Cart]", and a null beanName gives "[shop:orders.jar]".
   */
  protected static String buildMessagePrefix(String appName, String packageName, String beanName)
  {
    StringBuffer prefix = new StringBuffer("[");

    prefix.append(appName).append(":").append(packageName);

    if (beanName != null)
      prefix.append(":").append(beanName);

    return prefix.append("]").toString();
  }

  public static String getApplicationName(BeanDescriptor desc) {
    return desc.getPackage().getApplication().getName();
  }

  public static String getModuleName(BeanDescriptor desc) {
    return desc.getPackage().getName();
  }

  public static String getBeanName(BeanDescriptor desc) {
    return desc.getName();
  }

  public static String getApplicationName(EJBPackage pkg) {
    if (pkg.getApplication() != null) {
      return pkg.getApplication().getName();
    }
    return null;
  }

  public static String getModuleName(EJBPackage pkg) {
    return pkg.getName();
  }

  /**
   * Builds the LogRecord by hand so that parameters and a throwable travel together, and copies
   * the logger's name and resource bundle so handlers can localize message as a key.
   */
  public static void logException(Logger logger, Level level, String message, Object[] params, Throwable thrown)
  {
    LogRecord record = new LogRecord(level, message);
    record.setParameters(params);
    record.setThrown(thrown);

    record.setLoggerName(logger.getName());
    record.setResourceBundleName(logger.getResourceBundleName());
    record.setResourceBundle(logger.getResourceBundle());

    logger.log(record);
  }
}
