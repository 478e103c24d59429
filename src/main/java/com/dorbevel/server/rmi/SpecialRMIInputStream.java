package com.dorbevel.server.rmi;

import java.io.IOException;
import java.io.InputStream;

/**
 * The server's request stream whose stream header was read already, or never sent (one request
 * at a time).
 */
public class SpecialRMIInputStream extends RMIServerInputStream
{
  public SpecialRMIInputStream(InputStream in, ServerRmiMessageHandler handler) throws IOException
  {
    super(in, handler);
  }

  protected void readStreamHeader()
  {
  }
}
