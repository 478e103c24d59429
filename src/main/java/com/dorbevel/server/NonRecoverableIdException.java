package com.dorbevel.server;

/**
 * A process id that recovery cannot decode.
 */
public class NonRecoverableIdException extends Exception
{
  public NonRecoverableIdException(String message)
  {
    super(message);
  }

  public NonRecoverableIdException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
