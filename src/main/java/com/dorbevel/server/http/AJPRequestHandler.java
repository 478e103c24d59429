package com.dorbevel.server.http;

import com.dorbevel.io.IOUtils;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.util.ByteString;
import com.dorbevel.util.HTTPProperties;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import oracle.oc4j.network.NIOServerSocketDriver;
import oracle.oc4j.network.ServerSocketAcceptHandler;
import oracle.oc4j.network.ServerSocketReadHandler;

/**
 * Serves one AJP13 connection from a web server in front: each FORWARD_REQUEST packet (with its
 * body through AJPBodyInputStream) is run by the HTTP server's dispatch, and answered with
 * SEND_HEADERS, SEND_BODY_CHUNK and END_RESPONSE packets; CPING gets CPONG. listen starts the
 * listener that hands the connections to these handlers.
 */
public class AJPRequestHandler extends ServerSocketReadHandler
{
  /**
   * Traces the body reads (system property ajp.io.debug).
   */
  static final boolean AJP_IO_DEBUG = Boolean.getBoolean("ajp.io.debug");

  private static final int FORWARD_REQUEST = 2;
  private static final int SHUTDOWN = 7;
  private static final int CPING = 10;
  private static final int SEND_BODY_CHUNK = 3;
  private static final int SEND_HEADERS = 4;
  private static final int END_RESPONSE = 5;
  private static final int CPONG = 9;

  private static final String[] METHODS = {
    null, "OPTIONS", "GET", "HEAD", "POST", "PUT", "DELETE", "TRACE", "PROPFIND", "PROPPATCH",
    "MKCOL", "COPY", "MOVE", "LOCK", "UNLOCK", "ACL", "REPORT", "VERSION-CONTROL", "CHECKIN",
    "CHECKOUT", "UNCHECKOUT", "SEARCH", "MKWORKSPACE", "UPDATE", "LABEL", "MERGE",
    "BASELINE-CONTROL", "MKACTIVITY" };
  /** Request headers by their code 0xA001.. */
  private static final String[] REQUEST_HEADERS = {
    "accept", "accept-charset", "accept-encoding", "accept-language", "authorization",
    "connection", "content-type", "content-length", "cookie", "cookie2", "host", "pragma",
    "referer", "user-agent" };
  /** Response headers sent by their code 0xA001.. */
  private static final String[] RESPONSE_HEADERS = {
    "content-type", "content-language", "content-length", "date", "last-modified", "location",
    "set-cookie", "set-cookie2", "servlet-engine", "status", "www-authenticate" };

  private final HttpServer server;
  private final byte[] bodyBuffer = new byte[HTTPProperties.getAjpPacketSize()];
  private AJPBodyInputStream bodyStream;

  public AJPRequestHandler(HttpServer server)
  {
    this.server = server;
  }

  /**
   * Listens for AJP13 connections on the port of the loopback address, so that only a web server
   * on this host can forward requests with their remote user and certificate, and serves them on
   * the server's request thread pool; setAlive(false) on the driver returned stops the listener.
   */
  public static NIOServerSocketDriver listen(final HttpServer server, int port) throws IOException
  {
    NIOServerSocketDriver driver = new NIOServerSocketDriver();
    ServerSocketAcceptHandler acceptHandler =
      new ServerSocketAcceptHandler(driver, new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50)
      {
        protected ServerSocketReadHandler getReadHandler()
        {
          return new AJPRequestHandler(server);
        }
      };
    acceptHandler.setThreadPool(ApplicationServer.getInstance().getRequestThreadPool());
    acceptHandler.setEmergencyThreadPool(ApplicationServer.getInstance().getThreadPool());
    driver.addAcceptHandler(acceptHandler);
    driver.connect();
    Thread thread = new Thread(driver, "AJP listener " + acceptHandler.getLocalPort());
    thread.setDaemon(true);
    thread.start();
    return driver;
  }

  /**
   * Serves the packets of the connection until the web server closes it.
   */
  public void handle(Socket socket) throws IOException
  {
    InputStream in = new BufferedInputStream(socket.getInputStream());
    OutputStream out = new BufferedOutputStream(socket.getOutputStream());
    while (true)
    {
      int first = in.read();
      if (first < 0)
        return;
      byte[] header = new byte[3];
      IOUtils.readFully(in, header);
      if (first != 0x12 || (header[0] & 0xff) != 0x34)
        throw new IOException("Not an AJP13 packet");
      Packet packet = new Packet(new byte[((header[1] & 0xff) << 8) | (header[2] & 0xff)]);
      IOUtils.readFully(in, packet.data);
      switch (packet.readByte())
      {
      case FORWARD_REQUEST:
        forward(packet, socket, in, out);
        break;
      case CPING:
        out.write(new byte[] { 'A', 'B', 0, 1, CPONG });
        out.flush();
        break;
      case SHUTDOWN:
        return;
      default:
        throw new IOException("Unexpected AJP13 packet");
      }
    }
  }

  /**
   * Reads the forwarded request, runs it and sends the response.
   */
  private void forward(Packet packet, Socket socket, InputStream in, OutputStream out)
    throws IOException
  {
    int methodCode = packet.readByte();
    String method = methodCode < METHODS.length ? METHODS[methodCode] : null;
    String protocol = packet.readString();
    String uri = packet.readString();
    String remoteAddress = packet.readString();
    packet.readString(); // remote host: the address stands for it
    String serverName = packet.readString();
    int serverPort = packet.readInt();
    boolean secure = packet.readByte() != 0;

    BodyInputStream body = new BodyInputStream();
    String[][] headers = new String[packet.readInt()][];
    for (int i = 0; i < headers.length; i++)
    {
      String name;
      if (packet.peekByte() == 0xA0)
      {
        int code = packet.readInt() & 0xff;
        name = code >= 1 && code <= REQUEST_HEADERS.length ? REQUEST_HEADERS[code - 1] : null;
      }
      else
        name = packet.readString();
      headers[i] = new String[] { name, packet.readString() };
    }

    String queryString = null;
    String remoteUser = null;
    ByteString sslCert = null;
    String[][] attributes = new String[0][];
    for (int code = packet.readByte(); code != 0xFF; code = packet.readByte())
    {
      switch (code)
      {
      case 0x03:
        remoteUser = packet.readString();
        break;
      case 0x05:
        queryString = packet.readString();
        break;
      case 0x07:
        sslCert = new ByteString(packet.readString().getBytes(StandardCharsets.ISO_8859_1));
        break;
      case 0x0A:
        String[][] more = new String[attributes.length + 1][];
        System.arraycopy(attributes, 0, more, 0, attributes.length);
        more[attributes.length] = new String[] { packet.readString(), packet.readString() };
        attributes = more;
        break;
      case 0x0B:
        packet.readInt();
        break;
      default:
        packet.readString();
      }
    }
    if (method == null)
      throw new IOException("Unknown AJP13 method " + methodCode);

    AJPHttpServletRequest request =
      new AJPHttpServletRequest(method, uri, queryString, protocol, body,
                                remoteAddress == null ? socket.getInetAddress()
                                                      : InetAddress.getByName(remoteAddress),
                                socket.getPort(), serverName,
                                serverPort, secure);
    for (String[] header : headers)
    {
      if (header[0] == null)
        continue;
      request.addHeader(header[0], header[1]);
      if ("content-length".equals(header[0].toLowerCase(Locale.ENGLISH)))
        body.remaining = Long.parseLong(header[1].trim());
      else if ("transfer-encoding".equals(header[0].toLowerCase(Locale.ENGLISH))
               && header[1].toLowerCase(Locale.ENGLISH).contains("chunked"))
        body.remaining = Long.MAX_VALUE;
    }
    for (String[] attribute : attributes)
      request.setAttribute(attribute[0], attribute[1]);
    if (remoteUser != null)
      request.setRemoteUser(remoteUser);
    request.setSSLCert(sslCert);
    if (body.remaining > 0)
    {
      if (bodyStream == null)
        bodyStream = new AJPBodyInputStream(request, in, out, bodyBuffer);
      else
        bodyStream.setNewState(request, in, out);
      body.chunks = bodyStream;
    }

    server.dispatch(request, new DorbevelHttpServletResponse(new ResponseSink(out)));
    // the web server waits for the body asked for and sends the first chunk unasked
    byte[] rest = new byte[1024];
    while (body.read(rest, 0, rest.length) >= 0)
      ;
  }

  /**
   * The body as the servlet reads it: the chunks up to the content length, or up to the empty
   * chunk of a chunked body.
   */
  private static class BodyInputStream extends InputStream
  {
    long remaining;
    InputStream chunks;

    public int read() throws IOException
    {
      byte[] b = new byte[1];
      return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
      if (remaining <= 0 || chunks == null)
        return -1;
      if (len == 0)
        return 0;
      int read = chunks.read(b, off, (int) Math.min(len, remaining));
      if (read < 0)
        remaining = 0;
      else
        remaining -= read;
      return read;
    }
  }

  /**
   * Sends the response as AJP13 packets.
   */
  private static class ResponseSink implements DorbevelHttpServletResponse.Sink
  {
    private final OutputStream out;

    ResponseSink(OutputStream out)
    {
      this.out = out;
    }

    public void sendHeaders(int status, String reason, List<String[]> headers) throws IOException
    {
      Message message = new Message(SEND_HEADERS);
      message.writeInt(status);
      message.writeString(reason);
      message.writeInt(headers.size());
      for (String[] header : headers)
      {
        int code = indexOf(RESPONSE_HEADERS, header[0].toLowerCase(Locale.ENGLISH));
        if (code >= 0)
          message.writeInt(0xA001 + code);
        else
          message.writeString(header[0]);
        message.writeString(header[1]);
      }
      message.send(out);
    }

    public void sendBody(byte[] b, int off, int len) throws IOException
    {
      // 4 bytes of packet header, the type, the chunk length and the closing zero
      int most = HTTPProperties.getAjpPacketSize() - 8;
      while (len > 0)
      {
        int chunk = Math.min(len, most);
        Message message = new Message(SEND_BODY_CHUNK);
        message.writeInt(chunk);
        message.bytes.write(b, off, chunk);
        message.bytes.write(0);
        message.send(out);
        off += chunk;
        len -= chunk;
      }
    }

    public void finish() throws IOException
    {
      Message message = new Message(END_RESPONSE);
      message.bytes.write(1); // the connection may be reused
      message.send(out);
      out.flush();
    }

    private static int indexOf(String[] names, String name)
    {
      for (int i = 0; i < names.length; i++)
        if (names[i].equals(name))
          return i;
      return -1;
    }
  }

  /**
   * A packet from the web server, read front to back: bytes, big-endian two-byte integers and
   * strings (length, ISO-8859-1 bytes, a zero; length 0xFFFF is null).
   */
  private static class Packet
  {
    final byte[] data;
    int pos;

    Packet(byte[] data)
    {
      this.data = data;
    }

    int peekByte() throws IOException
    {
      if (pos >= data.length)
        throw new IOException("AJP13 packet too short");
      return data[pos] & 0xff;
    }

    int readByte() throws IOException
    {
      int b = peekByte();
      pos++;
      return b;
    }

    int readInt() throws IOException
    {
      return (readByte() << 8) | readByte();
    }

    String readString() throws IOException
    {
      int length = readInt();
      if (length == 0xFFFF)
        return null;
      if (pos + length + 1 > data.length)
        throw new IOException("AJP13 packet too short");
      String text = new String(data, pos, length, StandardCharsets.ISO_8859_1);
      pos += length + 1;
      return text;
    }
  }

  /**
   * A packet to the web server: "AB", the length, the type and what is written.
   */
  private static class Message
  {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    Message(int type)
    {
      bytes.write(type);
    }

    void writeInt(int value)
    {
      bytes.write(value >> 8);
      bytes.write(value);
    }

    void writeString(String text)
    {
      if (text == null)
      {
        writeInt(0xFFFF);
        return;
      }
      byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
      writeInt(data.length);
      bytes.write(data, 0, data.length);
      bytes.write(0);
    }

    void send(OutputStream out) throws IOException
    {
      out.write('A');
      out.write('B');
      out.write(bytes.size() >> 8);
      out.write(bytes.size());
      bytes.writeTo(out);
    }
  }
}
