package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * The handle of a stateless session bean's object: its home, which hands out the one object.
 */
public class StatelessSessionHandle implements Handle
{
  public String bindingPath;
  public EJBHome home;

  public EJBObject getEJBObject() throws RemoteException
  {
    return ((SessionContainer) home).getSession(0, 0);
  }
}
