package oracle.oc4j.admin.management.callbackinterfaces;

import java.util.Map;
import java.util.Set;

/**
 * What the ThreadPool MBean calls on the thread pool it manages (the server's
 * ApplicationServerThreadPool).
 */
public interface ThreadPoolCallBackIf
{
  // Public methods

  public String getName();

  public int getMinPoolSize();

  public int getMaxPoolSize();

  public int getPoolSize();

  public int getQueueSize();

  public long getKeepAliveTime();

  public boolean isDebug();

  /**
   * The FromMBean setters change the running pool and its configuration.
   */
  public void setMinPoolSizeFromMBean(int size);

  public void setMaxPoolSizeFromMBean(int size);

  public void setKeepAliveTimeFromMBean(long t);

  public void setQueueCapacityFromMBean(int capacity);

  public void setDebugFromMBean(boolean debug);

  public void setMinPoolSizeConfig(int size);

  public void setMaxPoolSizeConfig(int size);

  public void setKeepAliveTimeConfig(long x);

  public void setDebugConfig(boolean b);

  /**
   * Stores the configuration changed through the FromMBean setters.
   */
  public void persistConfigChange();

  public String[] getExecutingThreadNames();

  /**
   * Names of the users whose requests the pool's threads are running.
   */
  public Set getConnectedUsers();

  /**
   * Application name to the Set of its users.
   */
  public Map getApplicationsInUse();

}
