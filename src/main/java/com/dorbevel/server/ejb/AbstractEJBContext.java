/*
 * Gives subclasses the parts of EJBContext that depend only on the bean's home, the thread's state
 * and the timer service. Each home getter asks getDorbevelHome and throws IllegalStateException
 * when the bean lacks that view. The caller comes from the current ThreadState, and lookups go to
 * the home's environment context.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ThreadState;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.TimerService;
import javax.naming.NamingException;

/**
 * What every bean context answers: the caller, the environment, the timer service and lookups in
 * the bean's naming context.
 */
public abstract class AbstractEJBContext implements EJBContext
{
  /** The lifecycle step the bean is in; 6 is ejbCreate. */
  protected int actionTaken;
  /**
   * Null until something assigns it; getTimerService throws IllegalStateException while it stays
   * null.
   */
  protected TimerService timersvc;

  public abstract AbstractEJBHome getDorbevelHome();

  public EJBHome getEJBHome()
  {
    if (getDorbevelHome().getRemoteHome() == null)
      throw new IllegalStateException("The bean has no remote home");
    return getDorbevelHome().getRemoteHome();
  }

  public EJBLocalHome getEJBLocalHome()
  {
    if (getDorbevelHome().getLocalHome() == null)
      throw new IllegalStateException("The bean has no local home");
    return getDorbevelHome().getLocalHome();
  }

  public boolean isCallerInRole(Identity identity)
  {
    // Delegates to isCallerInRole(String), which subclasses supply; a null identity throws
    // NullPointerException here.
    return isCallerInRole(identity.getName());
  }

  public Principal getCallerPrincipal()
  {
    return ThreadState.getCurrentState().getUser();
  }

  public Identity getCallerIdentity()
  {
    throw new UnsupportedOperationException("getCallerIdentity() is deprecated, use getCallerPrincipal()");
  }

  public Properties getEnvironment()
  {
    // Each call returns a new, empty Properties, so a caller's changes are not kept.
    return new Properties();
  }

  public TimerService getTimerService()
  {
    if (timersvc == null)
      throw new IllegalStateException("No timer service for this bean");
    return timersvc;
  }

  public Object lookup(String name)
  {
    try
    {
      // Resolves in the home's own java:comp/env context, which is made on first use.
      return getDorbevelHome().getEnvironmentContext().lookup(name);
    }
    catch (NamingException e)
    {
      // lookup declares no checked exception, so the NamingException is kept as the cause of an
      // unchecked one.
      IllegalArgumentException ie = new IllegalArgumentException("Nothing bound at " + name);
      ie.initCause(e);
      throw ie;
    }
  }
}
