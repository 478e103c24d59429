package oracle.oc4j.rmi.tunnelling;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.server.rmi.RMIClientConnection;
import com.dorbevel.server.rmi.RMIClientInputStream;
import com.dorbevel.server.rmi.RMIConnection;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIProtocol;
import com.dorbevel.server.rmi.RMIServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import oracle.oc4j.rmi.ClientRmiTransport;

/**
 * The client's end of ORMI tunnelled over HTTP to a TunnelledRmiServlet: every message is one
 * POST to the tunnel URL, sent with Basic credentials and the cookies the server set. The first
 * POST carries the client's connection header and gets the server's back (401: login refused);
 * each later one carries one request, a header-less object stream, and gets its reply the same
 * way. A reply with "x-failover: yes" means the server lost the session: the connection ends.
 */
public class TunnelledRmiTransport extends ClientRmiTransport
{
  private static final InputStream NO_REPLY = new ByteArrayInputStream(new byte[0]);

  private final URL m_url;
  private String m_authorization;
  private String m_cookies;
  private InputStream m_reply = NO_REPLY;

  public TunnelledRmiTransport(URL url)
  {
    m_url = url;
  }

  /**
   * The domain a tunnel servlet path serves: the running application its last segment names
   * (an exact mapping such as /servlet/rmi/shop), else the server's "default".
   */
  public static String getDomain(String servletPath)
  {
    String name = servletPath == null ? "" : servletPath.substring(servletPath.lastIndexOf('/') + 1);
    RMIServer server = RMIServer.getInstance(null);
    if (name.length() > 0 && server != null && server.getServerContext(name, false) != null)
      return name;
    return "default";
  }

  public ClientRmiTransport cloneTransport()
  {
    return new TunnelledRmiTransport(m_url);
  }

  /**
   * None: each message opens its own HTTP exchange.
   */
  public NetworkConnection createNetworkConnection()
  {
    return null;
  }

  /**
   * Sends the connection header with the credentials and reads the server's header.
   */
  public void connectToServer(RMIClientConnection rmiClientConnection, RMIProtocol protocol,
                              String username, String password, String initialDomain)
    throws IOException, RMILoginFailedException
  {
    String credentials = (username == null ? "" : username) + ":" + (password == null ? "" : password);
    m_authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    m_cookies = null;
    ByteArrayOutputStream header = new ByteArrayOutputStream();
    protocol.writeConnectionHeader(header);
    if (post(header.toByteArray()) == HttpURLConnection.HTTP_UNAUTHORIZED)
      throw new RMILoginFailedException("Not authorized");
    protocol.readConnectionHeader(m_reply, new RMIProtocol.ConnectionTypeValidation()
    {
      public void validateConnectionType(int connectionType) throws RMILoginFailedException
      {
        throw new RMILoginFailedException("Unexpected server connection type " + connectionType);
      }
    });
  }

  public String getLocation()
  {
    return m_url.toString();
  }

  protected void sendRequest(byte[] requestContents) throws IOException
  {
    if (post(requestContents) != HttpURLConnection.HTTP_OK)
      throw new IOException("The tunnel at " + m_url + " refused the request");
  }

  /**
   * The reply to the last message.
   */
  public InputStream getInputStream()
  {
    return m_reply;
  }

  /**
   * Replies carry no stream header.
   */
  public ClassLoaderObjectInputStream createObjectInputStream(InputStream inputStream,
                                                              RMIConnection rmiConnection)
    throws IOException
  {
    return new RMIClientInputStream(inputStream, (RMIClientConnection) rmiConnection)
    {
      protected void readStreamHeader()
      {
      }
    };
  }

  /**
   * POSTs the bytes and keeps the reply's body and cookies; returns the status, 200 or 401.
   */
  private int post(byte[] body) throws IOException
  {
    m_reply = NO_REPLY;
    HttpURLConnection connection = (HttpURLConnection) m_url.openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setUseCaches(false);
    connection.setRequestProperty("Content-Type", "application/octet-stream");
    connection.setRequestProperty("Authorization", m_authorization);
    if (m_cookies != null)
      connection.setRequestProperty("Cookie", m_cookies);
    try (OutputStream out = connection.getOutputStream())
    {
      out.write(body);
    }
    int status = connection.getResponseCode();
    List<String> setCookies = connection.getHeaderFields().get("Set-Cookie");
    if (setCookies != null)
    {
      StringBuilder cookies = new StringBuilder();
      for (String setCookie : setCookies)
      {
        if (cookies.length() > 0)
          cookies.append("; ");
        int semicolon = setCookie.indexOf(';');
        cookies.append(semicolon < 0 ? setCookie : setCookie.substring(0, semicolon));
      }
      m_cookies = cookies.toString();
    }
    if ("yes".equalsIgnoreCase(connection.getHeaderField("x-failover")))
      throw new IOException("The server at " + m_url + " lost the tunnel session");
    if (status == HttpURLConnection.HTTP_UNAUTHORIZED)
      return status;
    if (status != HttpURLConnection.HTTP_OK)
      throw new IOException("HTTP " + status + " from the tunnel at " + m_url);
    try (InputStream in = connection.getInputStream())
    {
      m_reply = new ByteArrayInputStream(in.readAllBytes());
    }
    return status;
  }

  public boolean equals(Object obj)
  {
    return equalsClass(obj) && m_url.toString().equals(((TunnelledRmiTransport) obj).m_url.toString());
  }

  public int hashCode()
  {
    return m_url.toString().hashCode();
  }
}
