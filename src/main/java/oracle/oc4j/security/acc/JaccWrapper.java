package oracle.oc4j.security.acc;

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
}
