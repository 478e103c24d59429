/*
 * Finds a group's channel adapter through the session manager that SessionManagerFactory returns
 * for the group name, and returns null when there is none. add and remove do nothing, so only the
 * registered managers decide which groups resolve.
 */
package oracle.j2ee.clustering;

import com.oracle.bricks.Manager;
import com.oracle.bricks.SessionManagerFactory;
import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.jgroups.ChannelAdapter;

public class OC4JChannelAdapterFactory
  implements ChannelAdapterFactory
{
  public ChannelAdapter getChannelAdapter(String groupName)
  {
    Manager sessionMgr = SessionManagerFactory.getManager(groupName);
    if (sessionMgr != null) {
      return sessionMgr.getChannelAdapter();
    }
    return null;
  }
  
  public void addChannelAdapter(String groupName, JGroupConfig jGroupConfig) {}
  
  public void removeChannelAdapter(String groupName) {}
}
