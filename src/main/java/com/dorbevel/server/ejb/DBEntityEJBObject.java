/*
 * Routes every call on an entity proxy. Object methods are answered from the primary key. A
 * no-argument remove and the EJBObject or EJBLocalObject methods are handled here. Any other
 * method goes to the home with the key and a flag that is true for a local object. Identity means
 * the same home and an equal key, and a proxy is first unwrapped to its handler. The remote flag
 * also picks which home proxy getEJBHome_X returns.
 */
package com.dorbevel.server.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

/**
 * An entity object: the handler of the proxy that implements the bean's remote or local
 * interface for one primary key. Business calls go to the home, which loads, calls and stores
 * the bean.
 */
public abstract class DBEntityEJBObject extends EntityEJBObject implements InvocationHandler
{
  protected EntityEJBHome home;
  protected Object primaryKey;
  protected boolean remote;
  protected Object proxy;

  /** init: make the proxy now. */
  public DBEntityEJBObject(DorbevelEntityContext ctx, boolean init, boolean remote)
  {
    this.home = ctx.getHome();
    this.primaryKey = ctx.getPrimaryKey();
    this.remote = remote;
    if (init)
      proxy = home.newObjectProxy(this, remote);
  }

  public DBEntityEJBObject()
  {
  }

  /** The proxy the clients hold. */
  public Object getProxy()
  {
    return proxy;
  }

  public EntityEJBHome getMyHome()
  {
    return home;
  }

  /** The home proxy of the same kind (remote or local) as this object. */
  public Object getEJBHome_X()
  {
    // The cast gives the conditional the type Object, since the remote and local home proxies have
    // different types.
    return remote ? (Object) home.getRemoteHome() : home.getLocalHome();
  }

  public Object getPrimaryKey()
  {
    return primaryKey;
  }

  public boolean isIdentical(EJBObject other)
  {
    return hasSamePrimaryKey(other);
  }

  public boolean isIdentical(EJBLocalObject other)
  {
    return hasSamePrimaryKey(other);
  }

  public void remove() throws RemoveException
  {
    try
    {
      // Passes null as the method, where invoke passes the remove Method it received.
      home.removeObject(primaryKey, null, !remote);
    }
    catch (RemoveException e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw new EJBException(t.toString());
    }
  }

  public boolean hasSamePrimaryKey(Object other)
  {
    // Unwrapping lets a client-held proxy compare with a handler. Two proxies for key 5 of one
    // home match, but key 5 of another home does not.
    if (other != null && Proxy.isProxyClass(other.getClass()))
      other = Proxy.getInvocationHandler(other);
    if (!(other instanceof DBEntityEJBObject))
      return false;
    DBEntityEJBObject o = (DBEntityEJBObject) other;
    return o.home == home && o.primaryKey.equals(primaryKey);
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    Class declaring = method.getDeclaringClass();
    // A proxy sends only equals, hashCode and toString from Object here. Hashing the key keeps
    // equal proxies in the same hash bucket, and toString gives "Name[key]".
    if (declaring == Object.class)
    {
      String name = method.getName();
      if (name.equals("equals"))
        return Boolean.valueOf(hasSamePrimaryKey(args[0]));
      if (name.equals("hashCode"))
        return Integer.valueOf(primaryKey.hashCode());
      return home.getBeanDescriptor().getName() + "[" + primaryKey + "]";
    }
    // This is tested before the declaring class, so any no-argument remove reaches the home with
    // its Method.
    if (method.getName().equals("remove") && method.getParameterTypes().length == 0)
      return home.removeObject(primaryKey, method, !remote);
    if (declaring == EJBObject.class || declaring == EJBLocalObject.class)
    {
      try
      {
        // Reflects onto this handler's own methods. Unwrapping InvocationTargetException gives the
        // caller the method's own exception.
        return method.invoke(this, args);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
    }
    return home.invokeObject(primaryKey, method, args, !remote);
  }
}
