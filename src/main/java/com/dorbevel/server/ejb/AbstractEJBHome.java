package com.dorbevel.server.ejb;

import com.dorbevel.naming.ContextUtils;
import com.dorbevel.security.User;
import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.RuntimeSecurityRole;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EJBPackage;
import com.dorbevel.server.ejb.deployment.ExposableBeanDescriptor;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;
import com.oracle.naming.J2EEContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.AccessException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.AccessLocalException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.HomeHandle;
import javax.ejb.TransactionRequiredLocalException;
import javax.ejb.TransactionRolledbackLocalException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.transaction.TransactionRequiredException;
import javax.transaction.TransactionRolledbackException;

/**
 * The home of a deployed bean: the proxies it binds for the bean's interfaces, and the way every
 * call reaches the bean, in the application's context, checked against the method permissions and
 * run under the method's transaction attribute.
 */
public abstract class AbstractEJBHome implements InvocationHandler, EJBObjectKey, ContextContainer
{
  private static final Logger m_logger = EJBTraceLogger.getLogger(AbstractEJBHome.class);

  public EJBContainer container;
  protected final BeanDescriptor descriptor;
  protected final ClassLoader loader;
  /**
   * The role user a bean with a run-as identity calls on as, or null.
   */
  private final User runAs;
  /**
   * The proxy of the remote home, or what an EJB 3.0 bean binds in its place, or null; the local
   * home's, or null.
   */
  protected Object remoteHome;
  protected Object localHome;
  private final List bound = new ArrayList();
  private HomeHandle homeHandle;
  private Context environment;

  public AbstractEJBHome(EJBContainer container, BeanDescriptor descriptor, ClassLoader loader)
  {
    this.container = container;
    this.descriptor = descriptor;
    this.loader = loader;
    // the descriptors are read and checked before the homes are made
    this.runAs = descriptor.getRunAsUser();
  }

  public BeanDescriptor getBeanDescriptor()
  {
    return descriptor;
  }

  public EJBPackageDeployment getEJBPackage()
  {
    return descriptor.getEJBPackage().getDeployment();
  }

  public ClassLoader getClassLoader()
  {
    return loader;
  }

  public Application getApplication()
  {
    return container.getApplication();
  }

  /**
   * The bean's own java:comp/env context, made at its first use from the bean's descriptor.
   */
  public synchronized Context getEnvironmentContext() throws NamingException
  {
    if (environment == null)
      environment = new J2EEContext(descriptor, getApplication().getContext());
    return environment;
  }

  /**
   * The name the home is bound at in the application's namespaces.
   */
  public String OC4J_getBindingPath()
  {
    return descriptor instanceof ExposableBeanDescriptor
      ? ((ExposableBeanDescriptor) descriptor).getLocation() : descriptor.getName();
  }

  public EJBHome getRemoteHome()
  {
    return remoteHome instanceof EJBHome ? (EJBHome) remoteHome : null;
  }

  public EJBLocalHome getLocalHome()
  {
    return (EJBLocalHome) localHome;
  }

  public void OC4J_log(String message, Throwable t)
  {
    m_logger.log(Level.WARNING, "[" + descriptor.getContextId() + "] " + message, t);
  }

  /**
   * A handle that finds the remote home again by its path.
   */
  public synchronized HomeHandle getHomeHandle()
  {
    if (homeHandle == null)
      homeHandle = new EJBHomeHandle(getApplication().getName(), OC4J_getBindingPath(), getRemoteHome());
    return homeHandle;
  }

  /**
   * A proxy over the interfaces, named or given as classes, with this home's loader.
   */
  protected Object newProxy(InvocationHandler handler, Collection interfaces) throws ClassNotFoundException
  {
    List classes = new ArrayList();
    for (Iterator i = interfaces.iterator(); i.hasNext(); )
    {
      Object next = i.next();
      Class c = next instanceof Class ? (Class) next : Class.forName((String) next, false, loader);
      if (!classes.contains(c))
        classes.add(c);
    }
    return Proxy.newProxyInstance(loader, (Class[]) classes.toArray(new Class[classes.size()]), handler);
  }

  /**
   * Makes the home's proxies; called once after the home is created.
   */
  protected abstract void createProxies() throws ClassNotFoundException;

  /**
   * Binds the home at its path in the application's ORMI domain and naming context; a local home
   * only in the naming context, at its local location (else the path, with "Local" appended when
   * there is a remote home too).
   */
  void bind(Context domain) throws NamingException
  {
    String localPath = descriptor instanceof ExposableBeanDescriptor
      ? ((ExposableBeanDescriptor) descriptor).getLocalLocation() : null;
    if (localPath == null)
      localPath = remoteHome == null ? OC4J_getBindingPath() : OC4J_getBindingPath() + "Local";
    Context context = getApplication().getContext();
    if (remoteHome != null)
    {
      domain.rebind(OC4J_getBindingPath(), remoteHome);
      bound.add(new Object[] { domain, OC4J_getBindingPath() });
      ContextUtils.rebindPath(context, OC4J_getBindingPath(), remoteHome);
      bound.add(new Object[] { context, OC4J_getBindingPath() });
    }
    if (localHome != null)
    {
      ContextUtils.rebindPath(context, localPath, localHome);
      bound.add(new Object[] { context, localPath });
    }
  }

  /**
   * Unbinds what bind bound and drops the bean instances.
   */
  void stop()
  {
    for (Iterator i = bound.iterator(); i.hasNext(); )
    {
      Object[] binding = (Object[]) i.next();
      try
      {
        ((Context) binding[0]).unbind((String) binding[1]);
      }
      catch (NamingException e)
      {
        // already gone
      }
    }
    bound.clear();
  }

  /**
   * A method of the bean class with the name and the parameter types of the interface method.
   */
  protected Method getBeanMethod(String name, Class[] types) throws NoSuchMethodException
  {
    return descriptor.getEJBClass().getMethod(name, types);
  }

  /**
   * The body of a bean call.
   */
  protected interface BeanCall
  {
    Object run() throws Throwable;
  }

  /**
   * Runs a call on the bean: in the application's context with the bean's loader, after the
   * method permission check, under the transaction attribute of the method. System exceptions
   * roll back (or mark) the transaction and reach a remote caller as RemoteException, a local one
   * as EJBException; application exceptions pass as they are. The discard hook runs after a
   * system exception.
   */
  protected Object call(Method method, boolean isHome, boolean isLocal, BeanCall body, Runnable discard)
    throws Throwable
  {
    ThreadState state = ThreadState.getCurrentState();
    Object[] saved = enter();
    User oldRunAs = state.runAsUser;
    try
    {
      checkPermission(state, method, isHome, isLocal);
      // a bean with a run-as identity calls on as its role
      if (runAs != null)
        state.runAsUser = runAs;

      int type = descriptor.getTransactionType() == BeanDescriptor.TRANSACTION_BEAN
        ? 0 : descriptor.getTransactionType(method, isHome, isLocal);
      EJBTransactionManager.CallState tx;
      try
      {
        tx = EJBTransactionManager.getInstance().preInvoke(type);
      }
      catch (EJBTransactionManager.TxRefusedException e)
      {
        if (e.required)
          throw isLocal ? (Throwable) new TransactionRequiredLocalException(e.getMessage())
                        : new TransactionRequiredException(e.getMessage());
        throw isLocal ? (Throwable) new EJBException(e.getMessage()) : new RemoteException(e.getMessage());
      }

      Object result = null;
      Throwable application = null;
      Throwable system = null;
      try
      {
        result = body.run();
      }
      catch (Throwable t)
      {
        if (t instanceof InvocationTargetException)
          t = ((InvocationTargetException) t).getTargetException();
        if (isApplicationException(t))
          application = t;
        else
          system = t;
      }
      // a bean-managed transaction may not outlive the call (a stateful session keeps its own)
      if (type == 0 && system == null && ApplicationServer.getInstance().getTransactionManager().getTransaction() != null)
      {
        ApplicationServer.getInstance().getTransactionManager().rollback();
        system = new EJBException("The bean " + descriptor.getName() + " returned from " + method.getName()
                                  + " without ending its transaction");
      }
      boolean joined = tx.began == false && tx.tx != null;
      Exception failure = EJBTransactionManager.getInstance().postInvoke(tx, system);
      if (system != null)
      {
        if (discard != null)
          discard.run();
        throw systemException(system, isLocal, joined);
      }
      if (application != null)
        throw application;
      if (failure != null)
      {
        String message = "The transaction of " + method.getName() + " did not commit: " + failure;
        if (isLocal)
          throw new TransactionRolledbackLocalException(message, failure);
        TransactionRolledbackException e = new TransactionRolledbackException(message);
        e.detail = failure;
        throw e;
      }
      return result;
    }
    finally
    {
      state.runAsUser = oldRunAs;
      leave(saved);
    }
  }

  /**
   * Puts this thread in the bean's context (the application's, with the bean's java:comp/env) and
   * class loader; leave() gives back what the answer holds.
   */
  protected Object[] enter()
  {
    ThreadState state = ThreadState.getCurrentState();
    Thread thread = Thread.currentThread();
    Object[] saved = { state.contextContainer, thread.getContextClassLoader() };
    state.setContextContainer(this);
    thread.setContextClassLoader(loader);
    return saved;
  }

  protected static void leave(Object[] saved)
  {
    ThreadState.getCurrentState().setContextContainer((ContextContainer) saved[0]);
    Thread.currentThread().setContextClassLoader((ClassLoader) saved[1]);
  }

  static boolean isApplicationException(Throwable t)
  {
    return !(t instanceof RuntimeException) && !(t instanceof Error) && !(t instanceof RemoteException);
  }

  private Throwable systemException(Throwable t, boolean isLocal, boolean joined)
  {
    OC4J_log("A bean method failed: " + t, t);
    if (isLocal)
    {
      if (t instanceof EJBException && !joined)
        return t;
      if (joined)
        return new TransactionRolledbackLocalException(t.toString(), t instanceof Exception ? (Exception) t : new EJBException(t.toString()));
      return t instanceof Exception ? EJBUtils.createEJBException((Exception) t) : new EJBException(t.toString());
    }
    if (t instanceof RemoteException && !joined)
      return t;
    RemoteException e = joined ? new TransactionRolledbackException(t.toString()) : new RemoteException(t.toString());
    e.detail = t;
    return e;
  }

  /**
   * Refuses the call unless the calling user is in a role that the method permissions of the
   * method allow; an unchecked or unmentioned method goes through to the default role.
   */
  protected void checkPermission(ThreadState state, Method method, boolean isHome, boolean isLocal)
    throws AccessException
  {
    EJBPackage pkg = descriptor.getEJBPackage();
    List roles = descriptor.getSecurityRoles(method, isHome, isLocal);
    if (roles == Collections.EMPTY_LIST)
      return;
    User user = state.getUser();
    if (roles == null)
    {
      SecurityRole role = pkg.getDefaultSecurityRole();
      if (role == null || EJBPrivileged.impliesUser(new RuntimeSecurityRole(role), user, state.getAddressContainer()))
        return;
    }
    else
    {
      for (Iterator i = roles.iterator(); i.hasNext(); )
      {
        String name = (String) i.next();
        if ("<<default>>".equals(name))
          return;
        if (isInRole(pkg.getSecurityRole(name), user, state))
          return;
      }
    }
    String message = "The user " + (user == null ? null : user.getName()) + " may not call "
      + descriptor.getName() + "." + method.getName();
    if (isLocal)
      throw new AccessLocalException(message);
    throw new AccessException(message);
  }

  /**
   * Whether the user is in the role; never in a role that is null.
   */
  static boolean isInRole(SecurityRole role, User user, ThreadState state)
  {
    return role != null && EJBPrivileged.impliesUser(new RuntimeSecurityRole(role), user, state.getAddressContainer());
  }

  /**
   * Answers the methods of Object on a proxy.
   */
  protected static Object objectMethod(Object proxy, Method method, Object[] args, Object identity)
  {
    String name = method.getName();
    if (name.equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(proxy));
    return String.valueOf(identity);
  }

  static boolean isObjectMethod(Method method)
  {
    return method.getDeclaringClass() == Object.class;
  }
}
