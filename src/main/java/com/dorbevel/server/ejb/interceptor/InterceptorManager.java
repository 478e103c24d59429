package com.dorbevel.server.ejb.interceptor;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;

/**
 * The interceptors of a bean; the container calls the bean methods directly when it has none.
 */
public class InterceptorManager
{
  private BeanDescriptor descriptor;

  public InterceptorManager initialize(BeanDescriptor descriptor)
  {
    this.descriptor = descriptor;
    return this;
  }
}
