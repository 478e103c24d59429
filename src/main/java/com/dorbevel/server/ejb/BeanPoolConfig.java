package com.dorbevel.server.ejb;

/**
 * The pool settings of a bean.
 */
public interface BeanPoolConfig
{
  public int getMinInstances();

  public int getMaxInstances();

  public int getCacheTimeout();
}
