package com.dorbevel.server.rmi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The server's reply stream for one request, without a stream header.
 */
public class SpecialRMIOutputStream extends RMIServerOutputStream
{
  public SpecialRMIOutputStream(OutputStream out, ServerRmiMessageHandler handler) throws IOException
  {
    super(out, handler);
  }

  protected void writeStreamHeader()
  {
  }
}
