package com.dorbevel.server.connector;

import com.dorbevel.util.ThreadPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import javax.resource.spi.BootstrapContext;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.XATerminator;
import javax.resource.spi.work.WorkManager;

/**
 * What a started resource adapter gets from the server: a work manager over the server's thread
 * pool and timers, all ended when the adapter stops.
 */
public class BootstrapContextImpl implements BootstrapContext
{
  private final WorkManagerImpl workManager;
  private final List timers = new ArrayList();
  private boolean stopped;

  public BootstrapContextImpl(ThreadPool pool)
  {
    workManager = new WorkManagerImpl(pool);
  }

  public WorkManager getWorkManager()
  {
    return workManager;
  }

  /**
   * The server does not import transactions from adapters, so there is no XATerminator.
   */
  public XATerminator getXATerminator()
  {
    return null;
  }

  public synchronized Timer createTimer() throws UnavailableException
  {
    if (stopped)
      throw new UnavailableException("The resource adapter has been stopped");
    Timer timer = new Timer(true);
    timers.add(timer);
    return timer;
  }

  /**
   * Cancels the timers and refuses further work.
   */
  synchronized void stop()
  {
    stopped = true;
    workManager.stop();
    for (Iterator i = timers.iterator(); i.hasNext(); )
      ((Timer) i.next()).cancel();
    timers.clear();
  }
}
