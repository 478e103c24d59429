package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The remote interface of the stateless bean of the session tests.
 */
public interface Teller extends EJBObject
{
  String whoami() throws RemoteException;

  /** The caller's transaction (Required). */
  String tx() throws RemoteException;

  /** A transaction of its own (RequiresNew). */
  String newTx() throws RemoteException;

  /** Its transaction, then tx() and newTx() of another Teller it creates. */
  String[] nested() throws RemoteException;

  /** Permitted to the role boss only. */
  String secret() throws RemoteException;

  /** secret() of another Teller, called with this bean's identity. */
  String delegated() throws RemoteException;

  /** Throws a system exception inside its transaction. */
  void fail() throws RemoteException;

  /** What java:comp/env/name holds: a value, or the kind of object; "unbound". */
  String env(String name) throws RemoteException;

  /** Marks its transaction (Required) for rollback and returns whether it is marked. */
  boolean doomed() throws RemoteException;
}
