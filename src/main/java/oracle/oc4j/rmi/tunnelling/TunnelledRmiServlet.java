package oracle.oc4j.rmi.tunnelling;

import com.dorbevel.server.rmi.Credentials;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIProtocol;
import com.dorbevel.server.rmi.ServerRmiMessageHandler;
import com.dorbevel.util.Base64Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.oc4j.rmi.RmiServerResetException;
import oracle.oc4j.security.CryptoException;
import oracle.oc4j.security.ExchangingEncryptor;
import oracle.oc4j.util.NamedParameterList;

/**
 *
 * <p>Refer to the appropriate documentation of {@link
 * TunnelledRmiTransport} to see how the client is supposed to make
 * connections.
 *
 */
public class TunnelledRmiServlet extends HttpServlet
{
  /* We can't assume connection oriented transport over the tunnel, so
     we must keep the worker in the session.
  */
  static final String HANDLER_ATTRIBUTE = "rmi.tunnel.handler";
  static final String ENCRYPTOR_ATTRIBUTE = "rmi.tunnel.encryptor";


  private static Logger m_logger = oracle.j2ee.util.TraceLogger.getLogger(TunnelledRmiServlet.class);

  private static int BASIC_AUTHENTICATION = 0;
  private static int KEY_EXCHANGE_AUTHENTICATION = 1;

  private int m_authenticationType = KEY_EXCHANGE_AUTHENTICATION;

  public void init(ServletConfig servletConfig) throws ServletException
  {
    super.init(servletConfig);

    // This tells us how we perform the authentication.
    String authenticationType = servletConfig.getInitParameter("authentication");

    // Was it basic authentication?
    if ("basic".equalsIgnoreCase(authenticationType))
    {
      m_authenticationType = BASIC_AUTHENTICATION;
    }
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
  {
    TunnelledServerRmiMessageHandler handlerProxy;
    ServerRmiMessageHandler handler;

    try
    {
      m_logger.finer("Received post request");

      HttpSession session = request.getSession();

      // Try to get the handler from the session
      handlerProxy = (TunnelledServerRmiMessageHandler) session.getAttribute(HANDLER_ATTRIBUTE);
      handler = (null == handlerProxy) ? null : handlerProxy.getHandler();

      if (handler != null)
      {
        OutputStream os = response.getOutputStream();

        os.flush();

        // pass all the requests to it
        handler.handleSingleRequest(request.getInputStream(), os);
      }
      else
      {
        /* If the user did not yet log in, we're going to do it
           now.  If he did, but the server is missing his handler,
           we're in trouble.
        */
        if (handlerProxy != null)
        {
          throw(new RmiServerResetException("handler not initialized"));
        }

        m_logger.finer("handling new connection");

        /* The first time we get here, there won't be an authenticated
           user for the connection, but the message handler needs to
           know what domain it's in.  So we create a message handler,
           though it is invalid at this point.
        */
        handlerProxy = TunnelledServerRmiMessageHandler.createMessageHandler(getDomain(request));
        handler = handlerProxy.getHandler();

        authenticate(request, handler);

        validateConnectionRequest (handler, request, response);

        // once authenticated we keep the handler in the session
        session.setAttribute(HANDLER_ATTRIBUTE, handlerProxy);
      }
    }
    catch(RmiServerResetException e)
    {
      m_logger.log(Level.FINER, "Requesting client to reset its connection");
      response.setHeader("x-failover", "yes");
    }
    catch(UnrecognizedConnectionTypeException e)
    {
      m_logger.log(Level.FINER, "Unrecognized connection type", e);
      response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE, e.toString());
    }
    catch(RMILoginFailedException e)
    {
      m_logger.log (Level.FINER, "Login rejected", e);
      sendChallengeHeader(request, response);
    }
  }

  /*
   * Throws UnrecognizedConnectionTypeException
   */
  private void validateConnectionRequest (ServerRmiMessageHandler handler, HttpServletRequest request,
                                          HttpServletResponse response)
         throws IOException, RMILoginFailedException
  {
    m_logger.finer ("in validateConnectionResponse");

    handler.getProtocol().writeConnectionHeader(response.getOutputStream());

    handler.getProtocol().readConnectionHeader(request.getInputStream(),
                                               new RMIProtocol.ConnectionTypeValidation()
      {
        public void validateConnectionType(int connectionType)
          {
            throw new UnrecognizedConnectionTypeException(connectionType);
          }
      }
    );
  }

  private void authenticate(HttpServletRequest request, ServerRmiMessageHandler handler)
          throws CryptoException, RMILoginFailedException, RmiServerResetException
  {
    m_logger.finer("checking credentials");

    // extract the authorization data
    String header = request.getHeader("Authorization");

    if (header == null)
    {
      throw new RMILoginFailedException("No authorization header");
    }

    if (m_authenticationType == BASIC_AUTHENTICATION) // If basic authentication
    {
      handler.login (readBasicCredentials(header));
    }
    else if (m_authenticationType == KEY_EXCHANGE_AUTHENTICATION) // It's not basic
    {
      handler.login (readKeyExchangeCredentials(request, header));
    }
    else
    {
      throw new RMILoginFailedException("Unsupported authentication type: " + m_authenticationType);
    }
  }

  private ServletCredentials readKeyExchangeCredentials(HttpServletRequest request, String header)
          throws RMILoginFailedException, CryptoException, RmiServerResetException
  {
    ExchangingEncryptor encryptor;
    String username;
    String password;
    NamedParameterList params;
    ServletCredentials credentials;

    // no encryptor means the session was reset while
    // the client continued - If the client were following
    // the servlet protocol, it would have gotten the
    // challenge header from now reset session and we
    // wouldn't be in this state.
    if (request.getSession().getAttribute(ENCRYPTOR_ATTRIBUTE) == null)
    {
      throw(new RmiServerResetException ("Authorization header uses unknown challenge header parameters"));
    }

    if (!header.toLowerCase ().startsWith ("keyexchange "))
    {
      throw(new RMILoginFailedException("Not a valid key exchange authorization header"));
    }

    params = NamedParameterList.parse(header);

    if ((params.get("key") == null) || (params.get("username") == null) || (params.get("password") == null))
    {
      throw(new RMILoginFailedException("key exchange authorization header not valid"));
    }

    encryptor = getEncryptor(request);

    encryptor.setRemotePublicKey(params.getBase64Decoded("key"));

    // the password is encrypted with the exchanged key.
    username = params.get("username");
    password = encryptor.getDecryptedValue(params.getBase64Decoded("password"));

    credentials = new ServletCredentials(username, password);

    return credentials;
  }

  private ServletCredentials readBasicCredentials (String header) throws RMILoginFailedException
  {
    String rawCredentials;

    if (!header.toLowerCase ().startsWith ("basic "))
    {
      throw(new RMILoginFailedException("Not a valid basic authorization header"));
    }

    rawCredentials = header.substring ("basic".length ()).trim ();

    // decode and split
    String decoded = new String(Base64Utils.decode(rawCredentials.toCharArray()));

    if (decoded.length() == 0)
    {
      throw(new RMILoginFailedException("Empty basic authorization credentials"));
    }

    int separator = decoded.indexOf(':');
    String username = (separator < 0) ? decoded : decoded.substring(0, separator);
    String password = (separator < 0) ? null : decoded.substring(separator + 1);

    return new ServletCredentials(username, password);
  }

  private void sendChallengeHeader(HttpServletRequest request, HttpServletResponse response) throws CryptoException
  {
    response.setHeader ("WWW-Authenticate", createChallengeHeader(request));
    response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
  }

  private String createChallengeHeader(HttpServletRequest request) throws CryptoException
  {
    ExchangingEncryptor encryptor;

    if (m_authenticationType == BASIC_AUTHENTICATION) // If basic authentication then return basic header
    {
      return("Basic realm=\"ORMI\"");
    }

    encryptor = getEncryptor (request);

    NamedParameterList parameterList = NamedParameterList.create();

    parameterList.put("realm", "ORMI");

    // Set the public key.
    parameterList.put("key", encryptor.getLocalPublicKey());

    return(new StringBuffer()
                  .append("KeyExchange ")
                  .append(parameterList)
                  .toString());
  }

  /**
   *
   * <p>Gets the encryptor from the session, creating both the
   * encryptor and the session if necessary.
   */
  private ExchangingEncryptor getEncryptor(HttpServletRequest request)
  {
    HttpSession session = request.getSession();
    ExchangingEncryptor encryptor;

    encryptor = (ExchangingEncryptor) session.getAttribute(ENCRYPTOR_ATTRIBUTE);

    if (encryptor == null)
    {
      m_logger.finer("creating new HttpSession / Encryptor");
      encryptor = ExchangingEncryptor.create();
      session.setAttribute(ENCRYPTOR_ATTRIBUTE, encryptor);
    }

    return encryptor;
  }

  private String getDomain (HttpServletRequest request)
  {
    return(TunnelledRmiTransport.getDomain(request.getServletPath()));
  }

  class ServletCredentials implements Credentials
  {
    private String m_username;
    private String m_password;

    public ServletCredentials(String username, String password)
    {
      m_username = username;
      m_password = password;
    }

    public String getPassword()
    {
      return m_password;
    }

    public String getUsername()
    {
      return m_username;
    }
  }

  class UnrecognizedConnectionTypeException extends RuntimeException
  {
    public UnrecognizedConnectionTypeException(int type)
    {
      super("Unrecognized connection type " + type);
    }
  }
}
