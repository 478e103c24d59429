package com.dorbevel.io;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Static file helpers.
 */
public class IOUtils
{
  /**
   * Creates the directories above the file.
   */
  public static void makePath(File file) throws IOException
  {
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null)
      Files.createDirectories(parent.toPath());
  }

  public static void writeContent(File file, byte[] content) throws IOException
  {
    Files.write(file.toPath(), content);
  }

  /**
   * The URL must name a file.
   */
  public static void writeContent(URL url, byte[] content) throws IOException
  {
    try
    {
      Files.write(Path.of(url.toURI()), content);
    }
    catch (URISyntaxException e)
    {
      throw new IOException("Cannot write " + url, e);
    }
  }
}
