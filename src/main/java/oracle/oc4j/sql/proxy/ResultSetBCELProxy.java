package oracle.oc4j.sql.proxy;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Superclass of the generated result set proxies: closing the proxy closes the result set.
 */
public abstract class ResultSetBCELProxy extends SQLBCELProxy implements ResultSet
{
  protected ResultSetBCELProxy(Object target, SQLBCELProxy parent)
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
