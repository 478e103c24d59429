/*
 * Holds the plain settings shared by the server's data sources as bean properties, with no checks,
 * and answers the JDBC wrapper calls from this object's own type only; subclasses supply the
 * connections. It is Serializable, so every setting but the log writer travels with it.
 */
package oracle.oc4j.sql;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * The settings every data source of this server keeps: default user and password, name, login
 * timeout and log writer.
 */
public abstract class BaseDataSource implements DataSource, Serializable
{
  private String m_user;
  private String m_password;
  private String m_dataSourceName;
  private int m_loginTimeout;
  /**
   * Transient, so a deserialized data source has a null log writer until setLogWriter is called
   * again.
   */
  private transient PrintWriter m_logWriter;

  public String getUser()
  {
    return m_user;
  }

  public void setUser(String user)
  {
    m_user = user;
  }

  public String getPassword()
  {
    return m_password;
  }

  public void setPassword(String password)
  {
    m_password = password;
  }

  public String getDataSourceName()
  {
    return m_dataSourceName;
  }

  public void setDataSourceName(String dataSourceName)
  {
    m_dataSourceName = dataSourceName;
  }

  public int getLoginTimeout()
  {
    return m_loginTimeout;
  }

  /**
   * Stored as given, with no range check; a zero or negative value is kept too.
   */
  public void setLoginTimeout(int loginTimeout) throws SQLException
  {
    m_loginTimeout = loginTimeout;
  }

  public PrintWriter getLogWriter()
  {
    return m_logWriter;
  }

  public void setLogWriter(PrintWriter logWriter)
  {
    m_logWriter = logWriter;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    return Logger.getLogger("oracle.j2ee.datasource");
  }

  /**
   * Unwraps only to a type this object itself implements: unwrap(DataSource.class) gives this
   * object, while unwrap(String.class) throws.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    if (iface.isInstance(this))
      return iface.cast(this);
    throw new SQLException(getClass().getName() + " is not a wrapper for " + iface.getName());
  }

  public boolean isWrapperFor(Class<?> iface)
  {
    return iface.isInstance(this);
  }
}
