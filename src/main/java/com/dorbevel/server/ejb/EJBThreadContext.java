/*
 * Per-thread holder that pairs an InvocationContextPool, built from the thread's ThreadState, with
 * the current EJBContext; init clears only the context and keeps the pool.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ThreadState;

import javax.ejb.EJBContext;

public class EJBThreadContext {
  public InvocationContextPool icp;
  public EJBContext            context;

  public EJBThreadContext(ThreadState state) {
    this.icp = new InvocationContextPool(state);
  }

  public void init() {
    this.context = null;
  }
}
