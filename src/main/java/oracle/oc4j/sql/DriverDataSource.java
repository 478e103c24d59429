/*
 * Wraps a JDBC Driver as a DataSource. The setters store a url, a default user and password, and
 * extra driver properties. Each getConnection builds a fresh Properties from these and passes it
 * to the driver's connect. The no-argument getConnection uses the stored user and password, so the
 * setters must run before connections are requested. unwrap and isWrapperFor check the driver
 * first and then this object.
 */
package oracle.oc4j.sql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

import oracle.j2ee.datasource.DataSourceMessages;

/**
 * A DataSource over a JDBC Driver: connects to the configured URL with the user, password and
 * driver properties.
 */
public class DriverDataSource implements DataSource
{
  /**
   * Every connection comes from this driver, and its connect must accept m_url or getConnection
   * fails.
   */
  private Driver m_driver;
  private String m_user;
  private String m_password;
  private String m_url;
  private int m_loginTimeout;
  /**
   * Extra settings copied into every connection request; a user or password passed to
   * getConnection overrides a same-named entry here.
   */
  private Properties m_driverProperties = new Properties();
  private PrintWriter m_logWriter;

  public DriverDataSource(Driver driver)
  {
    m_driver = driver;
  }

  public void setUser(String user)
  {
    m_user = user;
  }

  public void setPassword(String password)
  {
    m_password = password;
  }

  public void setUrl(String url)
  {
    m_url = url;
  }

  public void setDriverProperty(String name, String value)
  {
    // A Properties entry cannot hold null, so a null name or value is warned about and dropped
    // instead of stored.
    if (name == null || value == null)
    {
      DataSourceMessages.warningSetDriverPropertyNull();
      return;
    }
    DataSourceMessages.infoSetDriverProperty(name, value);
    m_driverProperties.setProperty(name, value);
  }

  public Connection getConnection() throws SQLException
  {
    return getConnection(m_user, m_password);
  }

  /**
   * The driver properties, then the user and password given here; a null one is left out.
   */
  public Connection getConnection(String user, String password) throws SQLException
  {
    Properties properties = new Properties();
    // The shared properties are copied, so a per-call user and password never change them for
    // later calls.
    properties.putAll(m_driverProperties);
    if (user != null)
      properties.setProperty("user", user);
    if (password != null)
      properties.setProperty("password", password);
    Connection connection = m_driver.connect(m_url, properties);
    // Under the JDBC Driver contract, connect returns null when the URL belongs to another driver;
    // this turns that null into an error that names the driver and the URL.
    if (connection == null)
      throw new SQLException("The driver " + m_driver.getClass().getName() + " does not accept the URL " + m_url);
    return connection;
  }

  public void setLoginTimeout(int seconds) throws SQLException
  {
    m_loginTimeout = seconds;
  }

  public int getLoginTimeout()
  {
    return m_loginTimeout;
  }

  public PrintWriter getLogWriter()
  {
    return m_logWriter;
  }

  public void setLogWriter(PrintWriter out)
  {
    m_logWriter = out;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    return m_driver.getParentLogger();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    // The driver is checked before this object, so an interface both implement unwraps to the
    // driver; for example, unwrap(Object.class) returns the driver.
    if (iface.isInstance(m_driver))
      return iface.cast(m_driver);
    if (iface.isInstance(this))
      return iface.cast(this);
    throw new SQLException("Not a wrapper for " + iface.getName());
  }

  public boolean isWrapperFor(Class<?> iface)
  {
    return iface.isInstance(m_driver) || iface.isInstance(this);
  }
}
