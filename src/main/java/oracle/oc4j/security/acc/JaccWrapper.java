package oracle.oc4j.security.acc;

import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.deployment.SecurityRoleReference;
import com.dorbevel.server.ejb.deployment.ExcludeList;
import com.dorbevel.server.ejb.deployment.MethodPermission;

import javax.security.jacc.PolicyContextException;

/**
 * The JACC policy of one application, known by its context id. The server runs without a JACC
 * provider, so JACC is never enabled.
 */
public class JaccWrapper
{
  private final String contextId;

  public JaccWrapper(String contextId)
  {
    this.contextId = contextId;
  }

  public static boolean isJaccEnabled()
  {
    return false;
  }

  public String getContextId()
  {
    return contextId;
  }

  // The EJB module's policy statements. Callers ask isJaccEnabled() first, and
  // without a provider there is no policy to add them to.
  public void addExcludeListforEJB(ExcludeList excludeList) throws PolicyContextException
  {
    throw notEnabled();
  }

  public void addDefaultSecurityRole(SecurityRole role) throws PolicyContextException
  {
    throw notEnabled();
  }

  public void addEJBMethodPermission(MethodPermission permission) throws PolicyContextException
  {
    throw notEnabled();
  }

  public void addEJBSecurityRoleRef(SecurityRoleReference reference, String ejbName) throws PolicyContextException
  {
    throw notEnabled();
  }

  public void addRoleMapping(SecurityRole role) throws PolicyContextException
  {
    throw notEnabled();
  }

  private PolicyContextException notEnabled()
  {
    return new PolicyContextException("No JACC provider: the policy of " + contextId + " cannot be changed");
  }
}
