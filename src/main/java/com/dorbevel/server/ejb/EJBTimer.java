package com.dorbevel.server.ejb;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.EJBException;
import javax.ejb.TimerHandle;

import oracle.ias.container.timer.Timer;
import oracle.ias.container.timer.TimerEntry;
import oracle.ias.container.timer.TimerService;

/**
 * A timer that a bean made through its TimerService: a persistent timer of the container's timer
 * service that names the bean by its application, module and ejb-name, so that it finds the bean
 * again when the application is deployed anew. It fires the bean's timeout method through the
 * bean's home.
 */
public class EJBTimer extends Timer implements javax.ejb.Timer, Runnable
{
  private static final long serialVersionUID = 1L;

  private final String module;
  private final String ejbName;

  EJBTimer(TimerEntry entry, AbstractEJBHome home)
  {
    super(entry, home.getApplication().getName(), null);
    module = home.getEJBPackage().getModule().getUri();
    ejbName = home.getBeanDescriptor().getName();
  }

  /**
   * Whether the timer is one of the bean of that home.
   */
  boolean isOf(AbstractEJBHome home)
  {
    return getApplicationId().equals(home.getApplication().getName())
      && module.equals(home.getEJBPackage().getModule().getUri()) && ejbName.equals(home.getBeanDescriptor().getName());
  }

  public Runnable getCallback()
  {
    return this;
  }

  /**
   * Calls the timeout method of the bean as it is deployed now.
   */
  public void run()
  {
    Application application = ApplicationServer.getInstance().getApplication(getApplicationId());
    EJBPackageDeployment deployment = application == null || application.getEJBContainer() == null
      ? null : application.getEJBContainer().getEJBPackage(module);
    AbstractEJBHome home = deployment == null ? null : deployment.getHome(ejbName);
    if (home instanceof StatelessSessionEJBHome)
    {
      try
      {
        ((StatelessSessionEJBHome) home).timeout(this);
      }
      catch (Throwable t)
      {
        throw new EJBException(t.toString());
      }
      return;
    }
    throw new EJBException("The bean " + module + "/" + ejbName + " of " + getApplicationId() + " is not deployed");
  }

  public void cancel()
  {
    TimerService.instance().rmEntry(this);
  }

  public long getTimeRemaining()
  {
    return getTimerEntry().getTimeRemaining();
  }

  public Date getNextTimeout()
  {
    return getTimerEntry().getNextTimeout();
  }

  public Serializable getInfo()
  {
    return getTimerEntry().getInfo();
  }

  public TimerHandle getHandle()
  {
    throw new UnsupportedOperationException("Timer handles are not supported");
  }
}
