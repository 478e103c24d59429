package com.dorbevel.server.ejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * A session bean home as its bound proxy offers it: the session of an id and checksum, for handles
 * and for references read back from a stream.
 */
public interface SessionContainer extends Remote
{
  public EJBObject getSession(long id, long checksum) throws RemoteException;

  public EJBObject getRemoteSession(long id, long checksum) throws RemoteException;
}
