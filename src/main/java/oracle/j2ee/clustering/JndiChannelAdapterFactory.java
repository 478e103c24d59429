/*
 * Keeps one started JGroups ChannelAdapter for each group name, built from a JGroupConfig on the
 * first add and stopped on remove. getChannelAdapter returns null for any name that was never
 * added, was removed, or failed to start.
 */
package oracle.j2ee.clustering;

import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.jgroups.ChannelAdapter;
import com.oracle.jgroups.ObjectMarshaller;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

import org.jgroups.Channel;
import org.jgroups.ChannelException;
import org.jgroups.JChannel;

public class JndiChannelAdapterFactory
  implements ChannelAdapterFactory
{
  private static Logger m_logger = TraceLogger.getLogger(JndiChannelAdapterFactory.class);
  private Map m_mapOfGroupNamesToAdapters = new HashMap();
  
  public ChannelAdapter getChannelAdapter(String groupName)
  {
    return (ChannelAdapter)this.m_mapOfGroupNamesToAdapters.get(groupName);
  }
  
  public void addChannelAdapter(String groupName, JGroupConfig jGroupConfig)
  {
    // The channel joins under the name with "-jndi" appended, e.g. group "web" starts as
    // "web-jndi", while the map stays keyed by the plain name.
    String jndiGroupName = new StringBuffer().append(groupName).append("-jndi").toString();
    ChannelAdapter channelAdapter = null;
    // A second add for a name already present is ignored, and its config is not used.
    if (this.m_mapOfGroupNamesToAdapters.get(groupName) == null) {
      Channel channel = null;
      try
      {
        channel = new JChannel(jGroupConfig.getJGroupsProps());
        channelAdapter = new ChannelAdapter(channel, new ObjectMarshaller(), null, null);
        channelAdapter.start(jndiGroupName, false, 0);
        // Stored only after start succeeds; a ChannelException from building or starting is logged
        // as WARNING, the channel is closed if it was created, and no entry remains.
        this.m_mapOfGroupNamesToAdapters.put(groupName, channelAdapter);
      }
      catch (ChannelException channelException)
      {
        m_logger.log(Level.WARNING, channelException.getMessage(), channelException);
        if (channel != null) {
          channel.close();
        }
      }
    }
  }
  
  public void removeChannelAdapter(String groupName)
  {
    ChannelAdapter channelAdapter = (ChannelAdapter)this.m_mapOfGroupNamesToAdapters.remove(groupName);
    if (channelAdapter != null) {
      channelAdapter.stop();
    }
  }
}
