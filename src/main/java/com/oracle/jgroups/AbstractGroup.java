package com.oracle.jgroups;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

import org.jgroups.Address;
import org.jgroups.Message;
import org.jgroups.MembershipListener;
import org.jgroups.MessageListener;
import org.jgroups.View;

/**
 * A member of a group that acts on the control messages its channel adapter receives; subclasses
 * say what a change of the group's members means to them.
 */
public abstract class AbstractGroup implements MessageListener, MembershipListener
{
  private static Logger m_logger = TraceLogger.getLogger(AbstractGroup.class);

  protected final ObjectMarshaller marshaller;
  protected ChannelAdapter adapter;

  protected AbstractGroup(ObjectMarshaller marshaller)
  {
    this.marshaller = marshaller;
  }

  public ChannelAdapter getChannelAdapter()
  {
    return adapter;
  }

  public ObjectMarshaller getObjectMarshaller()
  {
    return marshaller;
  }

  public Address getLocalAddress()
  {
    return adapter == null ? null : adapter.getLocalAddress();
  }

  /**
   * Dispatches a control message to this group; other messages are left to other listeners.
   */
  public void receive(Message message)
  {
    Object object;
    try
    {
      object = marshaller.objectFromByteBuffer(message.getBuffer());
    }
    catch (Exception e)
    {
      m_logger.log(Level.FINE, "Cannot read a message from " + message.getSrc(), e);
      return;
    }
    if (object instanceof ControlMessage)
    {
      if (m_logger.isLoggable(Level.FINEST))
        m_logger.finest("Received " + object + " from " + message.getSrc());
      ((ControlMessage) object).dispatch(this);
    }
  }

  public byte[] getState()
  {
    return null;
  }

  public void setState(byte[] state)
  {
  }

  public abstract void viewAccepted(View view);

  public void suspect(Address member)
  {
  }

  public void block()
  {
  }
}
