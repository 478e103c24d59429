package com.dorbevel.server.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The EJB 3.0 business interface of the stateful bean of the session tests.
 */
public interface Tally extends Remote
{
  /** Adds to the session's total and returns it. */
  int add(int n) throws RemoteException;

  /** The remove method: ends the session. */
  void done() throws RemoteException;
}
