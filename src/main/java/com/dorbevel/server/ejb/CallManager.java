package com.dorbevel.server.ejb;

/**
 * The call timeout of a bean, in milliseconds.
 */
public class CallManager
{
  private long callTimeout;

  public CallManager(long callTimeout)
  {
    this.callTimeout = callTimeout;
  }

  public void setCallTimeout(long callTimeout)
  {
    this.callTimeout = callTimeout;
  }
}
