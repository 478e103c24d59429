package oracle.oc4j.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the accept loops of its accept handlers: connect binds their server sockets, run accepts
 * until setAlive(false) closes them.
 */
public class NIOServerSocketDriver implements Runnable
{
  private final List<ServerSocketAcceptHandler> handlers = new ArrayList<ServerSocketAcceptHandler>();
  private volatile boolean alive = true;

  public synchronized void addAcceptHandler(ServerSocketAcceptHandler handler)
  {
    handlers.add(handler);
  }

  /**
   * Binds the server socket of each handler; a failure closes those bound already.
   */
  public synchronized void connect() throws IOException
  {
    try
    {
      for (ServerSocketAcceptHandler handler : handlers)
        handler.bind();
    }
    catch (IOException e)
    {
      for (ServerSocketAcceptHandler handler : handlers)
        handler.close();
      throw e;
    }
  }

  public boolean isAlive()
  {
    return alive;
  }

  /**
   * false stops the accept loops and closes the server sockets and the open connections.
   */
  public void setAlive(boolean alive)
  {
    this.alive = alive;
    if (!alive)
    {
      List<ServerSocketAcceptHandler> all;
      synchronized (this)
      {
        all = new ArrayList<ServerSocketAcceptHandler>(handlers);
      }
      for (ServerSocketAcceptHandler handler : all)
        handler.close();
    }
  }

  /**
   * Accepts on the last handler in this thread and on each other one in a thread of its own.
   */
  public void run()
  {
    List<ServerSocketAcceptHandler> all;
    synchronized (this)
    {
      all = new ArrayList<ServerSocketAcceptHandler>(handlers);
    }
    for (int i = 0; i < all.size() - 1; i++)
    {
      final ServerSocketAcceptHandler handler = all.get(i);
      new Thread(new Runnable()
      {
        public void run()
        {
          handler.acceptLoop();
        }
      }, "accept " + handler.getLocalPort()).start();
    }
    if (!all.isEmpty())
      all.get(all.size() - 1).acceptLoop();
  }
}
