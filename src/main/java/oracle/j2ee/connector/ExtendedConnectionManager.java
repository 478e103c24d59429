package oracle.j2ee.connector;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * A connection manager that checks, before each use of a handle, that the handle's managed
 * connection still fits the caller's transaction, and moves the handle when it does not.
 */
public interface ExtendedConnectionManager
{
  public void setAllowReassociationForUnshareableConnections(boolean allow);

  public void checkAssociation(Object connectionHandle, ManagedConnection managedConnection,
                               ManagedConnectionFactory managedConnectionFactory,
                               ConnectionRequestInfo connectionRequestInfo)
    throws ResourceException;
}
