package com.dorbevel.server.rmi;

import java.io.IOException;

/**
 * A connection or login was refused; the message is what the client is told.
 */
public class RMILoginFailedException extends IOException
{
  public RMILoginFailedException(String message)
  {
    super(message);
  }
}
