package com.dorbevel.server.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote business interface of the EJB 3.0 stateless bean of the session tests.
 */
public interface Greeter extends Remote
{
  String greet(String name) throws RemoteException;

  /** Whether the call runs in a transaction (the EJB 3.0 default is Required). */
  boolean inTransaction() throws RemoteException;
}
