/*
 * Runs the namespace and remote-call checks in a separate JVM by launching this class's main with
 * the current Java binary and classpath, and the server's ORMI URL as its only argument. The
 * parent waits up to 60 seconds and requires exit code 0 plus the done line, then confirms on the
 * server that the child's unbind took effect. Two more tests run in this JVM. One checks that a
 * failed lookup of an unserializable object leaves the connection usable. The other checks that
 * listed subcontexts look up as Context objects.
 */
package com.dorbevel.server.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.rmi.UnmarshalException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A client in another JVM logs in as admin, binds, rebinds, lists, looks up and unbinds names,
 * and calls a bound remote object. A lookup of an object the server cannot send fails at once.
 */
public class OrmiRemoteClientTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void clientInAnotherJvmUsesTheNamespaceAndCallsARemoteObject() throws Exception
  {
    String url = "ormi://localhost:" + server.getRMIServer().getPort();
    // redirectErrorStream merges stderr into stdout, so an assertion trace from the child shows up
    // in the failure message.
    Process client = new ProcessBuilder(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), OrmiRemoteClientTest.class.getName(), url)
      .redirectErrorStream(true).start();
    // waitFor returns false if the child is still running after 60 seconds, which fails the test
    // instead of hanging it.
    assertTrue("client still running", client.waitFor(60, TimeUnit.SECONDS));
    String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(output, 0, client.exitValue());
    assertTrue(output, output.contains("client done"));
    try
    {
      server.getRMIServer().getDefaultContext().lookup("test/echo");
      fail("still bound");
    }
    catch (NameNotFoundException e)
    {
      // unbound by the client
    }
  }

  @Test(timeout = 10000)
  public void lookupOfAnObjectTheServerCannotSendFailsAndTheConnectionGoesOn() throws Exception
  {
    // A plain Object cannot be serialized, so its lookup reply cannot be sent; the string bound
    // beside it checks that the same connection still works afterwards.
    server.getRMIServer().getDefaultContext().bind("test/plain", new Object());
    server.getRMIServer().getDefaultContext().bind("test/value", "value");
    Context context = OrmiClients.context("ormi://localhost:" + server.getRMIServer().getPort(),
                                          "admin", "welcome1");
    try
    {
      context.lookup("test/plain");
      fail("looked up an object that is not serializable");
    }
    catch (NamingException e)
    {
      // The unmarshal failure is carried as the root cause of the NamingException, whose text
      // becomes the assertion message.
      assertTrue(String.valueOf(e.getRootCause()), e.getRootCause() instanceof UnmarshalException);
    }
    assertEquals("value", context.lookup("test/value"));
    context.close();
  }

  @Test(timeout = 10000)
  public void namesListedAsContextsLookUpAsContexts() throws Exception
  {
    Context context = OrmiClients.context("ormi://localhost:" + server.getRMIServer().getPort(),
                                          "admin", "welcome1");
    Context jdbc = (Context) context.lookup("jdbc");
    assertTrue(OrmiClients.list(jdbc, "").keySet().containsAll(Arrays.asList("DefaultDS", "NativeDS")));
    // Binding a two-part name makes a the intermediate context, whose listing must hold only b.
    context.bind("a/b", "x");
    Context a = (Context) context.lookup("a");
    assertEquals(Collections.singleton("b"), OrmiClients.list(a, "").keySet());
    assertEquals("x", a.lookup("b"));
    context.close();
  }

  /**
   * The client: fails with an AssertionError or exception, else prints "client done".
   */
  public static void main(String[] args) throws Exception
  {
    Context context = OrmiClients.context(args[0], "admin", "welcome1");

    // bind must refuse an existing name, unlike rebind below, which replaces it; the lookup after
    // each shows which object the server holds.
    context.bind("test/echo", new EchoImpl("first"));
    try
    {
      context.bind("test/echo", new EchoImpl("again"));
      fail("bound twice");
    }
    catch (NameAlreadyBoundException e)
    {
      // bind does not replace
    }
    Echo echo = (Echo) context.lookup("test/echo");
    assertEquals("first:hi", echo.echo("hi"));
    context.rebind("test/echo", new EchoImpl("second"));
    echo = (Echo) context.lookup("test/echo");
    assertEquals("second:hi", echo.echo("hi"));
    assertEquals(5, echo.add(2, 3));

    // isSame must be true both ways and false for null, which shows the server resolves stubs
    // passed as arguments back to their object.
    Echo self = echo.self();
    assertTrue(self.isSame(echo));
    assertTrue(echo.isSame(self));
    assertFalse(echo.isSame(null));
    try
    {
      // The application exception arrives as itself, not wrapped in a RemoteException.
      echo.fail("no luck");
      fail("no exception");
    }
    catch (EchoException e)
    {
      assertEquals("no luck", e.getMessage());
    }

    Map<String, String> top = OrmiClients.list(context, "");
    // test is listed as a Context because binding test/echo made it a subcontext, and the inner
    // listing reports the bound object's implementation class.
    assertEquals(Context.class.getName(), top.get("test"));
    assertEquals(EchoImpl.class.getName(), OrmiClients.list(context, "test").get("echo"));

    context.unbind("test/echo");
    try
    {
      context.lookup("test/echo");
      fail("still bound");
    }
    catch (NameNotFoundException e)
    {
      // unbound
    }
    context.close();
    // The parent looks for this line; it prints only if every check above passed.
    System.out.println("client done");
  }
}
