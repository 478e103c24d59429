package com.dorbevel.compiler;

/**
 * Generated or given source could not be compiled; the message holds the compiler's errors.
 */
public class CompilationException extends Exception
{
  public CompilationException(String message)
  {
    super(message);
  }

  public CompilationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
