package com.dorbevel.server.rmi;

import com.dorbevel.net.AccessRegionSet;
import com.dorbevel.xml.XMLUtils;

import org.w3c.dom.Node;

/**
 * The settings of the server's remote-protocol listener.
 */
public class RMIServerConfig
{
  public static final int DEFAULT_PORT = 23791;

  private int port = DEFAULT_PORT;

  public RMIServerConfig()
  {
  }

  /**
   * Reads the port attribute of the node.
   */
  public RMIServerConfig(Node node)
  {
    String value = XMLUtils.getNodeAttribute(node, "port");
    if (value != null)
      port = Integer.parseInt(value.trim());
  }

  public int getPort()
  {
    return port;
  }

  /**
   * Seconds a connection may stay idle; 0 for no limit.
   */
  public int getServerConnectionTimeout()
  {
    return 0;
  }

  /**
   * The addresses trusted to propagate subjects; none configured.
   */
  public AccessRegionSet getSubjectPropagationAccessRegionSet()
  {
    return null;
  }

  /**
   * No secure port is configured.
   */
  public int getSslPort()
  {
    return -1;
  }
}
