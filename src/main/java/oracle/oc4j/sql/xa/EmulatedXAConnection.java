package oracle.oc4j.sql.xa;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

/**
 * An XAConnection over a non-XA pooled connection: getConnection gives its one physical
 * connection, and the XAResource runs the transaction on that connection's local transaction.
 */
public class EmulatedXAConnection implements XAConnection
{
  private PooledConnection m_pooledConnection;
  private RecoverableCommitStrategy m_strategy;
  private Connection m_physicalConnection;
  private XAResource m_xaResource;

  public EmulatedXAConnection(PooledConnection pooledConnection, RecoverableCommitStrategy strategy)
  {
    m_pooledConnection = pooledConnection;
    m_strategy = strategy;
  }

  /**
   * The physical connection, the same one on every call.
   */
  public Connection getConnection() throws SQLException
  {
    return getPhysicalConnection();
  }

  /**
   * Fetched from the pooled connection on first use.
   */
  synchronized Connection getPhysicalConnection() throws SQLException
  {
    if (m_physicalConnection == null)
      m_physicalConnection = m_pooledConnection.getConnection();
    return m_physicalConnection;
  }

  public synchronized XAResource getXAResource() throws SQLException
  {
    if (m_xaResource == null)
      m_xaResource = new RecoverableEmulatedXAResource(this, m_strategy);
    return m_xaResource;
  }

  public synchronized void close() throws SQLException
  {
    m_physicalConnection = null;
    m_pooledConnection.close();
  }

  public void addConnectionEventListener(ConnectionEventListener listener)
  {
    m_pooledConnection.addConnectionEventListener(listener);
  }

  public void removeConnectionEventListener(ConnectionEventListener listener)
  {
    m_pooledConnection.removeConnectionEventListener(listener);
  }

  public void addStatementEventListener(StatementEventListener listener)
  {
    m_pooledConnection.addStatementEventListener(listener);
  }

  public void removeStatementEventListener(StatementEventListener listener)
  {
    m_pooledConnection.removeStatementEventListener(listener);
  }
}
