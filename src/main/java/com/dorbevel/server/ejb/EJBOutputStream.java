/*
 * Serializes EJB-related state by replacing objects that cannot or should not be written directly
 * with small holders that EJBInputStream resolves on read. These include bean references, homes,
 * naming contexts, the transaction manager and entity managers. replaceEJBObject picks the holder
 * from the object's type. The sessionContext field, when set, lets a session's own remote wrapper
 * be written as a marker instead of a reference.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.reflect.Proxy;
import com.dorbevel.server.ApplicationContext;
import com.dorbevel.server.ejb.persistence.ContainerEntityManager;
import com.dorbevel.server.ejb.persistence.EntityManagerHolder;
import com.dorbevel.server.rmi.Replaceable;
import com.dorbevel.server.rmi.SingletonHolder;
import com.oracle.naming.J2EEContext;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.CORBA.Stub;
import javax.transaction.TransactionManager;

public class EJBOutputStream
  extends ObjectOutputStream
{
  /**
   * Set by callers while writing a stateful session's state; while it is null, no object is
   * written as the session's own wrapper.
   */
  public StatefulSessionContext sessionContext;

  public EJBOutputStream(OutputStream out)
    throws IOException
  {
    super(out);

    // Required so ObjectOutputStream passes each written object through replaceObject.
    enableReplaceObject(true);
  }

  protected Object replaceObject(Object object)
    throws IOException
  {
    return replaceEJBObject (object, sessionContext);
  }

  /**
   * Cases are tried in order and the first match wins; SessionContext is checked before EJBObject.
   */
  public static Object replaceEJBObject (Object object, StatefulSessionContext sessionContext)
    throws IOException
  {
    if ( object instanceof SessionContext )
      return new SingletonHolder("sessionContext");
    else
      if ( object instanceof EJBObject )
      {
        // Identity comparison: only the exact wrapper of the session being written becomes the
        // sessionEJBObject marker.
        if (sessionContext != null && sessionContext.remoteWrapper == object)
          return new SingletonHolder("sessionEJBObject");

        Handle handle = ((EJBObject)object).getHandle();

        if ( handle instanceof StatefulSessionHandle )
        {
          StatefulSessionHandle h = (StatefulSessionHandle)handle;

          // Store the information about the object:
          // - home, id and keys
          SessionBeanReferenceHolder srh = new SessionBeanReferenceHolder();
          srh.id          = h.id;
          srh.checksum    = h.checksum;
          srh.path        = h.homePath;

          // Save also even context properties if this is a dummy object
          if (object instanceof Proxy) {
            try {
              // For a proxy, the invocation handler's context environment is saved so the reader
              // can look up the container in the same naming environment.
              srh.remoteEnvironment = ( (StatefulSessionRemoteInvocationHandler) (((Proxy)object).getInvocationHandler()) ).getContextEnvironment();
            } catch (NamingException nmex) {
              throw (IOException) new IOException(nmex.toString()).initCause(nmex);
            }
          }

          return srh;
        } else if (handle instanceof StatelessSessionHandle) {
          // Stateless beans are stored by binding path alone, e.g. a path "ejb/Cart" becomes
          // "session:ejb/Cart".
          return new SingletonHolder("session:" + ((StatelessSessionHandle)handle).bindingPath);

        } else if (handle instanceof EntityHandle) {
          EntityHandle h = (EntityHandle)handle;

          // Store the information about the object:
          // - home and primary key
          EntityBeanReferenceHolder erh = new EntityBeanReferenceHolder();
          erh.homePath       = h.homePath;
          erh.primaryKey     = h.key;

          return erh;
        } else
          return object;
      }
      else
        if ( ( object instanceof EJBHome ) && ! ( object instanceof Stub ) )
          return ((EJBHome)object).getHomeHandle();
        else if ( object instanceof J2EEContext )
        {
          // Environment contexts become a marker that the reading stream resolves through its own
          // home.
          return LocalContextHolder.INSTANCE;
        }
        else if ( object instanceof InitialContext )
        {
          return InitialContextHolder.INSTANCE;
        } else if ( object instanceof ApplicationContext )
        {
          return InitialContextHolder.INSTANCE;
        } else if ( object instanceof TransactionManager ) {
          return new SingletonHolder("UserTransaction");
        } else if (object instanceof ContainerEntityManager) {
          ContainerEntityManager em = (ContainerEntityManager) object;
          // Only transaction-scoped managers become a holder; other ContainerEntityManager types
          // fall through and are written as themselves.
          if ("TRANSACTION".equals(em.getType()))
            return new EntityManagerHolder(em.getPersistenceUnit().getName(), em.getProperties());
        } else if (object.getClass().getName().equals("oracle.toplink.internal.ejb.cmp3.EntityManagerImpl")) {
          // Matched by class name, so this code needs no compile-time reference to that class.
          return new SingletonHolder("EntityManager");
        } else if (object instanceof ContainerManagedObject) {
          // Container-managed sets and collections are copied into a plain HashSet or ArrayList;
          // other container-managed objects are written unchanged.
          if (object instanceof ORSet)
            return new HashSet((Set) object);
          else if (object instanceof ORCollection)
            return new ArrayList((Collection) object);
        } else if (object instanceof Replaceable) {
          return ((Replaceable)object).getReplacement();
        }

    // Any object without a matching case is written as is.
    return object;
  }
}
