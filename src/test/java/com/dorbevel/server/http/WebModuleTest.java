/*
 * Starts one server for the whole class and deploys the .ear that WebModules builds under the name
 * "webtest". The tests then send HTTP requests to its /web module and check the servlet's output,
 * the filter's marks, the error page, includes, 404s and the JNDI lookups. The last test stores
 * the module's descriptor, reads the copy back, restarts the application and checks that it serves
 * as before. Because the server and module are shared, each test relies on a new session when it
 * sends no cookie.
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.http.WebModules.Reply;
import com.dorbevel.server.http.deployment.ErrorPage;
import com.dorbevel.server.http.deployment.HttpApplicationDescriptor;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A web module of a deployed .ear served by the started server: its servlet with parameters,
 * headers and the session of its cookie, its filter, its error page, Expires, 404, its
 * java:comp/env, and its descriptor written back.
 */
public class WebModuleTest
{
  /**
   * The folder and server are static because they are created once for every test in the class.
   */
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static ApplicationServer server;
  private static String base;

  @BeforeClass
  public static void start() throws Exception
  {
    // one level down, so that ../applications stays in the folder
    server = ServerFixture.start(ServerFixture.copyConfig(folder.newFolder("config")));
    // "webtest" is the name that restartApplication uses in the last test.
    Modules.deploy(WebModules.ear(folder.newFolder("ear")), "webtest");
    base = "http://localhost:" + ServerFixture.httpPort;
  }

  @AfterClass
  public static void stop()
  {
    server.stop();
  }

  @Test
  public void getRunsTheFilteredServletWithParametersHeadersAndTheSessionOfItsCookie() throws Exception
  {
    // No cookie is sent, so a new session starts and the count is 1. The greeting comes from the
    // servlet init parameter and "filtered" from the filter's request attribute.
    Reply first = WebModules.request(base + "/web/echo/a?name=joe", null, "X-Test", "yes");
    assertEquals(first.body, 200, first.status);
    assertTrue(first.body, first.body.contains("method=GET\nname=joe\nheader=yes\ncount=1\ngreeting=hello\nfiltered=on\n"));
    // For "/web/echo/a" the context path is /web, the servlet path /echo and the path info /a.
    assertTrue(first.body, first.body.contains("path=/web|/echo|/a"));
    assertEquals("on", first.header("X-Filtered"));
    assertNotNull(first.header("Expires"));
    String cookie = first.header("Set-Cookie");
    assertTrue(cookie, cookie.startsWith("JSESSIONID="));

    // Only the name=value part of the cookie is returned, which reaches the same session, so the
    // count becomes 2. The request without a cookie below gets its own session and a count of 1.
    Reply second = WebModules.request(base + "/web/echo", null, "Cookie", cookie.split(";")[0]);
    assertTrue(second.body, second.body.contains("count=2"));
    Reply other = WebModules.request(base + "/web/echo", null);
    assertTrue(other.body, other.body.contains("count=1"));
  }

  @Test
  public void postPassesTheFormParameters() throws Exception
  {
    // A form makes WebModules send a POST. The "+" in the body is decoded to a space, and the name
    // is taken from the form body.
    Reply reply = WebModules.request(base + "/web/echo?x=1", "name=ann+lee", "X-Test", "post");
    assertEquals(200, reply.status);
    assertTrue(reply.body, reply.body.contains("method=POST\nname=ann lee\nheader=post"));
  }

  @Test
  public void statusWithAnErrorPageShowsThePage() throws Exception
  {
    // The servlet calls sendError(403). The error-page entry maps 403 to /denied.html, so the body
    // is that page while the status stays 403.
    Reply reply = WebModules.request(base + "/web/echo?status=403", null);
    assertEquals(403, reply.status);
    assertTrue(reply.body, reply.body.contains("denied page"));
  }

  @Test
  public void includedFileWritesItsBytesInPlaceAndAMissingOneNothing() throws Exception
  {
    // The servlet writes "[", flushes, includes the file and then writes "]", so page.txt's
    // contents appear between the brackets. A missing file adds nothing and the status is still
    // 200.
    Reply reply = WebModules.request(base + "/web/echo?include=/page.txt", null);
    assertEquals(200, reply.status);
    assertEquals("[page]", reply.body);
    reply = WebModules.request(base + "/web/echo?include=/missing.txt", null);
    assertEquals(200, reply.status);
    assertEquals("[]", reply.body);
  }

  @Test
  public void unmappedPathGives404() throws Exception
  {
    // /web/nothing lies inside the module but matches no mapping, while /elsewhere matches no
    // module.
    assertEquals(404, WebModules.request(base + "/web/nothing", null).status);
    assertEquals(404, WebModules.request(base + "/elsewhere", null).status);
  }

  @Test
  public void servletFindsTheModulesEnvEntryAndResourceRefAsMapped() throws Exception
  {
    Reply reply = WebModules.request(base + "/web/echo", null);
    // "hi" comes from the env-entry-mapping in orion-web.xml rather than web.xml's "hello". "true"
    // shows that jdbc/Ledger, mapped to jdbc/DefaultDS, was found as a DataSource.
    assertTrue(reply.body, reply.body.contains("env=hi|true\n"));
  }

  @Test
  public void descriptorWrittenBackKeepsErrorPagesFilterMappingsAndExpirationSettings() throws Exception
  {
    HttpServer http = server.getHttpServer();
    // The module is found by resolving a request path against the default site.
    HttpApplication web = http.findApplication(http.getDefaultSite(), "/web/echo");
    assertEquals("/web", web.getContextPath());
    HttpApplicationDescriptor descriptor = (HttpApplicationDescriptor) web.getConfig();
    descriptor.storeDeployment();
    File stored = descriptor.getStoreFile();
    assertTrue(stored.isFile());

    // The stored file is parsed into a new descriptor, so the checks below test what was written,
    // not the loaded object. Each expected value matches WebModules' WEB_XML and ORION_WEB_XML.
    HttpApplicationDescriptor read = new HttpApplicationDescriptor(stored);
    assertEquals(1, read.getErrorPages().size());
    ErrorPage page = read.getErrorPages().get(0);
    assertEquals(403, page.getErrorCode());
    assertEquals("/denied.html", page.getLocation());
    assertEquals(1, read.getFilterMappings().size());
    assertEquals("mark", read.getFilterMappings().get(0).getFilterName());
    assertEquals("/echo/*", read.getFilterMappings().get(0).getURLPattern());
    assertEquals(1, read.getExpirationSettings().size());
    assertEquals(60, read.getExpirationSettings().get(0).getExpirationTime());
    assertEquals("/echo/*", read.getExpirationSettings().get(0).getURLPattern());

    // restarted, the module is read from the stored descriptor and serves as before
    server.restartApplication("webtest");
    Reply reply = WebModules.request(base + "/web/echo?status=403", null);
    assertTrue(reply.body, reply.body.contains("denied page"));
    assertEquals("on", WebModules.request(base + "/web/echo", null).header("X-Filtered"));
    assertTrue(WebModules.request(base + "/web/echo", null).body.contains("env=hi|true\n"));
    // The comparison is by identity, so the restart must have produced a new HttpApplication.
    assertTrue(http.findApplication(http.getDefaultSite(), "/web/echo") != web);
  }
}
