package com.dorbevel.server.ejb;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * The remote interface of the stateful bean of the session tests.
 */
public interface Cart extends EJBObject
{
  void add(String item) throws RemoteException;

  List getItems() throws RemoteException;

  /** owner, the counts of ejbPassivate and ejbActivate calls, and a transient field's value. */
  String stats() throws RemoteException;
}
