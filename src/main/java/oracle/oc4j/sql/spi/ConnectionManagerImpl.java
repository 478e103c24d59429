package oracle.oc4j.sql.spi;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The connection manager of a managed data source used outside the server's container: every
 * connection is a managed connection of its own, destroyed when the connection is closed.
 */
public class ConnectionManagerImpl implements ConnectionManager, Serializable
{
  public ConnectionManagerImpl()
  {
  }

  public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo connectionRequestInfo)
    throws ResourceException
  {
    final ManagedConnection managedConnection = mcf.createManagedConnection(null, connectionRequestInfo);
    managedConnection.addConnectionEventListener(new ConnectionEventListener()
    {
      public void connectionClosed(ConnectionEvent event)
      {
        destroy(managedConnection);
      }

      public void connectionErrorOccurred(ConnectionEvent event)
      {
        destroy(managedConnection);
      }

      public void localTransactionStarted(ConnectionEvent event)
      {
      }

      public void localTransactionCommitted(ConnectionEvent event)
      {
      }

      public void localTransactionRolledback(ConnectionEvent event)
      {
      }
    });
    try
    {
      return managedConnection.getConnection(null, connectionRequestInfo);
    }
    catch (ResourceException | RuntimeException e)
    {
      destroy(managedConnection);
      throw e;
    }
  }

  private static void destroy(ManagedConnection managedConnection)
  {
    try
    {
      managedConnection.destroy();
    }
    catch (ResourceException e)
    {
      // the physical connection is closed or lost already
    }
  }
}
