package oracle.oc4j.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.server.rmi.RMIClientConnection;
import com.dorbevel.server.rmi.RMIClientInputStream;
import com.dorbevel.server.rmi.RMIClientOutputStream;
import com.dorbevel.server.rmi.RMIConnection;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIOutputStream;
import com.dorbevel.server.rmi.RMIProtocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.naming.AuthenticationException;

/**
 * The client's end of an ORMI connection. By default it carries one request at a time: each is
 * written apart (MessageOut) and sent with sendRequest, and its reply read from the input stream
 * without a stream header.
 */
public abstract class ClientRmiTransport extends RmiTransport
{
  protected ClientRmiTransport()
  {
  }

  /**
   * A new transport to the same place.
   */
  public abstract ClientRmiTransport cloneTransport();

  public abstract NetworkConnection createNetworkConnection() throws IOException;

  /**
   * Connects and logs in to the domain.
   */
  public abstract void connectToServer(RMIClientConnection rmiClientConnection,
                                       RMIProtocol protocol,
                                       String username,
                                       String password,
                                       String initialDomain)
    throws IOException, RMILoginFailedException, AuthenticationException;

  public abstract String getLocation();

  protected abstract void sendRequest(byte[] requestContents) throws IOException;

  public ClassLoaderObjectInputStream createObjectInputStream(InputStream inputStream,
                                                              RMIConnection rmiConnection)
    throws IOException
  {
    return new RMIClientInputStream(inputStream, (RMIClientConnection) rmiConnection);
  }

  protected RMIOutputStream createOutputStream(OutputStream outputStream, RMIConnection rmiConnection)
    throws IOException
  {
    return new RMIClientOutputStream(outputStream, (RMIClientConnection) rmiConnection);
  }

  public MessageOut createDiscreteMessageOut(RMIConnection rmiConnection) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    RMIOutputStream out = new RMIClientOutputStream(bytes, (RMIClientConnection) rmiConnection)
    {
      protected void writeStreamHeader()
      {
      }
    };
    return new MessageOut(this, bytes, out);
  }

  public void reclaimResources()
  {
  }
}
