package oracle.oc4j.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.net.AddressContainer;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.server.rmi.RMIConnection;
import com.dorbevel.server.rmi.RMIOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamConstants;
import java.io.OutputStream;
import java.io.StreamCorruptedException;

/**
 * Carries one end of an ORMI connection over a network connection: its raw streams for the
 * handshake, then the object streams of the messages.
 */
public abstract class RmiTransport
{
  protected NetworkConnection m_connection;

  private InputStream m_inputStream;
  private OutputStream m_outputStream;
  private RMIOutputStream m_objectOutputStream;
  private ClassLoaderObjectInputStream m_objectInputStream;
  private RMIConnection m_rmiConnection;

  protected RmiTransport()
  {
  }

  protected RmiTransport(NetworkConnection connection)
  {
    m_connection = connection;
  }

  /**
   * Takes the connection's streams.
   */
  public void openConnection(NetworkConnection connection) throws IOException
  {
    m_connection = connection;
    m_inputStream = connection.getInputStream();
    m_outputStream = connection.getOutputStream();
  }

  /**
   * Closes the network connection.
   */
  public void closeConnection()
  {
    try
    {
      if (m_connection != null)
        m_connection.close();
    }
    catch (IOException e)
    {
      // closed already
    }
  }

  public InputStream getInputStream()
  {
    return m_inputStream;
  }

  public OutputStream getOutputStream()
  {
    return m_outputStream;
  }

  /**
   * Starts the object stream this end writes its messages to; its header goes out with the next
   * flush.
   */
  public void createObjectOutputStream(RMIConnection rmiConnection) throws IOException
  {
    m_rmiConnection = rmiConnection;
    m_objectOutputStream = createOutputStream(getOutputStream(), rmiConnection);
  }

  public RMIOutputStream getObjectOutputStream()
  {
    return m_objectOutputStream;
  }

  /**
   * Reads the header of the peer's object stream and starts the stream the messages are read
   * from.
   */
  public void readConnectionStreamHeader() throws IOException
  {
    InputStream in = getInputStream();
    int magic = (in.read() << 8) | in.read();
    int version = (in.read() << 8) | in.read();
    if (magic != (ObjectStreamConstants.STREAM_MAGIC & 0xFFFF)
        || version != ObjectStreamConstants.STREAM_VERSION)
      throw new StreamCorruptedException("Invalid object stream header");
    setObjectInputStream(createObjectInputStream(in, m_rmiConnection));
  }

  protected void setObjectInputStream(ClassLoaderObjectInputStream in)
  {
    m_objectInputStream = in;
  }

  public ClassLoaderObjectInputStream getObjectInputStream()
  {
    return m_objectInputStream;
  }

  protected RMIConnection getRmiConnection()
  {
    return m_rmiConnection;
  }

  /**
   * The peer's address.
   */
  public AddressContainer getAddressContainer()
  {
    return m_connection;
  }

  public String getConnectionType()
  {
    return m_connection == null ? null : m_connection.getTypeDescription();
  }

  public boolean equalsClass(Object obj)
  {
    return obj != null && obj.getClass() == getClass();
  }

  public abstract ClassLoaderObjectInputStream createObjectInputStream(InputStream inputStream,
                                                                       RMIConnection rmiConnection)
    throws IOException;

  protected abstract RMIOutputStream createOutputStream(OutputStream outputStream,
                                                        RMIConnection rmiConnection)
    throws IOException;

  /**
   * A message written apart, for transports that carry one request at a time; null when the
   * messages go to the object output stream.
   */
  public abstract MessageOut createDiscreteMessageOut(RMIConnection rmiConnection) throws IOException;

  /**
   * Gives back what the transport holds once its connection ended.
   */
  public abstract void reclaimResources();
}
