/*
 * Builds the test .ear and sends HTTP requests for the web tests. ear() compiles EchoServlet and
 * MarkFilter from the sources held here and packs them into web.war with the two descriptors, an
 * error page and a text file. It then wraps the .war in web.ear with the context root /web.
 * request() sends a GET, or a POST when given a form, and returns a Reply holding the status,
 * headers and body, which the tests read through header().
 */
package com.dorbevel.server.http;

import com.dorbevel.server.Modules;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds the .ear of the web tests (a .war with a servlet and a filter compiled here, its error
 * page, a file, expiration setting, env-entry and resource-ref with their mappings) and sends
 * HTTP requests.
 */
class WebModules
{
  /**
   * The status parameter sends that error and stops, and the include parameter wraps an included
   * resource in brackets. Otherwise each request raises the session's count and prints one line
   * per value in a fixed order, which the tests match as substrings. The flush puts "[" in the
   * output before the included bytes. A failed JNDI lookup is printed as "env=" plus the
   * exception, so the body shows it instead of an error status.
   */
  private static final String SERVLET =
    "package httptest;\n"
    + "import java.io.*; import javax.servlet.*; import javax.servlet.http.*;\n"
    + "public class EchoServlet extends HttpServlet {\n"
    + "  protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException {\n"
    + "    if (req.getParameter(\"status\") != null) { res.sendError(Integer.parseInt(req.getParameter(\"status\"))); return; }\n"
    + "    if (req.getParameter(\"include\") != null) {\n"
    + "      res.getWriter().print(\"[\"); res.getWriter().flush();\n"
    + "      req.getRequestDispatcher(req.getParameter(\"include\")).include(req, res);\n"
    + "      res.getWriter().print(\"]\"); return;\n"
    + "    }\n"
    + "    HttpSession session = req.getSession(true);\n"
    + "    Integer count = (Integer) session.getAttribute(\"count\");\n"
    + "    count = count == null ? 1 : count + 1;\n"
    + "    session.setAttribute(\"count\", count);\n"
    + "    res.setContentType(\"text/plain\");\n"
    + "    PrintWriter out = res.getWriter();\n"
    + "    out.println(\"method=\" + req.getMethod());\n"
    + "    out.println(\"name=\" + req.getParameter(\"name\"));\n"
    + "    out.println(\"header=\" + req.getHeader(\"X-Test\"));\n"
    + "    out.println(\"count=\" + count);\n"
    + "    out.println(\"greeting=\" + getInitParameter(\"greeting\"));\n"
    + "    out.println(\"filtered=\" + req.getAttribute(\"filtered\"));\n"
    + "    out.println(\"path=\" + req.getContextPath() + \"|\" + req.getServletPath() + \"|\" + req.getPathInfo());\n"
    + "    try { javax.naming.InitialContext ic = new javax.naming.InitialContext();\n"
    + "      out.println(\"env=\" + ic.lookup(\"java:comp/env/greeting\") + \"|\"\n"
    + "                  + (ic.lookup(\"java:comp/env/jdbc/Ledger\") instanceof javax.sql.DataSource));\n"
    + "    } catch (javax.naming.NamingException e) { out.println(\"env=\" + e); }\n"
    + "  }\n"
    + "}\n";

  /**
   * The mark is read once in init. The request attribute and header are set before chain.doFilter,
   * so the servlet sees the attribute and the header is in place before any output is written.
   */
  private static final String FILTER =
    "package httptest;\n"
    + "import java.io.*; import javax.servlet.*; import javax.servlet.http.*;\n"
    + "public class MarkFilter implements Filter {\n"
    + "  private String mark;\n"
    + "  public void init(FilterConfig config) { mark = config.getInitParameter(\"mark\"); }\n"
    + "  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {\n"
    + "    req.setAttribute(\"filtered\", mark);\n"
    + "    ((HttpServletResponse) res).setHeader(\"X-Filtered\", mark);\n"
    + "    chain.doFilter(req, res);\n"
    + "  }\n"
    + "  public void destroy() { }\n"
    + "}\n";

  static final String WEB_XML =
    "<web-app>\n"
    + "  <filter><filter-name>mark</filter-name><filter-class>httptest.MarkFilter</filter-class>\n"
    + "    <init-param><param-name>mark</param-name><param-value>on</param-value></init-param></filter>\n"
    + "  <filter-mapping><filter-name>mark</filter-name><url-pattern>/echo/*</url-pattern></filter-mapping>\n"
    + "  <servlet><servlet-name>echo</servlet-name><servlet-class>httptest.EchoServlet</servlet-class>\n"
    + "    <init-param><param-name>greeting</param-name><param-value>hello</param-value></init-param></servlet>\n"
    + "  <servlet-mapping><servlet-name>echo</servlet-name><url-pattern>/echo/*</url-pattern></servlet-mapping>\n"
    + "  <error-page><error-code>403</error-code><location>/denied.html</location></error-page>\n"
    + "  <env-entry><env-entry-name>greeting</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"
    + "<env-entry-value>hello</env-entry-value></env-entry>\n"
    + "  <resource-ref><res-ref-name>jdbc/Ledger</res-ref-name><res-type>javax.sql.DataSource</res-type>"
    + "<res-auth>Container</res-auth></resource-ref>\n"
    + "</web-app>\n";

  static final String ORION_WEB_XML =
    "<orion-web-app><expiration-setting url-pattern=\"/echo/*\" expires=\"60\"/>"
    + "<env-entry-mapping name=\"greeting\">hi</env-entry-mapping>"
    + "<resource-ref-mapping name=\"jdbc/Ledger\" location=\"jdbc/DefaultDS\"/></orion-web-app>\n";

  /**
   * The .ear "web.ear" with web.war at the context root /web.
   */
  static File ear(File directory) throws Exception
  {
    // Both sources are compiled into one classes directory, from which the two .class files are
    // taken below.
    File classes = Modules.compile(directory, "EchoServlet.java", SERVLET, "MarkFilter.java", FILTER);
    // Entries are given as name and content pairs, where the content is either text or a compiled
    // class file.
    File war = Modules.archive(new File(directory, "web.war"),
      "WEB-INF/web.xml", WEB_XML,
      "WEB-INF/orion-web.xml", ORION_WEB_XML,
      "denied.html", "<html><body>denied page</body></html>",
      "page.txt", "page",
      "WEB-INF/classes/httptest/EchoServlet.class", new File(classes, "httptest/EchoServlet.class"),
      "WEB-INF/classes/httptest/MarkFilter.class", new File(classes, "httptest/MarkFilter.class"));
    return Modules.archive(new File(directory, "web.ear"),
      "META-INF/application.xml", "<application><display-name>web</display-name>"
      + "<module><web><web-uri>web.war</web-uri><context-root>/web</context-root></web></module></application>",
      "web.war", war);
  }

  /**
   * A reply: its status, headers and body.
   */
  static class Reply
  {
    int status;
    Map<String, java.util.List<String>> headers;
    String body;

    /**
     * The lookup ignores case and returns only the first value, or null if the header is absent.
     * getHeaderFields gives the status line a null key, which equalsIgnoreCase never matches.
     */
    String header(String name)
    {
      for (Map.Entry<String, java.util.List<String>> entry : headers.entrySet())
      {
        if (name.equalsIgnoreCase(entry.getKey()))
          return entry.getValue().get(0);
      }
      return null;
    }
  }

  /**
   * Sends the request; with a form, as a POST of it. Headers are name, value pairs.
   */
  static Reply request(String url, String form, String... headers) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    // Headers are read two at a time as name and value. An odd count makes the last headers[i + 1]
    // throw ArrayIndexOutOfBoundsException.
    for (int i = 0; i < headers.length; i += 2)
      connection.setRequestProperty(headers[i], headers[i + 1]);
    // Writing to the output stream makes HttpURLConnection send the request as a POST instead of a
    // GET.
    if (form != null)
    {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream())
      {
        out.write(form.getBytes(StandardCharsets.ISO_8859_1));
      }
    }
    Reply reply = new Reply();
    // getResponseCode sends the request if it has not been sent yet.
    reply.status = connection.getResponseCode();
    reply.headers = connection.getHeaderFields();
    // For a status of 400 or more, getInputStream throws, so the error stream is read instead. The
    // error stream can be null when there is no body, which leaves the body empty.
    InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    if (in != null)
    {
      try (InputStream stream = in)
      {
        stream.transferTo(body);
      }
    }
    // ISO-8859-1 maps each byte to one character, so any reply bytes decode without error.
    reply.body = body.toString("ISO-8859-1");
    return reply;
  }
}
