package oracle.oc4j.corba.iiop.security;

/**
 * A GSSUP (username/password mechanism of CSIv2) principal name: a user name in a realm.
 */
public class GSSUPName
{
  private final String m_name;
  private final String m_realm;

  public GSSUPName(String name, String realm)
  {
    m_name = name;
    m_realm = realm;
  }

  public String getName()
  {
    return m_name;
  }

  public String getRealm()
  {
    return m_realm;
  }
}
