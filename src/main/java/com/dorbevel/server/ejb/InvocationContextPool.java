package com.dorbevel.server.ejb;

import com.dorbevel.server.ThreadState;

/**
 * The invocation contexts a thread reuses for its EJB calls, kept in its EJBThreadContext.
 */
public class InvocationContextPool
{
  private final ThreadState state;

  public InvocationContextPool(ThreadState state)
  {
    this.state = state;
  }
}
