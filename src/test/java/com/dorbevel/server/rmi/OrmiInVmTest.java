/*
 * Each test gets a server started on a fresh copy of the config and stopped afterwards, and it
 * opens its contexts with the in-VM URL instead of a host and port. The first test checks that the
 * stub's invocation handler really holds the local transport, while calls, application exceptions
 * and listings still behave as remote ones. The second test restarts the server and expects a new
 * in-VM context to reach the new instance.
 */
package com.dorbevel.server.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.lang.reflect.Proxy;

import javax.naming.Context;

import oracle.oc4j.rmi.LocalClientRmiTransport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A client in the server's JVM, with the ormi:local URL, looks up and calls through the in-VM
 * transport.
 */
public class OrmiInVmTest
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
  public void lookupAndCallGoThroughTheInVmTransport() throws Exception
  {
    Context context = OrmiClients.context("ormi:local", "admin", "welcome1");
    // The object is bound by value and comes back as a proxy stub, so the cast is to the
    // interface, not to EchoImpl.
    context.bind("test/echo", new EchoImpl("local"));
    Echo echo = (Echo) context.lookup("test/echo");

    RemoteInvocationHandler handler = (RemoteInvocationHandler) Proxy.getInvocationHandler(echo);
    assertTrue(handler.getConnection().getTransport() instanceof LocalClientRmiTransport);
    assertEquals("local:hi", echo.echo("hi"));
    assertEquals(7, echo.add(3, 4));
    // True only if the server maps the stub returned by self back to the same object as the stub
    // it was called on.
    assertTrue(echo.isSame(echo.self()));
    try
    {
      echo.fail("in-VM");
      fail("no exception");
    }
    catch (EchoException e)
    {
      assertEquals("in-VM", e.getMessage());
    }
    assertEquals(EchoImpl.class.getName(), OrmiClients.list(context, "test").get("echo"));
  }

  @Test
  public void aRestartedServerIsReachedThroughANewInVmConnection() throws Exception
  {
    OrmiClients.context("ormi:local", "admin", "welcome1").bind("test/before", "old");
    server.stop();
    // The restarted server uses another config folder. The context is opened after the restart, so
    // it must connect to the new server and not reuse the old connection.
    server = ServerFixture.start(ServerFixture.copyConfig(folder.newFolder("restarted")));
    Context context = OrmiClients.context("ormi:local", "admin", "welcome1");
    context.bind("test/after", "new");
    assertEquals("new", context.lookup("test/after"));
  }
}
