package com.dorbevel.util;

import java.io.PrintWriter;

/**
 * Prints the stack traces of logged throwables for a Logger.
 */
public interface LoggerContext
{
  public void printStackTrace(Throwable throwable, PrintWriter out);
}
