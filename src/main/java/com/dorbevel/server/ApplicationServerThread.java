package com.dorbevel.server;

import com.dorbevel.server.http.HttpRequestHandler;
import com.dorbevel.util.ThreadPool;

/**
 * A thread of one of the server's pools. It carries its ThreadState, and while it serves an HTTP
 * request, the handler and the servlet it runs.
 */
public class ApplicationServerThread extends Thread
{
  public ThreadState state;
  public HttpRequestHandler httpHandler;
  public ServletInfo servletInfo;

  private int internalId;

  public ApplicationServerThread(ThreadPool pool, Runnable command, String name, boolean daemon,
                                 long stackSize)
  {
    super(pool.getThreadGroup(), command, name, stackSize);
    setDaemon(daemon);
    state = new ThreadState(this, this);
  }

  public void setInternalId(int id)
  {
    internalId = id;
  }

  /**
   * The servlet a request thread runs: its run-as role, if it has one.
   */
  public static class ServletInfo
  {
    public String runAsRoleName;
  }
}
