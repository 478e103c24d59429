package com.dorbevel.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the tasks added to it again and again, one round each granularity (milliseconds), on a
 * daemon thread of its own, until it is stopped.
 */
public class TaskManager implements Runnable
{
  private final List<Runnable> tasks = new CopyOnWriteArrayList<Runnable>();
  private final long granularity;
  private final Thread thread;
  private volatile boolean running = true;

  public TaskManager(String name, long granularity)
  {
    this.granularity = granularity > 0 ? granularity : 1000;
    thread = new Thread(this, name);
    thread.setDaemon(true);
    thread.start();
  }

  public void addTask(Runnable task)
  {
    tasks.add(task);
  }

  public void stop()
  {
    running = false;
    thread.interrupt();
  }

  public void run()
  {
    while (running)
    {
      try
      {
        Thread.sleep(granularity);
      }
      catch (InterruptedException e)
      {
        return;
      }
      for (Runnable task : new ArrayList<Runnable>(tasks))
      {
        try
        {
          task.run();
        }
        catch (RuntimeException e)
        {
          // one failing task does not stop the others
        }
      }
    }
  }
}
