/*
 * Two calls of a logged-in connection: authenticateConnection checks the credentials for the named
 * domain, possibly throwing RMILoginFailedException, and getConnectionInfo describes it.
 */
package oracle.oc4j.rmi;

import com.dorbevel.server.rmi.Credentials;
import com.dorbevel.server.rmi.RMILoginFailedException;
import com.dorbevel.server.rmi.administration.RMIConnectionInfo;

/**
 * A server connection that logs its client in.
 */
public interface Authenticatable
{
  public void authenticateConnection(String domainName, Credentials credentials)
    throws RMILoginFailedException;

  public RMIConnectionInfo getConnectionInfo();
}
