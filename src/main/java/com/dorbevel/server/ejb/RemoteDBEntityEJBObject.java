/*
 * Entity object for the remote view: the handle it gives out carries its proxy, and two objects
 * count as identical when their primary keys match.
 */
package com.dorbevel.server.ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * The remote entity object; its proxy implements the bean's remote interface.
 */
public class RemoteDBEntityEJBObject extends DBEntityEJBObject implements EJBObject
{
  public RemoteDBEntityEJBObject(DorbevelEntityContext ctx)
  {
    super(ctx, true, true);
  }

  public EJBHome getEJBHome()
  {
    return (EJBHome) getEJBHome_X();
  }

  public Handle getHandle() throws java.rmi.RemoteException
  {
    EntityHandle handle = new EntityHandle(this);
    // The handle holds the proxy rather than this object.
    handle.object = (EJBObject) proxy;
    return handle;
  }

  public Object getPrimaryKey_X()
  {
    return primaryKey;
  }

  public boolean isIdentical_Y(AbstractEJBObject other)
  {
    return hasSamePrimaryKey(other);
  }

  public void remove_X() throws javax.ejb.RemoveException
  {
    remove();
  }
}
