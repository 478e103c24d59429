package com.dorbevel.server.ejb.interceptor;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;

import java.lang.reflect.Method;

/**
 * A bean method as the container calls it: its kind, its bean, and whether it is called locally.
 */
public class MethodState
{
  private final byte type;
  private final BeanDescriptor descriptor;
  private final Method method;
  private boolean local;

  public MethodState(byte type, BeanDescriptor descriptor, Method method)
  {
    this.type = type;
    this.descriptor = descriptor;
    this.method = method;
  }

  public MethodState initialize()
  {
    method.setAccessible(true);
    return this;
  }

  public Method getMethod()
  {
    return method;
  }

  public void setLocal(boolean local)
  {
    this.local = local;
  }
}
