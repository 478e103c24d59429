package oracle.oc4j.security;

/**
 * What a signature is made with: the signer's alias (context id and name) and the secret key
 * bytes.
 */
public class SigningContext
{
  private final SigningAlias m_alias;
  private final byte[] m_key;

  private SigningContext(SigningAlias alias, byte[] key)
  {
    m_alias = alias;
    m_key = key;
  }

  /**
   * A null context id is the default context "", the only one a verifier accepts; the signer
   * and the key may be null, but such a context cannot sign.
   */
  public static SigningContext create(String contextId, String signer, byte[] key)
  {
    return new SigningContext(new SigningAlias(contextId == null ? "" : contextId, signer),
                              key == null ? null : key.clone());
  }

  public SigningAlias getAlias()
  {
    return m_alias;
  }

  byte[] getKey()
  {
    return m_key;
  }
}
