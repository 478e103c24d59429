package com.dorbevel.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Resolves paths named in configuration files.
 */
public class ConfigUtils
{
  /**
   * An absolute path as a file URL; a relative one resolved against base (against the working
   * directory when base is null).
   */
  public static URL getURL(URL base, String path) throws IOException
  {
    File file = new File(path);
    if (file.isAbsolute() || base == null)
      return file.getAbsoluteFile().toURI().toURL();
    return new URL(base, path.replace(File.separatorChar, '/'));
  }
}
