package oracle.oc4j.sql.config;

/**
 * A data-sources configuration element is missing, malformed or names something unusable.
 */
public class DataSourceConfigException extends Exception
{
  public DataSourceConfigException(String message)
  {
    super(message);
  }

  public DataSourceConfigException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
