package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.InterceptorDescriptor;

import javax.ejb.EJBException;

/**
 * Helpers of the container: EJB exceptions with their cause, interceptor descriptors.
 */
public class EJBUtils
{
  public static EJBException createEJBException(Exception cause)
  {
    return new EJBException(cause.toString(), cause);
  }

  /**
   * The descriptor of an interceptor class that a binding names without an interceptors entry.
   */
  public static InterceptorDescriptor buildInterceptorClassDescriptor(String className, ClassLoader loader)
  {
    InterceptorDescriptor descriptor = new InterceptorDescriptor();
    descriptor.setInterceptorClassName(className);
    return descriptor;
  }
}
