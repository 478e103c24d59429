package com.dorbevel.util;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;
import EDU.oswego.cs.dl.util.concurrent.Channel;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import oracle.oc4j.util.TaskLauncher;

/**
 * A pool of threads of one thread group, over a PooledExecutor. Sizes and keep-alive time apply
 * to the running pool; the queue size and the stack size apply to the pool that initPooled
 * builds. A queue size of 0 hands each task straight to a thread, and launch waits while all
 * threads are busy.
 */
public class ThreadPool implements TaskLauncher
{
  private final ThreadGroup group;
  private ClassLoader classLoader;
  private ThreadPoolFactory factory;
  private PooledExecutor pool;
  private long stackSize;
  private int minPoolSize;
  private int maxPoolSize = 1024;
  private int queueSize;
  private long keepAliveTime = 600000;
  private boolean debug;

  public ThreadPool(ThreadGroup group, boolean daemon)
  {
    this.group = group;
  }

  public String getName()
  {
    return group.getName();
  }

  public ThreadGroup getThreadGroup()
  {
    return group;
  }

  public ClassLoader getClassLoader()
  {
    return classLoader;
  }

  public void setClassLoader(ClassLoader classLoader)
  {
    this.classLoader = classLoader;
  }

  public void setThreadPoolFactory(ThreadPoolFactory factory)
  {
    this.factory = factory;
    if (pool != null)
      pool.setThreadFactory(factory);
  }

  public void setStackSize(long stackSize)
  {
    this.stackSize = stackSize;
  }

  public long getThreadStackSize()
  {
    return stackSize;
  }

  public void setPoolSize(int min, int max)
  {
    setMaxPoolSize(max);
    setMinPoolSize(min);
  }

  public synchronized int getMinPoolSize()
  {
    return minPoolSize;
  }

  public synchronized void setMinPoolSize(int size)
  {
    if (pool != null)
      pool.setMinimumPoolSize(size);
    minPoolSize = size;
  }

  public synchronized int getMaxPoolSize()
  {
    return maxPoolSize;
  }

  public synchronized void setMaxPoolSize(int size)
  {
    if (pool != null)
      pool.setMaximumPoolSize(size);
    maxPoolSize = size;
  }

  public synchronized int getQueueSize()
  {
    return queueSize;
  }

  public synchronized void setQueueSize(int size)
  {
    queueSize = size;
  }

  public synchronized long getKeepAliveTime()
  {
    return keepAliveTime;
  }

  public synchronized void setKeepAliveTime(long time)
  {
    keepAliveTime = time;
    if (pool != null)
      pool.setKeepAliveTime(time);
  }

  public void setDebug(boolean debug)
  {
    this.debug = debug;
  }

  public boolean isDebug()
  {
    return debug;
  }

  /**
   * Makes the pool ready for launch; subclasses apply their configuration first.
   */
  public void init()
  {
    initPooled();
  }

  /**
   * Builds the executor from the settings made so far.
   */
  public synchronized void initPooled()
  {
    pool = queueSize > 0 ? newPooledExecutor(new BoundedBuffer(queueSize), maxPoolSize)
                         : newPooledExecutor(maxPoolSize);
    pool.setMinimumPoolSize(minPoolSize);
    pool.setKeepAliveTime(keepAliveTime);
    pool.waitWhenBlocked();
    if (factory != null)
      pool.setThreadFactory(factory);
  }

  public synchronized PooledExecutor getPool()
  {
    return pool;
  }

  public synchronized int getPoolSize()
  {
    return pool == null ? 0 : pool.getPoolSize();
  }

  /**
   * Runs the task on a thread of the pool; while the latency metric is collected, the time it
   * waits for a thread is measured.
   */
  public void launch(Runnable task)
  {
    if (LatencyMetricCollector.getInstance().isEnabled())
      task = new LatencyMeasuredRunnable(task);
    try
    {
      getPool().execute(task);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      throw new IllegalStateException("Interrupted while launching on " + getName(), e);
    }
  }

  /**
   * Interrupts the threads and takes no more tasks.
   */
  public synchronized void destroy()
  {
    if (pool != null)
      pool.shutdownNow();
  }

  protected PooledExecutor newPooledExecutor()
  {
    return new PooledExecutor();
  }

  protected PooledExecutor newPooledExecutor(int maxPoolSize)
  {
    return new PooledExecutor(maxPoolSize);
  }

  protected PooledExecutor newPooledExecutor(Channel queue, int maxPoolSize)
  {
    return new PooledExecutor(queue, maxPoolSize);
  }
}
