/*
 * Wraps a data source that must also implement XADataSource and forwards each XADataSource call to
 * it unchanged, so callers get its XA connections, log writer, login timeout and parent logger.
 */
package oracle.oc4j.sql.xa;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

import oracle.j2ee.datasource.DataSourceMessages;

/**
 * The XADataSource used for an Oracle XA data source whose own connection cache was turned off;
 * it hands the XA calls on to that data source.
 */
public class ICCXADataSource implements XADataSource
{
  private XADataSource m_oracleXADataSource;

  public ICCXADataSource(DataSource oracleXADataSource)
  {
    // A null argument is refused at construction, so the forwarding methods never meet a null
    // delegate.
    if (oracleXADataSource == null)
      throw new IllegalArgumentException(DataSourceMessages.severeICCOracleXADataSourceNull());
    // A DataSource that is not also an XADataSource fails here with ClassCastException, at
    // construction rather than at the first connection request.
    m_oracleXADataSource = (XADataSource) oracleXADataSource;
  }

  public XAConnection getXAConnection() throws SQLException
  {
    // Each XA connection comes straight from the wrapped data source; nothing is pooled or cached
    // in this class.
    return m_oracleXADataSource.getXAConnection();
  }

  public XAConnection getXAConnection(String user, String password) throws SQLException
  {
    return m_oracleXADataSource.getXAConnection(user, password);
  }

  public PrintWriter getLogWriter() throws SQLException
  {
    return m_oracleXADataSource.getLogWriter();
  }

  public void setLogWriter(PrintWriter out) throws SQLException
  {
    m_oracleXADataSource.setLogWriter(out);
  }

  public void setLoginTimeout(int seconds) throws SQLException
  {
    m_oracleXADataSource.setLoginTimeout(seconds);
  }

  public int getLoginTimeout() throws SQLException
  {
    return m_oracleXADataSource.getLoginTimeout();
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    return m_oracleXADataSource.getParentLogger();
  }
}
