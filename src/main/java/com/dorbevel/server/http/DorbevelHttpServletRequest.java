/*
 * Implements the servlet request over values fixed at construction, and adds the headers,
 * attributes, remote user, application, paths and response set on it later. Header names are
 * stored lower-cased in arrival order, so every header lookup ignores case. Parameters, cookies
 * and the body views are built on first use and then cached. The body can be read once: through
 * getInputStream, through getReader, or by parameters() for a form POST when neither view exists
 * yet. Sessions are found or created through the web application by the JSESSIONID cookie, and a
 * new session's cookie goes on the response given to setResponse.
 */
package com.dorbevel.server.http;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A request served by the server's own web container: it knows its web application and its
 * caller's address. The protocol handler makes it with the request line, the caller and the
 * body, and adds the headers; the container sets the application and the paths.
 */
public class DorbevelHttpServletRequest implements HttpServletRequest, AddressContainer
{
  /**
   * Cookie name that getRequestedSessionId looks for and that getSession writes for a new session.
   */
  static final String SESSION_COOKIE = "JSESSIONID";

  /**
   * The servlet the request runs once its filters passed it on.
   */
  public Servlet currentPostFilterServlet;

  /**
   * The request line, body, caller and server values; only the body changes as it is read, and
   * whichever of the two body views or the form parsing reads first consumes it.
   */
  private final String method;
  private final String requestURI;
  private final String queryString;
  private final String protocol;
  private final InputStream body;
  private final InetAddress remoteAddress;
  private final int remotePort;
  private final String serverName;
  private final int serverPort;
  private final boolean secure;
  /**
   * Keys are lower-cased names; each list holds that header's values in arrival order, and the
   * LinkedHashMap keeps names in first-seen order for getHeaderNames.
   */
  private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
  private final Map<String, Object> attributes = new HashMap<String, Object>();
  private String characterEncoding;
  /**
   * Null until the first parameter call builds it; from then on the same map is returned.
   */
  private Map<String, String[]> parameters;
  /**
   * Null until the first getCookies; an empty array afterwards means no usable cookie was found.
   */
  private Cookie[] cookies;
  private String remoteUser;
  private HttpApplication application;
  /**
   * Stays empty until setApplication; an empty context path counts as the root in
   * getRequestURIWithoutContext and getSession.
   */
  private String contextPath = "";
  private String servletPath = "";
  private String pathInfo;
  /**
   * When this stays null, getSession still creates a session but adds no cookie for it.
   */
  private DorbevelHttpServletResponse response;
  private DorbevelHttpSession session;
  /**
   * At most one of these two becomes non-null: each getter throws IllegalStateException once the
   * other exists.
   */
  private ServletInputStream inputStream;
  private BufferedReader reader;

  public DorbevelHttpServletRequest(String method, String requestURI, String queryString, String protocol,
                                    InputStream body, InetAddress remoteAddress, int remotePort,
                                    String serverName, int serverPort, boolean secure)
  {
    this.method = method;
    this.requestURI = requestURI;
    this.queryString = queryString;
    this.protocol = protocol;
    this.body = body;
    this.remoteAddress = remoteAddress;
    this.remotePort = remotePort;
    this.serverName = serverName;
    this.serverPort = serverPort;
    this.secure = secure;
  }

  public void addHeader(String name, String value)
  {
    // The fixed English locale keeps the lower-cased key the same whatever the default locale; a
    // repeated name appends, so two Cookie headers give a list of two values.
    String key = name.toLowerCase(Locale.ENGLISH);
    List<String> values = headers.get(key);
    if (values == null)
    {
      values = new ArrayList<String>();
      headers.put(key, values);
    }
    values.add(value);
  }

  // ---- the container's side

  public HttpApplication getApplication()
  {
    return application;
  }

  void setApplication(HttpApplication application, String contextPath)
  {
    this.application = application;
    this.contextPath = contextPath;
  }

  void setResponse(DorbevelHttpServletResponse response)
  {
    this.response = response;
  }

  void setPaths(String servletPath, String pathInfo)
  {
    this.servletPath = servletPath;
    this.pathInfo = pathInfo;
  }

  /**
   * The decoded request URI without the context path; "/" for the context root itself.
   */
  public String getRequestURIWithoutContext()
  {
    // Example: with context path /app, the URI /app/a%20b decodes to /app/a b and yields /a b, and
    // /app alone becomes the empty string and then "/". The check is a plain string prefix.
    String path = decode(requestURI);
    if (contextPath.length() > 0 && path.startsWith(contextPath))
      path = path.substring(contextPath.length());
    return path.length() == 0 ? "/" : path;
  }

  private static String decode(String text)
  {
    try
    {
      // Each '+' is escaped as %2B first so URLDecoder keeps it as a plus instead of turning it
      // into a space: /a+b%20c decodes to /a+b c.
      return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
    }
    catch (UnsupportedEncodingException | IllegalArgumentException e)
    {
      // A malformed escape such as a lone % makes the whole URI come back undecoded.
      return text;
    }
  }

  /**
   * The user the request authenticated as, or null.
   */
  public User getUserPrincipalInternal()
  {
    // Null when there is no remote user, no application or no user manager; otherwise the user
    // manager's result for the remote user name.
    if (remoteUser == null || application == null || application.getApplication().getUserManager() == null)
      return null;
    return application.getApplication().getUserManager().getUser(remoteUser);
  }

  public void setRemoteUser(String user)
  {
    remoteUser = user;
  }

  public InetAddress getInetAddress()
  {
    return remoteAddress;
  }

  // ---- ServletRequest

  public Object getAttribute(String name)
  {
    return attributes.get(name);
  }

  public Enumeration getAttributeNames()
  {
    // A copy of the names, so setting or removing attributes while enumerating does not affect the
    // enumeration.
    return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
  }

  public String getCharacterEncoding()
  {
    return characterEncoding;
  }

  public void setCharacterEncoding(String env) throws UnsupportedEncodingException
  {
    "".getBytes(env);
    // The getBytes call above throws UnsupportedEncodingException for a name the platform does not
    // support, so only a usable encoding is stored. Parameters already parsed are not parsed again
    // with it.
    characterEncoding = env;
  }

  public int getContentLength()
  {
    // Gives -1 without the header; a value that is not a number throws NumberFormatException from
    // getIntHeader.
    return getIntHeader("Content-Length");
  }

  public String getContentType()
  {
    return getHeader("Content-Type");
  }

  public ServletInputStream getInputStream()
  {
    if (reader != null)
      throw new IllegalStateException("getReader() was called already");
    if (inputStream == null)
    {
      // Made once and then reused; every read goes straight to the shared body stream.
      inputStream = new ServletInputStream()
      {
        public int read() throws IOException
        {
          return body.read();
        }

        public int read(byte[] b, int off, int len) throws IOException
        {
          return body.read(b, off, len);
        }

        public int available() throws IOException
        {
          return body.available();
        }
      };
    }
    return inputStream;
  }

  public String getParameter(String name)
  {
    String[] values = getParameterValues(name);
    // values[0] always exists when values is not null, because a name is only added to the map
    // together with its first value.
    return values == null ? null : values[0];
  }

  public Enumeration getParameterNames()
  {
    return Collections.enumeration(parameters().keySet());
  }

  public String[] getParameterValues(String name)
  {
    return parameters().get(name);
  }

  public Map getParameterMap()
  {
    // A read-only view of the cached map.
    return Collections.unmodifiableMap(parameters());
  }

  /**
   * The parameters of the query string and, for a form POST whose body was not read yet, of the
   * body.
   */
  private Map<String, String[]> parameters()
  {
    if (parameters != null)
      return parameters;
    Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
    // ISO-8859-1 unless setCharacterEncoding ran before the first parameter call.
    String encoding = characterEncoding != null ? characterEncoding : "ISO-8859-1";
    // The query string is parsed first, so for a name in both the query and the body, the query
    // values come first.
    parse(queryString, encoding, values);
    String type = getContentType();
    // Only a POST whose content type starts with application/x-www-form-urlencoded has its body
    // parsed, and only when no servlet has taken the body through getInputStream or getReader.
    if (method.equals("POST") && type != null && inputStream == null && reader == null
        && type.toLowerCase(Locale.ENGLISH).startsWith("application/x-www-form-urlencoded"))
    {
      try
      {
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // Reads until read returns 0 or -1, collecting the raw form bytes.
        for (int n; (n = body.read(chunk)) > 0; )
          form.write(chunk, 0, n);
        // ISO-8859-1 maps each byte to one char, so percent escapes pass through unchanged for
        // parse to decode with the chosen encoding.
        parse(form.toString("ISO-8859-1"), encoding, values);
      }
      catch (IOException e)
      {
        // a broken body gives no parameters
      }
    }
    // Turns each value list into an array in the same name order; the result is cached for all
    // later calls.
    parameters = new LinkedHashMap<String, String[]>();
    for (Map.Entry<String, List<String>> entry : values.entrySet())
      parameters.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
    return parameters;
  }

  /**
   * Example: "a=1&b&a=2" gives a with values 1 and 2 and b with the empty string; empty pairs from
   * "&&" are skipped, and URLDecoder turns '+' into a space.
   */
  private static void parse(String text, String encoding, Map<String, List<String>> values)
  {
    if (text == null || text.length() == 0)
      return;
    String[] pairs = text.split("&");
    for (int i = 0; i < pairs.length; i++)
    {
      if (pairs[i].length() == 0)
        continue;
      int equals = pairs[i].indexOf('=');
      try
      {
        // A pair whose name or value has a malformed escape throws here and is left out entirely.
        String name = URLDecoder.decode(equals < 0 ? pairs[i] : pairs[i].substring(0, equals), encoding);
        String value = equals < 0 ? "" : URLDecoder.decode(pairs[i].substring(equals + 1), encoding);
        List<String> list = values.get(name);
        if (list == null)
        {
          list = new ArrayList<String>();
          values.put(name, list);
        }
        list.add(value);
      }
      catch (UnsupportedEncodingException | IllegalArgumentException e)
      {
        // a malformed pair is left out
      }
    }
  }

  public String getProtocol()
  {
    return protocol;
  }

  public String getScheme()
  {
    // Follows the secure flag given at construction, not the protocol string.
    return secure ? "https" : "http";
  }

  public String getServerName()
  {
    return serverName;
  }

  public int getServerPort()
  {
    return serverPort;
  }

  public BufferedReader getReader() throws UnsupportedEncodingException
  {
    if (inputStream != null)
      throw new IllegalStateException("getInputStream() was called already");
    if (reader == null)
      reader = new BufferedReader(new InputStreamReader(body, characterEncoding != null ? characterEncoding : "ISO-8859-1"));
    return reader;
  }

  public String getRemoteAddr()
  {
    return remoteAddress.getHostAddress();
  }

  public String getRemoteHost()
  {
    // Returns the address text; no host name lookup is done.
    return remoteAddress.getHostAddress();
  }

  public void setAttribute(String name, Object o)
  {
    // Setting null removes the attribute, so getAttribute then gives null and the name leaves
    // getAttributeNames.
    if (o == null)
      attributes.remove(name);
    else
      attributes.put(name, o);
  }

  public void removeAttribute(String name)
  {
    attributes.remove(name);
  }

  public Locale getLocale()
  {
    String language = getHeader("Accept-Language");
    if (language == null || language.trim().length() == 0)
      return Locale.getDefault();
    // Uses only the first listed language and ignores q weights: "da, en-gb;q=0.8" gives "da" and
    // so Locale da.
    String first = language.split(",")[0].split(";")[0].trim();
    return Locale.forLanguageTag(first);
  }

  public Enumeration getLocales()
  {
    // Always a single locale, the one getLocale picks.
    return Collections.enumeration(Collections.singletonList(getLocale()));
  }

  public boolean isSecure()
  {
    return secure;
  }

  public RequestDispatcher getRequestDispatcher(String path)
  {
    if (application == null)
      return null;
    // A relative path resolves against the directory of the current servlet path plus path info:
    // with /docs and /guide/index.jsp, "img.png" becomes /docs/guide/img.png.
    if (!path.startsWith("/"))
    {
      String current = servletPath + (pathInfo == null ? "" : pathInfo);
      path = current.substring(0, current.lastIndexOf('/') + 1) + path;
    }
    return application.getRequestDispatcher(path);
  }

  public String getRealPath(String path)
  {
    return application == null ? null : application.getRealPath(path);
  }

  public int getRemotePort()
  {
    return remotePort;
  }

  public String getLocalName()
  {
    return serverName;
  }

  public String getLocalAddr()
  {
    return serverName;
  }

  public int getLocalPort()
  {
    return serverPort;
  }

  // ---- HttpServletRequest

  public String getAuthType()
  {
    // BASIC_AUTH comes from HttpServletRequest and is reported whenever a remote user is set,
    // whatever way the user was set.
    return remoteUser == null ? null : BASIC_AUTH;
  }

  public Cookie[] getCookies()
  {
    if (cookies == null)
    {
      List<Cookie> list = new ArrayList<Cookie>();
      List<String> values = headers.get("cookie");
      if (values != null)
      {
        for (String value : values)
        {
          // Splits on both ';' and ',', so "a=1; b=\"x y\"" gives a with 1 and b with x y.
          String[] pairs = value.split("[;,]");
          for (int i = 0; i < pairs.length; i++)
          {
            int equals = pairs[i].indexOf('=');
            String name = (equals < 0 ? pairs[i] : pairs[i].substring(0, equals)).trim();
            // Names starting with '$', such as $Version or $Path, are cookie attributes, not
            // cookies, and are skipped along with empty names.
            if (name.length() == 0 || name.startsWith("$"))
              continue;
            String cookieValue = equals < 0 ? "" : pairs[i].substring(equals + 1).trim();
            // Surrounding double quotes are stripped only when the value is longer than one char
            // and quoted at both ends.
            if (cookieValue.length() > 1 && cookieValue.startsWith("\"") && cookieValue.endsWith("\""))
              cookieValue = cookieValue.substring(1, cookieValue.length() - 1);
            try
            {
              // The Cookie constructor throws IllegalArgumentException for a name it rejects; such
              // a cookie is dropped.
              list.add(new Cookie(name, cookieValue));
            }
            catch (IllegalArgumentException e)
            {
              // not a cookie name the API accepts
            }
          }
        }
      }
      cookies = list.toArray(new Cookie[list.size()]);
    }
    // The cached array is cloned so a caller cannot change it, and no cookies give null as the
    // servlet API expects.
    return cookies.length == 0 ? null : cookies.clone();
  }

  public long getDateHeader(String name)
  {
    String value = getHeader(name);
    if (value == null)
      return -1;
    // A -1 from HttpDateFormat.parse marks a value it could not parse, which becomes
    // IllegalArgumentException; an absent header gives -1 instead.
    long date = HttpDateFormat.parse(value);
    if (date == -1)
      throw new IllegalArgumentException("Not a date: " + value);
    return date;
  }

  public String getHeader(String name)
  {
    List<String> values = headers.get(name.toLowerCase(Locale.ENGLISH));
    // Only the first value; getHeaders gives them all.
    return values == null ? null : values.get(0);
  }

  public Enumeration getHeaders(String name)
  {
    List<String> values = headers.get(name.toLowerCase(Locale.ENGLISH));
    return Collections.enumeration(values == null ? Collections.<String>emptyList() : values);
  }

  public Enumeration getHeaderNames()
  {
    // A copy of the lower-cased names, so headers added later do not affect the enumeration.
    return Collections.enumeration(new ArrayList<String>(headers.keySet()));
  }

  public int getIntHeader(String name)
  {
    String value = getHeader(name);
    // A value that is not a number throws NumberFormatException; surrounding spaces are allowed.
    return value == null ? -1 : Integer.parseInt(value.trim());
  }

  public String getMethod()
  {
    return method;
  }

  public String getPathInfo()
  {
    return pathInfo;
  }

  public String getPathTranslated()
  {
    // Maps path info through the application; null without path info or without an application.
    return pathInfo == null ? null : getRealPath(pathInfo);
  }

  public String getContextPath()
  {
    return contextPath;
  }

  public String getQueryString()
  {
    return queryString;
  }

  public String getRemoteUser()
  {
    return remoteUser;
  }

  public boolean isUserInRole(String role)
  {
    return false;
  }

  public Principal getUserPrincipal()
  {
    return getUserPrincipalInternal();
  }

  /**
   * The session id of the JSESSIONID cookie, or null.
   */
  public String getRequestedSessionId()
  {
    // The first JSESSIONID cookie in header order wins when several are sent.
    Cookie[] all = getCookies();
    for (int i = 0; all != null && i < all.length; i++)
    {
      if (all[i].getName().equals(SESSION_COOKIE))
        return all[i].getValue();
    }
    return null;
  }

  public String getRequestURI()
  {
    return requestURI;
  }

  public StringBuffer getRequestURL()
  {
    StringBuffer url = new StringBuffer(getScheme()).append("://").append(serverName);
    if (serverPort != (secure ? 443 : 80))
      url.append(':').append(serverPort);
    return url.append(requestURI);
  }

  public String getServletPath()
  {
    return servletPath;
  }

  /**
   * The session of the JSESSIONID cookie; with create, a new one (its cookie goes with the
   * response) when there is none.
   */
  public HttpSession getSession(boolean create)
  {
    if (application == null)
      return null;
    // A cached session is reused only while still valid; an invalidated one is dropped and looked
    // up again.
    if (session != null && session.isValid())
      return session;
    session = null;
    String id = getRequestedSessionId();
    if (id != null)
    {
      // The application may no longer know the id, for example after the session expired; the
      // session found is marked as accessed.
      session = application.getSession(id);
      if (session != null)
        session.access();
    }
    if (session == null && create)
    {
      // A new session's cookie can no longer reach the client once the response is committed, so
      // creation is refused.
      if (response != null && response.isCommitted())
        throw new IllegalStateException("The response is committed: no session can be created");
      session = application.createSession();
      Cookie cookie = new Cookie(SESSION_COOKIE, session.getId());
      // The cookie is scoped to the context path, or "/" at the root, so the id returns only with
      // requests to this application.
      cookie.setPath(contextPath.length() == 0 ? "/" : contextPath);
      if (response != null)
        response.addCookie(cookie);
    }
    return session;
  }

  public HttpSession getSession()
  {
    return getSession(true);
  }

  public boolean isRequestedSessionIdValid()
  {
    String id = getRequestedSessionId();
    // Unlike getSession, this does not mark the session as accessed and does not check the cached
    // session.
    return id != null && application != null && application.getSession(id) != null;
  }

  public boolean isRequestedSessionIdFromCookie()
  {
    // True whenever a JSESSIONID cookie is present, since cookies are the only source of a
    // requested id here.
    return getRequestedSessionId() != null;
  }

  public boolean isRequestedSessionIdFromURL()
  {
    // Ids in rewritten URLs are not read, so neither this method nor its older spelling below ever
    // reports one.
    return false;
  }

  public boolean isRequestedSessionIdFromUrl()
  {
    return false;
  }
}
