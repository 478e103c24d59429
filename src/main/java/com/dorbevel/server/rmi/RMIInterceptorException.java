package com.dorbevel.server.rmi;

/**
 * An interceptor refused a request.
 */
public class RMIInterceptorException extends Exception
{
  public RMIInterceptorException(String message)
  {
    super(message);
  }
}
