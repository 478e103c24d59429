package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The remote home of the stateless bean of the session tests.
 */
public interface TellerHome extends EJBHome
{
  Teller create() throws CreateException, RemoteException;
}
