/*
 * Finds a component class's injection points by reflection, then fills them on each instance from
 * a naming context, so initialize must run before inject. initialize walks the class and its
 * superclasses, keeping non-static fields and one-argument set methods that carry a recognised
 * annotation, each with a java:comp/env location. inject looks every location up and assigns the
 * result through the field or the setter. Subclasses can move the locations by overriding
 * getLocation.
 */
package com.dorbevel.server;

import com.dorbevel.server.deployment.InjectableReference;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.oc4j.configuration.J2EEContextDescriptor;

/**
 * Dependency injection of a component class: the fields and setters annotated @EJB, @Resource,
 * @PersistenceContext or @PersistenceUnit get the object found at their reference's location.
 */
public class DependencyManager
{
  protected J2EEContextDescriptor descriptor;
  protected Class componentClass;
  private final List injections = new ArrayList();

  public DependencyManager(J2EEContextDescriptor descriptor, Class componentClass)
  {
    this.descriptor = descriptor;
    this.componentClass = componentClass;
  }

  /**
   * Finds the injection points of the component class and its superclasses, each with its
   * location. The annotations are told by name, so their API need not be present.
   */
  public void initialize()
  {
    // Clearing first keeps a repeated initialize from recording each injection point twice.
    injections.clear();
    for (Class type = componentClass; type != null && type != Object.class; type = type.getSuperclass())
    {
      Field[] fields = type.getDeclaredFields();
      for (int i = 0; i < fields.length; i++)
      {
        if (!Modifier.isStatic(fields[i].getModifiers()))
          addInjection(fields[i], fields[i].getName(), fields[i].getType());
      }
      Method[] methods = type.getDeclaredMethods();
      for (int i = 0; i < methods.length; i++)
      {
        String name = methods[i].getName();
        // The property is the setter name without "set", first letter lowered: setDataSource gives
        // dataSource; a method named just "set" is skipped.
        if (name.startsWith("set") && name.length() > 3 && methods[i].getParameterTypes().length == 1)
          addInjection(methods[i], Character.toLowerCase(name.charAt(3)) + name.substring(4), methods[i].getParameterTypes()[0]);
      }
    }
  }

  /**
   * Where the reference's object is looked up: java:comp/env/ and its name.
   */
  protected String getLocation(InjectableReference injectableReference)
  {
    return "java:comp/env/" + injectableReference.getName();
  }

  /**
   * Sets every injection point of the instance to what context finds at its location; the context
   * must resolve java:comp names.
   */
  public void inject(Object instance, Context context) throws NamingException
  {
    for (int i = 0; i < injections.size(); i++)
    {
      Injection injection = (Injection) injections.get(i);
      // A failed lookup throws unwrapped, and the injections already done on the instance stay
      // set.
      Object value = context.lookup(injection.location);
      try
      {
        // getDeclaredFields and getDeclaredMethods include private members, which can only be set
        // once made accessible.
        injection.target.setAccessible(true);
        if (injection.target instanceof Field)
          ((Field) injection.target).set(instance, value);
        else
          ((Method) injection.target).invoke(instance, new Object[] { value });
      }
      catch (Exception e)
      {
        // Reflection failures, such as a value of the wrong type or an exception thrown by the
        // setter, are reported as a NamingException with the original as root cause.
        NamingException ne = new NamingException("Cannot inject " + injection.location + " into "
                                                 + ((Member) injection.target).getName() + " of " + componentClass.getName());
        ne.setRootCause(e);
        throw ne;
      }
    }
  }

  private void addInjection(AccessibleObject target, String property, Class type)
  {
    Annotation[] annotations = target.getDeclaredAnnotations();
    for (int i = 0; i < annotations.length; i++)
    {
      String kind = annotations[i].annotationType().getName();
      String referenceClass;
      // Persistence annotations fix the reference class whatever the member's type; @EJB and
      // @Resource take the field's type or the setter's parameter type.
      if (kind.equals("javax.persistence.PersistenceContext"))
        referenceClass = "javax.persistence.EntityManager";
      else if (kind.equals("javax.persistence.PersistenceUnit"))
        referenceClass = "javax.persistence.EntityManagerFactory";
      else if (kind.equals("javax.ejb.EJB") || kind.equals("javax.annotation.Resource"))
        referenceClass = type.getName();
      else
        continue;
      // With no name, field ds of class com.x.Bean gets name com.x.Bean/ds and so location
      // java:comp/env/com.x.Bean/ds. A member with two recognised annotations gets two injections,
      // and the later one wins.
      String name = (String) attribute(annotations[i], "name");
      if (name == null || name.length() == 0)
        name = ((Member) target).getDeclaringClass().getName() + "/" + property;
      injections.add(new Injection(target, getLocation(new AnnotatedReference(name, referenceClass))));
    }
  }

  private static Object attribute(Annotation annotation, String name)
  {
    try
    {
      // Gives null when the annotation has no such element or the call fails, which leads to the
      // default name.
      return annotation.annotationType().getMethod(name).invoke(annotation);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * A reference that an annotation declares.
   */
  private static class AnnotatedReference extends InjectableReference
  {
    private final String referenceClass;

    AnnotatedReference(String name, String referenceClass)
    {
      setName(name);
      this.referenceClass = referenceClass;
    }

    public String getReferenceClass()
    {
      return referenceClass;
    }
  }

  private static class Injection
  {
    final AccessibleObject target;
    final String location;

    Injection(AccessibleObject target, String location)
    {
      this.target = target;
      this.location = location;
    }
  }
}
