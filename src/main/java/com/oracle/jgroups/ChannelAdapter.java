package com.oracle.jgroups;

import com.dorbevel.server.rmi.RMIServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jgroups.Address;
import org.jgroups.Channel;
import org.jgroups.ChannelClosedException;
import org.jgroups.ChannelException;
import org.jgroups.ChannelNotConnectedException;
import org.jgroups.Event;
import org.jgroups.MembershipListener;
import org.jgroups.Message;
import org.jgroups.MessageListener;
import org.jgroups.View;
import org.jgroups.blocks.GroupRequest;
import org.jgroups.blocks.MessageDispatcher;
import org.jgroups.blocks.RequestHandler;
import org.jgroups.stack.IpAddress;

/**
 * A JGroups channel joined to one group. Objects go out as the marshaller's bytes in plain
 * messages (new Message(dst, null, bytes)) to one member, to all but this one, or to a list of
 * members, waiting if asked until each has handled them; the messages that arrive go to every
 * listener, and changes of the members to the membership listener.
 */
public class ChannelAdapter
{
  private final Channel channel;
  private final ObjectMarshaller marshaller;
  private final MembershipListener membershipListener;
  private final List listeners = new CopyOnWriteArrayList();
  private final MessageDispatcher dispatcher;

  /**
   * @param listener receives messages first, and gives and takes the state; may be null
   * @param membershipListener told of every new view; may be null
   */
  public ChannelAdapter(Channel channel, ObjectMarshaller marshaller, MessageListener listener,
                        MembershipListener membershipListener)
  {
    this.channel = channel;
    this.marshaller = marshaller;
    this.membershipListener = membershipListener;
    if (listener != null)
      listeners.add(listener);
    Receiver receiver = new Receiver();
    dispatcher = new MessageDispatcher(channel, receiver, receiver, receiver);
  }

  /**
   * Joins the group; a member does not receive its own messages. When an ORMI server runs in
   * this JVM, this member's address carries its port (see getRMIPort).
   *
   * @param fetchState whether to take the state from the coordinator, waiting at most
   * stateTimeout milliseconds (the stack needs a state transfer protocol for that)
   */
  public void start(String groupName, boolean fetchState, int stateTimeout) throws ChannelException
  {
    channel.setOpt(Channel.LOCAL, Boolean.FALSE);
    RMIServer rmiServer = RMIServer.getInstance(null);
    if (rmiServer != null && rmiServer.getPort() > 0)
    {
      Map config = new HashMap();
      config.put("additional_data", String.valueOf(rmiServer.getPort()).getBytes(StandardCharsets.US_ASCII));
      channel.down(new Event(Event.CONFIG, config));
    }
    channel.connect(groupName);
    if (fetchState)
      channel.getState(null, stateTimeout);
  }

  /**
   * Leaves the group and closes the channel.
   */
  public void stop()
  {
    dispatcher.stop();
    channel.close();
  }

  /**
   * Sends the object to one member, or to all others when dst is null. A member that is no longer
   * in the group gets nothing.
   */
  public void send(Address dst, Object object) throws ChannelNotConnectedException, ChannelClosedException
  {
    if (!channel.isOpen())
      throw new ChannelClosedException();
    if (!channel.isConnected())
      throw new ChannelNotConnectedException();
    if (dst != null && !getMembers().contains(dst))
      return;
    channel.send(new Message(dst, null, marshal(object)));
  }

  /**
   * Sends the object to those of the members still in the group, this one aside; with wait, returns
   * when each has handled it or left.
   */
  public void broadcast(List members, Object object, boolean wait) throws InterruptedException
  {
    Vector dests = new Vector(members);
    dests.retainAll(getMembers());
    dests.remove(getLocalAddress());
    if (dests.isEmpty())
      return;
    dispatcher.castMessage(dests, new Message(null, null, marshal(object)),
                           wait ? GroupRequest.GET_ALL : GroupRequest.GET_NONE, 0);
  }

  public void addListener(MessageListener listener)
  {
    listeners.add(listener);
  }

  public void removeListener(MessageListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * The members of the group's current view, this one included; empty when not connected.
   */
  public List getMembers()
  {
    View view = channel.getView();
    return view == null ? Collections.EMPTY_LIST : new ArrayList(view.getMembers());
  }

  public Address getLocalAddress()
  {
    return channel.getLocalAddress();
  }

  /**
   * The ORMI port that the member's server listens on, as its address carries it; -1 when none.
   */
  public static int getRMIPort(Address member)
  {
    byte[] data = (member instanceof IpAddress) ? ((IpAddress) member).getAdditionalData() : null;
    return data == null ? -1 : Integer.parseInt(new String(data, StandardCharsets.US_ASCII));
  }

  private byte[] marshal(Object object)
  {
    try
    {
      return marshaller.objectToByteBuffer(object);
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException("Cannot marshal " + object + ": " + e, e);
    }
  }

  /**
   * Hands what the channel delivers to the listeners; messages sent by broadcast come through
   * handle, and are answered once the listeners are done.
   */
  private class Receiver implements MessageListener, MembershipListener, RequestHandler
  {
    public void receive(Message message)
    {
      for (Iterator i = listeners.iterator(); i.hasNext();)
        ((MessageListener) i.next()).receive(message);
    }

    public Object handle(Message message)
    {
      receive(message);
      return null;
    }

    public byte[] getState()
    {
      return listeners.isEmpty() ? null : ((MessageListener) listeners.get(0)).getState();
    }

    public void setState(byte[] state)
    {
      if (!listeners.isEmpty())
        ((MessageListener) listeners.get(0)).setState(state);
    }

    public void viewAccepted(View view)
    {
      if (membershipListener != null)
        membershipListener.viewAccepted(view);
    }

    public void suspect(Address member)
    {
      if (membershipListener != null)
        membershipListener.suspect(member);
    }

    public void block()
    {
      if (membershipListener != null)
        membershipListener.block();
    }
  }
}
