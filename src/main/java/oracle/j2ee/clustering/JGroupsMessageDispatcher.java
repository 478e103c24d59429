/*
 * Implements ClusteringMessageDispatcher on top of JGroups channel adapters that a
 * ChannelAdapterFactory looks up by group name. Registering wraps each CustomMessageHandler in a
 * CustomHandlerAdapter listener and stores it under a (group, handler) key, so that unregistering
 * can find and detach that same listener. Publishing passes the message to the group's adapter
 * with a null destination. Each listener deserializes incoming bytes through a filter and passes
 * CustomMessage payloads on. getKnownPeers turns the channel's IP member addresses into
 * ServerIdentification entries.
 */
package oracle.j2ee.clustering;

import com.dorbevel.server.cluster.ServerIdentification;
import com.oracle.jgroups.ChannelAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

import org.jgroups.Address;
import org.jgroups.ChannelClosedException;
import org.jgroups.ChannelNotConnectedException;
import org.jgroups.Message;
import org.jgroups.MessageListener;
import org.jgroups.stack.IpAddress;

public class JGroupsMessageDispatcher
  implements ClusteringMessageDispatcher
{
  private ChannelAdapterFactory m_adapterFactory = null;
  private static Logger m_logger = TraceLogger.getLogger(JGroupsMessageDispatcher.class);
  /**
   * Keys are two-element Lists of group name and handler; List equality compares elements, so a
   * fresh Arrays.asList built from the same pair finds the stored listener.
   */
  private Map m_mapOfCustomHandlersToListeners = new HashMap();
  
  public JGroupsMessageDispatcher(ChannelAdapterFactory adapterFactory)
  {
    this.m_adapterFactory = adapterFactory;
  }
  
  public void registerMessageHandler(String groupName, CustomMessageHandler handler)
    throws MessageDispatchException
  {
    ChannelAdapter adapter = this.m_adapterFactory.getChannelAdapter(groupName);
    if (adapter != null)
    {
      // Creates a new listener for every call, so registering the same pair twice attaches two
      // listeners while the map keeps only the second.
      MessageListener listener = new CustomHandlerAdapter(handler);
      adapter.addListener(listener);
      this.m_mapOfCustomHandlersToListeners.put(Arrays.asList(new Object[] { groupName, handler }), listener);
    }
    else
    {
      throw new MessageDispatchException("Unknown group specified");
    }
  }
  
  public void unRegisterMessageHandler(String groupName, CustomMessageHandler handler)
    throws MessageDispatchException
  {
    ChannelAdapter adapter = this.m_adapterFactory.getChannelAdapter(groupName);
    if (adapter != null)
    {
      // If the pair was never registered, remove returns null and that null is what gets passed to
      // removeListener.
      MessageListener listenerToRemove = (MessageListener)this.m_mapOfCustomHandlersToListeners.remove(Arrays.asList(new Object[] { groupName, handler }));
      adapter.removeListener(listenerToRemove);
    }
    else
    {
      throw new MessageDispatchException("Unknown group specified");
    }
  }
  
  public void publishMessage(String groupName, CustomMessage message)
    throws MessageDispatchException
  {
    ChannelAdapter adapter = this.m_adapterFactory.getChannelAdapter(groupName);
    // The MessageDispatchException for an unknown group is not caught below; only channel
    // not-connected and closed failures are rewrapped, keeping the JGroups exception as the cause.
    try
    {
      if (adapter == null) {
        throw new MessageDispatchException("Cannot publish to unknown group");
      }
      adapter.send(null, message);
    }
    catch (ChannelNotConnectedException channelNotConnectedException)
    {
      throw new MessageDispatchException(channelNotConnectedException.getMessage(), channelNotConnectedException);
    }
    catch (ChannelClosedException channelClosedException)
    {
      throw new MessageDispatchException(channelClosedException.getMessage(), channelClosedException);
    }
  }
  
  public void closeGroup(String groupName)
    throws MessageDispatchException
  {
    ChannelAdapter adapter = this.m_adapterFactory.getChannelAdapter(groupName);
    if (adapter != null) {
      // Stops the adapter but does not remove it from the factory, so later calls for this group
      // still find the stopped adapter.
      adapter.stop();
    } else {
      throw new MessageDispatchException("Cannot call close on unknown group");
    }
  }
  
  public ServerIdentification[] getKnownPeers(String groupName)
  {
    ChannelAdapter adapter = this.m_adapterFactory.getChannelAdapter(groupName);
    if (adapter != null)
    {
      // Only members that are IpAddress instances become servers; members with any other kind of
      // Address are skipped.
      List membersOfView = adapter.getMembers();
      Iterator iterator = membersOfView.iterator();
      List listOfServers = new LinkedList();
      while (iterator.hasNext())
      {
        Address address = (Address)iterator.next();
        if ((address instanceof IpAddress))
        {
          IpAddress ipAddress = (IpAddress)address;
          ServerIdentification server = new ServerIdentification(ipAddress.getIpAddress().getHostAddress(), ChannelAdapter.getRMIPort(ipAddress), 0L);
          listOfServers.add(server);
        }
      }
      // An empty member list falls through to the zero-length array, as an unknown group does, so
      // callers get an empty array rather than null.
      if (listOfServers.size() > 0) {
        return buildArrayFromListOfServers(listOfServers);
      }
    }
    else if (m_logger.isLoggable(Level.FINEST))
    {
      m_logger.finest(new StringBuffer().append("Channel adapter not found for name = ").append(groupName).toString());
    }
    return new ServerIdentification[0];
  }
  
  /**
   * Copies the list into an array in iteration order, one slot per server.
   */
  private ServerIdentification[] buildArrayFromListOfServers(List listOfServers)
  {
    ServerIdentification[] arrayOfServers = new ServerIdentification[listOfServers.size()];
    Iterator serverIterator = listOfServers.iterator();
    int count = 0;
    while (serverIterator.hasNext())
    {
      arrayOfServers[count] = ((ServerIdentification)serverIterator.next());
      count++;
    }
    return arrayOfServers;
  }
  
  /**
   * Bridges a JGroups MessageListener to one CustomMessageHandler: each incoming buffer is
   * deserialized, and if the result is a CustomMessage it goes to the wrapped handler.
   */
  private static class CustomHandlerAdapter
    implements MessageListener
  {
    /**
     * Besides custom messages, a peer's bytes may hold only the JDK's value classes.
     */
    private static final ObjectInputFilter VALUE_CLASSES =
      ObjectInputFilter.Config.createFilter("java.lang.*;java.util.**;java.math.*;java.time.**;!*");

    private CustomMessageHandler m_msgHandler = null;
    
    public CustomHandlerAdapter(CustomMessageHandler handler)
    {
      this.m_msgHandler = handler;
    }
    
    public void receive(Message message)
    {
      ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(message.getBuffer());
      try
      {
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        // Classes assignable to CustomMessage, subclasses included, are allowed outright; every
        // other check goes to VALUE_CLASSES, including checks that carry no class, e.g. a field
        // typed java.util.HashMap passes, while any class outside the listed packages hits the
        // final !* and is rejected.
        objectInputStream.setObjectInputFilter(info ->
          info.serialClass() != null && CustomMessage.class.isAssignableFrom(info.serialClass())
            ? ObjectInputFilter.Status.ALLOWED : VALUE_CLASSES.checkInput(info));
        // Reads exactly one object per message; any bytes after it are ignored.
        Object receivedObj = objectInputStream.readObject();
        // An object that passes the filter but is not a CustomMessage, such as a bare String, is
        // dropped without notice.
        if ((receivedObj instanceof CustomMessage)) {
          this.m_msgHandler.handleMessage((CustomMessage)receivedObj);
        }
      }
      catch (IOException ioException)
      {
        // Read failures, including filter rejections raised as InvalidClassException, are only
        // logged at FINEST; the message is dropped and the handler is not called.
        JGroupsMessageDispatcher.m_logger.log(Level.FINEST, ioException.getMessage(), ioException);
      }
      catch (ClassNotFoundException classNotFoundException)
      {
        JGroupsMessageDispatcher.m_logger.log(Level.FINEST, classNotFoundException.getMessage(), classNotFoundException);
      }
    }
    
    /**
     * Shares no group state: getState offers an empty array and setState ignores whatever it is
     * given.
     */
    public byte[] getState()
    {
      return new byte[0];
    }
    
    public void setState(byte[] bs) {}
  }
}
