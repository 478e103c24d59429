/*
 * Declares how code sends CustomMessage objects to a named group, attaches or detaches handlers
 * for what that group receives, closes a group, and lists the group's known peers.
 */
package oracle.j2ee.clustering;

import com.dorbevel.server.cluster.ServerIdentification;

public abstract interface ClusteringMessageDispatcher
{
  public abstract void registerMessageHandler(String groupName, CustomMessageHandler handler)
    throws MessageDispatchException;
  
  public abstract void unRegisterMessageHandler(String groupName, CustomMessageHandler handler)
    throws MessageDispatchException;
  
  public abstract void publishMessage(String groupName, CustomMessage message)
    throws MessageDispatchException;
  
  public abstract void closeGroup(String groupName)
    throws MessageDispatchException;
  
  /**
   * Declares no checked exception, unlike the other four methods.
   */
  public abstract ServerIdentification[] getKnownPeers(String groupName);
}
