package oracle.oc4j.corba.security.auth.login;

/**
 * A CSIv2 client credential: user name, password and the realm it is valid in.
 */
public class PasswordCredential
{
  private final String m_username;
  private final String m_password;
  private final String m_realm;

  public PasswordCredential(String username, String password, String realm)
  {
    m_username = username;
    m_password = password;
    m_realm = realm;
  }

  public String getUsername()
  {
    return m_username;
  }

  public String getPassword()
  {
    return m_password;
  }

  public String getRealm()
  {
    return m_realm;
  }
}
