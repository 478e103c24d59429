package oracle.oc4j.sql.proxy;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.j2ee.connector.proxy.AbstractProxy;
import oracle.j2ee.datasource.DataSourceMessages;

/**
 * Base of the generated proxies of java.sql objects. A proxy made from another one (a statement
 * of a connection, a result set of a statement) is its child: every call first passes the checks
 * of all its ancestors, and closing a proxy closes its children.
 */
public abstract class SQLBCELProxy extends AbstractProxy implements Cloneable
{
  protected boolean m_isClosed = false;
  protected boolean m_isActive = false;
  protected boolean m_isValid = true;

  private SQLBCELProxy m_parent;
  private Map m_children = new IdentityHashMap();
  private SQLBCELProxyFactory m_factory;

  protected SQLBCELProxy(Object target, SQLBCELProxy parent)
  {
    super(target);
    m_parent = parent;
  }

  /**
   * The proxy at the top of the chain of parents: the connection handle.
   */
  public static AbstractProxy oc4j_getRoot(AbstractProxy proxy)
  {
    while (proxy instanceof SQLBCELProxy && ((SQLBCELProxy) proxy).m_parent != null)
      proxy = ((SQLBCELProxy) proxy).m_parent;
    return proxy;
  }

  public SQLBCELProxy oc4j_getParent()
  {
    return m_parent;
  }

  public boolean oc4j_getIsClosed()
  {
    return m_isClosed;
  }

  void oc4j_setFactory(SQLBCELProxyFactory factory)
  {
    m_factory = factory;
  }

  void oc4j_addChild(SQLBCELProxy child)
  {
    synchronized (m_children)
    {
      m_children.put(child, child);
    }
  }

  void oc4j_removeChild(SQLBCELProxy child)
  {
    synchronized (m_children)
    {
      m_children.remove(child);
    }
  }

  /**
   * Runs before every passed-on call: fails on a closed or invalid proxy, then asks the parent.
   */
  protected void oc4j_intercept() throws SQLException
  {
    if (m_isClosed)
      throw new SQLException(DataSourceMessages.warningClosedHandle(this));
    if (!m_isValid)
      throw new SQLException(DataSourceMessages.severeInvalidHandle(this));
    if (m_parent != null)
      m_parent.oc4j_intercept();
  }

  /**
   * Called with every SQLException of a passed-on call; the parents see it too. The exception is
   * always thrown again.
   */
  protected void oc4j_handleSQLException(SQLException exception) throws SQLException
  {
    if (m_parent != null)
      m_parent.oc4j_handleSQLException(exception);
    throw exception;
  }

  /**
   * Closes the children, then the target. Returns false when this proxy was closed already.
   */
  protected boolean oc4j_close(boolean removeFromParent) throws SQLException
  {
    if (m_isClosed)
      return false;
    m_isClosed = true;
    try
    {
      oc4j_notifyChildren(SQLBCELProxyEvent.CLOSE_EVENT);
      oc4j_releaseTarget();
    }
    finally
    {
      if (removeFromParent && m_parent != null)
        m_parent.oc4j_removeChild(this);
    }
    return true;
  }

  /**
   * Closes the target when it can be closed (a statement, a result set).
   */
  protected void oc4j_releaseTarget() throws SQLException
  {
    Object target = m_target;
    if (target instanceof AutoCloseable)
    {
      try
      {
        ((AutoCloseable) target).close();
      }
      catch (SQLException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw new SQLException(e.toString(), e);
      }
    }
  }

  /**
   * On CLOSE_EVENT every child is closed; the first failure is thrown after all were tried.
   */
  public void oc4j_notifyChildren(SQLBCELProxyEvent event) throws SQLException
  {
    if (event != SQLBCELProxyEvent.CLOSE_EVENT)
      return;
    List children;
    synchronized (m_children)
    {
      children = new ArrayList(m_children.keySet());
      m_children.clear();
    }
    SQLException failure = null;
    for (Iterator i = children.iterator(); i.hasNext(); )
    {
      try
      {
        ((SQLBCELProxy) i.next()).oc4j_close(false);
      }
      catch (SQLException e)
      {
        if (failure == null)
          failure = e;
      }
    }
    if (failure != null)
      throw failure;
  }

  public void oc4j_resetTarget(Object target)
  {
    m_target = target;
  }

  protected void oc4j_associate() throws SQLException
  {
    m_isActive = true;
  }

  protected void oc4j_dissociate() throws SQLException
  {
    m_isActive = false;
  }

  public void oc4j_invalidate()
  {
    m_isValid = false;
  }

  protected void oc4j_setActive(boolean active)
  {
    m_isActive = active;
  }

  protected boolean oc4j_isActive()
  {
    return m_isActive;
  }

  protected Object oc4j_getCachedObject(ConstructionKey key)
  {
    return null;
  }

  protected boolean oc4j_addObjectToCache(ConstructionKey key, Object object, boolean shareable)
  {
    return false;
  }

  protected boolean oc4j_isTransactional()
  {
    return false;
  }

  /**
   * Called by the generated methods with a result of a proxied java.sql type: the proxy that
   * already stands for it (this one or a parent), else a new child proxy.
   */
  protected final Object oc4j_proxyResult(Object result, Class type) throws SQLException
  {
    if (result == null)
      return null;
    for (SQLBCELProxy proxy = this; proxy != null; proxy = proxy.m_parent)
    {
      AbstractProxy existing = proxy.oc4j_findExistingProxyForTarget(result);
      if (existing != null)
        return existing;
    }
    try
    {
      return m_factory.getProxy(new SQLBCELProxyBuilder(result, this, type.getName(), m_factory));
    }
    catch (InstantiationException e)
    {
      throw new SQLException(e.getMessage(), e);
    }
  }

  /**
   * A copy with no children of its own.
   */
  public Object clone()
  {
    try
    {
      SQLBCELProxy clone = (SQLBCELProxy) super.clone();
      clone.m_children = new IdentityHashMap();
      return clone;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }
}
