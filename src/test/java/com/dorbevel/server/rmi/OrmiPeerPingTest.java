/*
 * Speaks the ORMI handshake by hand over a plain socket to the server's RMI port. The test reads
 * the server's six-byte header, sends a client header asking for a peer ping, and then reads the
 * reply fields in order: a compressed integer 1, the server's local address as a UTF string, its
 * port, and a start time in milliseconds. After that the stream must be at its end.
 */
package com.dorbevel.server.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.io.IOUtils;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A peer ping over a raw socket: connection type 228 is answered with the server's
 * identification.
 */
public class OrmiPeerPingTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void peerPingAnswersWithTheServersIdentification() throws Exception
  {
    int port = server.getRMIServer().getPort();
    try (Socket socket = new Socket("localhost", port))
    {
      InputStream in = socket.getInputStream();
      OutputStream out = socket.getOutputStream();
      // the server's header: "ORMI", version 1, type 0
      byte[] header = new byte[6];
      // readFully waits for all six bytes, where a single read could return fewer.
      new DataInputStream(in).readFully(header);
      assertEquals("ORMI", new String(header, 0, 4, "US-ASCII"));
      assertEquals(1, header[4]);
      assertEquals(0, header[5]);

      // the client's header with type 228 (two bytes compressed), island and application
      out.write(new byte[] { 'O', 'R', 'M', 'I', 1 });
      IOUtils.writeCompressedInt(out, 228);
      IOUtils.writeUTF(out, "island");
      IOUtils.writeUTF(out, "default");
      out.flush();

      assertEquals(1, IOUtils.readCompressedInt(in));
      assertEquals(RMIServer.LOCAL_ADDRESS.getHostAddress(), IOUtils.readUTF(in));
      assertEquals(port, IOUtils.readCompressedInt(in));
      // A second DataInputStream on the same stream is fine because DataInputStream reads nothing
      // ahead; the start time must be positive and not in the future.
      long started = new DataInputStream(in).readLong();
      assertTrue(started > 0 && started <= System.currentTimeMillis());
      // -1 shows the server closed its side after the one answer and sent no extra bytes.
      assertEquals(-1, in.read());
    }
  }
}
