package oracle.j2ee.connector.proxy;

/**
 * Base of the generated proxies: the object the calls are passed on to.
 */
public abstract class AbstractProxy
{
  protected Object m_target;

  protected AbstractProxy(Object target)
  {
    m_target = target;
  }

  /**
   * This proxy when it stands for the given object, else null; a returned object that already has
   * a proxy gets that one back instead of a new one.
   */
  protected AbstractProxy oc4j_findExistingProxyForTarget(Object target)
  {
    return (m_target == target) ? this : null;
  }
}
