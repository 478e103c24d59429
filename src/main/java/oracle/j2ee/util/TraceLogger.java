package oracle.j2ee.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Trace loggers: one per class, named after it, without a bundle. Their names are remembered so
 * that the logging MBean can tell them from the customer-facing loggers.
 */
public class TraceLogger
{
  private static final Set<String> s_names = ConcurrentHashMap.newKeySet();

  public static Logger getLogger(Class clazz)
  {
    s_names.add(clazz.getName());
    return Logger.getLogger(clazz.getName());
  }

  public static boolean isTraceLogger(String loggerName)
  {
    return s_names.contains(loggerName);
  }
}
