// Stand-in for the object-relational mapping library (oracle.toplink.threetier.ServerSession): hands on to EclipseLink.
package oracle.toplink.threetier;

import org.eclipse.persistence.sessions.Project;
import org.eclipse.persistence.sessions.server.ConnectionPolicy;

/**
 * The shared session of a project; each client works through a client session acquired from it.
 */
public class ServerSession extends org.eclipse.persistence.sessions.server.ServerSession
{
  public ServerSession(Project project)
  {
    super(project);
  }

  /**
   * A client session with a copy of the default connection policy.
   */
  public ClientSession acquireClientSession()
  {
    ClientSession client = new ClientSession(this, (ConnectionPolicy) getDefaultConnectionPolicy().clone());
    if (!client.getConnectionPolicy().isLazy())
      acquireClientConnection(client);
    return client;
  }
}
