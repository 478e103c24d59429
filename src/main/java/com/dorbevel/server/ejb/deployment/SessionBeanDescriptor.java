package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.ejb.AbstractEJBHome;
import com.dorbevel.server.ejb.BeanPool;
import com.dorbevel.server.ejb.EJBContainer;
import com.dorbevel.server.ejb.StatefulSessionEJBHome;
import com.dorbevel.server.ejb.StatelessSessionEJBHome;

import java.util.ArrayList;
import java.util.List;

/**
 * A session bean: stateful or stateless (session-type), with the idle timeout of its stateful
 * instances (orion-ejb-jar.xml timeout, seconds) and the EJB 3.0 remove methods that end them.
 */
public class SessionBeanDescriptor extends ExposableBeanDescriptor
{
  private static final BeanDescriptorXMLFactory XML_FACTORY = new SessionBeanDescriptorXMLFactory();

  // default idle time of a stateful instance, in seconds
  protected static final int DEFAULT_TIMEOUT = 1800;

  private boolean stateful;
  private String sessionType;
  private int timeout = DEFAULT_TIMEOUT;
  private final List removeMethodNames = new ArrayList();

  public SessionBeanDescriptor(EJBPackage ejbPackage, String name)
  {
    super(ejbPackage);
    setName(name);
  }

  public boolean isSession() { return true; }

  public boolean isStateful() { return stateful; }

  public boolean isStateless() { return !stateful; }

  /**
   * "Stateful" or "Stateless" as session-type gives it, or null.
   */
  public String getSessionType() { return sessionType; }

  protected void setSessionType(String type)
  {
    sessionType = type;
    stateful = type != null && type.trim().equalsIgnoreCase("Stateful");
    setBeanType(stateful ? SFSB_TYPE : SLSB_TYPE);
  }

  /**
   * Seconds a stateful instance may stay idle before it is removed; 0 or less for never.
   */
  public int getTimeout() { return timeout; }

  protected void setTimeout(int timeout) { this.timeout = timeout; }

  /**
   * The names of the bean methods (remove-method) whose call ends a stateful session; a live list.
   */
  public List getRemoveMethodNames() { return removeMethodNames; }

  protected void initialize() throws InstantiationException
  {
    super.initialize();
    if (sessionType == null)
      throw new InstantiationException("Session bean " + getName() + " has no session-type");
  }

  public AbstractEJBHome createHomeInstance(EJBContainer container, ClassLoader loader, boolean callSetupMethod)
    throws InstantiationException
  {
    if (stateful)
      return new StatefulSessionEJBHome(container, this, loader);
    return new StatelessSessionEJBHome(container, this, loader);
  }

  protected BeanPool createBeanPool(Object home)
  {
    return new BeanPool(this, (AbstractEJBHome) home);
  }

  public BeanDescriptorXMLFactory getBeanDescriptorXMLFactory()
  {
    return XML_FACTORY;
  }
}
