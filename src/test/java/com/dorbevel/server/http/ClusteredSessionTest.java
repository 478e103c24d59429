/*
 * Checks that a distributable web module's session survives a change of server through its cluster
 * group. Server A serves two requests and then stops, while a standalone group member created by
 * the test keeps running. Server B then starts on the same port, and the session carries on there
 * with the same cookie. An invalidation on B must then remove the session from the member as well.
 * Each server gets its own copied configuration with a cluster element added, and the .ear is
 * compiled, archived and deployed under the name "store".
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.http.WebModules.Reply;
import com.oracle.bricks.SessionManagerFactory;
import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.bricks.j2ee.SessionManager;
import com.oracle.bricks.j2ee.SessionManagerPrototypeImpl;

import java.io.File;
import java.nio.file.Files;

import oracle.j2ee.clustering.LoopbackStack;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A distributable web module's session, with an attribute of a class of its .ear, on a clustered
 * server A, a second member of the group, and then a server B started after A stopped: the session
 * passes from A to the member and on to B with its cookie, and its invalidation on B ends it on
 * the member too.
 */
public class ClusteredSessionTest
{
  /**
   * The same group name goes into each server's cluster element and into the member's
   * JGroupConfig. SessionManagerFactory also looks the manager up by this name.
   */
  private static final String GROUP = "sessions";

  /**
   * Each request takes the Serializable Tally from the session, creating one if there is none, and
   * increments it. It stores the object back with setAttribute and prints the count. A request
   * with the "end" parameter instead invalidates the session and writes nothing.
   */
  private static final String SERVLET =
    "package shop;\n"
    + "import java.io.*; import javax.servlet.http.*;\n"
    + "public class TallyServlet extends HttpServlet {\n"
    + "  protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {\n"
    + "    HttpSession session = req.getSession(true);\n"
    + "    if (req.getParameter(\"end\") != null) { session.invalidate(); return; }\n"
    + "    Tally tally = (Tally) session.getAttribute(\"tally\");\n"
    + "    tally = tally == null ? new Tally() : tally;\n"
    + "    tally.count++;\n"
    + "    session.setAttribute(\"tally\", tally);\n"
    + "    res.getWriter().println(\"tally=\" + tally.count);\n"
    + "  }\n"
    + "}\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The member is created by the test itself, outside both servers, so the session has a holder
   * while neither server is running.
   */
  private SessionManager member;
  private ApplicationServer server;

  @After
  public void stop()
  {
    // The server stays null if the test fails before any server is assigned.
    if (server != null)
      server.stop();
    member.stop();
  }

  /**
   * The cluster element is added by replacing the closing application-server tag, so the copied
   * server.xml must contain that tag. Each name gets its own config folder, which lets A and B
   * start from separate copies.
   */
  private ApplicationServer start(String properties, File ear, String name) throws Exception
  {
    File directory = ServerFixture.copyConfig(folder.newFolder(name, "config"));
    File serverXml = new File(directory, "server.xml");
    Files.writeString(serverXml.toPath(), Files.readString(serverXml.toPath()).replace("</application-server>",
      "<cluster group=\"" + GROUP + "\" properties=\"" + properties + "\"/></application-server>"));
    ApplicationServer started = ServerFixture.start(directory);
    Modules.deploy(ear, "store");
    return started;
  }

  @Test
  public void aSessionPassesToTheOtherServerWithItsAttributesAndEndsOnEveryMember() throws Exception
  {
    // Both sources are compiled together because TallyServlet refers to Tally.
    File classes = Modules.compile(folder.newFolder("src"), "TallyServlet.java", SERVLET,
      "Tally.java", "package shop; public class Tally implements java.io.Serializable { public int count; }\n");
    // The distributable element marks the module's sessions for clustering.
    File war = Modules.archive(new File(folder.getRoot(), "shop.war"),
      "WEB-INF/web.xml", "<web-app><distributable/><servlet><servlet-name>tally</servlet-name>"
      + "<servlet-class>shop.TallyServlet</servlet-class></servlet><servlet-mapping><servlet-name>tally</servlet-name>"
      + "<url-pattern>/tally</url-pattern></servlet-mapping></web-app>",
      "WEB-INF/classes/shop/TallyServlet.class", new File(classes, "shop/TallyServlet.class"),
      "WEB-INF/classes/shop/Tally.class", new File(classes, "shop/Tally.class"));
    File ear = Modules.archive(new File(folder.getRoot(), "store.ear"), "META-INF/application.xml",
      "<application><module><web><web-uri>shop.war</web-uri><context-root>/shop</context-root></web></module></application>",
      "shop.war", war);
    // One properties string is shared by the member and both servers, so all three join the same
    // group stack.
    String properties = LoopbackStack.properties();
    member = SessionManagerPrototypeImpl.getInstance().create(new JGroupConfig(GROUP, properties, true));

    server = start(properties, ear, "a");
    String url = "http://localhost:" + ServerFixture.httpPort + "/shop/tally";
    // The first request creates the session. Only the name=value part of Set-Cookie is kept: for
    // "NAME=id; Path=/shop" the result is "NAME=id".
    String cookie = WebModules.request(url, null).header("Set-Cookie").split(";")[0];
    // Sending the cookie finds the stored count of 1 and raises it to 2.
    Reply second = WebModules.request(url, null, "Cookie", cookie);
    assertTrue(second.body, second.body.contains("tally=2"));

    // A stops: the member takes the session over, and gives it to B at its first request
    server.stop();
    server = start(properties, ear, "b");
    // The replica key is "store/shop/" followed by everything after the first '=' of the cookie.
    // For "NAME=id" that gives "store/shop/id".
    String key = "store/shop/" + cookie.substring(cookie.indexOf('=') + 1);
    // This polls at most 100 times, 100 ms apart (about 10 s), and stops as soon as B's manager
    // for the group holds the replica. If none appears, the request below still runs and its
    // assertion fails.
    for (int i = 0; i < 100 && SessionManagerFactory.getManager(GROUP).getReplica(key) == null; i++)
      Thread.sleep(100);
    url = "http://localhost:" + ServerFixture.httpPort + "/shop/tally";
    Reply third = WebModules.request(url, null, "Cookie", cookie);
    // A count of 3 on B shows that A's count of 2 was carried over through the member.
    assertTrue(third.body, third.body.contains("tally=3"));

    WebModules.request(url + "?end=1", null, "Cookie", cookie);
    // After the invalidation on B, the member holds neither a replica nor a local copy of the
    // session.
    assertNull(member.getReplica(key));
    assertNull(member.getLocal(key));
  }
}
