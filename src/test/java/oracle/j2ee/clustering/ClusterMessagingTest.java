/*
 * Starts a server whose server.xml gains a cluster element for one group and joins a second
 * member, built in this JVM, to the same group. Both use the same loopback stack properties. The
 * test waits for both members to see each other, then sends a custom message from the server to
 * the peer. After the peer closes the group, a further message must not arrive, and publishing
 * from the peer must fail.
 */
package oracle.j2ee.clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;
import com.oracle.bricks.j2ee.JGroupConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A server whose server.xml has a cluster element and a second member in this JVM join one group
 * and exchange custom messages until the receiver closes the group.
 */
public class ClusterMessagingTest
{
  /**
   * The group name used both by the server's cluster element and by the peer's adapter.
   */
  private static final String GROUP = "messaging";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private JndiChannelAdapterFactory peerFactory;
  private ApplicationServer server;

  public static class Note extends CustomMessage
  {
    final String text;

    Note(String text)
    {
      this.text = text;
    }
  }

  @Before
  public void start() throws Exception
  {
    // Both members use the same stack string, so they bind near the same base port and find each
    // other there.
    String properties = LoopbackStack.properties();
    peerFactory = new JndiChannelAdapterFactory();
    peerFactory.addChannelAdapter(GROUP, new JGroupConfig(GROUP, properties, true));
    File directory = ServerFixture.copyConfig(folder.getRoot());
    File serverXml = new File(directory, "server.xml");
    // Inserts the cluster element just before the closing root tag of the copied server.xml.
    Files.writeString(serverXml.toPath(), Files.readString(serverXml.toPath()).replace("</application-server>",
      "<cluster group=\"" + GROUP + "\" properties=\"" + properties + "\"/></application-server>"));
    server = ServerFixture.start(directory);
  }

  @After
  public void stop()
  {
    server.stop();
    peerFactory.removeChannelAdapter(GROUP);
  }

  @Test
  public void messagesReachTheOtherMemberUntilTheGroupIsClosed() throws Exception
  {
    ClusteringMessageDispatcher dispatcher = server.getClusteringMessageDispatcher();
    JGroupsMessageDispatcher peer = new JGroupsMessageDispatcher(peerFactory);
    // Polls for up to 10 seconds until the peer sees two members, itself and the server.
    for (int i = 0; i < 100 && peer.getKnownPeers(GROUP).length < 2; i++)
      Thread.sleep(100);
    // the server's address carries its ORMI port
    assertTrue(Arrays.toString(peer.getKnownPeers(GROUP)), Arrays.stream(peer.getKnownPeers(GROUP))
      .anyMatch(s -> s.getHost().equals("127.0.0.1") && s.getPort() == server.getRMIPort()));
    // The server's dispatcher must see the same two members.
    assertEquals(2, dispatcher.getKnownPeers(GROUP).length);

    BlockingQueue<CustomMessage> received = new LinkedBlockingQueue<CustomMessage>();
    // Every message the peer receives for the group goes into the queue.
    peer.registerMessageHandler(GROUP, received::add);
    dispatcher.publishMessage(GROUP, new Note("hello"));
    assertEquals("hello", ((Note) received.poll(10, TimeUnit.SECONDS)).text);

    peer.closeGroup(GROUP);
    // Published after the peer closed the group, so nothing may arrive within one second.
    dispatcher.publishMessage(GROUP, new Note("late"));
    assertNull(received.poll(1, TimeUnit.SECONDS));
    try
    {
      // Publishing on the closed group must throw MessageDispatchException.
      peer.publishMessage(GROUP, new Note("closed"));
      fail();
    }
    catch (MessageDispatchException e)
    {
      // the channel is closed
    }
  }
}
