/*
 * Each test starts a server from a fresh config copy and reads its RMI port to build the ORMI URL,
 * so every context connects as a network client. The tests check that a wrong password and an
 * unknown user fail with the same message. A user without administration rights may look up a name
 * bound on the server side, but gets NoPermissionException on bind. The same context keeps working
 * across repeated refusals.
 */
package com.dorbevel.server.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NoPermissionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Logins the server refuses, and a user that may read but not write.
 */
public class OrmiLoginTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private String url;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    url = "ormi://localhost:" + server.getRMIServer().getPort();
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void wrongPasswordAndUnknownUserAreRefused() throws Exception
  {
    try
    {
      OrmiClients.context(url, "admin", "welcome2");
      fail("logged in with a wrong password");
    }
    catch (AuthenticationException e)
    {
      // Both failures must give the same message, so a caller cannot tell a bad password from a
      // missing user.
      assertEquals("Not authorized", e.getMessage());
    }
    try
    {
      OrmiClients.context(url, "nobody", "welcome1");
      fail("logged in as an unknown user");
    }
    catch (AuthenticationException e)
    {
      assertEquals("Not authorized", e.getMessage());
    }
  }

  @Test
  public void userWithoutAdministrationMayReadButNotBind() throws Exception
  {
    // The binding is made directly on the server's default context, not through any client login.
    server.getRMIServer().getDefaultContext().bind("java:comp/Shared", "value");
    Context context = OrmiClients.context(url, "user", "welcome2");
    assertEquals("value", context.lookup("java:comp/Shared"));
    try
    {
      context.bind("mine", "value");
      fail("bound without the permission");
    }
    catch (NoPermissionException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("bind-permission for mine"));
    }
    try
    {
      // Looking the name up on the server side proves that the refused bind left nothing behind.
      server.getRMIServer().getDefaultContext().lookup("mine");
      fail("bound");
    }
    catch (NameNotFoundException e)
    {
      // refused
    }
  }

  @Test
  public void callAfterARefusedBindWorksOnANewConnection() throws Exception
  {
    server.getRMIServer().getDefaultContext().bind("java:comp/Shared", "value");
    Context context = OrmiClients.context(url, "user", "welcome2");
    // Five rounds check that each refusal is followed by a working call, so a dropped connection
    // must be replaced on the next use of the same context.
    for (int i = 0; i < 5; i++)
    {
      try
      {
        context.bind("mine", "value");
        fail("bound without the permission");
      }
      catch (NoPermissionException e)
      {
        // the server closes the connection after the refusal
      }
      assertEquals("value", context.lookup("java:comp/Shared"));
    }
  }
}
