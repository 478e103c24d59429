package oracle.oc4j.admin.config;

import com.dorbevel.server.http.HttpConnectionListener;
import com.dorbevel.server.http.HttpSiteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The settings of the server's HTTP listener: its web sites, the first of them the default one.
 * The listener-wide settings (port, connection limit, its wait timeout, socket backlog) are
 * those of the default site.
 */
public class HttpServerConfig
{
  private final int port;
  private final List<HttpSiteConfig> sites;

  public HttpServerConfig(int port)
  {
    this.port = port;
    this.sites = Collections.emptyList();
  }

  public HttpServerConfig(List<HttpSiteConfig> sites)
  {
    this.port = -1;
    this.sites = new ArrayList<HttpSiteConfig>(sites);
  }

  /**
   * The default site's port (its bound port once it listens), -1 without sites.
   */
  public int getPort()
  {
    return sites.isEmpty() ? port : sites.get(0).getPort();
  }

  public List<HttpSiteConfig> getSiteConfigs()
  {
    return sites;
  }

  /**
   * The most connections each listener serves at once; -1 for no limit.
   */
  public int getMaxConnections()
  {
    return sites.isEmpty() ? -1 : sites.get(0).getMaxConnections();
  }

  /**
   * Seconds a connection over the limit waits before it gets the busy reply; 0 waits without
   * limit.
   */
  public long getConnectionLimitWaitTimeout()
  {
    return sites.isEmpty() ? 0 : sites.get(0).getConnectionLimitWaitTimeout();
  }

  public int getSocketBacklog()
  {
    return sites.isEmpty() ? HttpConnectionListener.DEFAULT_BACKLOG : sites.get(0).getSocketBacklog();
  }
}
