package com.dorbevel.net;

import java.net.InetAddress;

/**
 * Decides which addresses may use a tagged service.
 */
public interface AccessRegionSet
{
  /**
   * True when the address may use the service the tag names.
   */
  public boolean allow(String tag, InetAddress address);
}
