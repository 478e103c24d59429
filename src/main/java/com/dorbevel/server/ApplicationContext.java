package com.dorbevel.server;

import com.dorbevel.naming.FilterContext;
import com.dorbevel.naming.MapContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;

/**
 * The naming context of one application, held in memory. It starts with the empty environment
 * subcontext java:comp/env, which the java: URL context serves. Names it does not hold are looked
 * up in the server's namespace, where the data sources and java:comp/UserTransaction are bound.
 */
public class ApplicationContext extends MapContext
{
  public ApplicationContext()
  {
    try
    {
      createSubcontext("java:comp").createSubcontext("env");
    }
    catch (NamingException e)
    {
      // a new context holds nothing the names could clash with
      throw new IllegalStateException(e);
    }
  }

  public Object lookup(Name name) throws NamingException
  {
    try
    {
      return super.lookup(name);
    }
    catch (NameNotFoundException e)
    {
      ApplicationServer server = ApplicationServer.getInstance();
      if (server == null || server.getRMIServer() == null)
        throw e;
      return server.getRMIServer().getDefaultContext().lookup(name);
    }
  }

  /**
   * The context bound at name (for example java:comp/env) in the naming context of the current
   * thread's application, or of the system application when the thread runs in none; in a bean
   * or a web module, java:comp/env is its own.
   */
  public static Context getEnvironmentContext(String name) throws NamingException
  {
    ContextContainer container = ThreadState.getCurrentState().getContextContainer();
    Context own = container != null && name.equals("java:comp/env") ? container.getEnvironmentContext() : null;
    return own != null ? own : (Context) getCurrentContext().lookup(name);
  }

  /**
   * The java: URL context of server code: java:comp/env names go to envContext, the others to the
   * naming context of the current thread's application (java:comp/UserTransaction, ...).
   */
  public static Context javaContext(final Context envContext) throws NamingException
  {
    return new FilterContext(getCurrentContext())
    {
      public Object lookup(String name) throws NamingException
      {
        return name.equals("java:comp/env") || name.startsWith("java:comp/env/")
          ? envContext.lookup(name) : super.lookup(name);
      }
    };
  }

  /**
   * The naming context of the current thread's application, or of the system application when
   * the thread runs in none.
   */
  static Context getCurrentContext() throws NamingException
  {
    ContextContainer container = ThreadState.getCurrentState().getContextContainer();
    Application application = container == null ? null : container.getApplication();
    ApplicationServer server = ApplicationServer.getInstance();
    if (application == null && server != null)
      application = server.getSystemApplication();
    if (application == null || application.getContext() == null)
      throw new NoInitialContextException("No application naming context on this thread");
    return application.getContext();
  }
}
