/*
 * Drives a bean instance through its lifecycle by reflection on the descriptor's bean class.
 * newInstance builds the instance and hands it its context, and create runs the matching
 * ejbCreate. prePassivate, postActivate and remove run the SessionBean callbacks, or for other
 * beans the annotated or optional methods. initialize must come first, since every call reads the
 * descriptor and the no-op helper it builds. Callbacks the bean class itself declares and the
 * helper finds empty are skipped. Checked and runtime exceptions from a callback reach the caller
 * unwrapped.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.interceptor.InterceptorManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The lifecycle of a bean's instances: created, given their context, ejbCreate'd, passivated and
 * activated, removed; by the EJB 2.x methods or, on EJB 3.0 beans, the annotated callbacks.
 */
public class LifecycleManager
{
  private BeanDescriptor descriptor;
  private EJBDependencyManager dependencyManager;
  private InterceptorManager interceptorManager;
  /**
   * Built by initialize from the same descriptor; it answers whether a lifecycle method's body
   * does nothing.
   */
  private NoOpMethodHelper noOps;

  public LifecycleManager initialize(BeanDescriptor descriptor)
  {
    this.descriptor = descriptor;
    noOps = new NoOpMethodHelper(descriptor);
    return this;
  }

  public void setDependencyManager(EJBDependencyManager dependencyManager)
  {
    this.dependencyManager = dependencyManager;
  }

  public void setInterceptorManager(InterceptorManager interceptorManager)
  {
    this.interceptorManager = interceptorManager;
  }

  /**
   * A new instance of the bean class with its context set.
   */
  public Object newInstance(AbstractEJBContext context) throws Exception
  {
    // Needs an accessible no-argument constructor; without one this throws before any context is
    // set.
    Object bean = descriptor.getEJBClass().getDeclaredConstructor().newInstance();
    // A SessionBean gets its context through the interface; any other bean gets it only through a
    // public setSessionContext(SessionContext), and is otherwise left without one.
    if (bean instanceof SessionBean && context instanceof SessionContext)
      ((SessionBean) bean).setSessionContext((SessionContext) context);
    else
      callOptional(bean, "setSessionContext", new Class[] { SessionContext.class }, new Object[] { context });
    return bean;
  }

  /**
   * Calls ejbCreate<suffix>(args), the method matching the home's create<suffix>; a bean without
   * it (EJB 3.0) is left as it is unless args are given.
   */
  public void create(Object bean, AbstractEJBContext context, String suffix, Class[] types, Object[] args)
    throws Exception
  {
    Method method;
    try
    {
      // Only public methods are found, inherited ones included, and the parameter types must match
      // exactly. Example: suffix WithName and types {String} look up ejbCreateWithName(String).
      method = bean.getClass().getMethod("ejbCreate" + suffix, types);
    }
    catch (NoSuchMethodException e)
    {
      // A missing no-argument ejbCreate is allowed; a missing one with parameters means the create
      // has no match, so the lookup error is thrown.
      if (types.length > 0)
        throw e;
      return;
    }
    context.actionTaken = 6;
    try
    {
      invoke(bean, method, args);
    }
    finally
    {
      // Reset in finally so the context does not keep the value set above once ejbCreate returns
      // or throws.
      context.actionTaken = 0;
    }
  }

  public void prePassivate(Object bean, StatefulSessionContext context) throws Exception
  {
    if (bean instanceof SessionBean)
    {
      if (!isEmpty(bean, "ejbPassivate"))
        ((SessionBean) bean).ejbPassivate();
    }
    else
      callAnnotated(bean, PrePassivate.class);
  }

  public void postActivate(Object bean, StatefulSessionContext context) throws Exception
  {
    if (bean instanceof SessionBean)
    {
      if (!isEmpty(bean, "ejbActivate"))
        ((SessionBean) bean).ejbActivate();
    }
    else
      callAnnotated(bean, PostActivate.class);
  }

  public void remove(Object bean) throws Exception
  {
    if (bean instanceof SessionBean)
    {
      if (!isEmpty(bean, "ejbRemove"))
        ((SessionBean) bean).ejbRemove();
    }
    else
      callOptional(bean, "ejbRemove", new Class[0], new Object[0]);
  }

  /**
   * Whether the bean class's own callback of that name does nothing, so that calling it is skipped.
   */
  private boolean isEmpty(Object bean, String name) throws NoSuchMethodException
  {
    Method method = bean.getClass().getMethod(name);
    // A callback inherited from a superclass is never treated as empty, so it is always called.
    return method.getDeclaringClass() == descriptor.getEJBClass() && noOps.isEmptyLifecycleMethod(method);
  }

  private static void callOptional(Object bean, String name, Class[] types, Object[] args) throws Exception
  {
    Method method;
    try
    {
      method = bean.getClass().getMethod(name, types);
    }
    catch (NoSuchMethodException e)
    {
      return;
    }
    invoke(bean, method, args);
  }

  private static void callAnnotated(Object bean, Class annotation) throws Exception
  {
    // Walks from the bean's own class up to, not including, Object, so a subclass's callbacks run
    // before its superclasses'.
    for (Class c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass())
    {
      Method[] methods = c.getDeclaredMethods();
      for (int i = 0; i < methods.length; i++)
      {
        // Annotated methods with parameters are ignored.
        if (methods[i].isAnnotationPresent(annotation) && methods[i].getParameterTypes().length == 0)
        {
          // Lets private and protected callbacks be invoked.
          methods[i].setAccessible(true);
          invoke(bean, methods[i], new Object[0]);
        }
      }
    }
  }

  private static void invoke(Object bean, Method method, Object[] args) throws Exception
  {
    try
    {
      method.invoke(bean, args);
    }
    catch (InvocationTargetException e)
    {
      // An Error from the target stays wrapped in the InvocationTargetException.
      if (e.getTargetException() instanceof Exception)
        throw (Exception) e.getTargetException();
      throw e;
    }
  }
}
