package com.dorbevel.server;

/**
 * The thread group of one server pool; its name prefixes the names of the pool's threads.
 */
public class ApplicationServerThreadGroup extends ThreadGroup
{
  public ApplicationServerThreadGroup(String name)
  {
    super(name);
  }
}
