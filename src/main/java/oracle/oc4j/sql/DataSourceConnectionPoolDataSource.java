/*
 * Adapts a DataSource to ConnectionPoolDataSource so that a pool can ask it for pooled
 * connections. Each getPooledConnection opens one new physical connection through the wrapped
 * source and wraps it. The log writer, login timeout and parent logger calls pass straight to the
 * source. The wrapper hands out the physical connection itself rather than a separate handle, so
 * closing what a user gets closes the physical link.
 */
package oracle.oc4j.sql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * A ConnectionPoolDataSource over a plain DataSource: each pooled connection is one physical
 * connection of the data source.
 */
public class DataSourceConnectionPoolDataSource implements ConnectionPoolDataSource
{
  private DataSource m_dataSource;

  public DataSourceConnectionPoolDataSource(DataSource dataSource)
  {
    m_dataSource = dataSource;
  }

  public PooledConnection getPooledConnection() throws SQLException
  {
    // Opens the connection at once, so a failing source throws SQLException here and no pooled
    // connection is made.
    return new PhysicalPooledConnection(m_dataSource.getConnection());
  }

  public PooledConnection getPooledConnection(String user, String password) throws SQLException
  {
    // User and password go only to the source's getConnection(user, password); the pooled
    // connection does not keep them.
    return new PhysicalPooledConnection(m_dataSource.getConnection(user, password));
  }

  public PrintWriter getLogWriter() throws SQLException
  {
    return m_dataSource.getLogWriter();
  }

  public void setLogWriter(PrintWriter out) throws SQLException
  {
    m_dataSource.setLogWriter(out);
  }

  public void setLoginTimeout(int seconds) throws SQLException
  {
    m_dataSource.setLoginTimeout(seconds);
  }

  public int getLoginTimeout() throws SQLException
  {
    return m_dataSource.getLoginTimeout();
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    return m_dataSource.getParentLogger();
  }

  /**
   * getConnection gives the physical connection itself, the same one on every call; close
   * closes it. Listeners are kept but told nothing, since closing is the pool's business.
   */
  private static class PhysicalPooledConnection implements PooledConnection
  {
    /**
     * Null once closed, after which getConnection throws.
     */
    private Connection m_connection;
    private List m_listeners = new ArrayList();
    private List m_statementListeners = new ArrayList();

    PhysicalPooledConnection(Connection connection)
    {
      m_connection = connection;
    }

    public Connection getConnection() throws SQLException
    {
      if (m_connection == null)
        throw new SQLException("The pooled connection is closed");
      return m_connection;
    }

    public void close() throws SQLException
    {
      // Cleared before closing, so a second close does nothing and getConnection fails even when
      // the physical close throws.
      Connection connection = m_connection;
      m_connection = null;
      if (connection != null)
        connection.close();
    }

    public void addConnectionEventListener(ConnectionEventListener listener)
    {
      // Duplicates are kept, and each remove call drops only one occurrence.
      m_listeners.add(listener);
    }

    public void removeConnectionEventListener(ConnectionEventListener listener)
    {
      m_listeners.remove(listener);
    }

    public void addStatementEventListener(StatementEventListener listener)
    {
      m_statementListeners.add(listener);
    }

    public void removeStatementEventListener(StatementEventListener listener)
    {
      m_statementListeners.remove(listener);
    }
  }
}
