package oracle.oc4j.admin.config;

/**
 * The settings of the server's HTTP listener.
 */
public class HttpServerConfig
{
  private final int port;

  public HttpServerConfig(int port)
  {
    this.port = port;
  }

  public int getPort()
  {
    return port;
  }
}
