package com.dorbevel.server.rmi;

/**
 * The exception Echo.fail throws.
 */
public class EchoException extends Exception
{
  public EchoException(String message)
  {
    super(message);
  }
}
