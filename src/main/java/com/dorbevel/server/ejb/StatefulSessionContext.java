/*
 * Implements SessionContext for one session bean instance over its home and the wrappers set on
 * its public fields. Role and transaction answers go through remoteHome's descriptor, so that
 * field must be set before any of them is used. The object lookups answer only from the wrappers
 * present and throw IllegalStateException otherwise. Calls that need a web service or
 * business-interface invocation always throw.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;

import java.util.Hashtable;
import java.util.Map;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

/**
 * The SessionContext of a session bean instance (a stateless bean's instances share their
 * object): its home, its object, and for a stateful session the attributes and the bean kept with
 * it.
 */
public class StatefulSessionContext extends AbstractEJBContext implements SessionContext, EJBObjectKey
{
  /**
   * The home of this instance; StatefulSessionEJBHome's create sets it to the home itself, and
   * getDorbevelHome and getBeanDescriptor read it.
   */
  public AbstractEJBHome remoteHome;
  public EJBObject remoteWrapper;
  public EJBLocalObject localWrapper;
  public Hashtable attributes = new Hashtable();
  public Object object;
  private Object[] userInterceptorInstances;

  public StatefulSessionContext()
  {
  }

  public AbstractEJBHome getDorbevelHome()
  {
    return remoteHome;
  }

  public BeanDescriptor getBeanDescriptor()
  {
    return remoteHome.getBeanDescriptor();
  }

  public Object[] getUserInterceptorInstances()
  {
    return userInterceptorInstances;
  }

  public void setUserInterceptorInstances(Object[] instances)
  {
    this.userInterceptorInstances = instances;
  }

  public EJBObject getEJBObject()
  {
    if (remoteWrapper == null)
      throw new IllegalStateException("The bean has no remote object here");
    return remoteWrapper;
  }

  public EJBLocalObject getEJBLocalObject()
  {
    if (localWrapper == null)
      throw new IllegalStateException("The bean has no local object here");
    return localWrapper;
  }

  public MessageContext getMessageContext()
  {
    throw new IllegalStateException("The bean is not called as a web service endpoint");
  }

  public Object getBusinessObject(Class type)
  {
    // The remote wrapper is preferred, so with both wrappers set the local one is never returned
    // here.
    Object candidate = remoteWrapper != null ? remoteWrapper : localWrapper;
    if (type != null && type.isInstance(candidate))
      return candidate;
    throw new IllegalStateException("The bean has no business interface " + type);
  }

  public Class getInvokedBusinessInterface()
  {
    throw new IllegalStateException("The bean was not called through a business interface");
  }

  /**
   * True when the caller is in the security role that the bean's role reference (or the role
   * itself) names.
   */
  public boolean isCallerInRole(String roleName)
  {
    try
    {
      Map references = getBeanDescriptor().getRoleReferences();
      // A role reference maps the name the bean uses to a declared role; a name without one is
      // looked up as given. Example: a reference admin to Administrators makes
      // isCallerInRole("admin") check Administrators.
      if (references != null && references.get(roleName) != null)
        roleName = (String) references.get(roleName);
    }
    catch (InstantiationException e)
    {
      // no references
    }
    SecurityRole role = getBeanDescriptor().getEJBPackage().getSecurityRole(roleName);
    ThreadState state = ThreadState.getCurrentState();
    return AbstractEJBHome.isInRole(role, state.getUser(), state);
  }

  public UserTransaction getUserTransaction()
  {
    if (getBeanDescriptor().getTransactionType() != BeanDescriptor.TRANSACTION_BEAN)
      throw new IllegalStateException("Only beans with bean-managed transactions may call getUserTransaction()");
    // The server's transaction manager itself is returned as the UserTransaction.
    return (UserTransaction) ApplicationServer.getInstance().getTransactionManager();
  }

  public void setRollbackOnly()
  {
    // Only container-managed beans may mark or read the rollback flag.
    if (getBeanDescriptor().getTransactionType() == BeanDescriptor.TRANSACTION_BEAN)
      throw new IllegalStateException("Beans with bean-managed transactions cannot call setRollbackOnly()");
    EJBTransactionManager.getInstance().setContainerRollbackOnly();
  }

  public boolean getRollbackOnly()
  {
    if (getBeanDescriptor().getTransactionType() == BeanDescriptor.TRANSACTION_BEAN)
      throw new IllegalStateException("Beans with bean-managed transactions cannot call getRollbackOnly()");
    return EJBTransactionManager.getInstance().getRollbackOnly();
  }
}
