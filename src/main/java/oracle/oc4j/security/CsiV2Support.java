package oracle.oc4j.security;

/**
 * Makes the CSIv2 (CORBA security) credential and name objects through the implementation
 * installed with setInstance; without one, both give null.
 */
public abstract class CsiV2Support
{
  private static volatile CsiV2Support s_instance;

  public static void setInstance(CsiV2Support instance)
  {
    s_instance = instance;
  }

  public static Object createPasswordCredential(String username, char[] password, String realm)
  {
    CsiV2Support instance = s_instance;
    return instance == null ? null : instance.doCreatePasswordCredential(username, password, realm);
  }

  public static Object createGSSUPName(String name, String realm)
  {
    CsiV2Support instance = s_instance;
    return instance == null ? null : instance.doCreateGSSUPName(name, realm);
  }

  protected abstract Object doCreatePasswordCredential(String username, char[] password,
                                                       String realm);

  protected abstract Object doCreateGSSUPName(String name, String realm);
}
