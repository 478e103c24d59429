package oracle.oc4j.rmi.tunnelling;

import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.RMIProtocol;
import com.dorbevel.server.rmi.RMIServer;
import com.dorbevel.server.rmi.ServerRmiMessageHandler;

import java.io.Serializable;

/**
 * ServerRmiMessageHandler is not serializable and will not cross
 * redeployment.  We wrap it in something serializable here.
 *
 */
public class TunnelledServerRmiMessageHandler implements Serializable
{

  private transient ServerRmiMessageHandler m_handler;

  private TunnelledServerRmiMessageHandler(ServerRmiMessageHandler handler)
  {
    m_handler = handler;
  }

  /*
   * Throws RMILoginFailedException
   */
  static TunnelledServerRmiMessageHandler createMessageHandler(String domain) throws RMILoginFailedException
  {
    return new TunnelledServerRmiMessageHandler(ServerRmiMessageHandler.createMessageHandler (getServer(),
                                                                                              domain,
                                                                                              new RMIProtocol (getServer().getInterceptorManager()),
                                                                                              null, // we don't need the pool, we pass in our own thread
                                                                                              null));
  }

  public ServerRmiMessageHandler getHandler()
  {
    return m_handler;
  }

  private static RMIServer getServer()
  {
    return RMIServer.getInstance (null);
  }

}
