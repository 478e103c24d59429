package com.dorbevel.util;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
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

  /**
   * The path itself when absolute; a relative one as the file it names beside base (a file URL),
   * or against the working directory when base is null or not a file.
   */
  public static String getAbsolutePath(URL base, String path)
  {
    File file = new File(path);
    if (file.isAbsolute())
      return file.getPath();
    File dir = null;
    if (base != null && "file".equals(base.getProtocol()))
    {
      File baseFile;
      try
      {
        baseFile = new File(new URI(base.getPath()).getPath());
      }
      catch (URISyntaxException e)
      {
        baseFile = new File(base.getPath());
      }
      dir = baseFile.isDirectory() ? baseFile : baseFile.getParentFile();
    }
    return new File(dir, path).getAbsolutePath();
  }
}
