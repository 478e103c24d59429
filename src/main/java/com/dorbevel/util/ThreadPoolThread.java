package com.dorbevel.util;

/**
 * A thread of a pool, numbered within its pool.
 */
public class ThreadPoolThread extends Thread
{
  private final int internalId;

  public ThreadPoolThread(ThreadGroup group, Runnable task, String name, int internalId)
  {
    super(group, task, name);
    this.internalId = internalId;
  }

  public int getInternalId()
  {
    return internalId;
  }
}
