package com.dorbevel.util;

/**
 * One logged event: its text, its type (1 information, 2 and 3 warning, 4 error) and the
 * throwable it reports, if any.
 */
public class LogEvent
{
  private final String message;
  private final int type;
  private final Throwable throwable;

  public LogEvent(String message)
  {
    this(message, 1, null);
  }

  public LogEvent(String message, int type, Throwable throwable)
  {
    this.message = message;
    this.type = type;
    this.throwable = throwable;
  }

  public String getMessage()
  {
    return message;
  }

  public int getType()
  {
    return type;
  }

  public Throwable getThrowable()
  {
    return throwable;
  }
}
