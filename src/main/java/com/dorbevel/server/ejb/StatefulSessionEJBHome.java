/*
 * Keeps one bean's stateful sessions in a map by id and builds the proxies that reach them. A
 * create counts a new active instance against max-instances and builds a session with a fresh id
 * and random checksum. It then instantiates and ejbCreates the bean through the LifecycleManager,
 * and only then registers the session. Handles and streamed references come back through
 * getSession, which needs both id and checksum. The active and passivated counts live on the
 * descriptor under its __poolLock; create and removeSession adjust them.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ThreadState;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.ExposableBeanDescriptor;
import com.dorbevel.server.ejb.deployment.SessionBeanDescriptor;
import com.dorbevel.server.rmi.Replaceable;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

/**
 * The home of a stateful session bean: each create makes a session with its own bean instance,
 * kept until it is removed. Sessions idle longer than the bean's cache timeout, or beyond its
 * max-instances, are passivated. An EJB 3.0 bean without a remote home binds the home itself,
 * which an ORMI lookup replaces with a new session.
 */
public class StatefulSessionEJBHome extends AbstractEJBHome implements SessionContainer, Replaceable
{
  /**
   * Source of each session's checksum; getSession requires it, so an id alone returns null.
   */
  private static final SecureRandom random = new SecureRandom();
  /**
   * Static and advanced under the class lock, so ids are unique across all stateful homes of this
   * class, not only within one.
   */
  private static long nextId = 1;

  /** When the cache was last cleaned, and how often (ms) EJBTask cleans it. */
  public long lastCacheCheck = System.currentTimeMillis();
  public long cacheCheckInterval = 1000;

  /**
   * Sessions by Long id in insertion order; each access holds this map's monitor, and iteration
   * uses snapshot copies.
   */
  private final Map sessions = new LinkedHashMap();
  private List remoteInterfaces;
  private List localInterfaces;

  public StatefulSessionEJBHome(EJBContainer container, BeanDescriptor descriptor, ClassLoader loader)
  {
    super(container, descriptor, loader);
  }

  protected void createProxies() throws ClassNotFoundException
  {
    ExposableBeanDescriptor bean = (ExposableBeanDescriptor) descriptor;
    remoteInterfaces = new ArrayList(bean.getRemoteInterfaceNames());
    localInterfaces = new ArrayList(bean.getLocalInterfaceNames());
    // The marker is added only when the bean has local interfaces, so a bean without them gets no
    // local proxy.
    if (!localInterfaces.isEmpty())
      localInterfaces.add(LocalStatefulSessionEJBObject.class);
    if (bean.getRemoteHomeName() != null)
    {
      List homes = new ArrayList();
      homes.add(bean.getRemoteHomeName());
      homes.add(SessionContainer.class);
      // The bound remote home implements both the declared home and SessionContainer, so handles
      // can ask it for a session by id.
      remoteHome = newProxy(this, homes);
    }
    else if (!remoteInterfaces.isEmpty())
      remoteHome = this;
    if (bean.getLocalHomeName() != null)
    {
      List homes = new ArrayList();
      homes.add(bean.getLocalHomeName());
      localHome = newProxy(this, homes);
    }
  }

  Object newRemoteObject(StatefulSessionEJBObject session) throws ClassNotFoundException
  {
    return remoteInterfaces.isEmpty() ? null : newProxy(session, remoteInterfaces);
  }

  Object newLocalObject(StatefulSessionEJBObject session) throws ClassNotFoundException
  {
    return localInterfaces.isEmpty() ? null : newProxy(session, localInterfaces);
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    if (isObjectMethod(method))
      return objectMethod(proxy, method, args, descriptor.getName());
    // The view used is known only from the proxy's identity, and decides whether create returns
    // the local or the remote proxy.
    final boolean local = proxy == localHome;
    String name = method.getName();
    // The rest of the name selects the ejbCreate: createAccount(String) runs
    // ejbCreateAccount(String). A null args array becomes an empty one.
    if (name.startsWith("create"))
      return create(method, name.substring("create".length()), args == null ? new Object[0] : args, local);
    if (name.equals("getSession") || name.equals("getRemoteSession"))
      return getSession(((Long) args[0]).longValue(), ((Long) args[1]).longValue());
    if (name.equals("getHomeHandle"))
      return getHomeHandle();
    if (name.equals("remove"))
    {
      // Removal through the home is by handle only; a primary key is refused.
      if (!(args[0] instanceof StatefulSessionHandle))
        throw new RemoveException("Session beans have no primary key");
      StatefulSessionEJBObject session = getEJBObject(((StatefulSessionHandle) args[0]).id);
      // An unknown id is ignored; a known session is removed through its remote proxy, as a client
      // call would do.
      if (session != null)
        ((EJBObject) session.getRemoteProxy()).remove();
      return null;
    }
    throw new RemoteException(name + " is not supported on the home of " + descriptor.getName());
  }

  /**
   * A new session: the bean is instantiated, given its context and ejbCreate'd with the
   * arguments, inside the call of the create method.
   */
  private Object create(final Method method, final String suffix, final Object[] args, final boolean local)
    throws Throwable
  {
    return call(method, true, local, new BeanCall()
      {
        public Object run() throws Throwable
        {
          // Counts the instance before it exists; the catch below gives the count back if building
          // fails.
          checkMaxInstancesCount();
          long id;
          synchronized (StatefulSessionEJBHome.class)
          {
            id = nextId++;
          }
          StatefulSessionContext context = new StatefulSessionContext();
          context.remoteHome = StatefulSessionEJBHome.this;
          StatefulSessionEJBObject session;
          try
          {
            session = getWrapperInstance(context, id, random.nextLong(),
                                         EJBPrivileged.getUserName(ThreadState.getCurrentState()));
            LifecycleManager lifecycle = descriptor.getLifecycleManager();
            session.setObject(lifecycle.newInstance(context));
            lifecycle.create(context.object, context, suffix, method.getParameterTypes(), args);
          }
          catch (Throwable t)
          {
            // Undoes the count taken by checkMaxInstancesCount; the session was never registered.
            synchronized (descriptor.__poolLock)
            {
              descriptor.__activeInstancesCount--;
            }
            throw t;
          }
          // Registered only after ejbCreate succeeded, so lookups never see a half-built session.
          addInstance(session);
          return local ? session.getLocalProxy() : session.getRemoteProxy();
        }
      }, null);
  }

  /**
   * A new session, over the business interfaces, for the client that looks the bean up.
   */
  public Object getReplacement()
  {
    try
    {
      // Runs as a no-argument create on the remote view, so the bean needs an ejbCreate() or none
      // at all.
      return create(Replaceable.class.getMethod("getReplacement"), "", new Object[0], false);
    }
    catch (Throwable t)
    {
      throw new EJBException("Cannot create a session of " + descriptor.getName() + ": " + t);
    }
  }

  public EJBObject getSession(long id, long checksum)
  {
    StatefulSessionEJBObject session = getEJBObject(id);
    // Null for an unknown id or a checksum that does not match.
    return session == null || session.OC4J_getChecksum() != checksum ? null : (EJBObject) session.getRemoteProxy();
  }

  public EJBObject getRemoteSession(long id, long checksum)
  {
    return getSession(id, checksum);
  }

  public StatefulSessionEJBObject getEJBObject(long id)
  {
    synchronized (sessions)
    {
      return (StatefulSessionEJBObject) sessions.get(Long.valueOf(id));
    }
  }

  public StatefulSessionEJBObject getWrapperInstance(StatefulSessionContext context, long id, long checksum,
                                                     String userName)
    throws ClassNotFoundException
  {
    return new StatefulSessionEJBObject(this, context, id, checksum, userName);
  }

  public void addInstance(StatefulSessionEJBObject session)
  {
    synchronized (sessions)
    {
      sessions.put(Long.valueOf(session.getId()), session);
    }
  }

  void removeSession(StatefulSessionEJBObject session)
  {
    boolean active;
    synchronized (sessions)
    {
      // Only the call that takes the session out of the map adjusts the counts, so removing twice
      // decrements once.
      if (sessions.remove(Long.valueOf(session.getId())) == null)
        return;
    }
    // Read before markRemoved, to know which count the session was in.
    active = !session.OC4J_isPassivated();
    session.markRemoved();
    synchronized (descriptor.__poolLock)
    {
      if (active)
        descriptor.__activeInstancesCount--;
      else
        descriptor.__passivatedInstancesCount--;
    }
  }

  /**
   * Counts a new active instance; at max-instances the least recently used idle session is
   * passivated first, and when none can be, the create fails.
   */
  public void checkMaxInstancesCount()
  {
    int max = descriptor.getMaxInstances();
    // Zero or less means no limit; the count is still kept by the block below.
    if (max > 0)
    {
      synchronized (descriptor.__poolLock)
      {
        // When full, passivation runs outside the lock and the count is checked again afterwards.
        if (descriptor.__activeInstancesCount < max)
        {
          descriptor.__activeInstancesCount++;
          descriptor.updateActiveInstancesHighWaterMark();
          return;
        }
      }
      passivateLeastRecentlyUsed();
    }
    synchronized (descriptor.__poolLock)
    {
      // Example: max 5, 5 active, each session in a call: nothing is passivated, the count stays 5
      // and the create fails here.
      if (max > 0 && descriptor.__activeInstancesCount >= max)
        throw new EJBException("The bean " + descriptor.getName() + " has reached its max-instances " + max);
      descriptor.__activeInstancesCount++;
      descriptor.updateActiveInstancesHighWaterMark();
    }
  }

  /**
   * Before a passivated session is read back: at max-instances, the least recently used idle
   * session is passivated to make room for it.
   */
  void makeRoom()
  {
    int max = descriptor.getMaxInstances();
    synchronized (descriptor.__poolLock)
    {
      // Unlike checkMaxInstancesCount, this counts nothing; it only tries to free a slot.
      if (max <= 0 || descriptor.__activeInstancesCount < max)
        return;
    }
    passivateLeastRecentlyUsed();
  }

  private void passivateLeastRecentlyUsed()
  {
    StatefulSessionEJBObject oldest = null;
    for (Iterator i = snapshot().iterator(); i.hasNext(); )
    {
      StatefulSessionEJBObject session = (StatefulSessionEJBObject) i.next();
      // Only active sessions not in a call qualify; with equal access times the one earlier in the
      // map wins, as the comparison is strict.
      if (!session.OC4J_isPassivated() && !session.isInCall()
          && (oldest == null || session.lastAccessedTime < oldest.lastAccessedTime))
        oldest = session;
    }
    if (oldest != null)
      passivate(oldest);
  }

  /**
   * Removes the sessions idle longer than the session timeout and passivates those idle longer
   * than the cache timeout (both in seconds, 0 for never); run by EJBTask.
   */
  public void cleanUpMaintenance()
  {
    long now = System.currentTimeMillis();
    int timeout = ((SessionBeanDescriptor) descriptor).getTimeout();
    int cacheTimeout = descriptor.getCacheTimeout();
    for (Iterator i = snapshot().iterator(); i.hasNext(); )
    {
      StatefulSessionEJBObject session = (StatefulSessionEJBObject) i.next();
      if (session.isInCall())
        continue;
      // Seconds are widened to long before multiplying. Example: timeout 1800 removes a session
      // idle for more than 1,800,000 ms. Removal wins over passivation, and a passivated session
      // can still time out.
      if (timeout > 0 && session.lastAccessedTime < now - timeout * 1000L)
        removeSession(session);
      else if (cacheTimeout > 0 && !session.OC4J_isPassivated() && session.lastAccessedTime < now - cacheTimeout * 1000L)
        passivate(session);
    }
  }

  private void passivate(StatefulSessionEJBObject session)
  {
    // enter and leave bracket the passivation, restoring what enter saved even when it fails.
    Object[] saved = enter();
    try
    {
      session.passivateBean(true, false);
    }
    catch (Exception e)
    {
      OC4J_log("Could not passivate the session, it stays active", e);
    }
    finally
    {
      leave(saved);
    }
  }

  private List snapshot()
  {
    synchronized (sessions)
    {
      // A copy, so callers iterate and may remove or passivate sessions without holding the map
      // lock.
      return new ArrayList(sessions.values());
    }
  }

  void stop()
  {
    // The home stops first; then each registered session is taken out of the map and the counts.
    super.stop();
    for (Iterator i = snapshot().iterator(); i.hasNext(); )
      removeSession((StatefulSessionEJBObject) i.next());
  }
}
