package oracle.j2ee.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Logs a catalog message and hands its localized text back, for the exceptions that carry it.
 */
public class LoggingUtils
{
  public static String logAndReturnMessage(Logger logger, Level level, String key)
  {
    return logAndReturnMessage(logger, level, key, null);
  }

  /**
   * The text is returned even when the level is off; a key the bundle lacks stands for itself.
   */
  public static String logAndReturnMessage(Logger logger, Level level, String key, Object[] args)
  {
    if (logger.isLoggable(level))
    {
      LogRecord record = new LogRecord(level, key);
      record.setParameters(args);
      record.setLoggerName(logger.getName());
      record.setResourceBundleName(logger.getResourceBundleName());
      record.setResourceBundle(logger.getResourceBundle());
      StackWalker.StackFrame caller = StackWalker.getInstance().walk(frames -> frames
          .filter(f -> !f.getClassName().equals(LoggingUtils.class.getName())).findFirst().get());
      record.setSourceClassName(caller.getClassName());
      record.setSourceMethodName(caller.getMethodName());
      logger.log(record);
    }
    return format(logger.getResourceBundle(), key, args);
  }

  /**
   * The localized text of the key with its one argument, without logging it.
   */
  public static String getMessage(Logger logger, String key, Object arg)
  {
    return format(logger.getResourceBundle(), key, new Object[] { arg });
  }

  /**
   * Logs the throwable with its stack trace as a warning.
   */
  public static void logWarningStackTrace(Logger logger, Throwable t)
  {
    logger.log(Level.WARNING, String.valueOf(t), t);
  }

  private static String format(ResourceBundle bundle, String key, Object[] args)
  {
    String pattern = key;
    try
    {
      if (bundle != null)
        pattern = bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      // the key is the text
    }
    return args == null || args.length == 0 ? pattern : MessageFormat.format(pattern, args);
  }
}
