package oracle.oc4j.rmi;

import com.dorbevel.server.rmi.RMIOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One request written apart from any other, for transports that carry one request at a time:
 * its object stream has no stream header, and send hands the bytes to the transport.
 */
public class MessageOut
{
  private final ClientRmiTransport m_transport;
  private final ByteArrayOutputStream m_bytes;
  private final RMIOutputStream m_out;

  MessageOut(ClientRmiTransport transport, ByteArrayOutputStream bytes, RMIOutputStream out)
  {
    m_transport = transport;
    m_bytes = bytes;
    m_out = out;
  }

  public RMIOutputStream getOutputStream()
  {
    return m_out;
  }

  public void send() throws IOException
  {
    m_out.flush();
    m_transport.sendRequest(m_bytes.toByteArray());
  }
}
