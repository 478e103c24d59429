package com.dorbevel.server.rmi;

import com.dorbevel.io.IOUtils;
import com.dorbevel.net.SocketNetworkConnection;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ExecutionContext;
import com.dorbevel.server.cluster.ServerIdentification;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.util.LRUMap;
import oracle.oc4j.util.TaskLauncher;

/**
 * The server's ORMI listener: accepts connections on the port of its configuration (0: a free
 * one), serves each on a thread of the RMI connection pool and runs invocations on the RMI request
 * pool. It holds the JNDI namespaces clients see, "default" for the server and one per
 * application, and logs users in through the applications' user managers.
 */
public class RMIServer implements Runnable
{
  public static final InetAddress LOCAL_ADDRESS = localAddress();

  static final String DEFAULT_CONTEXT = "default";

  private static final Logger s_logger = TraceLogger.getLogger(RMIServer.class);

  private final ApplicationServer m_applicationServer;
  private final RMIServerConfig config;
  private final RMIInterceptorManager m_interceptorManager =
    new RMIInterceptorManager(new RMIInterceptor[0]);
  private final RMIServerThreadMediator m_threadMediator = new RMIServerThreadMediator()
  {
    public void establishCallingContext(com.dorbevel.server.ThreadState tstate,
                                        com.dorbevel.security.User user,
                                        ExecutionContext executionContext,
                                        com.dorbevel.net.AddressContainer clientAddress)
    {
      tstate.setRmiCallingContext(user, executionContext, clientAddress);
    }
  };
  private final RMIServerContext m_defaultContext;
  private final Map<String, RMIServerContext> m_contexts = new HashMap<String, RMIServerContext>();
  private final Map<RMIServerContext, ExecutionContext> m_executionContexts =
    new HashMap<RMIServerContext, ExecutionContext>();
  private final Set<RMIServerConnection> m_handlers = new HashSet<RMIServerConnection>();
  private final ConnectionMap m_connections = new ConnectionMap();

  private ServerSocket m_serverSocket;
  private Thread m_acceptThread;
  private long m_startTime;

  public RMIServer(ApplicationServer applicationServer, RMIServerConfig config)
  {
    m_applicationServer = applicationServer;
    this.config = config;
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    m_defaultContext =
      new RMIServerContext(DEFAULT_CONTEXT, loader != null ? loader : RMIServer.class.getClassLoader());
    m_contexts.put(DEFAULT_CONTEXT, m_defaultContext);
  }

  /**
   * The RMI server of the application server; null stands for the running one.
   */
  public static RMIServer getInstance(ApplicationServer server)
  {
    if (server == null)
      server = ApplicationServer.getInstance();
    return server == null ? null : server.getRMIServer();
  }

  private static InetAddress localAddress()
  {
    try
    {
      return InetAddress.getLocalHost();
    }
    catch (UnknownHostException e)
    {
      return InetAddress.getLoopbackAddress();
    }
  }

  public RMIServerConfig getConfig()
  {
    return config;
  }

  /**
   * Binds the port and starts accepting.
   */
  public synchronized void start() throws InstantiationException
  {
    try
    {
      m_serverSocket = new ServerSocket(config.getPort());
    }
    catch (IOException e)
    {
      InstantiationException ie =
        new InstantiationException("Cannot listen for ORMI on port " + config.getPort() + ": " + e);
      ie.initCause(e);
      throw ie;
    }
    m_startTime = System.currentTimeMillis();
    m_acceptThread = new Thread(this, "RMIServer accept " + getPort());
    m_acceptThread.setDaemon(true);
    m_acceptThread.start();
  }

  /**
   * Stops accepting and ends every connection.
   */
  public void stop()
  {
    Thread acceptThread;
    synchronized (this)
    {
      if (m_serverSocket == null)
        return;
      try
      {
        m_serverSocket.close();
      }
      catch (IOException e)
      {
        // closed anyway
      }
      acceptThread = m_acceptThread;
    }
    try
    {
      acceptThread.join(5000);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    for (RMIServerConnection connection : m_connections.snapshot())
      connection.disconnect("Server stopped", false);
    List<RMIServerConnection> handlers;
    synchronized (m_handlers)
    {
      handlers = new ArrayList<RMIServerConnection>(m_handlers);
    }
    for (RMIServerConnection connection : handlers)
      connection.disconnect("Server stopped", false);
  }

  /**
   * The port it listens on; -1 before start.
   */
  public synchronized int getPort()
  {
    return m_serverSocket == null ? -1 : m_serverSocket.getLocalPort();
  }

  public InetAddress getAddress()
  {
    return LOCAL_ADDRESS;
  }

  /**
   * Accepts connections until the server socket is closed.
   */
  public void run()
  {
    ServerSocket serverSocket;
    synchronized (this)
    {
      serverSocket = m_serverSocket;
    }
    while (!serverSocket.isClosed())
    {
      Socket socket;
      try
      {
        socket = serverSocket.accept();
      }
      catch (IOException e)
      {
        if (!serverSocket.isClosed())
          s_logger.log(Level.WARNING, "ORMI accept failed", e);
        continue;
      }
      try
      {
        RMIServerConnection connection =
          new RMIServerConnection(this, new SocketNetworkConnection(socket));
        connection.setLRUMapMembership(m_connections);
        m_connections.add(connection);
        connection.startConnection();
      }
      catch (IOException | RuntimeException e)
      {
        s_logger.log(Level.FINE, "ORMI connection from " + socket.getInetAddress() + " dropped", e);
        try
        {
          socket.close();
        }
        catch (IOException ignored)
        {
          // closed anyway
        }
      }
    }
  }

  public TaskLauncher getConnectionThreadPool()
  {
    return m_applicationServer.getRMIConnectionThreadPool();
  }

  public TaskLauncher getRequestThreadPool()
  {
    return m_applicationServer.getRMIRequestThreadPool();
  }

  public TaskLauncher getThreadPool()
  {
    return m_applicationServer.getThreadPool();
  }

  public RMIServerThreadMediator getThreadMediator()
  {
    return m_threadMediator;
  }

  public RMIInterceptorManager getInterceptorManager()
  {
    return m_interceptorManager;
  }

  /**
   * The server's own namespace, "default".
   */
  public RMIContext getDefaultContext()
  {
    return m_defaultContext;
  }

  /**
   * The namespace of the domain: "default" (also for null or "") or an application's, made at
   * its first use; null for a name that is no running application, unless create is set.
   */
  public RMIServerContext getServerContext(String domainName, boolean create)
  {
    if (domainName == null || domainName.length() == 0)
      domainName = DEFAULT_CONTEXT;
    synchronized (m_contexts)
    {
      RMIServerContext context = m_contexts.get(domainName);
      if (context == null && (create || m_applicationServer.getApplication(domainName) != null))
      {
        context = new RMIServerContext(domainName, m_defaultContext.getClassLoader());
        m_contexts.put(domainName, context);
      }
      return context;
    }
  }

  /**
   * Makes the namespace of an application's domain anew, over the application's class loader, so
   * that the calls its clients send resolve the application's classes and its clients that lack
   * them are handed them.
   */
  public RMIServerContext createServerContext(String domainName, ClassLoader loader)
  {
    synchronized (m_contexts)
    {
      RMIServerContext context = new RMIServerContext(domainName, loader);
      context.m_bindings.put("java:comp/ApplicationClientConnector", context);
      m_contexts.put(domainName, context);
      return context;
    }
  }

  /**
   * The context calls of the domain run in: the system application for "default", else the
   * application of that name.
   */
  public ExecutionContext getExecutionContext(RMIServerContext context) throws InstantiationException
  {
    Application application = DEFAULT_CONTEXT.equals(context.getName())
      ? m_applicationServer.getSystemApplication()
      : m_applicationServer.getApplication(context.getName());
    if (application == null)
      throw new InstantiationException("Application " + context.getName() + " is not running");
    synchronized (m_executionContexts)
    {
      ExecutionContext executionContext = m_executionContexts.get(context);
      if (executionContext == null || executionContext.getApplication() != application)
      {
        executionContext = new ExecutionContext(application);
        m_executionContexts.put(context, executionContext);
      }
      return executionContext;
    }
  }

  /**
   * The users of the server, those of its system application.
   */
  public UserManager getUserManager()
  {
    Application system = m_applicationServer.getSystemApplication();
    return system == null ? null : system.getUserManager();
  }

  /**
   * True when a process manager gave this server a home whose form factor file holds the local
   * admin password.
   */
  public boolean isLocalhostAdmin()
  {
    return RMIServerConnection.getFormFactorHome() != null;
  }

  void addHandler(RMIServerConnection connection)
  {
    synchronized (m_handlers)
    {
      m_handlers.add(connection);
    }
  }

  void removeHandler(RMIServerConnection connection)
  {
    synchronized (m_handlers)
    {
      m_handlers.remove(connection);
    }
    m_connections.remove(connection);
  }

  /**
   * Answers a peer ping: the compressed count of identifications (this server only), then for
   * each the host address (UTF), the compressed ORMI port and the start time (8 bytes).
   */
  public void writePeerServerIdentifications(OutputStream out, String applicationName)
    throws IOException
  {
    ServerIdentification self =
      new ServerIdentification(getAddress().getHostAddress(), getPort(), m_startTime);
    IOUtils.writeCompressedInt(out, 1);
    IOUtils.writeUTF(out, self.getHost());
    IOUtils.writeCompressedInt(out, self.getPort());
    DataOutputStream data = new DataOutputStream(out);
    data.writeLong(self.getStartTime());
    data.flush();
  }

  public String toString()
  {
    return "RMIServer[" + getPort() + "]";
  }

  /**
   * The open connections, least recently active first, shared by the accepting thread and the
   * connection threads.
   */
  static class ConnectionMap extends LRUMap
  {
    public synchronized Object get(Object key)
    {
      return super.get(key);
    }

    public synchronized Object put(Object key, Object value)
    {
      return super.put(key, value);
    }

    public synchronized Object remove(Object key)
    {
      return super.remove(key);
    }

    synchronized List<RMIServerConnection> snapshot()
    {
      return new ArrayList<RMIServerConnection>(keySet());
    }
  }
}
