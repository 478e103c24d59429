/*
 * JNDI object factory for java: URLs. It acts only when the environment's initial context factory
 * is the server's ApplicationInitialContextFactory. With no object, it returns a javaURLContext
 * wrapped by ApplicationContext.javaContext; with a String, it looks that name up directly. In
 * every other case it returns null.
 */
package oracle.oc4j.environment.naming.java;

import com.dorbevel.server.ApplicationContext;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

public class javaURLContextFactory
  implements ObjectFactory
{
  // Cached class object, resolved lazily by name
  static Class applicationInitialContextFactoryClass;

  public Object getObjectInstance(Object obj,
                               Name name,
                               Context nameCtx,
                               Hashtable environment)
    throws Exception
  {
    String initialContextFactory = (String) environment.get(Context.INITIAL_CONTEXT_FACTORY);
    // The class is loaded on first use and cached in a static field. Comparing by name avoids
    // loading it until a non-null factory name is present.
    if(initialContextFactory != null &&
       initialContextFactory.equals((applicationInitialContextFactoryClass == null ? (applicationInitialContextFactoryClass = loadClass("com.dorbevel.server.ApplicationInitialContextFactory")) : applicationInitialContextFactoryClass).getName()))
    {
      // A null object means the caller wants a context, not a resolved value.
      if(obj == null)
      {
        // java:comp/env names go to javaURLContext, other java: names to the application's context
        return ApplicationContext.javaContext(new javaURLContext(getEnvironmentNamingContext(environment)));
      }
      else if(obj instanceof String)
      {
        Context j2eeContext = new javaURLContext(getEnvironmentNamingContext(environment));
        return j2eeContext.lookup((String)obj);
      }
      else
      {
        // Objects that are neither null nor a String are not handled, so null is returned.
        return null;
      }
    }
    else
    {
      // Return null so the object factory system can move on
      // to the next object factory.
      return null;
    }
  }

  /**
   * The environment argument is not read; the context always comes from ApplicationContext for
   * "java:comp/env".
   */
  private Context getEnvironmentNamingContext(Hashtable environment)
    throws NamingException
  {
    return ApplicationContext.getEnvironmentContext("java:comp/env");
  }

  /**
   * A missing class becomes a NoClassDefFoundError, with the ClassNotFoundException kept as its
   * cause.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
    }
  }
}
