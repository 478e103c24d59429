package com.dorbevel.server;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server configuration's entry for one application: its name, the archive it was deployed
 * from and its web modules bound to a site (an <application name path/> element of server.xml,
 * with a <web-app name web-site [root]/> element for each binding).
 */
public class ApplicationConfigReference
{
  private final String name;
  private final File path;
  private final Map<String, String[]> webBindings = new LinkedHashMap<String, String[]>();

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

  /**
   * The web modules bound to a site, by their path in the archive: the site and the context root
   * (null for that of application.xml).
   */
  public Map<String, String[]> getWebBindings()
  {
    return webBindings;
  }

  public String toString()
  {
    return name + "=" + path;
  }
}
