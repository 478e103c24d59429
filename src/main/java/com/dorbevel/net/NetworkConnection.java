package com.dorbevel.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * A two-way byte connection to a peer: a socket, or an in-memory pair of buffers.
 */
public interface NetworkConnection extends AddressContainer
{
  public InputStream getInputStream() throws IOException;

  public OutputStream getOutputStream() throws IOException;

  /**
   * The peer's port; 0 when there is none.
   */
  public int getPort();

  public void close() throws IOException;

  /**
   * Read timeout in milliseconds; 0 waits forever.
   */
  public void setTimeout(int milliseconds) throws IOException;

  public String getTypeDescription();

  /**
   * The peer's address; null when there is none.
   */
  public InetAddress getInetAddress();
}
