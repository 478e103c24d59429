package oracle.oc4j.configuration;

/**
 * A configuration element could not be read.
 */
public class ConfigException extends Exception
{
  public ConfigException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
