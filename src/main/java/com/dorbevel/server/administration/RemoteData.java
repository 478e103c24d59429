package com.dorbevel.server.administration;

import java.io.Serializable;

/**
 * File content sent over the wire, with the time it was last modified.
 */
public class RemoteData implements Serializable
{
  private final byte[] data;
  private final long lastModified;

  public RemoteData(byte[] data, long lastModified)
  {
    this.data = data;
    this.lastModified = lastModified;
  }

  public byte[] getData()
  {
    return data;
  }

  public long getLastModified()
  {
    return lastModified;
  }
}
