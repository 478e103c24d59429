/*
 * Wraps every submitted task so that its pool thread sits in a shared set while it runs.
 * Afterwards the thread's ApplicationServerThread state is reset. The monitoring methods copy that
 * set under its lock and read the user and context container from each copied thread's state.
 * Their answers are snapshots: tasks may start or end while they are built.
 */
package com.dorbevel.util;

import EDU.oswego.cs.dl.util.concurrent.Channel;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.dorbevel.security.User;
import com.dorbevel.server.ApplicationServerThread;
import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.ThreadState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A PooledExecutor that knows which of its threads run a task, and releases what a task left in
 * the thread's state (user, context) when it ends, so the next task starts clean.
 */
public class ReleasableResourcePooledExecutor extends PooledExecutor
{
  /**
   * Pool threads currently inside a wrapped task, guarded by synchronizing on the set itself.
   */
  private final Set<Thread> executing = new HashSet<Thread>();

  public ReleasableResourcePooledExecutor()
  {
  }

  public ReleasableResourcePooledExecutor(int maxPoolSize)
  {
    super(maxPoolSize);
  }

  public ReleasableResourcePooledExecutor(Channel queue, int maxPoolSize)
  {
    super(queue, maxPoolSize);
  }

  public void execute(final Runnable command) throws InterruptedException
  {
    super.execute(new Runnable()
    {
      public void run()
      {
        Thread thread = Thread.currentThread();
        synchronized (executing)
        {
          executing.add(thread);
        }
        try
        {
          command.run();
        }
        finally
        {
          synchronized (executing)
          {
            executing.remove(thread);
          }
          // Only ApplicationServerThread carries a resettable state; other threads are left as
          // they are.
          if (thread instanceof ApplicationServerThread)
            ((ApplicationServerThread) thread).state.reset();
        }
      }
    });
  }

  public String[] getExecutingThreadNames()
  {
    // Works on a copy, so the array's size matches the threads it is filled from.
    Set<Thread> threads = executingThreads();
    String[] names = new String[threads.size()];
    int i = 0;
    for (Thread thread : threads)
      names[i++] = thread.getName();
    return names;
  }

  /**
   * The users the executing tasks run as.
   */
  public Set getConnectedUsers()
  {
    Set<String> users = new HashSet<String>();
    for (ThreadState state : executingStates())
    {
      User user = state.getUser();
      if (user != null)
        users.add(user.getName());
    }
    return users;
  }

  /**
   * Application name to the set of users that run tasks in it.
   */
  public Map getApplicationsInUse()
  {
    Map<String, Set<String>> applications = new HashMap<String, Set<String>>();
    for (ThreadState state : executingStates())
    {
      ContextContainer container = state.getContextContainer();
      // Tasks running without a context container belong to no application and are skipped.
      if (container == null)
        continue;
      try
      {
        String name = container.getApplication().getName();
        // The application is listed even when none of its tasks has a user, with an empty set.
        Set<String> users = applications.computeIfAbsent(name, k -> new HashSet<String>());
        User user = state.getUser();
        if (user != null)
          users.add(user.getName());
      }
      catch (javax.naming.NamingException e)
      {
        // no application behind this container
      }
    }
    return applications;
  }

  private Set<Thread> executingThreads()
  {
    synchronized (executing)
    {
      // Copied under the lock so callers iterate without holding it while tasks start and end.
      return new HashSet<Thread>(executing);
    }
  }

  private Set<ThreadState> executingStates()
  {
    Set<ThreadState> states = new HashSet<ThreadState>();
    for (Thread thread : executingThreads())
      if (thread instanceof ApplicationServerThread)
        states.add(((ApplicationServerThread) thread).state);
    return states;
  }
}
