package oracle.classloader;

/**
 * Where a loader, code source or import was configured: its type and a description of the
 * place (a file name, for example).
 */
public class ConfigurationOrigin
{
  private final ConfigurationType type;
  private final String origin;

  public ConfigurationOrigin(ConfigurationType type, String origin)
  {
    this.type = type;
    this.origin = origin;
  }

  public ConfigurationType getType()
  {
    return type;
  }

  public String getOrigin()
  {
    return origin;
  }

  public String toString()
  {
    return type + " (" + origin + ")";
  }
}
