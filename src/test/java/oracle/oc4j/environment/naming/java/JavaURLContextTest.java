/*
 * Starts a server and checks java: lookups through a plain InitialContext. java:comp/env names
 * resolve in the environment of the thread's current application. With no application set on the
 * thread, names bound in the system application's context are found. java:comp/UserTransaction
 * resolves for any application.
 */
package oracle.oc4j.environment.naming.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationInitialContextFactory;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.ThreadState;

import java.util.Collections;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaURLContextTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private String initialFactory;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    // the start names only the URL context package; the initial factory is chosen here
    initialFactory = System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
                                        ApplicationInitialContextFactory.class.getName());
  }

  @After
  public void stop()
  {
    // setProperty returned the previous value. Null means there was none, and setProperty rejects
    // a null value, so the property is cleared instead.
    if (initialFactory == null)
      System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    else
      System.setProperty(Context.INITIAL_CONTEXT_FACTORY, initialFactory);
    // Thread state belongs to the test thread, so the container set by the test is cleared here.
    ThreadState.getCurrentState().contextContainer = null;
    server.stop();
  }

  @Test
  public void javaCompEnvNamesResolveInTheCurrentApplicationsEnvironment() throws Exception
  {
    // By the JNDI convention for URL context packages, the "java:" scheme is then served from the
    // java subpackage of this prefix.
    assertTrue(System.getProperty(Context.URL_PKG_PREFIXES).contains("oracle.oc4j.environment.naming"));
    server.getSystemApplication().getContext().bind("java:comp/env/greeting", "hello");

    InitialContext initial = new InitialContext();
    assertEquals("hello", initial.lookup("java:comp/env/greeting"));
    // Looking up java:comp/env yields a Context in which the relative name resolves to the same
    // value.
    assertEquals("hello", ((Context) initial.lookup("java:comp/env")).lookup("greeting"));
    assertTrue(initial.lookup("java:comp/UserTransaction") instanceof UserTransaction);
    try
    {
      // An unbound name under java:comp throws NameNotFoundException rather than returning null.
      initial.lookup("java:comp/other");
      fail("java:comp/other is bound nowhere");
    }
    catch (NameNotFoundException expected)
    {
    }

    server.addApplicationToRuntime("app", Collections.emptyMap());
    // Setting the thread's container to "app", added with an empty environment, changes which
    // environment java:comp/env resolves in.
    ThreadState.getCurrentState().contextContainer = server.getApplication("app");
    try
    {
      new InitialContext().lookup("java:comp/env/greeting");
      fail("another application has its own environment");
    }
    catch (NameNotFoundException expected)
    {
    }
    assertTrue(new InitialContext().lookup("java:comp/UserTransaction") instanceof UserTransaction);
  }
}
