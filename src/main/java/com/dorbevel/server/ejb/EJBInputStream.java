/*
 * Deserializes EJB-related state, turning the placeholder holders written by EJBOutputStream back
 * into live objects. These include bean references, homes, naming contexts, transaction managers
 * and entity managers. resolveObject does the swapping for every object read, using either the
 * bean home given at construction or a lazily obtained naming context. readSession rebuilds one
 * stateful session bean: it reuses an existing wrapper when the id and checksum match, or else
 * creates a new context and wrapper. It then reads the session's timing fields and state while
 * sessionContext is set, so nested reads can resolve references to that session.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.reflect.Proxy;
import com.dorbevel.security.User;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;
import com.dorbevel.server.ejb.persistence.EntityManagerHolder;
import com.dorbevel.server.ejb.persistence.PersistenceUnit;
import com.dorbevel.server.ejb.persistence.PersistenceUnitManager;
import com.dorbevel.server.http.HttpApplication;
import com.dorbevel.server.rmi.SingletonHolder;
import com.dorbevel.util.ClassUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.HomeHandle;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EJBInputStream
  extends ClassLoaderObjectInputStream
{
  protected AbstractEJBHome home;
  protected Context         context;
  public StatefulSessionContext sessionContext;
  private HttpApplication httpApp;
  /**
   * Logger keyed by this class; the class is loaded through classForName, which turns
   * ClassNotFoundException into NoClassDefFoundError during static initialization.
   */
  private static Logger m_logger=EJBTraceLogger.getLogger(EJBInputStream.ejbInputStreamClass==null ? (ejbInputStreamClass=classForName("com.dorbevel.server.ejb.EJBInputStream")) : EJBInputStream.ejbInputStreamClass);

  public EJBInputStream(InputStream in, AbstractEJBHome home)
    throws IOException
  {
    // Without a home, classes resolve through the calling thread's context class loader; with one,
    // through the home's loader, and the application's context is kept so later lookups need no
    // new InitialContext.
    super(in, home==null ? Thread.currentThread().getContextClassLoader() : home.getClassLoader());

    this.home = home;
    this.context = home==null ? null : home.container.getApplication().getContext();

    // Required so ObjectInputStream passes each read object through resolveObject.
    enableResolveObject(true);
  }

  public EJBInputStream(InputStream in, ClassLoader loader)
    throws IOException
  {
    // This form leaves home and context null, so local-context and transaction-scoped entity
    // manager holders fail, and lookups go through a lazily created InitialContext.
    super(in, loader);

    enableResolveObject(true);
  }

  public Object resolveObject (Object object)
    throws IOException
  {
    try {
      if ( object instanceof EntityBeanReferenceHolder )
      {
        // Turn the placeholder for the EntityBean which was loaded it into an actual EntityEJBObject
        EntityBeanReferenceHolder erh = (EntityBeanReferenceHolder) object;

        // TODO: could speed this up by caching the Home for a collection of handles ?

        return EntityHandle.getEJBObject
        ( erh.homePath
        , erh.primaryKey
        , getInitialContext()
        );
      }
      else if ( object instanceof SessionBeanReferenceHolder )
      {
        // Turn the on the fly handle into an actual EJBRemoteObject

        SessionBeanReferenceHolder srh = (SessionBeanReferenceHolder) object;

        // A recorded environment means the reference was written from a proxy. The container is
        // looked up in a context built from that environment; proxies answer through
        // getRemoteSession, while other containers use getSession.
        if (srh.remoteEnvironment != null) {

          // Use the recorded context to get the container
          InitialContext ictx = new InitialContext(srh.remoteEnvironment);
          SessionContainer dummyHome = (SessionContainer) ictx.lookup(srh.path);

          if (dummyHome instanceof Proxy) {
            return dummyHome.getRemoteSession(srh.id, srh.checksum);
          } else {
            return dummyHome.getSession(srh.id, srh.checksum);
          }
        }

        // Otherwise the session container is found by path in this stream's own context.
        SessionContainer shome = (SessionContainer) getInitialContext().lookup(srh.path);
        return shome.getSession(srh.id, srh.checksum);
      }
      else if ( object instanceof HomeHandle )
      {
        return ((HomeHandle)object).getEJBHome();
      }
      // add LocalContext
      // add InitialContext
      else if ( object instanceof LocalContextHolder )
      {
        // The environment context comes from the home, so a stream built without one cannot
        // restore it.
        if (home == null)
          throw new IOException("A bean's environment context cannot be de-serialized without its home");
        return getLocalContext();
      }
      else if ( object instanceof InitialContextHolder )
      {
        // One InitialContext is created on first use and shared through the static field by every
        // later read of this holder.
        if ( InitialContextHolder.initialContext == null )
          InitialContextHolder.initialContext  = new InitialContext();
        return InitialContextHolder.initialContext;
      }

      else if (object instanceof EntityManagerHolder) {
        if (home == null)
          throw new IOException("Transaction-scoped EntityManager cannot be de-serialized without its bean's home: " + ((EntityManagerHolder)object).getName());
        // The holder records only the persistence unit name and properties; a fresh proxy is built
        // from the home's persistence unit manager.
        PersistenceUnitManager pm = home.getEJBPackage().getPersistenceUnitManager();
        PersistenceUnit pu = pm.getPersistenceUnit(((EntityManagerHolder)object).getName());

        return pu.getEntityManagerProxy(((EntityManagerHolder)object).getProperties());
      }
      else if (object instanceof SingletonHolder) {
        String name = ((SingletonHolder) object).getName();

        // Each name below matches a SingletonHolder written by EJBOutputStream; with a home the
        // live server object is used, and without one it is looked up in JNDI.
        if ("UserTransaction".equals(name)) {
          if (home != null) {
            return home.container.getApplication().getServer().getTransactionManager();
          } else {
            return getInitialContext().lookup("java:comp/UserTransaction");
          }
        }
        else
        if ("EntityManager".equals(name)) {
          if (home != null) {
            return home.getEJBPackage().getEntityManagerDeployer().getEntityManagerFactory().getEntityManager();
          } else {
            return getInitialContext().lookup("java:comp/ejb/EntityManager");
          }
        } else
        if ("sessionEJBObject".equals(name)) {
          // Both session names read sessionContext, which readSession sets only while reading a
          // bean's state; outside that window they resolve to null.
          if (sessionContext == null)
            return null;
          else
            return sessionContext.remoteWrapper;
        } else
        if ("sessionContext".equals(name))
          return sessionContext;
        else if (name.startsWith("session:")) {
          // Lookup the object home
          name = name.substring("session:".length());

          // Example: "session:local:ejb/Cart" becomes "local:ejb/Cart" and is rejected, while
          // "session:ejb/Cart" looks up "ejb/Cart".
          boolean local = name.startsWith("local:");
          if (local)
            name = name.substring(6);

          if (local) {
            throw new IOException("Local stateless session reference cannot be de-serialized in location:" + name);
          }

          // TODO: cache for performance ?
          Object lookup = getInitialContext().lookup(name);

          // Stateless homes hand out their shared instance. Any other looked-up object is asked
          // reflectively for a no-argument create, and any failure there becomes an IOException
          // with the cause attached.
          if (lookup instanceof StatelessSessionEJBHome) {
            return ((StatelessSessionEJBHome)lookup).getSingletonInstance();
          } else {
            // TODO: cache for performance ?
            try {
              return lookup.getClass().getMethod("create", ClassUtils.CLASS_NOARGS).invoke(lookup);
            }
            catch ( Throwable t ) {
              IOException ie=new IOException("Error resolving stateless session: "+name);
              ie.initCause(t);
              throw ie;
            }
          }
        } else
        if (name.startsWith("contextObject:")) {
          // The application context is preferred when a home with a container is present.
          String location = name.substring("contextObject:".length());
          Context context;
          if (home != null && home.container != null)
            context = home.container.getApplication().getContext();
          else
            context = getInitialContext();

          // TODO: cache for performance ?
          return context.lookup(location);
        }
      }

      // Objects with no matching case, and SingletonHolders with an unknown name, pass through
      // unchanged.
      return object;
    }
    catch(NamingException ne)
    {
      // A NamingException from any lookup above is rethrown as an IOException, keeping it as the
      // cause, since resolveObject may only throw IOException.
      IOException ie=new IOException("NamingException: "+ne.getMessage());
      ie.initCause(ne);
      throw ie;
    }
  }


  public Context getLocalContext() throws NamingException
  {
    return home.getEnvironmentContext();
  }

  public Context getInitialContext()
    throws NamingException
  {
    // Lazily creates and caches a default InitialContext unless a home or setContext already
    // supplied one.
    if ( context == null )
      context = new InitialContext();
    return context;
  }

  public void readSession( StatefulSessionEJBHome    home
                         , long                      id
                         , long                      checksum
                         )
    throws IOException
         , ClassNotFoundException
         , Exception
  {
    // Reads with restoreSessions false, so a missing bean counts against the instance limit and is
    // activated.
    readSession(home, id, checksum, false);
  }

  public void readSession( StatefulSessionEJBHome    home
                         , long                      id
                         , long                      checksum
                         , boolean                   restoreSessions
                         )
    throws IOException
         , ClassNotFoundException
         , Exception
  {
    // The user is resolved through this stream's home field rather than the home argument, so the
    // stream must have been built with a home.
    String username = readUTF();
    User user       = this.home.getApplication().getUserManager().getUser(username);

    StatefulSessionEJBObject wrapper = home.getEJBObject(id);
    boolean wrapperFound = false;
    StatefulSessionContext context = null;

    // An existing wrapper is reused only if its checksum matches; a mismatch is treated as not
    // found.
    if (wrapper != null && wrapper.OC4J_getChecksum() == checksum) {
      wrapperFound = true;
      long startTime = System.currentTimeMillis();

      // Waits while a call is in progress; the elapsed check uses whole seconds, so it throws once
      // 61 seconds (61000 ms) have passed.
      while (wrapper.isInCall())
        if ((System.currentTimeMillis() - startTime) / 1000 > 60)
          throw new RuntimeException("Cannot proceed with readSession because the object is being used");

      context = wrapper.context;
    }

    boolean maxInstancesIncremented = false;

    // Restoring sessions skips the instance limit check, so only ordinary reads need the count
    // rolled back on failure.
    if (!wrapperFound) {
      if (!restoreSessions) {
        home.checkMaxInstancesCount();
        maxInstancesIncremented = true;
      }

      context = new StatefulSessionContext();
      context.remoteHome = home;

      // A missing user gives an empty user name.
      wrapper = home.getWrapperInstance(context, id, checksum, (user == null) ? "" : user.getName());
    }

    try {
      synchronized (wrapper) {
        if (m_logger.isLoggable(Level.FINE)) {
          m_logger.log(Level.FINE,
            "EJBInputStream reading wrapper=" +
              wrapper.getClass().getName());
        }

        // The reads follow a fixed order: user name, creation time, last access time, then
        // attributes, bean object and interceptor instances.
        wrapper.creationTime = readLong();
        wrapper.lastAccessedTime = readLong();

        if (wrapperFound) {
          wrapper.context = context;
          wrapper.OC4J_setUserName((user == null) ? "" : user.getName());
        }

        // When restoring and no wrapper existed, the bean state is not read; the new wrapper is
        // only marked passivated below.
        if (!restoreSessions || wrapperFound) {
          try {
            // Exposed while reading so that nested resolveObject calls can return this context or
            // its remote wrapper; cleared in finally so later reads do not see it.
            sessionContext = context;
            context.attributes  = (Hashtable)  readObject();
            context.object = readObject();

            context.setUserInterceptorInstances( (Object[])readObject() );
          } finally {
            sessionContext = null;
          }

          wrapper.setObject ( context.object );
        }

        // New wrappers are activated through the lifecycle manager, or marked passivated when
        // restoring, and are then registered with the home.
        if (!wrapperFound) {
          if (!restoreSessions)
            home.getBeanDescriptor().getLifecycleManager().postActivate(context.object, context);
          else
            wrapper.passivated = true;

          home.addInstance(wrapper);
        }
      }
    } catch (Exception e) {
      // The active count is decremented under the pool lock only when this call ran
      // checkMaxInstancesCount for a new wrapper.
      if (maxInstancesIncremented && !wrapperFound) {
        synchronized (home.getBeanDescriptor().__poolLock) {
          home.getBeanDescriptor().__activeInstancesCount--;
        }
      }

      home.OC4J_log(
        "readSession() removing bean due to error:"+e.getMessage(), e);
      throw e;
    }

    // An existing wrapper that was passivated has passivateBean called again after its state was
    // overwritten.
    if (!restoreSessions && wrapperFound && (wrapper.OC4J_isPassivated())) {
      wrapper.passivateBean(false, false);
    }
  }

  public void setContext( Context c ) {
    context = c;
  }

  public void setHttpApplication(HttpApplication httpApp)
  {
    this.httpApp = httpApp;
  }

  public HttpApplication getHttpApplication()
  {
    return httpApp;
  }

  private static Class ejbInputStreamClass;
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error that can be thrown
   * from static initializers.
   */
  static Class classForName (String c) {
    try {
      return Class.forName(c);
    } catch (ClassNotFoundException cnfex) {
      NoClassDefFoundError e = new NoClassDefFoundError();
      e.initCause(cnfex);
      throw e;
    }
  }
}
