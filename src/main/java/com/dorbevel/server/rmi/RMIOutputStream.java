package com.dorbevel.server.rmi;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The object output stream of the remote protocol; subclasses replace objects as they are
 * written.
 */
public class RMIOutputStream extends ObjectOutputStream
{
  public RMIOutputStream(OutputStream out) throws IOException
  {
    super(out);
    enableReplaceObject(true);
  }

  /**
   * Writes a throwable for the peer to read back with readObject.
   */
  public void writeException(Throwable t) throws IOException
  {
    writeObject(t);
  }
}
