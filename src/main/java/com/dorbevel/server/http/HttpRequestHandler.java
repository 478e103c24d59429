/*
 * Serves HTTP/1.1 requests on one socket in a loop. handle reads the request line and headers with
 * readLine and wraps the body as a chunked or length-limited stream. It then derives the URI,
 * query and server name and passes the request, with a response backed by a Sink, to the server's
 * service. After each reply it drains the unread body so the next request line starts at the right
 * byte. Sink fixes the reply framing in sendHeaders, so sendBody and finish depend on that call
 * coming first. readLine is shared by header parsing and chunk decoding.
 */
package com.dorbevel.server.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

import oracle.oc4j.network.ServerSocketReadHandler;

/**
 * Serves the HTTP/1.1 requests of one connection, one after the other while the connection is
 * kept alive; request and response are those of the request being served. A body comes with
 * Content-Length or chunked; a reply without a length before its commit goes chunked (or, to an
 * HTTP/1.0 client, until the connection closes).
 */
public class HttpRequestHandler extends ServerSocketReadHandler
{
  /**
   * Lines are capped at 16384 bytes, a CR included; the 16385th byte makes readLine throw. This
   * holds for request lines, headers, chunk sizes and trailers.
   */
  private static final int MAX_LINE = 16384;
  /**
   * Folded continuation lines are joined to an existing header and do not count, so the 201st
   * header line gets a 400.
   */
  private static final int MAX_HEADERS = 200;
  /**
   * 1 MiB (1048576 bytes) of leftover body is read before the connection is given up instead.
   */
  private static final int MAX_UNREAD_BODY = 1 << 20;

  /**
   * Set by server.service for the request being served and reset to null in the finally below.
   */
  public DorbevelHttpServletRequest request;
  public DorbevelHttpServletResponse response;

  private final HttpServer server;

  public HttpRequestHandler(HttpServer server)
  {
    this.server = server;
  }

  public void handle(Socket socket) throws IOException
  {
    InputStream in = new BufferedInputStream(socket.getInputStream());
    OutputStream out = new BufferedOutputStream(socket.getOutputStream());
    boolean secure = socket instanceof SSLSocket;
    while (true)
    {
      String line = readLine(in);
      // The client closed the connection between requests, so the method returns without writing a
      // reply.
      if (line == null)
        return;
      // Empty lines before a request line are skipped.
      if (line.length() == 0)
        continue;
      // The split is on single spaces, so "GET  / HTTP/1.1" with two spaces gives four parts and a
      // 400.
      String[] parts = line.split(" ");
      if (parts.length != 3 || !parts[2].startsWith("HTTP/"))
      {
        refuse(out, 400, "Bad Request");
        return;
      }
      List<String[]> headers = new ArrayList<String[]>();
      for (String header; (header = readLine(in)) != null && header.length() > 0; )
      {
        // A folded line is appended to the previous header's value after a single space. A folded
        // line with no header before it goes through the colon check below.
        if ((header.startsWith(" ") || header.startsWith("\t")) && !headers.isEmpty())
        {
          String[] last = headers.get(headers.size() - 1);
          last[1] = last[1] + " " + header.trim();
          continue;
        }
        int colon = header.indexOf(':');
        // A missing colon, or one at index 0 (an empty name), is refused.
        if (colon <= 0 || headers.size() >= MAX_HEADERS)
        {
          refuse(out, 400, "Bad Request");
          return;
        }
        headers.add(new String[] { header.substring(0, colon).trim(), header.substring(colon + 1).trim() });
      }
      String method = parts[0];
      String protocol = parts[2];
      boolean http11 = protocol.equals("HTTP/1.1");
      String connection = value(headers, "Connection");
      // value returns only the first matching header. HTTP/1.1 stays open unless it gets "close";
      // HTTP/1.0 stays open only with "keep-alive".
      boolean keepAlive = http11 ? !"close".equalsIgnoreCase(connection) : "keep-alive".equalsIgnoreCase(connection);

      InputStream body;
      String transferEncoding = value(headers, "Transfer-Encoding");
      String contentLength = value(headers, "Content-Length");
      // Chunked wins when both headers are sent.
      if (transferEncoding != null && transferEncoding.toLowerCase().contains("chunked"))
        body = new ChunkedInputStream(in);
      else
      {
        long length;
        try
        {
          // Without Content-Length the body is empty. A negative or non-numeric length becomes -1
          // and is refused below.
          length = contentLength == null ? 0 : Long.parseLong(contentLength.trim());
        }
        catch (NumberFormatException e)
        {
          length = -1;
        }
        if (length < 0)
        {
          refuse(out, 400, "Bad Request");
          return;
        }
        body = new LimitedInputStream(in, length);
      }
      // Sent before the servlet runs, and only to HTTP/1.1 clients.
      if ("100-continue".equalsIgnoreCase(value(headers, "Expect")) && http11)
      {
        out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
      }

      String target = parts[1];
      int scheme = target.indexOf("://");
      if (scheme > 0 && !target.startsWith("/"))
      {
        int slash = target.indexOf('/', scheme + 3);
        target = slash < 0 ? "/" : target.substring(slash);
      }
      int question = target.indexOf('?');
      String uri = question < 0 ? target : target.substring(0, question);
      String query = question < 0 ? null : target.substring(question + 1);
      String host = value(headers, "Host");
      // "[::1]:8080" gives "[::1]" and "host:8080" gives "host"; without a Host header the local
      // address is used.
      String serverName = host == null ? socket.getLocalAddress().getHostAddress()
                                       : host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1)
                                       : host.indexOf(':') < 0 ? host : host.substring(0, host.indexOf(':'));

      // HEAD is passed as a flag so the Sink drops the body bytes.
      Sink sink = new Sink(out, method.equals("HEAD"), http11, keepAlive);
      request = new DorbevelHttpServletRequest(method, uri, query, protocol, body, socket.getInetAddress(),
                                               socket.getPort(), serverName, socket.getLocalPort(), secure);
      for (String[] header : headers)
        request.addHeader(header[0], header[1]);
      response = new DorbevelHttpServletResponse(sink);
      try
      {
        server.service(this, server.findSite(socket.getLocalPort(), serverName), request, response);
      }
      finally
      {
        request = null;
        response = null;
      }
      // The reply itself can turn keep-alive off. drain must consume the rest of this body, or its
      // bytes would be read as the next request line.
      if (!sink.keepAlive || !drain(body))
        return;
    }
  }

  /**
   * Reads what the servlet left of the body; false when too much is left to keep the connection.
   */
  private static boolean drain(InputStream body) throws IOException
  {
    byte[] buffer = new byte[8192];
    long total = 0;
    // The loop ends at the end of the body. With 2 MiB left it returns false once the total passes
    // 1048576; exactly 1 MiB still keeps the connection.
    for (int n; (n = body.read(buffer)) > 0; )
    {
      total += n;
      if (total > MAX_UNREAD_BODY)
        return false;
    }
    return true;
  }

  private static String value(List<String[]> headers, String name)
  {
    for (String[] header : headers)
    {
      if (header[0].equalsIgnoreCase(name))
        return header[1];
    }
    return null;
  }

  private static void refuse(OutputStream out, int status, String reason) throws IOException
  {
    // Every refusal closes the connection, which handle does by returning.
    out.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
    out.flush();
  }

  /**
   * A line up to CRLF (or LF) without it; null at the end of the stream.
   */
  static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    int c;
    // Bytes are read one at a time until LF, and each byte maps to one ISO-8859-1 char.
    while ((c = in.read()) != -1 && c != '\n')
    {
      if (line.size() >= MAX_LINE)
        throw new IOException("Line too long");
      line.write(c);
    }
    // A last line without LF is still returned; null comes back only when nothing was read.
    if (c == -1 && line.size() == 0)
      return null;
    String text = line.toString("ISO-8859-1");
    // Only one trailing CR is removed.
    return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
  }

  /**
   * Writes the reply of one request to the connection.
   */
  private static class Sink implements DorbevelHttpServletResponse.Sink
  {
    private final OutputStream out;
    private final boolean head;
    private final boolean http11;
    /**
     * handle reads this flag after the reply to decide whether to serve another request.
     */
    boolean keepAlive;
    private boolean chunked;
    private boolean noBody;

    Sink(OutputStream out, boolean head, boolean http11, boolean keepAlive)
    {
      this.out = out;
      this.head = head;
      this.http11 = http11;
      this.keepAlive = keepAlive;
    }

    public void sendHeaders(int status, String reason, List<String[]> headers) throws IOException
    {
      // HEAD, 204, 304 and 1xx replies carry no body bytes, whatever the servlet writes.
      noBody = head || status == 204 || status == 304 || (status >= 100 && status < 200);
      boolean length = value(headers, "Content-Length") != null;
      if ("close".equalsIgnoreCase(value(headers, "Connection")))
        keepAlive = false;
      // Without Content-Length the body end has to be marked: an HTTP/1.1 reply goes chunked, and
      // an HTTP/1.0 one closes the connection.
      if (!noBody && !length)
      {
        if (http11)
          chunked = true;
        else
          keepAlive = false;
      }
      StringBuffer text = new StringBuffer();
      // The status line always says HTTP/1.1, even to an HTTP/1.0 client.
      text.append("HTTP/1.1 ").append(status).append(' ').append(reason).append("\r\n");
      text.append("Date: ").append(HttpDateFormat.format(System.currentTimeMillis())).append("\r\n");
      for (String[] header : headers)
      {
        // Connection and Transfer-Encoding from the servlet are dropped and rewritten from the
        // sink's own state.
        if (!header[0].equalsIgnoreCase("Connection") && !header[0].equalsIgnoreCase("Transfer-Encoding"))
          text.append(header[0]).append(": ").append(header[1]).append("\r\n");
      }
      if (chunked)
        text.append("Transfer-Encoding: chunked\r\n");
      if (!keepAlive)
        text.append("Connection: close\r\n");
      else if (!http11)
        text.append("Connection: keep-alive\r\n");
      text.append("\r\n");
      // The headers are not flushed here; finish flushes them.
      out.write(text.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    public void sendBody(byte[] b, int off, int len) throws IOException
    {
      // A zero-length chunk would end the chunked body early, so empty writes are skipped.
      if (noBody || len == 0)
        return;
      if (chunked)
      {
        // The size is in hex: 300 bytes give "12c\r\n".
        out.write((Integer.toHexString(len) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(b, off, len);
        out.write('\r');
        out.write('\n');
      }
      else
        out.write(b, off, len);
    }

    public void finish() throws IOException
    {
      // The zero-size chunk and an empty trailer section end a chunked reply.
      if (chunked)
        out.write("0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
    }
  }

  /**
   * The body of a request with a Content-Length: that many bytes of the connection.
   */
  private static class LimitedInputStream extends InputStream
  {
    private final InputStream in;
    private long left;

    LimitedInputStream(InputStream in, long length)
    {
      this.in = in;
      left = length;
    }

    public int read() throws IOException
    {
      if (left <= 0)
        return -1;
      int c = in.read();
      if (c >= 0)
        left--;
      return c;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
      if (left <= 0)
        return -1;
      // The cast cannot overflow, since the minimum is at most len.
      int n = in.read(b, off, (int) Math.min(len, left));
      if (n > 0)
        left -= n;
      return n;
    }

    public int available() throws IOException
    {
      // available never reports bytes past the body's end.
      return (int) Math.min(in.available(), left);
    }
  }

  /**
   * A chunked request body: its chunks' data up to the last, empty one and the trailers.
   */
  private static class ChunkedInputStream extends InputStream
  {
    private final InputStream in;
    private long left;
    private boolean end;

    ChunkedInputStream(InputStream in)
    {
      this.in = in;
    }

    /**
     * At a chunk boundary this reads the next size line. It returns false once the last, empty
     * chunk and its trailers are consumed.
     */
    private boolean next() throws IOException
    {
      if (end)
        return false;
      if (left == 0)
      {
        String size = readLine(in);
        // One empty line before a size line is accepted.
        if (size != null && size.length() == 0)
          size = readLine(in);
        if (size == null)
          throw new IOException("The chunked body ends early");
        int semicolon = size.indexOf(';');
        try
        {
          // Chunk extensions after ';' are ignored: "1a;x=y" gives 26.
          long length = Long.parseLong((semicolon < 0 ? size : size.substring(0, semicolon)).trim(), 16);
          if (length < 0)
            throw new NumberFormatException();
          left = length;
        }
        catch (NumberFormatException e)
        {
          throw new IOException("Bad chunk size: " + size);
        }
        if (left == 0)
        {
          // Trailer lines are read and discarded up to the empty line.
          for (String trailer; (trailer = readLine(in)) != null && trailer.length() > 0; )
            ;
          end = true;
          return false;
        }
      }
      return true;
    }

    public int read() throws IOException
    {
      if (!next())
        return -1;
      int c = in.read();
      if (c < 0)
        throw new IOException("The chunked body ends early");
      // Reading a chunk's last byte also consumes the CRLF after its data.
      if (--left == 0)
        readLine(in);
      return c;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
      // A zero-length read returns 0 without reading a size line.
      if (len == 0)
        return 0;
      if (!next())
        return -1;
      int n = in.read(b, off, (int) Math.min(len, left));
      if (n < 0)
        throw new IOException("The chunked body ends early");
      left -= n;
      if (left == 0)
        readLine(in);
      return n;
    }
  }
}
