package com.dorbevel.server;

import java.io.File;

/**
 * The server configuration's entry for one application: its name and the archive it was deployed
 * from (an <application name path/> element of server.xml).
 */
public class ApplicationConfigReference
{
  private final String name;
  private final File path;

  public ApplicationConfigReference(String name, File path)
  {
    this.name = name;
    this.path = path;
  }

  public String getName()
  {
    return name;
  }

  /**
   * The archive in the applications directory; it is unpacked beside it.
   */
  public File getPath()
  {
    return path;
  }

  public String toString()
  {
    return name + "=" + path;
  }
}
