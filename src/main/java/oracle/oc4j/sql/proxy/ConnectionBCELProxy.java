package oracle.oc4j.sql.proxy;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Superclass of the generated connection proxies.
 */
public abstract class ConnectionBCELProxy extends SQLBCELProxy implements Connection
{
  protected ConnectionBCELProxy(Object target, SQLBCELProxy parent)
  {
    super(target, parent);
  }

  /**
   * True once this proxy is closed, whatever the physical connection does.
   */
  public boolean isClosed() throws SQLException
  {
    if (m_isClosed)
      return true;
    oc4j_intercept();
    return ((Connection) m_target).isClosed();
  }
}
