package oracle.oc4j.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.io.IOUtils;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.server.rmi.Credentials;
import com.dorbevel.server.rmi.RMIConnection;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIProtocol;
import com.dorbevel.server.rmi.RMIServerConnection;
import com.dorbevel.server.rmi.RMIServerOutputStream;
import com.dorbevel.server.rmi.SpecialRMIInputStream;
import com.dorbevel.util.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

public abstract class ServerRmiTransport
             extends RmiTransport
{
  /**
   * Create a RMITransport based on the network connection you have passed in. It always
   * returns a ServerSocketRmiTransport.
   *
   * @param networkConnection The NetworkConnection to pass.
   */
  public static ServerRmiTransport createRmiTransport(NetworkConnection networkConnection)
  {
    return(new ServerSocketRmiTransport(networkConnection));
  }

  protected ServerRmiTransport(NetworkConnection networkConnection)
  {
    super(networkConnection);
  }

  /**
   * Do any handshaking as a server. This is to allow the server to send back any information, such
   * as protocol information to the client.
   *
   * @param rmiProtocol The rmiProtocol.
   */
  public void openConnection(NetworkConnection networkConnection,
                             RMIProtocol rmiProtocol)
         throws IOException
  {
    super.openConnection(networkConnection);

    rmiProtocol.writeConnectionHeader(getOutputStream());

    getOutputStream().flush();
  }

  /**
   * This method reads the client headers to verify the connection type.
   */
  public int getProtocolType(final RMIProtocol rmiProtocol)
        throws IOException, RMILoginFailedException
  {
    return(rmiProtocol.readConnectionHeader(getInputStream(),
                                            new RMIProtocol.ConnectionTypeValidation()
    {
      public void validateConnectionType(int connectionType)
        throws RMILoginFailedException
      {
        if (connectionType != RMIProtocol.PEER_PING_CONNECTION)
        {
          throw new RMILoginFailedException("Invalid protocol verification, illegal ORMI request or request performed with an incompatible version of this protocol");
        }
      }
    }));
  }


  public void acceptClientHandshake(RMIProtocol rmiProtocol,
                                    Authenticatable authenticatable,
                                    RMIConnection rmiServerConnection)
         throws IOException, RMILoginFailedException
  {
    // skip the general purpose connection data.
    readAndIgnoreConnectionData();

    Credentials credentials = readCredentials(rmiProtocol);

    String clusteredApplicationName = readDomainName();

    // record the connection credentials.
    recordConnectionCredentials(credentials, clusteredApplicationName);

    authenticatable.authenticateConnection(clusteredApplicationName, credentials);

    writeConnectionConfirmation(12, 0, 1);

    createObjectOutputStream(rmiServerConnection);

    verifyClientSerializationType(getObjectOutputStream(), 1);

    readConnectionStreamHeader();
  }

  /**
   * Create an ObjectInputStream based off of the InputStream and the RMIConnection passed in.
   *
   * @param inputStream The InputStream to read contents from.
   * @param rmiConnection The RMIConnection to decide how to read contents from.
   */
  public ClassLoaderObjectInputStream createObjectInputStream(InputStream inputStream, RMIConnection rmiConnection)
         throws IOException
  {
    return(new SpecialRMIInputStream(inputStream, ((RMIServerConnection)rmiConnection).getHandler()));
  }

  /**
   * Create a RMIOutputStream based off of the OutputStream and the RMIConnection passed in.
   *
   * @param outputStream The OutputStream to write contents to.
   * @param rmiConnection The RMIConnection to decide how to write contents.
   */
  protected com.dorbevel.server.rmi.RMIOutputStream createOutputStream(OutputStream outputStream, RMIConnection rmiConnection)
            throws IOException
  {
    return(new RMIServerOutputStream(outputStream, ((RMIServerConnection)rmiConnection).getHandler()));
  }

  public MessageOut createDiscreteMessageOut(RMIConnection rmiConnection)
         throws IOException
  {
    return(null);
  }


  public abstract void reclaimResources();

  protected void recordConnectionCredentials(Credentials credentials, String clusteredApplicationName)
  {
  }

  /**
   * Here we go and read all the extra connection data and discard it.
   */
  protected void readAndIgnoreConnectionData()
            throws IOException
  {
    while(IOUtils.readBoolean(getInputStream()))
    {
      ByteString.read(getInputStream(), MAX_BYTE_STRING_SIZE);
    }
  }

  /**
   * What is the name of the clustered application?
   */
  public String getClusteredApplicationName()
         throws IOException
  {
    readOldIslandId();

    return(readDomainName());
  }
  protected Credentials readCredentials(RMIProtocol rmiProtocol)
            throws IOException
  {
    return(rmiProtocol.receiveCredentials(getInputStream(), getOutputStream()));
  }

  protected String readDomainName()
            throws IOException
  {
    return(IOUtils.readUTF(getInputStream()));
  }

  protected String readOldIslandId()
            throws IOException
  {
    return(IOUtils.readUTF(getInputStream()));
  }

  /**
   * This method writes the connection confirmation, which confirms the request and specifies
   * various types that can be used for serialization.
   *
   * @param status The confirmation status of the request.
   * @param idleTimeout The idle timeout to send to the client.
   * @param serializationType The serialization type which can be used here.
   */
  protected void writeConnectionConfirmation(int status,
                                             int idleTimeout,
                                             int serializationType)
            throws IOException
  {
    IOUtils.writeCompressedInt(getOutputStream(), status);
    IOUtils.writeCompressedInt(getOutputStream(), idleTimeout);
    IOUtils.writeCompressedInt(getOutputStream(), serializationType);
  }

  /**
   * Verify the clients serialization type, we do this here because we need to flush our stream
   * before we read the data.
   *
   * @param objectOutputStream The OutputStream to use to flush for the client.
   * @param rmiType The type that we should be using as a client type.
   */
  protected void verifyClientSerializationType(OutputStream objectOutputStream,
                                               int rmiType)
            throws IOException
  {
    objectOutputStream.flush();

    int actualType = IOUtils.readCompressedInt(getInputStream());

    if (actualType != rmiType)
    {
      throw(new IOException("Unsupported serialization type: " + actualType));
    }
  }

  /**
   * Get the address, which is the address the client connected from.
   */
  public InetAddress getAddress()
  {
    return(getAddressContainer().getInetAddress());
  }

  /**
   * Maximum size of a ByteString read from the connection data.
   */
  public static final int MAX_BYTE_STRING_SIZE = 10240;
}
