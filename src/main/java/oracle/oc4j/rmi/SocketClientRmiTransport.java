package oracle.oc4j.rmi;

import com.dorbevel.io.IOUtils;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.net.SocketNetworkConnection;
import com.dorbevel.server.rmi.RMIClientConnection;
import com.dorbevel.server.rmi.RMIConnection;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The client's end of an ORMI connection over a TCP socket: the handshake, then one object
 * stream each way that carries all requests and replies.
 */
public class SocketClientRmiTransport extends ClientRmiTransport
{
  private final String m_host;
  private final int m_port;

  public SocketClientRmiTransport(String host, int port)
  {
    m_host = host;
    m_port = port;
  }

  public ClientRmiTransport cloneTransport()
  {
    return new SocketClientRmiTransport(m_host, m_port);
  }

  public NetworkConnection createNetworkConnection() throws IOException
  {
    return new SocketNetworkConnection(new Socket(m_host, m_port));
  }

  /**
   * Reads the server's header, sends the client's with no connection data, the credentials and
   * the domain; on success agrees on serialization type 1 and starts the object streams.
   */
  public void connectToServer(RMIClientConnection rmiClientConnection, RMIProtocol protocol,
                              String username, String password, String initialDomain)
    throws IOException, RMILoginFailedException
  {
    openConnection(createNetworkConnection());
    InputStream in = getInputStream();
    OutputStream out = getOutputStream();

    protocol.readConnectionHeader(in, new RMIProtocol.ConnectionTypeValidation()
    {
      public void validateConnectionType(int connectionType) throws RMILoginFailedException
      {
        throw new RMILoginFailedException("Unexpected server connection type " + connectionType);
      }
    });
    protocol.writeConnectionHeader(out);
    IOUtils.writeBoolean(out, false);
    protocol.sendCredentials(out, username, password);
    IOUtils.writeUTF(out, initialDomain);
    out.flush();

    int status = IOUtils.readCompressedInt(in);
    if (status == 11)
      throw new RMILoginFailedException(IOUtils.readUTF(in));
    if (status != 12)
      throw new IOException("Unexpected connection reply " + status);
    IOUtils.readCompressedInt(in);
    int serializationType = IOUtils.readCompressedInt(in);
    if (serializationType != 1)
      throw new IOException("Unsupported serialization type: " + serializationType);

    IOUtils.writeCompressedInt(out, 1);
    createObjectOutputStream(rmiClientConnection);
    getObjectOutputStream().flush();
    readConnectionStreamHeader();
  }

  /**
   * The server's object stream header is read by the client stream itself.
   */
  public void readConnectionStreamHeader() throws IOException
  {
    setObjectInputStream(createObjectInputStream(getInputStream(), getRmiConnection()));
  }

  public String getLocation()
  {
    return m_host + ":" + m_port;
  }

  /**
   * Messages go to the object output stream.
   */
  public MessageOut createDiscreteMessageOut(RMIConnection rmiConnection)
  {
    return null;
  }

  protected void sendRequest(byte[] requestContents) throws IOException
  {
    getOutputStream().write(requestContents);
    getOutputStream().flush();
  }

  public boolean equals(Object obj)
  {
    return equalsClass(obj) && m_host.equals(((SocketClientRmiTransport) obj).m_host)
      && m_port == ((SocketClientRmiTransport) obj).m_port;
  }

  public int hashCode()
  {
    return m_host.hashCode() + m_port;
  }
}
