/*
 * Lowers the default site's connection limit to one connection with a one-second wait, then opens
 * two sockets. The second socket's request must get a 503 once the wait expires. The first socket
 * is then still served, getting a 404 for an unmapped path. After the server stops, no listener
 * may remain registered for the HTTP port.
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;

import oracle.oc4j.server.InternalDispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A site with max-connections="1": a second connection, while the first is open, waits the
 * connection limit's timeout and gets the 503 reply.
 */
public class ConnectionLimitTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void connectionOverTheMaximumGets503() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.newFolder("config"));
    File site = new File(config, "default-web-site.xml");
    // The replacement only applies if the copied file contains exactly this attribute text. If it
    // does not, the file keeps its original limits.
    Files.writeString(site.toPath(), Files.readString(site.toPath())
      .replace("max-connections=\"100\" connection-limit-wait-timeout=\"5\"",
               "max-connections=\"1\" connection-limit-wait-timeout=\"1\""));
    ApplicationServer server = ServerFixture.start(config);
    // The first socket is opened but sends nothing at first, so it holds the single allowed
    // connection while the second one waits.
    try (Socket first = new Socket("localhost", ServerFixture.httpPort);
         Socket second = new Socket("localhost", ServerFixture.httpPort))
    {
      // Listeners are looked up by the port number written as a string.
      assertTrue(InternalDispatcher.getListener(String.valueOf(ServerFixture.httpPort)) instanceof HttpConnectionListener);
      // The 10 s read timeout is longer than the 1 s limit wait, so the 503 can arrive before the
      // read gives up.
      second.setSoTimeout(10000);
      second.getOutputStream().write("GET / HTTP/1.1\r\nHost: localhost\r\n\r\n".getBytes("ISO-8859-1"));
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      try (InputStream in = second.getInputStream())
      {
        // This reads until the server closes the second connection after sending its reply.
        in.transferTo(reply);
      }
      assertTrue(reply.toString("ISO-8859-1"), reply.toString("ISO-8859-1").startsWith("HTTP/1.1 503 "));

      // the first connection is served
      first.setSoTimeout(10000);
      // With "Connection: close" the server ends the connection after the reply, which is what
      // lets transferTo return.
      first.getOutputStream().write("GET /nothing HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
      ByteArrayOutputStream served = new ByteArrayOutputStream();
      first.getInputStream().transferTo(served);
      assertTrue(served.toString("ISO-8859-1"), served.toString("ISO-8859-1").startsWith("HTTP/1.1 404 "));
    }
    finally
    {
      server.stop();
    }
    // After stop the same lookup gives null, so stopping removed the listener.
    assertNull(InternalDispatcher.getListener(String.valueOf(ServerFixture.httpPort)));
  }
}
