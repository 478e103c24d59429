/*
 * Serves every caller of a stateless session bean through shared proxies that this object handles.
 * createProxies builds them, invoke sorts each call into home, component or business methods, and
 * businessMethod runs the bean method on a pooled instance inside call. When the bean has no home
 * interface, the object proxy doubles as the home, so invoke sends its calls down the component
 * and business paths. Instances are created on demand by newBean and returned to the pool after
 * each call, unless the call's failure callback discards them. Timers created here live in the
 * container's timer service and fire through timeout, which reuses the business path.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.ExposableBeanDescriptor;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.ejb.TimedObject;
import javax.ejb.Timer;
import javax.ejb.TimerService;

import oracle.ias.container.timer.TimerEntry;
import oracle.ias.container.timer.internal.TimeBasedEntry;

/**
 * The home of a stateless session bean. Its one remote object (and one local object) stands for
 * every instance: each call takes an instance from the bean's pool, or creates one, and returns
 * it afterwards. An EJB 3.0 bean binds the object, over its business interfaces, in place of a
 * home. A bean with a timeout method has the home as its TimerService.
 */
public class StatelessSessionEJBHome extends AbstractEJBHome implements TimerService
{
  /**
   * Shared remote object proxy, null when the bean lists no remote interfaces.
   */
  private Object remoteObject;
  private Object localObject;

  public StatelessSessionEJBHome(EJBContainer container, BeanDescriptor descriptor, ClassLoader loader)
  {
    super(container, descriptor, loader);
  }

  protected void createProxies() throws ClassNotFoundException
  {
    ExposableBeanDescriptor bean = (ExposableBeanDescriptor) descriptor;
    List remotes = new ArrayList(bean.getRemoteInterfaceNames());
    List locals = new ArrayList(bean.getLocalInterfaceNames());
    if (!remotes.isEmpty())
      remoteObject = newProxy(this, remotes);
    if (!locals.isEmpty())
    {
      // The local object also implements LocalStatelessSessionEJBObject, so getLocalReference on
      // it reaches componentMethod.
      locals.add(LocalStatelessSessionEJBObject.class);
      localObject = newProxy(this, locals);
    }
    if (bean.getRemoteHomeName() != null)
    {
      List homes = new ArrayList();
      homes.add(bean.getRemoteHomeName());
      // SessionContainer is added so the remote home answers getSession, which
      // StatelessSessionHandle calls.
      homes.add(SessionContainer.class);
      remoteHome = newProxy(this, homes);
    }
    else
      remoteHome = remoteObject;
    if (bean.getLocalHomeName() != null)
    {
      List homes = new ArrayList();
      homes.add(bean.getLocalHomeName());
      localHome = newProxy(this, homes);
    }
    else
      localHome = localObject;
  }

  /**
   * The remote object every caller shares.
   */
  public Object getSingletonInstance()
  {
    return remoteObject;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    if (isObjectMethod(method))
      return objectMethod(proxy, method, args, descriptor.getName());
    // A call through either local proxy is local, which picks EJBException or RemoteException
    // types for failures.
    boolean local = proxy == localHome || proxy == localObject;
    // Only a home proxy distinct from the object proxy takes home methods; when they are the same
    // proxy, its calls fall through to component or business dispatch.
    if ((proxy == remoteHome && remoteHome != remoteObject) || (proxy == localHome && localHome != localObject))
      return homeMethod(method, args, local);
    Class declaring = method.getDeclaringClass();
    if (declaring == EJBObject.class || declaring == EJBLocalObject.class
        || declaring == LocalStatelessSessionEJBObject.class)
      return componentMethod(proxy, method, args, local);
    return businessMethod(method, args, local);
  }

  private Object homeMethod(Method method, Object[] args, final boolean local) throws Throwable
  {
    String name = method.getName();
    if (name.equals("create"))
      return call(method, true, local, new BeanCall()
        {
          public Object run()
          {
            return local ? localObject : remoteObject;
          }
        }, null);
    if (name.equals("getSession") || name.equals("getRemoteSession"))
      return remoteObject;
    if (name.equals("getHomeHandle"))
      return getHomeHandle();
    if (name.equals("remove"))
    {
      // Removing by handle does nothing, since no instance belongs to one caller, and removing by
      // primary key is refused.
      if (args[0] instanceof Handle)
        return null;
      throw new RemoveException("Session beans have no primary key");
    }
    throw new RemoteException(method.getName() + " is not supported on the home of " + descriptor.getName());
  }

  private Object componentMethod(Object proxy, Method method, Object[] args, boolean local) throws Throwable
  {
    String name = method.getName();
    if (name.equals("getEJBHome"))
      return remoteHome;
    if (name.equals("getEJBLocalHome"))
      return localHome;
    if (name.equals("getHandle"))
    {
      StatelessSessionHandle handle = new StatelessSessionHandle();
      handle.bindingPath = OC4J_getBindingPath();
      handle.home = getRemoteHome();
      return handle;
    }
    // The local reference is just the binding path, since one object serves all callers.
    if (name.equals("getLocalReference"))
      return OC4J_getBindingPath();
    if (name.equals("isIdentical"))
    {
      // Identity holds for either shared proxy, or for any remote object whose stateless handle
      // carries the same binding path.
      if (args[0] == remoteObject || args[0] == localObject)
        return Boolean.TRUE;
      Object handle = args[0] instanceof EJBObject ? ((EJBObject) args[0]).getHandle() : null;
      return Boolean.valueOf(handle instanceof StatelessSessionHandle
                             && OC4J_getBindingPath().equals(((StatelessSessionHandle) handle).bindingPath));
    }
    if (name.equals("getPrimaryKey"))
    {
      if (local)
        throw new EJBException("Session beans have no primary key");
      throw new RemoteException("Session beans have no primary key");
    }
    // remove: a stateless session has nothing to remove
    return null;
  }

  private Object businessMethod(Method method, final Object[] args, boolean local) throws Throwable
  {
    final Method target = getBeanMethod(method.getName(), method.getParameterTypes());
    // A one-element array lets the inner call pass its instance out to the finally block.
    final Object[] instance = new Object[1];
    try
    {
      return call(method, false, local, new BeanCall()
        {
          public Object run() throws Throwable
          {
            instance[0] = getBeanPool().getInstance();
            // An empty pool is not an error: a fresh bean is created and, after the call, goes to
            // the pool like a pooled one.
            if (instance[0] == null)
              instance[0] = newBean();
            return target.invoke(instance[0], args);
          }
        }, new Runnable()
        {
          public void run()
          {
            // Clearing the slot keeps the finally block from returning this instance, so it is
            // discarded.
            instance[0] = null;
          }
        });
    }
    finally
    {
      // The slot is null when the call failed before the bean ran or the discard callback cleared
      // it; only a surviving instance goes back.
      if (instance[0] != null)
        getBeanPool().returnInstance(instance[0]);
    }
  }

  public Timer createTimer(long duration, Serializable info)
  {
    return createTimer(new TimeBasedEntry(duration, null, info));
  }

  public Timer createTimer(long initialDuration, long intervalDuration, Serializable info)
  {
    return createTimer(new TimeBasedEntry(initialDuration, intervalDuration, null, info));
  }

  public Timer createTimer(Date expiration, Serializable info)
  {
    return createTimer(new TimeBasedEntry(expiration, null, info));
  }

  public Timer createTimer(Date initialExpiration, long intervalDuration, Serializable info)
  {
    return createTimer(new TimeBasedEntry(initialExpiration, intervalDuration, null, info));
  }

  private Timer createTimer(TimerEntry entry)
  {
    // The timer service stores an EJBTimer wrapping the entry and this home, and its result is
    // cast back to EJBTimer.
    return (EJBTimer) oracle.ias.container.timer.TimerService.instance().addTimer(new EJBTimer(entry, this));
  }

  /**
   * The bean's timers in the container's timer service, those restored at start included.
   */
  public Collection getTimers()
  {
    List timers = new ArrayList();
    oracle.ias.container.timer.TimerService service = oracle.ias.container.timer.TimerService.instance();
    // The scan holds the service's lock so the timer list cannot change mid-iteration; non-EJB
    // timers and those of other homes are skipped through isOf.
    synchronized (service.getLockObject())
    {
      for (Iterator i = service.getTimerFactory().getTimers().iterator(); i.hasNext(); )
      {
        Object timer = ((TimerEntry) i.next()).timer;
        if (timer instanceof EJBTimer && ((EJBTimer) timer).isOf(this))
          timers.add(timer);
      }
    }
    return timers;
  }

  /**
   * Calls the bean's timeout method with the timer, as a local call on an instance of the pool.
   */
  void timeout(Timer timer) throws Throwable
  {
    businessMethod(descriptor.getTimeoutMethodState().getMethod(), new Object[] { timer }, true);
  }

  private BeanPool getBeanPool()
  {
    return descriptor.getBeanPool();
  }

  private Object newBean() throws Exception
  {
    // Stateless beans reuse StatefulSessionContext, pointed at this home and the shared proxies.
    StatefulSessionContext context = new StatefulSessionContext();
    context.remoteHome = this;
    if (remoteObject instanceof EJBObject)
      context.remoteWrapper = (EJBObject) remoteObject;
    if (localObject instanceof EJBLocalObject)
      context.localWrapper = (EJBLocalObject) localObject;
    // Only a TimedObject bean or one naming a timeout method gets this home as its timer service.
    if (TimedObject.class.isAssignableFrom(descriptor.getEJBClass()) || descriptor.getTimeoutMethodName() != null)
      context.timersvc = this;
    Object bean = descriptor.getLifecycleManager().newInstance(context);
    // Each new bean gets its create callback once, with no arguments, before it serves any call.
    descriptor.getLifecycleManager().create(bean, context, "", new Class[0], new Object[0]);
    return bean;
  }

  void stop()
  {
    super.stop();
    // super.stop runs first, and the pool is cleared only when the descriptor has one.
    if (getBeanPool() != null)
      getBeanPool().clear();
  }
}
