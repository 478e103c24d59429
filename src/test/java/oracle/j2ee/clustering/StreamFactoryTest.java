package oracle.j2ee.clustering;

import static org.junit.Assert.assertEquals;

import com.oracle.jgroups.ChannelAdapter;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jgroups.JChannel;
import org.jgroups.Message;
import org.jgroups.ReceiverAdapter;
import org.junit.After;
import org.junit.Test;

/**
 * Two members whose marshallers write and read through a stream factory, as an
 * EJBInputOutputStreamFactory does: a reference that is not serializable travels as a holder that
 * the receiving stream turns back into a reference.
 */
public class StreamFactoryTest
{
  private ChannelAdapter sender;
  private ChannelAdapter receiver;

  static class Reference
  {
    final String name;

    Reference(String name)
    {
      this.name = name;
    }
  }

  static class Holder implements Serializable
  {
    String name;
  }

  static class ReferenceStreams implements ObjectMarshaller.ObjectInputOutputStreamFactory
  {
    public ObjectOutputStream getNewObjectOutputStream(ByteArrayOutputStream baos) throws IOException
    {
      return new ObjectOutputStream(baos)
      {
        {
          enableReplaceObject(true);
        }

        protected Object replaceObject(Object object)
        {
          if (!(object instanceof Reference))
            return object;
          Holder holder = new Holder();
          holder.name = ((Reference) object).name;
          return holder;
        }
      };
    }

    public ObjectInputStream getNewObjectInputStream(ByteArrayInputStream bais) throws IOException
    {
      return new ObjectInputStream(bais)
      {
        {
          enableResolveObject(true);
        }

        protected Object resolveObject(Object object)
        {
          return (object instanceof Holder) ? new Reference(((Holder) object).name) : object;
        }
      };
    }
  }

  @After
  public void stop()
  {
    sender.stop();
    receiver.stop();
  }

  @Test
  public void aReferenceTravelsThroughTheFactorysStreams() throws Exception
  {
    String properties = LoopbackStack.properties();
    ObjectMarshaller marshaller = new ObjectMarshaller(new ReferenceStreams());
    BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
    receiver = new ChannelAdapter(new JChannel(properties), marshaller, new ReceiverAdapter()
    {
      public void receive(Message message)
      {
        try
        {
          received.add(marshaller.objectFromByteBuffer(message.getBuffer()));
        }
        catch (Exception e)
        {
          received.add(e);
        }
      }
    }, null);
    sender = new ChannelAdapter(new JChannel(properties), marshaller, null, null);
    receiver.start("streams", false, 0);
    sender.start("streams", false, 0);

    sender.send(receiver.getLocalAddress(), new Reference("java:comp/env/ejb/Cart"));
    assertEquals("java:comp/env/ejb/Cart", ((Reference) received.poll(10, TimeUnit.SECONDS)).name);
  }
}
