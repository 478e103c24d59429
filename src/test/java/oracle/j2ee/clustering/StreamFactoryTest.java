/*
 * Deploys an application with one stateless session bean, then sends its remote home from one
 * JGroups member to another over a loopback stack. Both members share a marshaller whose streams
 * come from an EJBInputOutputStreamFactory. The receiver queues whatever it unmarshals, or the
 * exception it got, and the test checks that the arriving object is the very home bound in the
 * application and that it can create a working bean.
 */
package oracle.j2ee.clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.ejb.SessionBeanTest;
import com.dorbevel.server.ejb.Teller;
import com.dorbevel.server.ejb.TellerHome;
import com.oracle.jgroups.ChannelAdapter;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJBHome;

import org.jgroups.JChannel;
import org.jgroups.Message;
import org.jgroups.ReceiverAdapter;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two members whose marshallers write and read through an EJBInputOutputStreamFactory: the remote
 * home of a deployed session bean travels as its handle, which the receiving stream turns back
 * into a working home.
 */
public class StreamFactoryTest
{
  /**
   * The descriptor for the deployed bean; its class ejbtest.TellerBean is compiled from the source
   * that SessionBeanTest provides.
   */
  private static final String EJB_JAR_XML =
    "<ejb-jar version=\"2.1\"><enterprise-beans><session><ejb-name>Teller</ejb-name>"
    + "<home>" + TellerHome.class.getName() + "</home><remote>" + Teller.class.getName() + "</remote>"
    + "<ejb-class>ejbtest.TellerBean</ejb-class><session-type>Stateless</session-type>"
    + "<transaction-type>Container</transaction-type></session></enterprise-beans></ejb-jar>\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private ChannelAdapter sender;
  private ChannelAdapter receiver;

  /**
   * Stops both adapters before the server.
   */
  @After
  public void stop()
  {
    sender.stop();
    receiver.stop();
    server.stop();
  }

  @Test
  public void aRemoteHomeTravelsThroughTheFactorysStreams() throws Exception
  {
    // The configuration goes in a subfolder, so the root can hold the compiled classes and the
    // archives.
    server = ServerFixture.start(ServerFixture.copyConfig(folder.newFolder("config")));
    File classes = Modules.compile(folder.getRoot(), "TellerBean.java", SessionBeanTest.TELLER_BEAN);
    File ejb = Modules.archive(new File(folder.getRoot(), "ejb.jar"),
      "META-INF/ejb-jar.xml", EJB_JAR_XML,
      "ejbtest/TellerBean.class", new File(classes, "ejbtest/TellerBean.class"));
    Modules.deploy(Modules.archive(new File(folder.getRoot(), "bank.ear"),
      "META-INF/application.xml", "<application><module><ejb>ejb.jar</ejb></module></application>",
      "ejb.jar", ejb), "bank");
    // The remote home as bound in the "bank" application, which the test later expects back.
    EJBHome home = (EJBHome) ApplicationServer.getInstance().getApplication("bank").getContext().lookup("Teller");

    String properties = LoopbackStack.properties();
    // One marshaller serves both sender and receiver, so the same stream factory writes and reads.
    ObjectMarshaller marshaller = new ObjectMarshaller(new EJBInputOutputStreamFactory());
    BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
    receiver = new ChannelAdapter(new JChannel(properties), marshaller, new ReceiverAdapter()
    {
      public void receive(Message message)
      {
        try
        {
          // A failure to unmarshal is queued in place of the object, so the assertion below shows
          // it in its message instead of waiting out the poll.
          received.add(marshaller.objectFromByteBuffer(message.getBuffer()));
        }
        catch (Exception e)
        {
          received.add(e);
        }
      }
    }, null);
    // The sender has no receiver because it only sends.
    sender = new ChannelAdapter(new JChannel(properties), marshaller, null, null);
    // Both members join the "streams" group on the same stack properties, the receiver first.
    receiver.start("streams", false, 0);
    sender.start("streams", false, 0);

    // Sent straight to the receiver's address.
    sender.send(receiver.getLocalAddress(), home);
    // read back from its handle, the home is the one bound in the application
    Object arrived = received.poll(10, TimeUnit.SECONDS);
    assertSame(String.valueOf(arrived), home, arrived);
    // The home works: a bean it creates reports "anonymous" from whoami.
    assertEquals("anonymous", ((TellerHome) arrived).create().whoami());
  }
}
