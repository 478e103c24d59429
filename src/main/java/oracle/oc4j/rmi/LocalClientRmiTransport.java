package oracle.oc4j.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.security.User;
import com.dorbevel.server.rmi.RMIClientConnection;
import com.dorbevel.server.rmi.RMIClientInputStream;
import com.dorbevel.server.rmi.RMIConnection;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIProtocol;
import com.dorbevel.server.rmi.RMIServer;
import com.dorbevel.server.rmi.ServerRmiMessageHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.oc4j.util.CircularByteBuffer;

/**
 * This Transport implementation allows a client and a ServerRmiMessageHandler
 * to be in the same Virtual Machine.  It is entirely a memory based transport.
 *
 */
public class LocalClientRmiTransport extends ClientRmiTransport
{
  private static final int BUFFER_SIZE = 512;

  private static Logger m_logger = oracle.j2ee.util.TraceLogger.getLogger(LocalClientRmiTransport.class);

  private CircularByteBuffer m_clientToServerBuffer = new CircularByteBuffer(BUFFER_SIZE);
  private CircularByteBuffer m_serverToClientBuffer = new CircularByteBuffer(BUFFER_SIZE);

  private ServerRmiMessageHandler m_serverRmiMessageHandler = null;
  private RMIServer m_rmiServer = null;

  /**
   * Create a local connection to the specified RMIServer, setting the specified user on the handler.
   *
   * @param rmiServer The RmiServer to connect to.
   * @param serverRmiMessageHandler The ServerRmiMessageHandler to connect to.
   * @param user The User to connect as, if any.
   */
  public LocalClientRmiTransport(RMIServer rmiServer, ServerRmiMessageHandler serverRmiMessageHandler, User user)
  {
    m_rmiServer = rmiServer;
    m_serverRmiMessageHandler = serverRmiMessageHandler;
    m_serverRmiMessageHandler.setUser(user);
  }

  /**
   * Create a local connection to the specified RMIServer.
   *
   * @param rmiServer The RmiServer to connect to.
   * @param serverRmiMessageHandler The ServerRmiMessageHandler to connect to.
   */
  public LocalClientRmiTransport(RMIServer rmiServer, ServerRmiMessageHandler serverRmiMessageHandler)
  {
    m_rmiServer = rmiServer;
    m_serverRmiMessageHandler = serverRmiMessageHandler;
  }

  /**
   * Create a new LocalClientRmiTransport with the same RMIServer and a new
   * message handler for the same context and authenticating user.
   *
   * @param other The transport from which the server, context and user are taken.
   */
  private LocalClientRmiTransport(LocalClientRmiTransport other)
  {
    try
    {
      m_rmiServer = other.m_rmiServer;
      m_serverRmiMessageHandler = ServerRmiMessageHandler.createMessageHandler(m_rmiServer,
                                                                               other.m_serverRmiMessageHandler.getContext().getName(),
                                                                               new RMIProtocol(m_rmiServer.getInterceptorManager()),
                                                                               m_rmiServer.getThreadPool(),
                                                                               true,
                                                                               other.m_serverRmiMessageHandler.getAuthenticatingUser());
    }
    catch(RMILoginFailedException rmiLoginFailedException)
    {
      m_logger.log(Level.FINER, "LocalClientRmiTransport - Error in creating a new local transport", rmiLoginFailedException);
      throw new RuntimeException("LocalClientRmiTransport - Error in creating a new local transport", rmiLoginFailedException);
    }
  }

  /**
   * The server this transport connects to.
   */
  public RMIServer getRMIServer()
  {
    return m_rmiServer;
  }

  public ClientRmiTransport cloneTransport()
  {
    return(new LocalClientRmiTransport(this));
  }

  public NetworkConnection createNetworkConnection()
         throws IOException
  {
    return(new LocalNetworkConnection(m_serverToClientBuffer, m_clientToServerBuffer));
  }

  /**
   * Opens a network connection to the server commensurate with the connection implementation
   * then opens the connection.
   *
   * @param rmiClientConnection The ClientConnection we are connecting with.
   * @param protocol The RMIProtocol to use.
   * @param username The username to connect with
   * @param password The password to connect with, if any.
   * @param initialDomain The domain we should connect to.
   */
  public void connectToServer(RMIClientConnection rmiClientConnection,
                              RMIProtocol protocol,
                              String username,
                              String password,
                              String initialDomain)
         throws IOException, RMILoginFailedException, javax.naming.AuthenticationException
  {
    NetworkConnection networkConnection = createNetworkConnection();
    openConnection(networkConnection);
  }

  /**
   * Gets a description of the transport's location.
   */
  public String getLocation()
  {
    return("local://" + m_serverRmiMessageHandler.getContext().getName());
  }

  /**
   * Send a request across the transport, this should only be called
   * internally.
   *
   * @param requestContents The requestContents to send.
   */
  protected void sendRequest(byte[] requestContents)
            throws IOException
  {
    OutputStream outputStream = m_clientToServerBuffer.createOutputStream();

    outputStream.write(requestContents);

    m_serverRmiMessageHandler.handleSingleRequest(m_clientToServerBuffer.createInputStream(),
                                                  m_serverToClientBuffer.createOutputStream());
  }

  /**
   * Is this transport equal to another LocalClientRmiTransport?
   *
   * @param obj The object to check if we are equal to or not.
   */
  public boolean equals(Object obj)
  {
    return(equalsClass(obj) && equals((LocalClientRmiTransport)obj));
  }

  /**
   * Is this transport equal to another LocalClientRmiTransport?
   *
   * @param obj The LocalClientRmiTransport to check if we are equal to or not.
   */
  public boolean equals(LocalClientRmiTransport obj)
  {
    return(    m_rmiServer == obj.m_rmiServer
            && m_serverRmiMessageHandler == obj.m_serverRmiMessageHandler);
  }

  /**
   * What is the hashcode of this object?
   */
  public int hashCode()
  {
    return(getClass().hashCode()                                       +
           (null == m_rmiServer                    ? 0 : m_rmiServer.hashCode())                      +
           (null == m_serverRmiMessageHandler      ? 0 : m_serverRmiMessageHandler.hashCode()));
  }

  public ClassLoaderObjectInputStream createObjectInputStream(InputStream inputStream, RMIConnection rmiConnection)
         throws IOException
  {
    return(new RMIClientInputStream(inputStream, (RMIClientConnection)rmiConnection)
    {
      protected void readStreamHeader()
      {
        // We need to not read the stream header, because we haven't sent it!
      }
    });
  }

  static class LocalNetworkConnection
      implements NetworkConnection
  {
    private final CircularByteBuffer m_inputBuffer;
    private final CircularByteBuffer m_outputBuffer;

    public LocalNetworkConnection(CircularByteBuffer inputBuffer, CircularByteBuffer outputBuffer)
    {
      m_inputBuffer = inputBuffer;
      m_outputBuffer = outputBuffer;
    }

    public InputStream getInputStream()
           throws java.io.IOException
    {
      return(m_inputBuffer.createInputStream());
    }

    public OutputStream getOutputStream()
           throws java.io.IOException
    {
      return(m_outputBuffer.createOutputStream());
    }

    public int getPort()
    {
      return(0);
    }

    public void close()
           throws java.io.IOException
    {
    }

    public void setTimeout(int i)
           throws java.io.IOException
    {
    }

    public String getTypeDescription()
    {
      return("LocalNetworkConnection");
    }

    public InetAddress getInetAddress()
    {
      return(null);
    }
  }
}
