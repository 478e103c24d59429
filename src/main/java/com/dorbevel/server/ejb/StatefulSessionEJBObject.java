/*
 * Runs one stateful session: the home builds remote and local proxies around this handler, and
 * every proxy call comes through invoke. invoke answers the EJBObject and EJBLocalObject methods
 * itself and sends business methods to the bean through home.call. Each call is bracketed by enter
 * and leave, which refuse a removed session, activate a passivated one and admit one call at a
 * time through the calls counter. passivateBean serializes the bean into state and drops it, and
 * activate reads it back. Because passivateBean and enter share this object's monitor, passivation
 * cannot run while a call is entering.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.SessionBeanDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Base of the server's stateful session bean objects: one session, the handler of its remote and
 * local object proxies. It keeps the bean between calls; passivated, it keeps the bean's state as
 * written by an EJBOutputStream and reads it back through EJBInputStream.readSession at the next
 * call.
 */
public class StatefulSessionEJBObject extends AbstractEJBObject implements InvocationHandler
{
  /**
   * Both times are stamped at construction, lastAccessedTime is refreshed by enter and leave, and
   * both are written into the passivated state.
   */
  public long creationTime;
  public long lastAccessedTime;
  /**
   * Shared with the bean: the constructor stores the proxies in it, and setObject, passivation and
   * markRemoved keep its object in step with the object field.
   */
  public StatefulSessionContext context;
  public boolean passivated;

  private final StatefulSessionEJBHome home;
  private final long id;
  private final long checksum;
  private final Object remoteProxy;
  private final Object localProxy;
  private String userName;
  private Object object;
  /**
   * Number of calls in progress; enter only increments it from 0, and leave runs only after enter
   * succeeded, so it stays 0 or 1.
   */
  private int calls;
  /**
   * Serialized session while passivated, null otherwise.
   */
  private byte[] state;
  private boolean removed;
  /**
   * Bean-managed transaction suspended at the end of one call and resumed at the start of the
   * next.
   */
  private Transaction beanTransaction;

  StatefulSessionEJBObject(StatefulSessionEJBHome home, StatefulSessionContext context, long id, long checksum,
                           String userName)
    throws ClassNotFoundException
  {
    this.home = home;
    this.context = context;
    this.id = id;
    this.checksum = checksum;
    this.userName = userName;
    this.creationTime = this.lastAccessedTime = System.currentTimeMillis();
    // The proxies are made from this object, so their calls reach invoke; where they implement
    // EJBObject or EJBLocalObject, the context hands them out as the bean's own references.
    remoteProxy = home.newRemoteObject(this);
    localProxy = home.newLocalObject(this);
    if (remoteProxy instanceof EJBObject)
      context.remoteWrapper = (EJBObject) remoteProxy;
    if (localProxy instanceof EJBLocalObject)
      context.localWrapper = (EJBLocalObject) localProxy;
  }

  long getId()
  {
    return id;
  }

  public long OC4J_getChecksum()
  {
    return checksum;
  }

  Object getRemoteProxy()
  {
    return remoteProxy;
  }

  Object getLocalProxy()
  {
    return localProxy;
  }

  public synchronized boolean isInCall()
  {
    return calls > 0;
  }

  public void OC4J_setUserName(String userName)
  {
    this.userName = userName;
  }

  public void setObject(Object object)
  {
    this.object = object;
    context.object = object;
  }

  public boolean OC4J_isPassivated()
  {
    return passivated;
  }

  /**
   * With passivate, calls the bean's passivation callback and writes the session out, dropping
   * the bean (not while it is in a call); without, ends an activation: the bean was read back and
   * gets its activation callback. With remove, the passivated session is dropped as well.
   */
  public synchronized void passivateBean(boolean passivate, boolean remove) throws Exception
  {
    if (passivate)
    {
      // Nothing is done for a session already written out, removed or in a call, so a running call
      // never loses its bean.
      if (passivated || removed || calls > 0)
        return;
      // The callback runs before serializing, so whatever it changes in the bean is part of the
      // written state.
      home.getBeanDescriptor().getLifecycleManager().prePassivate(object, context);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      EJBOutputStream out = new EJBOutputStream(bytes);
      out.sessionContext = context;
      // The write order is userName (an empty string for null), the two times, the attributes, the
      // bean, then the interceptor instances; the reading side must take them in that order.
      out.writeUTF(userName == null ? "" : userName);
      out.writeLong(creationTime);
      out.writeLong(lastAccessedTime);
      out.writeObject(context.attributes);
      out.writeObject(object);
      out.writeObject(context.getUserInterceptorInstances());
      out.close();
      // The byte array is complete only after the stream is closed; then the bean is dropped from
      // both this object and the context.
      state = bytes.toByteArray();
      object = null;
      context.object = null;
      passivated = true;
      // The counters move under the descriptor's pool lock, so with 5 active and 2 passivated this
      // leaves 4 and 3.
      synchronized (home.getBeanDescriptor().__poolLock)
      {
        home.getBeanDescriptor().__activeInstancesCount--;
        home.getBeanDescriptor().__passivatedInstancesCount++;
      }
      if (remove)
        home.removeSession(this);
    }
    else
    {
      // This branch reverses the counts, updates the high-water mark and then gives the bean its
      // activation callback.
      passivated = false;
      state = null;
      synchronized (home.getBeanDescriptor().__poolLock)
      {
        home.getBeanDescriptor().__activeInstancesCount++;
        home.getBeanDescriptor().updateActiveInstancesHighWaterMark();
        home.getBeanDescriptor().__passivatedInstancesCount--;
      }
      home.getBeanDescriptor().getLifecycleManager().postActivate(object, context);
    }
  }

  /**
   * Reads the passivated session back into this object.
   */
  private void activate() throws Exception
  {
    // enter calls this only while passivated, so state is set here; the stream is closed even when
    // readSession throws.
    EJBInputStream in = new EJBInputStream(new ByteArrayInputStream(state), home);
    try
    {
      in.readSession(home, id, checksum);
    }
    finally
    {
      in.close();
    }
  }

  public Object invoke(Object proxy, Method method, final Object[] args) throws Throwable
  {
    // Methods accepted by isObjectMethod are answered without entering the session, labelled like
    // Cart#42 for bean Cart and id 42.
    if (AbstractEJBHome.isObjectMethod(method))
      return AbstractEJBHome.objectMethod(proxy, method, args, home.getBeanDescriptor().getName() + "#" + id);
    // The proxy's identity separates local from remote callers, which chooses between EJBException
    // types and RemoteException types on failure.
    boolean local = proxy == localProxy;
    Class declaring = method.getDeclaringClass();
    if (declaring == EJBObject.class || declaring == EJBLocalObject.class
        || declaring == LocalStatefulSessionEJBObject.class)
    {
      String name = method.getName();
      if (name.equals("getEJBHome"))
        return home.getRemoteHome();
      if (name.equals("getEJBLocalHome"))
        return home.getLocalHome();
      if (name.equals("getHandle"))
        return getHandle();
      if (name.equals("getLocalReference"))
      {
        SessionBeanReferenceHolder holder = new SessionBeanReferenceHolder();
        holder.id = id;
        holder.checksum = checksum;
        holder.path = home.OC4J_getBindingPath();
        return holder;
      }
      if (name.equals("isIdentical"))
      {
        // Either proxy of this session is identical; any other remote object counts as identical
        // when its handle is a stateful handle with the same id.
        if (args[0] == remoteProxy || args[0] == localProxy)
          return Boolean.TRUE;
        Object handle = args[0] instanceof EJBObject ? ((EJBObject) args[0]).getHandle() : null;
        return Boolean.valueOf(handle instanceof StatefulSessionHandle && ((StatefulSessionHandle) handle).id == id);
      }
      if (name.equals("getPrimaryKey"))
      {
        if (local)
          throw new EJBException("Session beans have no primary key");
        throw new RemoteException("Session beans have no primary key");
      }
      if (name.equals("remove"))
      {
        // remove enters like any call, so a removed session gets NoSuchObjectException or
        // NoSuchObjectLocalException, and the session leaves the home even when the bean's remove
        // callback throws.
        enter(local);
        try
        {
          home.call(method, false, local, new AbstractEJBHome.BeanCall()
            {
              public Object run() throws Throwable
              {
                home.getBeanDescriptor().getLifecycleManager().remove(object);
                return null;
              }
            }, null);
        }
        finally
        {
          leave();
          home.removeSession(this);
        }
        return null;
      }
    }
    final Method target = home.getBeanMethod(method.getName(), method.getParameterTypes());
    // A method named as a remove method in the descriptor ends the session after it returns or
    // throws.
    boolean remove = ((SessionBeanDescriptor) home.getBeanDescriptor()).getRemoveMethodNames().contains(method.getName());
    // enter is about to activate a passivated session, so the home is asked to make room first.
    if (passivated)
      home.makeRoom();
    enter(local);
    try
    {
      return home.call(method, false, local, new AbstractEJBHome.BeanCall()
        {
          public Object run() throws Throwable
          {
            if (home.getBeanDescriptor().getTransactionType() != BeanDescriptor.TRANSACTION_BEAN)
              return target.invoke(object, args);
            // the session's bean-managed transaction goes on over its calls
            TransactionManager tm = ApplicationServer.getInstance().getTransactionManager();
            // A transaction left open by the previous call is resumed before the bean runs, and
            // the field is cleared so it is never resumed twice.
            if (beanTransaction != null)
              tm.resume(beanTransaction);
            beanTransaction = null;
            try
            {
              return target.invoke(object, args);
            }
            finally
            {
              // Any transaction still open afterwards is suspended and kept, so the thread returns
              // without it.
              if (tm.getTransaction() != null)
                beanTransaction = tm.suspend();
            }
          }
        }, new Runnable()
        {
          public void run()
          {
            // This second callback to home.call removes this session from the home.
            home.removeSession(StatefulSessionEJBObject.this);
          }
        });
    }
    finally
    {
      leave();
      if (remove)
        home.removeSession(this);
    }
  }

  /**
   * Starts a call: the session must exist, and is activated first when it was passivated.
   */
  private synchronized void enter(boolean local) throws Exception
  {
    // The removed check comes before activation, so a removed session's state is never read.
    if (removed)
    {
      String message = "The session " + id + " of " + home.getBeanDescriptor().getName() + " was removed";
      if (local)
        throw new NoSuchObjectLocalException(message);
      throw new NoSuchObjectException(message);
    }
    if (passivated)
      activate();
    // A concurrent second call is refused rather than queued.
    if (calls > 0)
    {
      String message = "The session " + id + " of " + home.getBeanDescriptor().getName() + " is in a call";
      if (local)
        throw new EJBException(message);
      throw new RemoteException(message);
    }
    calls++;
    lastAccessedTime = System.currentTimeMillis();
  }

  private synchronized void leave()
  {
    calls--;
    lastAccessedTime = System.currentTimeMillis();
  }

  /**
   * Drops the bean and any saved state, after which enter fails for every call.
   */
  synchronized void markRemoved()
  {
    removed = true;
    object = null;
    context.object = null;
    state = null;
  }

  StatefulSessionHandle getHandle()
  {
    StatefulSessionHandle handle = new StatefulSessionHandle();
    handle.id = id;
    handle.checksum = checksum;
    handle.homePath = home.OC4J_getBindingPath();
    handle.home = home.getRemoteHome();
    return handle;
  }

  /**
   * Identity here is object identity only.
   */
  public boolean isIdentical_Y(AbstractEJBObject other)
  {
    return other == this;
  }

  public Object getPrimaryKey_X() throws RemoteException
  {
    throw new RemoteException("Session beans have no primary key");
  }

  public void remove_X() throws RemoveException, RemoteException
  {
    home.removeSession(this);
  }
}
