/*
 * Implements the CsiV2Support operations. enableImplementation installs an instance through
 * setInstance, and its two factory methods then build a PasswordCredential and a GSSUPName.
 */
package oracle.oc4j.security;

import oracle.oc4j.corba.iiop.security.GSSUPName;
import oracle.oc4j.corba.security.auth.login.PasswordCredential;

public class CsiV2SupportImpl extends CsiV2Support 
{
  static public void enableImplementation() 
  {
    CsiV2Support.setInstance(new CsiV2SupportImpl());
  }
 
  protected Object doCreatePasswordCredential(String username,
                                              char[] password,
                                              String realm) 
  {
    return new PasswordCredential(username, new String(password), realm);
  }

  protected Object doCreateGSSUPName(String name, String realm) 
  {
    return new GSSUPName(name, realm);
  }

}
