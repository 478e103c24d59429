package oracle.oc4j.security;

/**
 * Who signed: the signing context id and the signer's name, without the key.
 */
public class SigningAlias
{
  private final String m_contextId;
  private final String m_signer;

  public SigningAlias(String contextId, String signer)
  {
    m_contextId = contextId;
    m_signer = signer;
  }

  public String getContextId()
  {
    return m_contextId;
  }

  public String getSigner()
  {
    return m_signer;
  }
}
