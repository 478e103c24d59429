/*
 * Buffers a servlet's response in memory and passes it to a Sink. A commit is triggered by a
 * servlet's flush, by a buffer grown past bufferSize, or by finish; it sends the status and
 * headers once (the stored headers, then Content-Type with any charset, then one Set-Cookie per
 * cookie), and flushBuffer then hands each buffered piece to sendBody. The container drives the
 * rest. sendError and sendRedirect close the output, while reopenForError and writeErrorBody let
 * the container replace the body before commit. setIncluding silences status and header changes
 * during includes, and finish comes last and calls Sink.finish once.
 */
package com.dorbevel.server.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * The response to a request served by the server's own web container. The body is buffered; at
 * commit the status and headers go to the sink, then the body in pieces; finish sends what is
 * left (a response complete before commit gets its Content-Length) and ends the response.
 * sendError and sendRedirect end the servlet's output; the container then writes the error page
 * or body.
 */
public class DorbevelHttpServletResponse implements HttpServletResponse
{
  /**
   * Where the response goes: the HTTP connection, or another protocol that carries it.
   */
  public interface Sink
  {
    /**
     * Called once, at commit; each header is {name, value}.
     */
    public void sendHeaders(int status, String reason, List<String[]> headers) throws IOException;

    public void sendBody(byte[] b, int off, int len) throws IOException;

    /**
     * Called once, at the end of the response.
     */
    public void finish() throws IOException;
  }

  private final Sink sink;
  private int status = SC_OK;
  private String reason;
  private final List<String[]> headers = new ArrayList<String[]>();
  private final List<Cookie> cookies = new ArrayList<Cookie>();
  private String contentType;
  private String characterEncoding;
  private Locale locale = Locale.getDefault();
  /**
   * A threshold, not a cap: write lets the buffer pass it and then sends everything held. With
   * 8192, writes of 5000 and 4000 bytes leave 9000 buffered, and flushBuffer sends all 9000 at
   * once.
   */
  private int bufferSize = 8192;
  private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
  /**
   * Set before sendHeaders is called, so the headers go to the sink at most once even when the
   * sink fails.
   */
  private boolean committed;
  private boolean finished;
  /**
   * While true, write drops bytes; sendError, sendRedirect and close set it, and reopenForError
   * clears it.
   */
  private boolean closed;
  /**
   * True only during flushWriter, so the output stream's flush, which the writer's flush reaches,
   * moves chars into the buffer without committing.
   */
  private boolean flushingWriter;
  /**
   * Nonzero after sendError until reopenForError; the container reads it after the servlet returns
   * to decide on an error page.
   */
  private int errorStatus;
  private String errorMessage;
  /**
   * A depth counter rather than a flag: nested includes each add one, and status and header
   * changes stay ignored until the outermost include ends.
   */
  private int including;
  private ServletOutputStream outputStream;
  /**
   * Once set, setCharacterEncoding and the charset in setContentType leave the encoding alone,
   * since the writer's encoding is fixed.
   */
  private PrintWriter writer;

  public DorbevelHttpServletResponse(Sink sink)
  {
    this.sink = sink;
  }

  // ---- the container's side

  /**
   * The status sendError gave, 0 when it was not called.
   */
  public int getErrorStatus()
  {
    return errorStatus;
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  /**
   * Opens the output again after sendError, for the error page: the buffer is emptied and the
   * error status stays.
   */
  void reopenForError()
  {
    closed = false;
    // Cleared so the container does not show an error page a second time for the same sendError.
    errorStatus = 0;
    // A committed body cannot be replaced, so its buffer is left as it is.
    if (!committed)
      buffer.reset();
    // Both are dropped so the error page may call getWriter or getOutputStream, whichever the
    // servlet before it used.
    writer = null;
    outputStream = null;
  }

  /**
   * Ends the servlet's output: later writes are dropped (after a forward).
   */
  void close()
  {
    // Flushing before closing keeps what the writer holds; sendError and sendRedirect close first,
    // so their pending writer output is dropped.
    flushWriter();
    closed = true;
  }

  /**
   * While including, status and header changes are ignored.
   */
  void setIncluding(boolean on)
  {
    including += on ? 1 : -1;
  }

  /**
   * Writes the default error body for the status, when nothing is committed yet.
   */
  void writeErrorBody(int code, String message)
  {
    // Once committed, the status and headers are gone, so nothing is replaced.
    if (committed)
      return;
    buffer.reset();
    status = code;
    setContentType("text/html");
    // Example: code 404 with no message gives "404 Not Found", used as both the title and the
    // heading.
    String text = code + " " + (message != null ? message : reason(code));
    byte[] body = ("<HTML><HEAD><TITLE>" + escape(text) + "</TITLE></HEAD><BODY><H1>" + escape(text)
                   + "</H1></BODY></HTML>").getBytes();
    buffer.write(body, 0, body.length);
  }

  private static String escape(String text)
  {
    // The ampersand is replaced first so the entities added for < and > are not escaped again.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * Commits the response and sends what is left; a response not committed before gets its
   * Content-Length.
   */
  public void finish() throws IOException
  {
    // Later calls do nothing, so the sink's finish runs at most once.
    if (finished)
      return;
    finished = true;
    flushWriter();
    // Only an uncommitted response knows its full length: 120 buffered bytes give Content-Length
    // 120. A length the servlet set stays.
    if (!committed && getHeader("Content-Length") == null)
      setHeader("Content-Length", String.valueOf(buffer.size()));
    // Commits even an empty body, so the sink gets the headers before its finish.
    flushBuffer();
    sink.finish();
  }

  /**
   * Moves what the writer holds into the buffer, without committing.
   */
  private void flushWriter()
  {
    if (writer == null)
      return;
    flushingWriter = true;
    try
    {
      writer.flush();
    }
    finally
    {
      // Reset even when the flush throws, so later flushes of the stream commit again.
      flushingWriter = false;
    }
  }

  private void commit() throws IOException
  {
    if (committed)
      return;
    committed = true;
    // A copy, so the Content-Type and cookie entries never enter headers, and getHeader keeps
    // answering Content-Type from contentType.
    List<String[]> all = new ArrayList<String[]>(headers);
    if (contentType != null)
    {
      String type = contentType;
      // The charset is added only to text types that name none: "text/html" with UTF-8 becomes
      // "text/html;charset=UTF-8", while "image/png" is sent as is.
      if (characterEncoding != null && type.startsWith("text/") && type.indexOf("charset") < 0)
        type = type + ";charset=" + characterEncoding;
      all.add(new String[] { "Content-Type", type });
    }
    for (Cookie cookie : cookies)
      all.add(new String[] { "Set-Cookie", format(cookie) });
    // A reason given to setStatus wins; otherwise the phrase comes from the table in reason.
    sink.sendHeaders(status, reason != null ? reason : reason(status), all);
  }

  private static String format(Cookie cookie)
  {
    StringBuffer text = new StringBuffer();
    text.append(cookie.getName()).append('=').append(cookie.getValue() == null ? "" : cookie.getValue());
    if (cookie.getPath() != null)
      text.append("; Path=").append(cookie.getPath());
    if (cookie.getDomain() != null)
      text.append("; Domain=").append(cookie.getDomain());
    // A negative max age adds neither attribute. Otherwise Expires is now plus that many seconds:
    // 3600 gives a date one hour ahead, and 0 gives the current time.
    if (cookie.getMaxAge() >= 0)
      text.append("; Max-Age=").append(cookie.getMaxAge()).append("; Expires=")
        .append(HttpDateFormat.format(System.currentTimeMillis() + cookie.getMaxAge() * 1000L));
    if (cookie.getSecure())
      text.append("; Secure");
    return text.toString();
  }

  static String reason(int status)
  {
    switch (status)
    {
      case 200: return "OK";
      case 201: return "Created";
      case 204: return "No Content";
      case 301: return "Moved Permanently";
      case 302: return "Found";
      case 304: return "Not Modified";
      case 400: return "Bad Request";
      case 401: return "Unauthorized";
      case 403: return "Forbidden";
      case 404: return "Not Found";
      case 405: return "Method Not Allowed";
      case 500: return "Internal Server Error";
      case 501: return "Not Implemented";
      case 503: return "Service Unavailable";
      // Unlisted codes get a phrase by class: 202 gives "OK", 418 gives "Error".
      default: return status < 400 ? "OK" : "Error";
    }
  }

  private void write(byte[] b, int off, int len) throws IOException
  {
    if (closed)
      return;
    buffer.write(b, off, len);
    // Crossing the threshold commits the response, after which status and header changes are
    // ignored.
    if (buffer.size() > bufferSize)
      flushBuffer();
  }

  // ---- ServletResponse

  public String getCharacterEncoding()
  {
    // ISO-8859-1 is reported until an encoding is set, and getWriter fixes that value when none
    // was set.
    return characterEncoding != null ? characterEncoding : "ISO-8859-1";
  }

  public String getContentType()
  {
    // Unlike commit, this appends the charset to any type, not only to text types.
    return contentType == null ? null
      : characterEncoding == null ? contentType : contentType + ";charset=" + characterEncoding;
  }

  public ServletOutputStream getOutputStream()
  {
    // The writer and the stream exclude each other. getWriter also clears outputStream, so after
    // it this check is what rejects the stream.
    if (writer != null)
      throw new IllegalStateException("getWriter() was called already");
    if (outputStream == null)
    {
      outputStream = new ServletOutputStream()
      {
        public void write(int b) throws IOException
        {
          DorbevelHttpServletResponse.this.write(new byte[] { (byte) b }, 0, 1);
        }

        public void write(byte[] b, int off, int len) throws IOException
        {
          DorbevelHttpServletResponse.this.write(b, off, len);
        }

        // A servlet's flush commits the response, except after close and while flushWriter is
        // emptying the writer.
        public void flush() throws IOException
        {
          if (!closed && !flushingWriter)
            flushBuffer();
        }
      };
    }
    return outputStream;
  }

  public PrintWriter getWriter() throws UnsupportedEncodingException
  {
    if (writer == null)
    {
      if (outputStream != null)
        throw new IllegalStateException("getOutputStream() was called already");
      // Fixing the default here keeps the writer's encoding and the charset sent in Content-Type
      // the same.
      if (characterEncoding == null)
        characterEncoding = "ISO-8859-1";
      // The writer encodes into this stream; the field is then cleared so that a later
      // getOutputStream finds only writer and throws.
      ServletOutputStream out = getOutputStream();
      writer = new PrintWriter(new OutputStreamWriter(out, characterEncoding));
      outputStream = null;
    }
    return writer;
  }

  public void setCharacterEncoding(String charset)
  {
    if (!committed && writer == null && including == 0)
      characterEncoding = charset;
  }

  public void setContentLength(int len)
  {
    setHeader("Content-Length", String.valueOf(len));
  }

  public void setContentType(String type)
  {
    if (committed || including > 0)
      return;
    if (type == null)
    {
      contentType = null;
      return;
    }
    // Example: "text/html; charset=UTF-8" finds charset= at 11 and takes "UTF-8" as the encoding.
    // It cuts at the ';' at 9, leaving "text/html"; without a ';' before it, the type is cut at
    // the charset itself.
    int charset = type.toLowerCase().indexOf("charset=");
    if (charset >= 0)
    {
      // After getWriter the encoding no longer changes, but the charset is still removed from the
      // type.
      if (writer == null)
        characterEncoding = type.substring(charset + 8).trim();
      type = type.substring(0, type.lastIndexOf(';', charset) < 0 ? charset : type.lastIndexOf(';', charset)).trim();
    }
    contentType = type;
  }

  public void setBufferSize(int size)
  {
    // Fails once any byte is buffered, so the size can only change before the first write.
    if (buffer.size() > 0 || committed)
      throw new IllegalStateException("The response has content already");
    bufferSize = size;
  }

  public int getBufferSize()
  {
    return bufferSize;
  }

  public void flushBuffer() throws IOException
  {
    commit();
    if (buffer.size() > 0)
    {
      // The bytes are copied and the buffer emptied before sendBody, so afterwards the buffer
      // holds only what is written later.
      byte[] bytes = buffer.toByteArray();
      buffer.reset();
      sink.sendBody(bytes, 0, bytes.length);
    }
  }

  public void resetBuffer()
  {
    if (committed)
      throw new IllegalStateException("The response is committed");
    buffer.reset();
  }

  public boolean isCommitted()
  {
    return committed;
  }

  public void reset()
  {
    // Throws through resetBuffer when committed, before anything is cleared.
    resetBuffer();
    status = SC_OK;
    reason = null;
    headers.clear();
    cookies.clear();
    contentType = null;
    // Dropping both lets the servlet choose the writer or the stream afresh.
    writer = null;
    outputStream = null;
  }

  public void setLocale(Locale locale)
  {
    if (!committed && including == 0)
      this.locale = locale;
  }

  public Locale getLocale()
  {
    return locale;
  }

  // ---- HttpServletResponse

  public void addCookie(Cookie cookie)
  {
    if (including == 0)
      cookies.add(cookie);
  }

  public boolean containsHeader(String name)
  {
    return getHeader(name) != null;
  }

  /**
   * The first value of the header, or null.
   */
  public String getHeader(String name)
  {
    // Content-Type lives in contentType, not in headers, so it is answered by getContentType.
    if (name.equalsIgnoreCase("Content-Type"))
      return getContentType();
    for (String[] header : headers)
    {
      if (header[0].equalsIgnoreCase(name))
        return header[1];
    }
    return null;
  }

  public String encodeURL(String url)
  {
    return url;
  }

  public String encodeRedirectURL(String url)
  {
    return url;
  }

  public String encodeUrl(String url)
  {
    return url;
  }

  public String encodeRedirectUrl(String url)
  {
    return url;
  }

  public void sendError(int sc, String msg) throws IOException
  {
    // Ignored silently while including; a committed response throws instead.
    if (including > 0)
      return;
    if (committed)
      throw new IllegalStateException("The response is committed");
    buffer.reset();
    status = sc;
    reason = null;
    // The container reads this after the servlet returns and shows the error page for it.
    errorStatus = sc;
    errorMessage = msg;
    // Closed before the writer is flushed, so what the writer still holds is dropped rather than
    // buffered.
    closed = true;
    flushWriter();
  }

  public void sendError(int sc) throws IOException
  {
    sendError(sc, null);
  }

  public void sendRedirect(String location) throws IOException
  {
    if (committed)
      throw new IllegalStateException("The response is committed");
    if (including > 0)
      return;
    buffer.reset();
    // The Location header holds the location exactly as given.
    status = SC_FOUND;
    setHeader("Location", location);
    closed = true;
    flushWriter();
  }

  public void setDateHeader(String name, long date)
  {
    setHeader(name, HttpDateFormat.format(date));
  }

  public void addDateHeader(String name, long date)
  {
    addHeader(name, HttpDateFormat.format(date));
  }

  public void setHeader(String name, String value)
  {
    if (committed || including > 0)
      return;
    // Content-Type is kept apart from headers, so it goes through setContentType and its charset
    // parsing.
    if (name.equalsIgnoreCase("Content-Type"))
    {
      setContentType(value);
      return;
    }
    // Every earlier value of the name, in any letter case, is removed; a null value only removes.
    for (Iterator<String[]> i = headers.iterator(); i.hasNext(); )
    {
      if (i.next()[0].equalsIgnoreCase(name))
        i.remove();
    }
    if (value != null)
      headers.add(new String[] { name, value });
  }

  public void addHeader(String name, String value)
  {
    if (committed || including > 0)
      return;
    // Content-Type has a single value, so adding one replaces it.
    if (name.equalsIgnoreCase("Content-Type"))
      setContentType(value);
    else
      headers.add(new String[] { name, value });
  }

  public void setIntHeader(String name, int value)
  {
    setHeader(name, String.valueOf(value));
  }

  public void addIntHeader(String name, int value)
  {
    addHeader(name, String.valueOf(value));
  }

  public void setStatus(int sc)
  {
    if (committed || including > 0)
      return;
    // The reason is cleared so the phrase follows the new code.
    status = sc;
    reason = null;
  }

  public void setStatus(int sc, String sm)
  {
    if (committed || including > 0)
      return;
    status = sc;
    reason = sm;
  }
}
