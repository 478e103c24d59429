package oracle.oc4j.network;

import com.dorbevel.ssl.SSLConfig;
import com.dorbevel.util.ThreadPool;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Accepts the connections of one server socket and hands each to a read handler on a pool
 * thread. Over the connection limit an accepted socket waits for a free slot; one that waited
 * longer than the maximum waiting time gets handleDelayedAccepted (when overwritten) and is
 * closed. With an SSL socket factory the accepted sockets speak TLS as the server.
 */
public abstract class ServerSocketAcceptHandler
{
  private final NIOServerSocketDriver driver;
  private final InetSocketAddress address;
  private final int backlog;
  private ServerSocket serverSocket;
  private SSLSocketFactory sslSocketFactory;
  private int maxConnection;
  private long maxWaitingTimeSeconds = Long.MAX_VALUE / 1000;
  private ThreadPool threadPool;
  private ThreadPool emergencyThreadPool;
  private ThreadPool connectionThreadPool;
  private boolean blockingAccept = true;
  private boolean pooled;
  private String poolName;
  private int maxPooledHandlers;

  private int connections;
  private final LinkedList<Delayed> delayed = new LinkedList<Delayed>();
  private final Set<Socket> open = new HashSet<Socket>();
  private final LinkedList<ServerSocketReadHandler> idleHandlers = new LinkedList<ServerSocketReadHandler>();

  public ServerSocketAcceptHandler(NIOServerSocketDriver driver, InetSocketAddress address, int backlog)
  {
    this.driver = driver;
    this.address = address;
    this.backlog = backlog;
  }

  /**
   * Binds the server socket; the driver calls it from connect.
   */
  synchronized void bind() throws IOException
  {
    ServerSocket socket = new ServerSocket();
    socket.setReuseAddress(true);
    socket.bind(address, backlog);
    serverSocket = socket;
  }

  public synchronized ServerSocket getServerSocket()
  {
    return serverSocket;
  }

  /**
   * The bound port, or the configured one before connect.
   */
  public synchronized int getLocalPort()
  {
    return serverSocket == null ? address.getPort() : serverSocket.getLocalPort();
  }

  /**
   * The most connections served at once; 0 or less is no limit.
   */
  public void setMaxConnection(int maxConnection)
  {
    this.maxConnection = maxConnection;
  }

  /**
   * Makes the accepted sockets speak TLS through the factory (made from the SSL settings given
   * with it).
   */
  public void setSSLSocketFactory(SSLSocketFactory factory, SSLConfig config)
  {
    sslSocketFactory = factory;
  }

  public void setMaxWaitingTimeSeconds(long seconds)
  {
    maxWaitingTimeSeconds = seconds;
  }

  /**
   * The pool the connections are served on.
   */
  public void setThreadPool(ThreadPool pool)
  {
    threadPool = pool;
  }

  /**
   * The pool that serves a connection when the main pool takes no more tasks.
   */
  public void setEmergencyThreadPool(ThreadPool pool)
  {
    emergencyThreadPool = pool;
  }

  /**
   * The pool that answers and closes the connections refused over the limit.
   */
  public void setConnectionThreadPool(ThreadPool pool)
  {
    connectionThreadPool = pool;
  }

  /**
   * false makes accept wake up each second to look whether the driver is still alive; true
   * blocks until a connection comes or the socket is closed.
   */
  public void setBlockingAccept(boolean blocking)
  {
    blockingAccept = blocking;
  }

  /**
   * With pooled, up to max read handlers that finished their connection are kept and reused;
   * name names the pool in the threads' names.
   */
  public void setPoolOptions(boolean pooled, String name, int min, int max)
  {
    this.pooled = pooled;
    this.poolName = name;
    this.maxPooledHandlers = max;
  }

  /**
   * Waits before each accept until the handler may accept; false ends the accept loop.
   */
  public boolean waitForAlive()
  {
    return true;
  }

  protected abstract ServerSocketReadHandler getReadHandler();

  /**
   * The read timeout of accepted sockets in milliseconds; 0 is none.
   */
  public long getIdleSocketTimeout()
  {
    return 0;
  }

  /**
   * true makes a connection refused over the limit get handleDelayedAccepted before it is closed.
   */
  protected boolean overwriteHandleDelayedAccepted()
  {
    return false;
  }

  protected void handleDelayedAccepted(OutputStream os)
  {
  }

  /**
   * Refuses the connections that waited for a slot longer than the maximum waiting time; run
   * periodically.
   */
  public void housekeeping()
  {
    long now = System.currentTimeMillis();
    synchronized (this)
    {
      for (Iterator<Delayed> i = delayed.iterator(); i.hasNext(); )
      {
        final Delayed waiting = i.next();
        if ((now - waiting.since) / 1000 < maxWaitingTimeSeconds)
          continue;
        i.remove();
        if (!launch(connectionThreadPool, new Runnable()
        {
          public void run()
          {
            refuse(waiting.socket);
          }
        }))
        {
          closeQuietly(waiting.socket);
          open.remove(waiting.socket);
        }
      }
    }
  }

  /**
   * Accepts until the driver is no longer alive.
   */
  void acceptLoop()
  {
    ServerSocket socket = getServerSocket();
    try
    {
      socket.setSoTimeout(blockingAccept ? 0 : 1000);
    }
    catch (IOException e)
    {
      return;
    }
    while (driver.isAlive() && waitForAlive())
    {
      Socket accepted;
      try
      {
        accepted = socket.accept();
      }
      catch (SocketTimeoutException e)
      {
        continue;
      }
      catch (IOException e)
      {
        if (socket.isClosed())
          return;
        continue;
      }
      accepted(accepted);
    }
  }

  private void accepted(Socket socket)
  {
    try
    {
      if (sslSocketFactory != null)
      {
        SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(socket, socket.getInetAddress().getHostAddress(),
                                                                  socket.getPort(), true);
        ssl.setUseClientMode(false);
        socket = ssl;
      }
      long timeout = getIdleSocketTimeout();
      socket.setSoTimeout(timeout > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) timeout);
    }
    catch (IOException e)
    {
      closeQuietly(socket);
      return;
    }
    synchronized (this)
    {
      open.add(socket);
      if (maxConnection > 0 && connections >= maxConnection)
      {
        delayed.add(new Delayed(socket));
        return;
      }
      connections++;
    }
    serve(socket);
  }

  private void serve(final Socket socket)
  {
    Runnable task = new Runnable()
    {
      public void run()
      {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        if (poolName != null)
          thread.setName(poolName + " " + socket.getLocalPort() + " " + name);
        ServerSocketReadHandler handler = takeReadHandler();
        try
        {
          handler.handle(socket);
        }
        catch (IOException e)
        {
          // the peer went away: the connection ends
        }
        finally
        {
          thread.setName(name);
          closeQuietly(socket);
          connectionClosed(socket, handler);
        }
      }
    };
    if (!launch(threadPool, task) && !launch(emergencyThreadPool, task))
    {
      closeQuietly(socket);
      connectionClosed(socket, null);
    }
  }

  private synchronized ServerSocketReadHandler takeReadHandler()
  {
    return idleHandlers.isEmpty() ? getReadHandler() : idleHandlers.removeFirst();
  }

  private void connectionClosed(Socket socket, ServerSocketReadHandler handler)
  {
    Socket next = null;
    synchronized (this)
    {
      open.remove(socket);
      if (handler != null && pooled && idleHandlers.size() < maxPooledHandlers)
        idleHandlers.add(handler);
      if (!delayed.isEmpty() && driver.isAlive())
        next = delayed.removeFirst().socket;
      else
        connections--;
    }
    if (next != null)
      serve(next);
  }

  private void refuse(Socket socket)
  {
    try
    {
      if (overwriteHandleDelayedAccepted())
      {
        OutputStream out = socket.getOutputStream();
        handleDelayedAccepted(out);
        out.flush();
        socket.shutdownOutput();
      }
    }
    catch (IOException | UnsupportedOperationException e)
    {
      // the peer is gone already
    }
    finally
    {
      closeQuietly(socket);
      synchronized (this)
      {
        open.remove(socket);
      }
    }
  }

  private static boolean launch(ThreadPool pool, Runnable task)
  {
    if (pool == null)
      return false;
    try
    {
      pool.launch(task);
      return true;
    }
    catch (RuntimeException e)
    {
      return false;
    }
  }

  /**
   * Closes the server socket and every open connection.
   */
  synchronized void close()
  {
    closeQuietly(serverSocket);
    for (Socket socket : new HashSet<Socket>(open))
      closeQuietly(socket);
    delayed.clear();
  }

  private static void closeQuietly(java.io.Closeable closeable)
  {
    try
    {
      if (closeable != null)
        closeable.close();
    }
    catch (IOException e)
    {
      // closed anyway
    }
  }

  private static class Delayed
  {
    final Socket socket;
    final long since = System.currentTimeMillis();

    Delayed(Socket socket)
    {
      this.socket = socket;
    }
  }
}
