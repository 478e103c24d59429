package com.dorbevel.util;

/**
 * A sink for the server's log events.
 */
public interface Logger
{
  public void log(LogEvent event);

  public void setLogTimestamp(boolean timestamp);

  public void close();
}
