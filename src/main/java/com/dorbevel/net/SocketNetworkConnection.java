/*
 * Wraps a TCP socket as a NetworkConnection, handing out one lazily made buffered stream per
 * direction and passing port, timeout, address and close straight to the socket.
 */
package com.dorbevel.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * A network connection over a TCP socket, with buffered streams.
 */
public class SocketNetworkConnection implements NetworkConnection
{
  private final Socket socket;
  private InputStream in;
  private OutputStream out;

  public SocketNetworkConnection(Socket socket)
  {
    this.socket = socket;
  }

  /**
   * Synchronized so that concurrent first callers share one buffer; two buffers over one socket
   * stream would split the read bytes between them.
   */
  public synchronized InputStream getInputStream() throws IOException
  {
    if (in == null)
      in = new BufferedInputStream(socket.getInputStream());
    return in;
  }

  /**
   * Callers must flush this stream, or written bytes may stay unsent.
   */
  public synchronized OutputStream getOutputStream() throws IOException
  {
    if (out == null)
      out = new BufferedOutputStream(socket.getOutputStream());
    return out;
  }

  public int getPort()
  {
    return socket.getPort();
  }

  /**
   * Closing the socket closes both streams without flushing the output buffer first.
   */
  public void close() throws IOException
  {
    socket.close();
  }

  public void setTimeout(int milliseconds) throws IOException
  {
    socket.setSoTimeout(milliseconds);
  }

  public String getTypeDescription()
  {
    return "Socket";
  }

  public InetAddress getInetAddress()
  {
    return socket.getInetAddress();
  }

  /**
   * The address of this end of the socket.
   */
  public InetAddress getLocalAddress()
  {
    return socket.getLocalAddress();
  }

  public String toString()
  {
    return "SocketNetworkConnection[" + socket + "]";
  }
}
