/*
 * start() copies the server configuration, adds an ajp element on a free port to the default web
 * site, starts the server and registers an echo servlet at /ajp/echo; stop() shuts it down after
 * each test. Each test opens a plain socket to that port and speaks AJP13 by hand. Packet builds
 * and frames what is sent and chunk() sends body data, while packet(), readHeaders(), readInt()
 * and readString() parse the replies, read until the end-of-response packet.
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A web server in front, played by a small AJP13 client: CPING gets CPONG, and a forwarded
 * POST whose body takes three chunks reaches the servlet, whose reply comes back as AJP13
 * packets; the connection then serves a second request.
 */
public class AJPRequestTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private int ajpPort;

  @Before
  public void start() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.getRoot());
    ajpPort = ServerFixture.freePort();
    // The ajp element goes just before the closing web-site tag; the rest of the copied file is
    // unchanged.
    File site = new File(config, "default-web-site.xml");
    Files.writeString(site.toPath(), Files.readString(site.toPath())
      .replace("</web-site>", "  <ajp port=\"" + ajpPort + "\"/>\n</web-site>"));
    server = ServerFixture.start(config);
    server.getHttpServer().addServlet("/ajp/echo", "echo", new HttpServlet()
    {
      protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
      {
        // The servlet reports the body length and the sum of its unsigned bytes, which the test
        // compares with what it sent.
        byte[] body = request.getInputStream().readAllBytes();
        int sum = 0;
        for (byte b : body)
          sum += b & 0xff;
        response.setContentType("text/plain");
        response.setHeader("X-Echo", request.getHeader("X-Test"));
        response.getWriter().print(request.getMethod() + " " + request.getRequestURI() + "?"
                                   + request.getQueryString() + " x=" + request.getParameter("x")
                                   + " " + body.length + " bytes, sum " + sum + " from "
                                   + request.getRemoteAddr());
      }

      protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
      {
        // Name and port come from the forward packet's server-name and port fields, since the GET
        // below sends no headers.
        response.getWriter().print("GET " + request.getServerName() + ":" + request.getServerPort());
      }
    }, Collections.<String, String>emptyMap());
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void forwardedRequestWithABody() throws Exception
  {
    // Byte i holds i mod 256, so the expected sum matches the servlet's way of adding.
    byte[] body = new byte[20000];
    int sum = 0;
    for (int i = 0; i < body.length; i++)
    {
      body[i] = (byte) i;
      sum += body[i] & 0xff;
    }
    try (Socket socket = new Socket("localhost", ajpPort))
    {
      OutputStream out = socket.getOutputStream();
      DataInputStream in = new DataInputStream(socket.getInputStream());

      // CPING: magic 0x12 0x34, payload length 1, type 10; the reply's payload starts with type 9,
      // CPONG.
      out.write(new byte[] { 0x12, 0x34, 0, 1, 10 });
      out.flush();
      assertEquals(9, packet(in)[0]);

      Packet request = new Packet(2);
      request.bytes.write(4); // POST
      // In order: protocol, URI, remote address, remote host, server name, port, then a zero
      // is-SSL byte.
      request.string("HTTP/1.1").string("/ajp/echo").string("10.1.2.3").string("client")
        .string("www.example.com").integer(80).bytes.write(0);
      // The count 3 must match the headers that follow; Content-Type and Content-Length go as
      // codes 0xA007 and 0xA008, X-Test by full name.
      request.integer(3);
      request.integer(0xA007).string("application/octet-stream");
      request.integer(0xA008).string(String.valueOf(body.length));
      request.string("X-Test").string("yes");
      // Attribute 0x05 carries the query string x=1; 0xFF ends the attributes.
      request.bytes.write(0x05);
      request.string("x=1");
      request.bytes.write(0xFF);
      request.send(out, 0x12, 0x34);

      // the first chunk unasked, the others when asked for
      int sent = chunk(out, body, 0, 8000);
      Map<String, String> headers = new HashMap<String, String>();
      int status = 0;
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      while (true)
      {
        byte[] packet = packet(in);
        // Type 6 asks for more body, the size wanted in bytes 1 and 2; with the cap of 8000 and
        // chunk() stopping at the remaining bytes, 20000 bytes go as 8000, 8000 and 4000.
        if (packet[0] == 6)
        {
          int asked = ((packet[1] & 0xff) << 8) | (packet[2] & 0xff);
          sent += chunk(out, body, sent, Math.min(asked, 8000));
        }
        else if (packet[0] == 4)
        {
          // Type 4 holds the status in bytes 1 and 2, then the reason and headers.
          status = ((packet[1] & 0xff) << 8) | (packet[2] & 0xff);
          readHeaders(packet, headers);
        }
        else if (packet[0] == 3)
          reply.write(packet, 3, ((packet[1] & 0xff) << 8) | (packet[2] & 0xff));
        else
        {
          // Any other type must be 5, end of response, whose byte 1 says the connection stays open
          // for reuse.
          assertEquals(5, packet[0]);
          assertEquals(1, packet[1]);
          break;
        }
      }
      assertEquals(body.length, sent);
      assertEquals(200, status);
      assertEquals("yes", headers.get("X-Echo"));
      assertTrue(headers.toString(), headers.get("Content-Type").startsWith("text/plain"));
      // x=1 shows twice, as query string and as parameter; an octet-stream body adds no
      // parameters.
      assertEquals("POST /ajp/echo?x=1 x=1 20000 bytes, sum " + sum + " from 10.1.2.3",
                   reply.toString(StandardCharsets.ISO_8859_1));

      // the connection serves the next request
      request = new Packet(2);
      // Method code 2 is GET; no headers and no body, so no chunk is sent or asked for.
      request.bytes.write(2); // GET
      request.string("HTTP/1.1").string("/ajp/echo").string("10.1.2.3").string("client")
        .string("www.example.com").integer(80).bytes.write(0);
      request.integer(0);
      request.bytes.write(0xFF);
      request.send(out, 0x12, 0x34);
      reply.reset();
      for (byte[] packet = packet(in); packet[0] != 5; packet = packet(in))
        if (packet[0] == 3)
          reply.write(packet, 3, ((packet[1] & 0xff) << 8) | (packet[2] & 0xff));
      assertEquals("GET www.example.com:80", reply.toString(StandardCharsets.ISO_8859_1));
    }
  }

  @Test
  public void bodyWithTheContentLengthNamedInFull() throws Exception
  {
    byte[] body = "hello".getBytes(StandardCharsets.ISO_8859_1);
    try (Socket socket = new Socket("localhost", ajpPort))
    {
      OutputStream out = socket.getOutputStream();
      DataInputStream in = new DataInputStream(socket.getInputStream());
      Packet request = new Packet(2);
      request.bytes.write(4); // POST
      request.string("HTTP/1.1").string("/ajp/echo").string("10.1.2.3").string("client")
        .string("www.example.com").integer(80).bytes.write(0);
      // Content-Length is named in full instead of by code and must still give the body length 5.
      request.integer(1);
      request.string("Content-Length").string(String.valueOf(body.length));
      request.bytes.write(0xFF);
      request.send(out, 0x12, 0x34);
      chunk(out, body, 0, body.length);
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      for (byte[] packet = packet(in); packet[0] != 5; packet = packet(in))
        if (packet[0] == 3)
          reply.write(packet, 3, ((packet[1] & 0xff) << 8) | (packet[2] & 0xff));
      // No query attribute, so query string and x are null; hello sums to 104+101+108+108+111 =
      // 532.
      assertEquals("POST /ajp/echo?null x=null 5 bytes, sum 532 from 10.1.2.3",
                   reply.toString(StandardCharsets.ISO_8859_1));
    }
  }

  /**
   * Sends a body chunk of at most length bytes from offset, its header split over two writes so
   * that the server reads it short; the number of bytes sent.
   */
  private static int chunk(OutputStream out, byte[] body, int offset, int length) throws Exception
  {
    length = Math.min(length, body.length - offset);
    // The packet length is the data plus its two-byte length: for 8000 bytes, 8002 or 0x1F42,
    // whose high byte 0x1F goes before the pause and 0x42 after, as write(int) keeps the low eight
    // bits.
    out.write(new byte[] { 0x12, 0x34, (byte) ((length + 2) >> 8) });
    out.flush();
    Thread.sleep(50);
    out.write(length + 2);
    out.write(length >> 8);
    out.write(length);
    out.write(body, offset, length);
    out.flush();
    return length;
  }

  /**
   * The payload of the next packet from the server ("AB", length, payload).
   */
  private static byte[] packet(DataInputStream in) throws IOException
  {
    // Packets from the server start with AB instead of 0x12 0x34.
    assertEquals('A', in.read());
    assertEquals('B', in.read());
    byte[] payload = new byte[in.readUnsignedShort()];
    in.readFully(payload);
    return payload;
  }

  private static void readHeaders(byte[] packet, Map<String, String> headers)
  {
    // Response header codes run from 0xA001 in this order, so 0xA001 maps to index 0,
    // Content-Type; they are not the request codes used above.
    String[] names = { "Content-Type", "Content-Language", "Content-Length", "Date",
                       "Last-Modified", "Location", "Set-Cookie", "Set-Cookie2", "Servlet-Engine",
                       "Status", "WWW-Authenticate" };
    // A one-element array lets the helpers share one cursor, starting at 3, past the type byte and
    // the two status bytes.
    int[] pos = { 3 };
    readString(packet, pos); // the reason
    int count = readInt(packet, pos);
    for (int i = 0; i < count; i++)
    {
      // A first byte of 0xA0 marks a coded name; otherwise the name is a length-prefixed string.
      String name = (packet[pos[0]] & 0xff) == 0xA0 ? names[readInt(packet, pos) - 0xA001]
                                                    : readString(packet, pos);
      headers.put(name, readString(packet, pos));
    }
  }

  private static int readInt(byte[] packet, int[] pos)
  {
    int value = ((packet[pos[0]] & 0xff) << 8) | (packet[pos[0] + 1] & 0xff);
    pos[0] += 2;
    return value;
  }

  private static String readString(byte[] packet, int[] pos)
  {
    int length = readInt(packet, pos);
    String text = new String(packet, pos[0], length, StandardCharsets.ISO_8859_1);
    // Also skips the NUL after the text.
    pos[0] += length + 1;
    return text;
  }

  /**
   * A packet to the server: its type (none for body chunks) and the data written.
   */
  private static class Packet
  {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    Packet(int type)
    {
      if (type >= 0)
        bytes.write(type);
    }

    Packet integer(int value)
    {
      // High byte first; write(int) keeps only the low eight bits.
      bytes.write(value >> 8);
      bytes.write(value);
      return this;
    }

    Packet string(String text)
    {
      // A two-byte length, the ISO-8859-1 bytes, then a NUL that the length does not count.
      byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
      integer(data.length);
      bytes.write(data, 0, data.length);
      bytes.write(0);
      return this;
    }

    void send(OutputStream out, int magic1, int magic2) throws IOException
    {
      out.write(magic1);
      out.write(magic2);
      // The length counts the payload only, not the four framing bytes.
      out.write(bytes.size() >> 8);
      out.write(bytes.size());
      bytes.writeTo(out);
      out.flush();
    }
  }
}
