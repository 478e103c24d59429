package com.dorbevel.server.rmi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NamingException;

import oracle.oc4j.rmi.ClientRmiTransport;
import oracle.oc4j.rmi.LocalClientRmiTransport;
import oracle.oc4j.rmi.SocketClientRmiTransport;
import oracle.oc4j.rmi.tunnelling.TunnelledRmiTransport;

/**
 * The client side of ORMI: makes JNDI contexts for ormi URLs and keeps the connections they use,
 * one per server location, domain and user, shared while they last.
 * <p>
 * URLs: {@code ormi://host[:port][/application]} connects over a socket (port 23791 by default);
 * {@code ormi:local[/application]} connects to the server running in this JVM without a socket;
 * {@code http://host:port/<tunnel path>} tunnels over HTTP POSTs to the server's
 * TunnelledRmiServlet, whose path chooses the namespace.
 * Without an application the server's own "default" namespace is used.
 */
public class RMIClient
{
  public static final int DEFAULT_PORT = 23791;
  static final String LOCAL_LOCATION = "local";

  protected static RMIClient instance;

  private final RMIInterceptorManager m_interceptorManager;
  private final Map<String, RMIClientConnection> m_connections =
    new HashMap<String, RMIClientConnection>();

  public RMIClient(RMIInterceptor[] interceptors)
  {
    m_interceptorManager = new RMIInterceptorManager(interceptors);
  }

  public static synchronized RMIClient getInstance()
  {
    if (instance == null)
      instance = new RMIClient(getClientInterceptors());
    return instance;
  }

  /**
   * The interceptors of client connections; none are configured.
   */
  protected static RMIInterceptor[] getClientInterceptors()
  {
    return new RMIInterceptor[0];
  }

  public RMIInterceptorManager getInterceptorManager()
  {
    return m_interceptorManager;
  }

  /**
   * A context for the environment's java.naming.provider.url, logged in with its
   * java.naming.security.principal and credentials.
   */
  public Context getInitialContext(Hashtable environment) throws NamingException
  {
    String[] url = parseURL((String) environment.get(Context.PROVIDER_URL));
    RMIClientContext context = createContext(url[1], environment);
    context.getConnection();
    return context;
  }

  protected RMIClientContext createContext(String domainName, Map environment)
  {
    return new RMIClientContext(this, domainName, environment);
  }

  /**
   * Splits an ormi URL into its location ("host:port" or "local") and its domain; an http URL is
   * its own location, and the server chooses the domain by the tunnel's path.
   */
  static String[] parseURL(String url) throws NamingException
  {
    if (url == null)
      url = "ormi://localhost:" + DEFAULT_PORT;
    if (url.startsWith("http:"))
      return new String[] { url, RMIServer.DEFAULT_CONTEXT };
    if (!url.startsWith("ormi:"))
      throw new ConfigurationException("Not an ormi URL: " + url);
    String rest = url.substring("ormi:".length());
    String location;
    if (rest.startsWith("//"))
    {
      rest = rest.substring(2);
      int slash = rest.indexOf('/');
      location = slash < 0 ? rest : rest.substring(0, slash);
      rest = slash < 0 ? "" : rest.substring(slash);
      if (location.length() == 0)
        throw new ConfigurationException("No host in " + url);
      if (location.indexOf(':') < 0)
        location += ":" + DEFAULT_PORT;
    }
    else if (rest.equals(LOCAL_LOCATION) || rest.startsWith(LOCAL_LOCATION + "/"))
    {
      location = LOCAL_LOCATION;
      rest = rest.substring(LOCAL_LOCATION.length());
    }
    else
      throw new ConfigurationException("Not an ormi URL: " + url);
    String domain = rest.startsWith("/") ? rest.substring(1) : rest;
    return new String[] { location, domain.length() == 0 ? RMIServer.DEFAULT_CONTEXT : domain };
  }

  /**
   * An open connection to the location's domain as the user: a cached one, else a new one.
   */
  RMIClientConnection getConnection(String location, String domainName, String username,
                                    String password)
    throws NamingException
  {
    String key = location + "|" + domainName + "|" + username + "|" + password;
    synchronized (m_connections)
    {
      for (Iterator iter = m_connections.entrySet().iterator(); iter.hasNext(); )
      {
        Map.Entry entry = (Map.Entry) iter.next();
        RMIClientConnection connection = (RMIClientConnection) entry.getValue();
        if (connection.isDisconnected() || isStale(connection))
          removeBadConnection(iter);
        else if (entry.getKey().equals(key))
          return connection;
      }
    }

    RMIClientConnection connection;
    try
    {
      connection = new RMIClientConnection(this, createTransport(location, domainName, username,
                                                                 password));
      connection.connect(username, password, domainName);
    }
    catch (RMILoginFailedException e)
    {
      throw new AuthenticationException(e.getMessage());
    }
    catch (IOException e)
    {
      CommunicationException ce =
        new CommunicationException("Cannot connect to " + location + ": " + e.getMessage());
      ce.setRootCause(e);
      throw ce;
    }
    RMIClientConnection existing;
    synchronized (m_connections)
    {
      existing = m_connections.get(key);
      if (existing == null || existing.isDisconnected() || isStale(existing))
      {
        m_connections.put(key, connection);
        return connection;
      }
    }
    connection.disconnect("Connection already open", false);
    return existing;
  }

  /**
   * An in-VM connection to a server that is no longer the one running in this JVM.
   */
  private static boolean isStale(RMIClientConnection connection)
  {
    return connection.getTransport() instanceof LocalClientRmiTransport
      && ((LocalClientRmiTransport) connection.getTransport()).getRMIServer() != RMIServer.getInstance(null);
  }

  /**
   * A socket transport, an HTTP tunnel transport for an http location, or for "local" an in-VM
   * transport to this JVM's server with a session logged in already.
   */
  private ClientRmiTransport createTransport(String location, String domainName, String username,
                                             String password)
    throws IOException
  {
    if (location.startsWith("http:"))
      return new TunnelledRmiTransport(new java.net.URL(location));
    if (!LOCAL_LOCATION.equals(location))
    {
      int colon = location.lastIndexOf(':');
      int port;
      try
      {
        port = Integer.parseInt(location.substring(colon + 1));
      }
      catch (NumberFormatException e)
      {
        throw new IOException("Bad port in " + location);
      }
      return new SocketClientRmiTransport(location.substring(0, colon), port);
    }

    RMIServer server = RMIServer.getInstance(null);
    if (server == null)
      throw new IOException("No ORMI server runs in this JVM");
    ServerRmiMessageHandler handler =
      ServerRmiMessageHandler.createMessageHandler(server, domainName,
                                                   new RMIProtocol(server.getInterceptorManager()),
                                                   server.getThreadPool(), true, null);
    handler.login(new RMIProtocol.PlainCredentials(username == null ? "" : username,
                                                   password == null ? "" : password));
    return new LocalClientRmiTransport(server, handler);
  }

  /**
   * Forgets a connection that ended.
   */
  protected void removeHandler(RMIConnection serverConnection)
  {
    synchronized (m_connections)
    {
      m_connections.values().remove(serverConnection);
    }
  }

  protected void removeBadConnection(Iterator clientState)
  {
    clientState.remove();
  }

  /**
   * Ends this client's connections to its servers.
   */
  public void shutdownAssociatedServer()
  {
    List<RMIClientConnection> connections;
    synchronized (m_connections)
    {
      connections = new ArrayList<RMIClientConnection>(m_connections.values());
    }
    for (RMIClientConnection connection : connections)
      connection.disconnect("Client shut down", false);
  }
}
