/*
 * Logs the server's start, stop and thread-pool messages at INFO level through one shared logger.
 * Each method passes only a message key, never literal text.
 */
package com.dorbevel.server;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;

/**
 * Catalog of the server's own start and stop messages, logged by key through ServerMessageBundle.
 */
public class ServerMessages
{
  private static Logger m_logger =
    CustomerLogger.getLogger("oracle.j2ee.server", ServerMessageBundle.class.getName());

  public static void infoThreadPoolInit(String poolName)
  {
    // The pool name is passed as the message's single parameter, so it fills placeholder {0}.
    m_logger.log(Level.INFO, "J2EE OJR-00048", poolName);
  }

  public static void infoServerInitStart()
  {
    m_logger.log(Level.INFO, "J2EE OJR-00087");
  }

  public static void infoServerInitDone()
  {
    m_logger.log(Level.INFO, "J2EE OJR-00088");
  }

  public static void infoShutdownStart()
  {
    m_logger.log(Level.INFO, "J2EE OJR-00064");
  }

  public static void infoShutdownDone()
  {
    m_logger.log(Level.INFO, "J2EE OJR-00082");
  }
}
