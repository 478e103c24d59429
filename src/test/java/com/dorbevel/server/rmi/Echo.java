package com.dorbevel.server.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A remote object for the ORMI tests.
 */
public interface Echo extends Remote
{
  public String echo(String text) throws RemoteException;

  public int add(int a, int b) throws RemoteException;

  public Echo self() throws RemoteException;

  /**
   * True when other is this very object on the server.
   */
  public boolean isSame(Echo other) throws RemoteException;

  public void fail(String message) throws EchoException, RemoteException;
}
