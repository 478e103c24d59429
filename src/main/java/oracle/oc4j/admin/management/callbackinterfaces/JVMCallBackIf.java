/*
 * Hooks into the running server: forcing a check for updates, reporting the RMI server address and
 * its two ports, telling whether the server is ready, and adding or removing named applications at
 * runtime. Failures in adding or removing applications raise DeployerException.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import oracle.oc4j.admin.internal.DeployerException;

public interface JVMCallBackIf
{
  // Public methods

  public void forceCheckForUpdates();

  public InetAddress getRmiServerAddress() throws UnknownHostException,
                                                  SecurityException;

  public int getRMIPort();

  public int getrmisPort();

  public boolean isReady();

  public void addApplicationToRuntime(String name,
                                      Map map)
    throws DeployerException;

  public void removeApplicationFromRuntime(String name)
    throws DeployerException;

}
