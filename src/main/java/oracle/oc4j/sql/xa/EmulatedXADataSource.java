package oracle.oc4j.sql.xa;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

/**
 * An XADataSource over a non-XA connection factory (a Driver or DataSource adapted to a
 * ConnectionPoolDataSource): its connections are EmulatedXAConnections that commit in one phase
 * and keep commit records through the strategy.
 */
public class EmulatedXADataSource implements XADataSource
{
  private ConnectionPoolDataSource m_connectionPoolDataSource;
  private RecoverableCommitStrategy m_strategy;

  public EmulatedXADataSource(ConnectionPoolDataSource connectionPoolDataSource,
                              RecoverableCommitStrategy strategy)
  {
    m_connectionPoolDataSource = connectionPoolDataSource;
    m_strategy = strategy;
  }

  public XAConnection getXAConnection() throws SQLException
  {
    return createXAConnection(null, null);
  }

  public XAConnection getXAConnection(String user, String password) throws SQLException
  {
    return createXAConnection(user, password);
  }

  /**
   * The commit-record table is created, when missing, on the new connection while it is still in
   * auto-commit; a failure closes the connection.
   */
  private XAConnection createXAConnection(String user, String password) throws SQLException
  {
    EmulatedXAConnection xaConnection = new EmulatedXAConnection(
      user == null ? m_connectionPoolDataSource.getPooledConnection()
                   : m_connectionPoolDataSource.getPooledConnection(user, password), m_strategy);
    try
    {
      m_strategy.createCommitRecordTable(xaConnection.getPhysicalConnection());
    }
    catch (SQLException e)
    {
      xaConnection.close();
      throw e;
    }
    return xaConnection;
  }

  public PrintWriter getLogWriter() throws SQLException
  {
    return m_connectionPoolDataSource.getLogWriter();
  }

  public void setLogWriter(PrintWriter out) throws SQLException
  {
    m_connectionPoolDataSource.setLogWriter(out);
  }

  public void setLoginTimeout(int seconds) throws SQLException
  {
    m_connectionPoolDataSource.setLoginTimeout(seconds);
  }

  public int getLoginTimeout() throws SQLException
  {
    return m_connectionPoolDataSource.getLoginTimeout();
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    return m_connectionPoolDataSource.getParentLogger();
  }
}
