/*
 * Logs the HTTP server's listener, site and application start-up events and its failures to one
 * shared logger, whose message texts come from HttpMessageBundle. Info events hand a single
 * argument straight to the logger, while failures go through log so that an argument array and the
 * throwable can travel on one record.
 */
package com.dorbevel.server.http;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.CustomerLogger;

/**
 * Catalog of the HTTP server's log messages, logged by key through HttpMessageBundle.
 */
public class HttpMessages implements HttpMessageIDs
{
  /**
   * Created once when the class loads; log copies this logger's name and bundle onto each record
   * it builds.
   */
  private static Logger m_logger =
    CustomerLogger.getLogger("oracle.j2ee.http", HttpMessageBundle.class.getName());

  public static void severeCouldNotCreateSecureHttpListener(Throwable t)
  {
    // String.valueOf turns a null throwable into "null" instead of failing, and the result fills
    // the message's {0}.
    log(Level.SEVERE, KEY_ERROR_CREATING_SECURE_HTTP_LISTENER, new Object[] { String.valueOf(t) }, t);
  }

  public static void infoListenerInitialized(int port)
  {
    // Passing the port as a string keeps message formatting from grouping its digits, so 8080 is
    // not shown as 8,080.
    m_logger.log(Level.INFO, KEY_INFO_LISTENER_INITIALIZED, String.valueOf(port));
  }

  public static void infoSiteStarting(String site)
  {
    m_logger.log(Level.INFO, KEY_INFO_SITE_STARTING, site);
  }

  public static void infoSiteStarted(String site)
  {
    m_logger.log(Level.INFO, KEY_INFO_SITE_STARTED, site);
  }

  public static void infoHttpAppStarting(String application)
  {
    m_logger.log(Level.INFO, KEY_INFO_HTTP_APP_STARTING, application);
  }

  public static void infoHttpAppStarted(String application)
  {
    m_logger.log(Level.INFO, KEY_INFO_HTTP_APP_STARTED, application);
  }

  /**
   * HTTP-00004: the web application of a site could not be made.
   */
  public static void severeCouldNotInstantiateWebApplication(String application, String site, Throwable t)
  {
    log(Level.SEVERE, KEY_INTERNAL_ERROR_WHILE_INSTANTIATING_2, new Object[] { application, site, String.valueOf(t) }, t);
  }

  /**
   * HTTP-00010: a site could not be started.
   */
  public static void severeCouldNotStartSite(String site, String file, Throwable t)
  {
    // The throwable goes on the record, not into the text, which takes only the site and the file.
    log(Level.SEVERE, KEY_INTERNAL_ERROR_WHILE_INSTANTIATING_SITE, new Object[] { site, file }, t);
  }

  /**
   * HTTP-00005: serving a request failed inside the server.
   */
  public static void severeInternalErrorServing(String uri, Throwable t)
  {
    log(Level.SEVERE, KEY_INTERNAL_ERROR_WITH_HEADER, new Object[] { uri }, t);
  }

  /**
   * Logger.log(Level, String, Object[]) has no slot for a throwable, so the record is built by
   * hand.
   */
  private static void log(Level level, String id, Object[] arguments, Throwable thrown)
  {
    LogRecord record = new LogRecord(level, id);
    record.setParameters(arguments);
    record.setThrown(thrown);
    record.setLoggerName(m_logger.getName());
    // Logger.log(LogRecord) does not fill in the bundle, so without these two lines formatters
    // would print the bare ID.
    record.setResourceBundleName(m_logger.getResourceBundleName());
    record.setResourceBundle(m_logger.getResourceBundle());
    m_logger.log(record);
  }
}
