package oracle.oc4j.sql.proxy;

/**
 * A request for a proxy: the target, the proxy it comes from (null for a connection handle), the
 * java.sql interface it is proxied as and the factory that makes it.
 */
public class SQLBCELProxyBuilder
{
  private Object m_target;
  private SQLBCELProxy m_parent;
  private String m_interfaceName;
  private SQLBCELProxyFactory m_factory;

  public SQLBCELProxyBuilder(Object target, SQLBCELProxy parent, String interfaceName,
                             SQLBCELProxyFactory factory)
  {
    m_target = target;
    m_parent = parent;
    m_interfaceName = interfaceName;
    m_factory = factory;
  }

  public Object getTarget()
  {
    return m_target;
  }

  public SQLBCELProxy getParent()
  {
    return m_parent;
  }

  public String getInterfaceName()
  {
    return m_interfaceName;
  }
}
