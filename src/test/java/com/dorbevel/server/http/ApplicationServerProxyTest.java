/*
 * Checks the proxy that ApplicationServerProxy.getInstance returns once the fixture server is
 * running. Inside a servlet's request it should report that request, its response and its session.
 * Asked from the test thread, it should report no request and no session. The servlet added at
 * /proxy prints each of the proxy's answers, separated by spaces, and one GET compares that line
 * with the expected text.
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.oc4j.security.ApplicationServerProxyImpl;
import oracle.security.jazn.ApplicationServerProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The sign-in service's view of the server, installed at start: inside a servlet it answers the
 * current request, response, session and application; outside a request it knows none.
 */
public class ApplicationServerProxyTest
{
  /**
   * Each test gets a fresh folder, so each test starts a server from its own copy of the
   * configuration.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    // The server is started before each test and stopped after it, so getInstance is called
    // against a running server.
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void answersFromTheCurrentRequest() throws Exception
  {
    server.getHttpServer().addServlet("/proxy", "proxy", new HttpServlet()
    {
      protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
      {
        // This runs on the request's own thread, which is where the proxy is expected to see this
        // call's request and response.
        ApplicationServerProxy proxy = ApplicationServerProxy.getInstance();
        // The printed fields must stay in the order of the expected string. The proxy creates the
        // session before getSession(false) is called, so the ids can only match if both refer to
        // the same session; otherwise getSession(false) gives null and the servlet fails. The last
        // word is the decoded bytes, read as UTF-8.
        response.getWriter().print(
          (proxy.doGetHttpServletRequest() == request) + " "
          + (proxy.doGetHttpServletResponse() == response) + " "
          + proxy.doGetHttpSession(true).getId().equals(request.getSession(false).getId()) + " "
          + proxy.doGetApplicationName() + " "
          + proxy.doGetIsRegionProtected(request) + " "
          + proxy.doGetRunAsRole(request) + " "
          + new String(proxy.doBase64Decode("YWRtaW4=".toCharArray()), StandardCharsets.UTF_8));
      }
    }, Collections.<String, String>emptyMap());

    ApplicationServerProxy proxy = ApplicationServerProxy.getInstance();
    assertTrue(proxy instanceof ApplicationServerProxyImpl);
    // No request is in progress on the test thread, so both answers are null, even when a session
    // is asked for with create set to true.
    assertNull(proxy.doGetHttpServletRequest());
    assertNull(proxy.doGetHttpSession(true));

    HttpURLConnection connection = (HttpURLConnection)
      new URL("http://localhost:" + ServerFixture.httpPort + "/proxy").openConnection();
    assertEquals(200, connection.getResponseCode());
    try (InputStream in = connection.getInputStream())
    {
      assertEquals("true true true system false null admin",
                   new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }
}
