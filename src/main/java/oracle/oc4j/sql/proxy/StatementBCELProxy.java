package oracle.oc4j.sql.proxy;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Superclass of the generated statement proxies: closing the proxy closes the statement and its
 * result sets.
 */
public abstract class StatementBCELProxy extends SQLBCELProxy implements Statement
{
  protected StatementBCELProxy(Object target, SQLBCELProxy parent)
  {
    super(target, parent);
  }

  public void close() throws SQLException
  {
    try
    {
      oc4j_close(true);
    }
    catch (SQLException e)
    {
      oc4j_handleSQLException(e);
    }
  }

  public boolean isClosed() throws SQLException
  {
    return m_isClosed;
  }
}
