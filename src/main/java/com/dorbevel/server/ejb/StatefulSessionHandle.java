package com.dorbevel.server.ejb;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * The handle of a stateful session: its home and the session's id and checksum. The home travels
 * as a remote reference, so the handle resolves wherever it was sent.
 */
public class StatefulSessionHandle implements Handle
{
  public long id;
  public long checksum;
  public String homePath;
  public EJBHome home;

  public EJBObject getEJBObject() throws RemoteException
  {
    EJBObject object = ((SessionContainer) home).getSession(id, checksum);
    if (object == null)
      throw new NoSuchObjectException("The session " + id + " of " + homePath + " is gone");
    return object;
  }
}
