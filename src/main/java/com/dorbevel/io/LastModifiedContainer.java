package com.dorbevel.io;

import java.io.IOException;

/**
 * A store of files that tells when each of them last changed.
 */
public interface LastModifiedContainer
{
  /**
   * Milliseconds since the epoch; 0 when there is no such file.
   */
  public long getLastModified(String path) throws IOException;
}
