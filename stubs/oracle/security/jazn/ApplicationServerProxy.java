// Stand-in for the sign-in service's view of the application server (oracle.security.jazn.ApplicationServerProxy).
package oracle.security.jazn;

import com.dorbevel.security.UserManager;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * What the sign-in service asks the application server about the current call. The server
 * installs its implementation with setInstance; the service's operation operFoo is the
 * installed instance's doOperFoo.
 */
public abstract class ApplicationServerProxy
{
  private static volatile ApplicationServerProxy s_instance;

  public static void setInstance(ApplicationServerProxy instance)
  {
    s_instance = instance;
  }

  public static ApplicationServerProxy getInstance()
  {
    return s_instance;
  }

  /**
   * The request of the current thread, from the installed instance; null without one.
   */
  public static HttpServletRequest getHttpServletRequest()
  {
    ApplicationServerProxy proxy = s_instance;
    return proxy == null ? null : proxy.doGetHttpServletRequest();
  }

  public abstract String doGetApplicationName();

  public abstract HttpServletRequest doGetHttpServletRequest();

  public abstract HttpServletResponse doGetHttpServletResponse();

  public abstract HttpSession doGetHttpSession(boolean create);

  public abstract String doGetRunAsRole(HttpServletRequest request);

  public abstract boolean doGetIsRegionProtected(HttpServletRequest request);

  public abstract void doInvalidateUser(HttpServletRequest request);

  public abstract List doGetGroupsForRole(String roleName);

  public abstract void doSetCertificateAsAttribute(ServletRequest request, String attributeName);

  public abstract Object doCreatePasswordCredential(String username, char[] password, String realm);

  public abstract Object doCreateGSSUPName(String name, String realm);

  public abstract byte[] doBase64Decode(char[] chars);

  public abstract UserManager doGetUserManager();

  public abstract String doGetApplicationRootDirectoryPath();
}
