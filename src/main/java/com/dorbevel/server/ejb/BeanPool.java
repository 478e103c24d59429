package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;

import java.util.LinkedList;

/**
 * The pooled instances of a stateless session bean: handed out one per call and returned after
 * it; instances idle longer than the cache timeout are removed down to the minimum.
 */
public class BeanPool
{
  private final BeanDescriptor descriptor;
  private final AbstractEJBHome home;
  /** Entries {instance, Long returned-at}, the most recently returned first. */
  private final LinkedList pool = new LinkedList();

  public BeanPool(BeanDescriptor descriptor, AbstractEJBHome home)
  {
    this.descriptor = descriptor;
    this.home = home;
  }

  /**
   * An idle instance, else null (the home then creates one).
   */
  public Object getInstance()
  {
    synchronized (pool)
    {
      return pool.isEmpty() ? null : ((Object[]) pool.removeFirst())[0];
    }
  }

  /**
   * Takes an instance back; one beyond max-instances (when set) is removed.
   */
  public void returnInstance(Object bean)
  {
    synchronized (pool)
    {
      if (descriptor.getMaxInstances() <= 0 || pool.size() < descriptor.getMaxInstances())
      {
        pool.addFirst(new Object[] { bean, Long.valueOf(System.currentTimeMillis()) });
        return;
      }
    }
    removeInstance(bean);
  }

  /**
   * Removes instances idle longer than the cache timeout, keeping min-instances.
   */
  public void expirePool()
  {
    long limit = System.currentTimeMillis() - descriptor.getCacheTimeout() * 1000L;
    while (true)
    {
      Object bean;
      synchronized (pool)
      {
        if (pool.size() <= descriptor.getMinInstances()
            || ((Long) ((Object[]) pool.getLast())[1]).longValue() > limit)
          return;
        bean = ((Object[]) pool.removeLast())[0];
      }
      removeInstance(bean);
    }
  }

  /**
   * Removes every pooled instance.
   */
  public void clear()
  {
    while (true)
    {
      Object bean;
      synchronized (pool)
      {
        if (pool.isEmpty())
          return;
        bean = ((Object[]) pool.removeFirst())[0];
      }
      removeInstance(bean);
    }
  }

  private void removeInstance(Object bean)
  {
    try
    {
      descriptor.getLifecycleManager().remove(bean);
    }
    catch (Exception e)
    {
      home.OC4J_log("ejbRemove failed", e);
    }
  }
}
