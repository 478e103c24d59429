package oracle.j2ee.clustering;

import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.jgroups.ChannelAdapter;

/**
 * Hands out the channel adapter of a cluster group by the group's name.
 */
public interface ChannelAdapterFactory
{
  /**
   * The adapter of the group, or null when the group is unknown.
   */
  public ChannelAdapter getChannelAdapter(String groupName);

  public void addChannelAdapter(String groupName, JGroupConfig jGroupConfig);

  public void removeChannelAdapter(String groupName);
}
