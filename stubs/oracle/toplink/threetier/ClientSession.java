// Stand-in for the object-relational mapping library (oracle.toplink.threetier.ClientSession): hands on to EclipseLink.
package oracle.toplink.threetier;

import oracle.toplink.sessions.UnitOfWork;

import org.eclipse.persistence.sessions.server.ConnectionPolicy;

/**
 * A client's session over a server session: reads through the shared cache, writes in units of
 * work.
 */
public class ClientSession extends org.eclipse.persistence.sessions.server.ClientSession
{
  public ClientSession(ServerSession parent, ConnectionPolicy policy)
  {
    super(parent, policy);
  }

  public UnitOfWork acquireUnitOfWork()
  {
    return new UnitOfWork(this);
  }
}
