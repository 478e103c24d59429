package com.dorbevel.server.jms;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

/**
 * Trace logger of one JMS class; formats its messages only when they are logged.
 */
public class JMSTraceLogger
{
  public JMSTraceLogger(Class clazz)
  {
    this.m_logger = TraceLogger.getLogger(clazz);
  }

  public void fine(String pattern, Object[] args, Throwable ex)
  {
    if (this.m_logger.isLoggable(Level.FINE))
    {
      this.m_logger.log(Level.FINE, MessageFormat.format(pattern, args), ex);
    }
  }

  private final Logger m_logger;
}
