// Stand-in for the database vendor's JDBC driver class: accepts no URL, so DriverManager hands the URL to the driver that does.
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A driver that accepts no URL.
 */
public class OracleDriver implements Driver
{
  public OracleDriver()
  {
  }

  public Connection connect(String url, Properties info)
  {
    return null;
  }

  public boolean acceptsURL(String url)
  {
    return false;
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 1;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
