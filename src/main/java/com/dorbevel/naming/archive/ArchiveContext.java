package com.dorbevel.naming.archive;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipFile;

/**
 * Archive handles kept open for reading, by file; they are closed before the file is deleted.
 */
public class ArchiveContext
{
  private static final Map<File, ZipFile> s_open = new ConcurrentHashMap<File, ZipFile>();

  /**
   * Closes the handle held on file; false when none was held or it could not be closed.
   */
  public static boolean close(File file)
  {
    ZipFile zip = s_open.remove(file.getAbsoluteFile());
    if (zip == null)
      return false;
    try
    {
      zip.close();
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
