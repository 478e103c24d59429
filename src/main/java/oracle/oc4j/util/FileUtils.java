package oracle.oc4j.util;

import com.dorbevel.naming.archive.ArchiveContext;
import com.dorbevel.util.LogEvent;
import com.dorbevel.util.ServerProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import oracle.oc4j.admin.internal.Notifier;

/**
 * Utility class to handle file I/Os.
 */
public class FileUtils {

  private static Logger m_logger = 
        Logger.getLogger(FileUtils.class.getName());

  /**
   * Start offset of the one-byte advisory lock taken in autoUnpack. It is volatile because, once
   * the platform rejects this offset, the fallback is stored for all later calls.
   */
  private static volatile long m_tryLockStartRegion = Long.MAX_VALUE - 1;

  /**
   * List only the files inside the given directory using
   * <code>File.listFiles()</code>.
   *
   * @param directory
   *          The directory to be traversed.
   *
   * @return
   *          The files inside the given directory or
   *          an empty list if <code>directory</code> is a file.
   */
  public static File[] listFilesOnly(File directory) {
    return listOnly(directory, true);
  }

  /**
   * List only the directories inside the given directory using
   * <code>File.listFiles()</code>.
   *
   * @param directory
   *          The directory to be traversed.
   *
   * @return
   *          The directories inside the given directory or
   *          an empty list if <code>directory</code> is a file.
   */
  public static File[] listDirectoriesOnly(File directory) {
    return listOnly(directory, false);
  }

  private static File[] listOnly(File directory, boolean files) {
    // A plain file yields an empty array.
    if (directory.isFile()) return new File[0];

    File[] allFiles = directory.listFiles();
    if (allFiles == null) return new File[0];

    ArrayList list = new ArrayList(allFiles.length);
    for (int i = 0; i < allFiles.length; i++) {
      File file = allFiles[i];
      if (files) {
        if (file.isFile()) {
          list.add(file);
        }
      }

      else {
        if (file.isDirectory()) {
          list.add(file);
        }
      }
    }

    File[] result = new File[list.size()];
    list.toArray(result);
    return result;
  }

  /**
   * Create a new file recursively.  Create any non-existent
   * parent directories.
   *
   * @param destFile
   *          The file to be created
   */
   public static void createNewFileRecursive(File destFile) throws IOException {
      createNewFileRecursive (destFile, null);
   }


  /**
   * dirKeys caches directory paths known to exist and may be null. unjar shares one map across all
   * entries of an archive.
   */
  public static void createNewFileRecursive(File destFile, HashMap dirKeys) throws IOException {

    // Get the parent in which we have to create the file
    String fileName = destFile.getPath();

    StringBuffer partialPath = new StringBuffer ("");
    ArrayList pathList = new ArrayList();
    // keep a leading separator
    if (fileName.charAt (0) == '/' || fileName.charAt (0) == '\\') {
      partialPath.append(fileName.charAt(0));
    }

    StringTokenizer st = new StringTokenizer (fileName, "/\\");
    int totalToken = st.countTokens();
    int num = 1;
    while (st.hasMoreTokens()) {
      partialPath.append (st.nextToken());
      // do not add the last (file name) to the path
      if (totalToken > num) {
          pathList.add (partialPath.toString());
      }

      partialPath.append (File.separator);
      num++;
    }

    // Recursively create all the dirs as needed
    recursiveCreateDirs(pathList, dirKeys);

    // Now that we know that parent directory exists, we can
    // simply create the file.
    if (!destFile.createNewFile())
      throw new IOException("Cannot create file " + destFile.toString());
  }


  private static void recursiveCreateDirs(ArrayList pathList, HashMap dirKeys) throws IOException {
    // Walk up from the deepest directory until an existing one is found;
    // dirKeys remembers directories already known to exist.
    ArrayList neededmkdirList = new ArrayList();
    // Walks from the deepest directory upward and stops at the first one that exists; cached
    // entries are skipped without stopping the walk.
    for (int i = pathList.size(); i > 0; i--) {
      String tempDir = (String) pathList.get (i -1);
        if (dirKeys == null || dirKeys.get (tempDir) == null) {
          File file = new File(tempDir);
          if (file.isDirectory()) {
              if (dirKeys != null) {
                dirKeys.put (tempDir, tempDir);
              }
            break; // break from the for loop
          } else {
              neededmkdirList.add (tempDir); // add the dir names in this array
          }
        }
    }

    if (!neededmkdirList.isEmpty()) {
        // The list is deepest-first, so iterate backwards: mkdir needs its parent to exist
        // already.
        for (int j = neededmkdirList.size(); j > 0; j--) {
          String neededDir = (String) neededmkdirList.get (j-1);
          File file = new File (neededDir);
          if (!file.mkdir()){
            throw new IOException("Cannot create directory " + file);
          }
          if (dirKeys != null) dirKeys.put (neededDir, neededDir);
        }
    } else {
        // Reached when the deepest directory already exists or every directory was cached. With no
        // cache, mkdirs returns false on an existing path and isDirectory lets it pass; the whole
        // path is then cached.
        if (!pathList.isEmpty() && (dirKeys == null || dirKeys.isEmpty())){
          File file = new File (((String)pathList.get (pathList.size() -1)));
          if (!file.mkdirs() && !file.isDirectory()){
            throw new IOException("Cannot create directory " + file);
            }
            if (dirKeys != null) {
              for (int j = 0; j < pathList.size(); j++) {
                String createdDir = (String) pathList.get (j);
                dirKeys.put (createdDir, createdDir);
              }
           }
        }
    }
  }

  /**
   * Create a temporary directory.
   *
   * @return
   *          The temporary directory.
   */
  public static File createTempDir() throws IOException {

    // Create a temporary directory
    try {
      // Get an available file name
      File tmpFile = File.createTempFile("dir", "tmp");

      // Remove it and replace it with a directory
      File tmpDir = new File(tmpFile.getAbsolutePath());
      // The temp file only reserves a unique name; it is deleted and a directory takes its place.
      tmpFile.delete();

      if (!tmpDir.mkdir())
        throw new IOException("Cannot create temp directory " +
                        tmpDir.getAbsolutePath());

      return tmpDir;
    }

    catch (Exception e) {
      // Any failure, including SecurityException, is rethrown as IOException carrying only the
      // message.
      throw new IOException("Cannot create temp directory: " + e.getMessage());
    }
  }


  public static void recursiveRemove(File file) throws IOException {
    if (file == null) {
      if (ServerProperties.getApplicationServerDebug() )
        System.err.println("FileUtils.recursiveRemove(): file is null");
      return;
    }

    if (!file.exists()) {
      if (ServerProperties.getApplicationServerDebug())
        System.err.println("FileUtils.recursiveRemove(): file " + 
                            file.getAbsolutePath() + 
                            " does not exist");
      return;
    }

    if (ServerProperties.getApplicationServerDebug() )
      System.err.println("FileUtils.recursiveRemove(" + file.getAbsolutePath() + ")");
    boolean deleted;
    boolean success = true;

    // Deletion continues after individual failures so that as much as possible is removed; one
    // IOException is thrown at the end.
    if (file.isDirectory()){
      File[] xfiles = file.listFiles();
      for (int i=0; xfiles != null && i<xfiles.length; i++){
        if (xfiles[i].isDirectory()){
          try {
            recursiveRemove(xfiles[i]);
          } catch (IOException e) {
            success = false;
          }
        } else {
          deleted = attemptDelete (xfiles[i]);
          if (!deleted)
            success = false;
        }
      }
    }
    // The directory itself goes last, after its children, since a non-empty directory cannot be
    // deleted.
    deleted = attemptDelete (file);
    if (!deleted)
      success = false;
    if (!success)
      throw new IOException("Unable to remove " + 
                            file.getAbsolutePath());
  }

  /**
   * Expand an archive file in the given directory.
   *
   * @param archive
   *          The jar file to expand
   * @param dirName
   *          The directory where the archive should be expanded.
   *
   * @throws  SecurityException
   *          The archive file cannot be read.
   *
   * @throws  FileNotFoundException
   *          The archive file could not be opened.
   *
   * @throws  IOException
   *          An I/O error has occured while creating a new file,
   *          creating a new directory or writing to a file.  Also
   *          thrown if any I/O error has occured while expanding
   *          the archive.
   *
   * @throws  IllegalArgumentException
   *          The given directory exist but it is not a directory.
   */
 public static void unjar(File archive, String dirName)
     throws IllegalArgumentException, IOException, FileNotFoundException, 
            SecurityException {

    JarFile jarFile = null;

    if (m_logger.isLoggable(Level.INFO)) {
      m_logger.log(Level.INFO, "Unjar "+archive.getAbsolutePath()+
        " in "+dirName);
    }

    // Make sure the given directory dirName exists.
    // If dirName does not exist, create it.
    File directory = new File(dirName);
    if (directory.exists()) {
      if (!directory.isDirectory()) {
        throw new IllegalArgumentException(dirName +
          " already exist, but is not a directory");
      }
    }
    else {
      if (!directory.mkdir()) {
        throw new IOException("Cannot create directory " + dirName);
      }
    }

    // Make sure we can write in directory dirName
    if (!directory.canWrite()) {
      throw new IOException("Cannot write to directory " + dirName);
    }

    // Make sure the directory name ends with a separator, otherwise add it.
    if (dirName.charAt(dirName.length() - 1) != File.separatorChar) {
      // The trailing separator lets entry names be appended directly.
      dirName += File.separatorChar;
    }

    // Make sure the given archive exists
    if (!archive.exists()) {
      throw new FileNotFoundException("Archive file "+archive+
        " does not exist");
    }

    try {
      jarFile = new JarFile(archive);
      byte[] buf = new byte[4096];
      int bytes;

      // Create a map so that we don't create the same 
      // directory more than once.
      HashMap dirKeys = new HashMap();

      // Computed once; each entry's canonical path is compared against it.
      String basePath = directory.getCanonicalPath();

      // For each entry create new input stream to the file
      Enumeration e = jarFile.entries();
      while (e.hasMoreElements()) {
        JarEntry entry = new JarEntry((ZipEntry)e.nextElement());

        // create the name of the entry
        String entryName = dirName + entry.getName();
        File entryFile = new File(entryName);

        // Rejects entries that resolve outside the target. Example: dirName "/d/" with entry
        // "../x" resolves to "/x", which lacks the "/d/" prefix.
        if (!isWithinDirectory(basePath, entryFile)) {
          throw new IOException("Archive entry " + entry.getName() +
            " is outside of directory " + dirName);
        }

        // if the entry is a directory, create it.
        if (entry.isDirectory()) {
          // Create the directory entryName;
          entryFile.mkdir();
          continue;
        }

        // Write the entry to the directory

        if (!entryFile.exists()) {
          // Existing files are not recreated here; FileOutputStream below overwrites them.
          createNewFileRecursive (entryFile, dirKeys);
        }

        InputStream entryStream = null;
        FileOutputStream fileStream = null;
        try {
          entryStream = jarFile.getInputStream(entry);
          fileStream  = new FileOutputStream(entryFile);
          // create the file
          while ((bytes = entryStream.read(buf)) != -1) {
            fileStream.write(buf, 0, bytes);
          }
        }

        finally {
          if (fileStream != null)
            fileStream.close();

          if (entryStream != null)
            entryStream.close();
        }
      }
    }

    finally {
      if (jarFile != null)
        jarFile.close();
    }
  }


  /**
   * Returns url unchanged unless it names one of the archive types. Otherwise it returns the
   * directory URL, even after an unpack error that was only reported.
   */
  public static URL autoUnpack(URL url, boolean unpack, com.dorbevel.util.Logger logger) {
    if  (!unpack)
      return url;

    // Already a directory: nothing to unpack
    if  ("file".equals(url.getProtocol()))
    {
      File urlFile = new File(url.getFile());
      if (urlFile.isDirectory()) {
        return url;
      }
    }

    Notifier notifier = Notifier.getNotifier();

    if  ((url.getFile().endsWith(".ear") || url.getFile().endsWith(".jar")
        || url.getFile().endsWith(".war") || url.getFile().endsWith(".rar"))
      && unpack)
    {
      // unpack into a directory named like the archive without its extension
      String name = url.getFile();
      // Example: ".../app.ear" unpacks into ".../app".
      name = name.substring(0,name.lastIndexOf('.'));
      File target = new File(name);
      File archiveFile = new File(url.getFile());
      // unpack is reused from here on to mean that the target needs (re)extraction.
      unpack = false;
      RandomAccessFile archiveAccess = null;
      FileChannel archiveChannel = null;
      FileLock archiveLock = null;

      try {
        int tryLockCount = 0;
        int maxTryLockCount= ServerProperties.getAutoUnpackLockCount();
        // A negative count disables locking. A count of 0 means one attempt; each retry waits 100
        // ms, so a count of 20 waits about 2 s.
        if (archiveFile.exists() && maxTryLockCount > -1) {
          archiveAccess = new RandomAccessFile(archiveFile, "rw");
          archiveChannel = archiveAccess.getChannel();

          try {
            // Lock a single byte at a high offset; if the platform
            // rejects that offset, fall back to Integer.MAX_VALUE - 1.
            archiveLock = archiveChannel.tryLock(m_tryLockStartRegion, 1, false);
          } catch (IOException ioe) {
            // Stored in the static field so that later calls go straight to the fallback offset.
            m_tryLockStartRegion = Integer.MAX_VALUE - 1;
            archiveLock = archiveChannel.tryLock(m_tryLockStartRegion, 1, false);
          }
          while (archiveLock == null && tryLockCount < maxTryLockCount) {
              Thread.sleep(100);
              if (ServerProperties.getApplicationServerDebug()) {
                System.err.println("Try lock " + archiveFile.getName() + " again ...");
              }
              archiveLock = archiveChannel.tryLock(m_tryLockStartRegion, 1, false);
              tryLockCount++;
          }
          if (archiveLock == null)
              throw new IOException("Cannot lock " + archiveFile.getName());
        }
        // Extract when the target is missing or older than the archive; an older target is removed
        // first.
        if (!target.exists()) {
          unpack = true;
        } else if (target.lastModified() < archiveFile.lastModified()) {
          unpack = true;

          try
          {
            if (notifier != null)
            {
              try {
                String[] params = new String[1];
                params[0] = target.toString();
                notifier.sendNotification("REMOVING_EVERYTHING_UNDER", params);
              } catch (Throwable throwable) {
                  // ignore notification failures
              }
            }

            // A failed removal is only warned about; extraction still proceeds over whatever
            // remains.
            FileUtils.recursiveRemove(target);
      } catch (IOException ioe) {
           if (notifier != null)
           {
             String[] msgArgs =
                 {
                   target.toString()};
             notifier.sendNotification("WARNING_APPLICATIONSERVER_AUTOUNPACK", msgArgs);
      }

           System.err.println("WARNING: FileUtils.autoUnpack(): " + ioe.getMessage());
      }
        }

        if (unpack && archiveFile.exists()) {
          if (m_logger.isLoggable(Level.INFO)) {
            m_logger.log(Level.INFO, "Auto-unpacking "+archiveFile+"... ");
          }

          if (logger != null) {
            logger.log(new LogEvent("Auto-unpacking "+archiveFile+"... "));
          }

          target.mkdir();
          boolean unpacked = false;

          try {

            try
            {
              if (notifier != null)
              {
                String[] params = new String[1];
                params[0] = archiveFile.getName();
                notifier.sendNotification("UNPACKING", params);
              }
            } catch (Throwable throwable) {
                // ignore notification failures
            }

            unjar(archiveFile, target.getAbsolutePath());
            unpacked = true;

            try
            {
              if (notifier != null)
              {
                String[] params = new String[1];
                params[0] = archiveFile.getName();

                notifier.sendNotification("DONE_UNPACKING", params);
              }
            } catch (Throwable throwable) {
                // ignore notification failures
            }

            if (m_logger.isLoggable(Level.INFO)) {
              m_logger.log(Level.INFO,
                "Finished auto-unpacking "+archiveFile);
            }

            if (logger != null) {
              logger.log(new LogEvent("Auto-unpacking "+archiveFile+"... done."));
            }
          }

          catch (IllegalArgumentException ilex) {
            if (notifier != null)
            {
               String[] params = new String[1];
               params[0] = archiveFile.getName();
               notifier.sendNotification("ERROR_UNPACKING", params, ilex);
            }

            System.err.println("Error unpacking: " + ilex.getMessage());
          }

          catch (FileNotFoundException fex) {
            if (notifier != null)
            {
               String[] params = new String[1];
               params[0] = archiveFile.getName();
               notifier.sendNotification("ERROR_UNPACKING", params, fex);
            }

            System.err.println("Error unpacking: " + fex.getMessage());
          }

          catch (SecurityException se) {
            if (notifier != null)
            {
               String[] params = new String[1];
               params[0] = archiveFile.getName();
               notifier.sendNotification("ERROR_UNPACKING", params, se);
            }

            System.err.println("Error unpacking: " + se.getMessage());
          }

          catch (IOException ioex) {
            if (notifier != null)
            {
               String[] params = new String[1];
               params[0] = archiveFile.getName();
               notifier.sendNotification("ERROR_UNPACKING", params, ioex);
            }

            System.err.println("Error unpacking: " + ioex.getMessage());
          }

          // Gives the target the archive's timestamp so that the next call sees it as current and
          // skips extraction. When unjar reported an error, the target is marked stale instead.
          if (unpacked)
            target.setLastModified(archiveFile.lastModified());
          else
            target.setLastModified(0);
        }

        try {
          url = target.toURL();
        }
        catch (MalformedURLException mue) {
          // ignore
        }
      }

      catch (IOException ioe) {
        if (notifier != null)
        {
           String[] params = new String[1];
           params[0] = archiveFile.getName();
           notifier.sendNotification("ERROR_UNPACKING", params, ioe);
        }

        System.err.println("Error unpacking: " + ioe.getMessage());
      }

      catch(InterruptedException iex) {
          if (notifier != null)
           {
           String[] params = new String[1];
           params[0] = archiveFile.getName();
           notifier.sendNotification("ERROR_UNPACKING", params, iex);
           }

        System.err.println("Error unpacking: Interrupted " + iex.getMessage());
      } finally {
          // Release the lock before closing the channel and file it belongs to.
          if (archiveLock != null) {
            try { archiveLock.release();} catch (IOException ie){}
          }
          if (archiveChannel != null) {
            try { archiveChannel.close();} catch (IOException ie){}
          }
          if (archiveAccess != null) {
            try { archiveAccess.close();} catch (IOException ie){}
          }
      }

    }
    return url;
  }

  private static boolean isWithinDirectory(String basePath, File file)
      throws IOException {
    String filePath = file.getCanonicalPath();
    if (filePath.equals(basePath)) return true;
    // Appending the separator keeps "/d" from accepting "/dx/...".
    String prefix = basePath.endsWith(File.separator) ?
      basePath : basePath + File.separator;
    return filePath.startsWith(prefix);
  }

  private static boolean attemptDelete (File xfile){
    // Close any archive handle the ArchiveContext holds on this file before deleting it; the
    // result is used only for debug output.
    boolean closed = ArchiveContext.close(xfile);
    boolean deleted = xfile.delete();
    if (!deleted && ServerProperties.getApplicationServerDebug() ) {
      System.err.print(xfile.getAbsolutePath() + " could not be deleted ...");
      System.err.print("ArchiveContext.close() returns " + closed);
      System.err.println(" Read: " + xfile.canRead() + 
                         " Write: " + xfile.canWrite());
      System.err.flush();
    }
    return deleted;
  }

}
