/*
 * Resolves a remote home from an application name and a path, and keeps the home after the first
 * lookup. The home field is transient, so a handle read from a stream starts with null and looks
 * the home up again on its first getEJBHome.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The handle of a remote home: the home's path in its application, looked up again after the
 * handle was read from a stream.
 */
public class EJBHomeHandle implements HomeHandle
{
  private final String application;
  private final String homePath;
  private transient EJBHome home;

  public EJBHomeHandle(String application, String homePath, EJBHome home)
  {
    this.application = application;
    this.homePath = homePath;
    this.home = home;
  }

  public EJBHome getEJBHome() throws RemoteException
  {
    if (home == null)
    {
      try
      {
        ApplicationServer server = ApplicationServer.getInstance();
        Application app = server == null ? null : server.getApplication(application);
        // Without a running server or a known application, a new InitialContext is searched
        // instead.
        Context context = app != null ? app.getContext() : new InitialContext();
        home = (EJBHome) context.lookup(homePath);
      }
      catch (NamingException e)
      {
        throw new RemoteException("Cannot find the home " + homePath + " of " + application, e);
      }
    }
    return home;
  }
}
