package oracle.oc4j.sql.proxy;

/**
 * What a proxy tells its child proxies; closing a proxy closes its children.
 */
public class SQLBCELProxyEvent
{
  public static final SQLBCELProxyEvent CLOSE_EVENT = new SQLBCELProxyEvent("close");

  private String m_name;

  private SQLBCELProxyEvent(String name)
  {
    m_name = name;
  }

  public String toString()
  {
    return m_name;
  }
}
