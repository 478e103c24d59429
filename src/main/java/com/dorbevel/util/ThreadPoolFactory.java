/*
 * Makes the threads of a ThreadPool in the given group, named after the group with a running
 * number, with the pool's current stack size and a daemon flag fixed at construction.
 */
package com.dorbevel.util;

import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

/**
 * Makes the threads of a ThreadPool, in its thread group, numbered from 0.
 */
public class ThreadPoolFactory implements ThreadFactory
{
  protected ThreadPool _pool;
  protected ThreadGroup _group;
  protected int _counter;
  protected boolean _threadRunAsDaemon;

  public ThreadPoolFactory(ThreadPool pool, ThreadGroup group, boolean runAsDaemon)
  {
    _pool = pool;
    _group = group;
    _threadRunAsDaemon = runAsDaemon;
  }

  public Thread newThread(Runnable command)
  {
    // For a group named "workers", successive threads are "workers-0", "workers-1"; the stack size
    // is read per thread, so setStackSize affects only later threads.
    Thread thread = new Thread(_group, command, _group.getName() + "-" + _counter++,
                               _pool.getThreadStackSize());
    thread.setDaemon(_threadRunAsDaemon);
    return thread;
  }
}
