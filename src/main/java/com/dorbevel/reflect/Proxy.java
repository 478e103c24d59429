package com.dorbevel.reflect;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The dynamic proxy classes the server generated, by the loader they were defined in.
 */
public class Proxy
{
  private static final Map<ClassLoader, Map<String, Class>> proxyClasses =
    new WeakHashMap<ClassLoader, Map<String, Class>>();

  /**
   * Forgets the proxy classes defined in loader, so that the loader can be collected.
   */
  public static synchronized void cleanupProxyClasses(ClassLoader loader)
  {
    proxyClasses.remove(loader);
  }

  protected java.lang.reflect.InvocationHandler h;

  /**
   * The handler the calls of this proxy go to.
   */
  public java.lang.reflect.InvocationHandler getInvocationHandler()
  {
    return h;
  }
}
