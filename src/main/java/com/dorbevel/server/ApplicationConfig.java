package com.dorbevel.server;

import com.oracle.bricks.j2ee.JGroupConfig;

/**
 * The configuration of one application.
 */
public interface ApplicationConfig
{
  /**
   * The application's cluster settings; null when it is not clustered.
   */
  public JGroupConfig getClusterConfig();
}
