/*
 * Creates the threads for a thread pool, naming each after the pool's thread group plus a running
 * counter and giving it the pool's class loader as context loader.
 */
package com.dorbevel.server;

import com.dorbevel.util.ThreadPool;
import com.dorbevel.util.ThreadPoolFactory;

import java.security.AccessController;

import oracle.j2ee.util.SetContextClassLoaderAction;

public final class ApplicationServerThreadPoolFactory extends ThreadPoolFactory {

  private String tNamePrefix;

  public Thread newThread(Runnable command)  {

    ApplicationServerThread t =
      new ApplicationServerThread(
        _pool,
        command,
        tNamePrefix + _counter,
        _threadRunAsDaemon,
        _pool.getThreadStackSize() );

    // The counter is read for the name, then incremented: group "http" gives http-0 with internal
    // id 0, then http-1.
    t.setInternalId(_counter++);

    ClassLoader cl = _pool.getClassLoader();
    if (cl != null)  AccessController.doPrivileged(new SetContextClassLoaderAction(t, cl) );

    return t;
  }

  public ApplicationServerThreadPoolFactory(ThreadPool pool, ThreadGroup group, boolean runAsDaemon) {
    super(pool, group, runAsDaemon);
    tNamePrefix = group.getName() + "-";
  }

}
