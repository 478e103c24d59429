package com.oracle.jgroups;

/**
 * A lock that is also the monitor of what it guards: freeze() waits until no other thread holds
 * it, takes it and returns the monitor; thaw() lets it go. The holder may freeze it again.
 */
public class TestAndWaitLock
{
  private String name;
  private Thread holder;
  private int holds;

  public void setName(String name)
  {
    this.name = name;
  }

  public synchronized Object freeze() throws InterruptedException
  {
    while (holder != null && holder != Thread.currentThread())
      wait();
    holder = Thread.currentThread();
    holds++;
    return this;
  }

  public synchronized void thaw()
  {
    if (holder != Thread.currentThread())
      return;
    if (--holds == 0)
    {
      holder = null;
      notifyAll();
    }
  }

  public String toString()
  {
    return name == null ? super.toString() : name;
  }
}
