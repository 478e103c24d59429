package oracle.classloader.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The loggers that applications created, each with the loader of its application, so that they
 * can be let go when the application's loader is destroyed.
 */
public class ApplicationLogManager
{
  private static final Map applicationLoggers = new ConcurrentHashMap();

  public static Map getApplicationLoggers()
  {
    return applicationLoggers;
  }

  public static LogManager getLogManager()
  {
    return LogManager.getLogManager();
  }

  public static void removeApplicationLoggerFromList(Logger logger)
  {
    applicationLoggers.remove(logger);
  }
}
