package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The remote home of the stateful bean of the session tests.
 */
public interface CartHome extends EJBHome
{
  Cart create(String owner) throws CreateException, RemoteException;
}
