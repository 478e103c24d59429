// Stand-in for the sign-in service's user manager (oracle.security.jazn.oc4j.JAZNUserManager).
package oracle.security.jazn.oc4j;

import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;

import java.util.Properties;

import oracle.security.jazn.JAZNConfig;

/**
 * The sign-in service's user manager. The stand-in knows no users, so every login is refused;
 * the server's users live in its XML user manager.
 */
public class JAZNUserManager implements UserManager
{
  private final JAZNConfig config;

  private UserManager parent;

  public JAZNUserManager(JAZNConfig config)
  {
    this.config = config;
  }

  /**
   * The stand-in keeps no per-thread state.
   */
  public static void resetThreadLocalState()
  {
  }

  public JAZNConfig getJAZNConfig()
  {
    return config;
  }

  public User getUser(String name)
  {
    return null;
  }

  public User getAdminUser()
  {
    return null;
  }

  public User getAnonymousUser()
  {
    return null;
  }

  public void init(Properties properties)
  {
  }

  public void setParent(UserManager parent)
  {
    this.parent = parent;
  }

  public UserManager getParent()
  {
    return parent;
  }
}
