package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * Base of the server's bean objects: the EJBObject operations in one form for remote and local
 * objects.
 */
public abstract class AbstractEJBObject
{
  public abstract boolean isIdentical_Y(AbstractEJBObject other);

  public abstract Object getPrimaryKey_X() throws RemoteException;

  public abstract void remove_X() throws RemoveException, RemoteException;
}
