package oracle.oc4j.sql;

import java.sql.SQLException;

/**
 * A data source or connection pool could not be set up or used.
 */
public class DataSourceException extends SQLException
{
  public DataSourceException(String message)
  {
    super(message);
  }

  public DataSourceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
