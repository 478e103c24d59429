/*
 * Builds one-entry jars in a temporary folder and checks two things. FileUtils.unjar must extract
 * entries and refuse any entry that resolves outside the target directory. FileUtils.autoUnpack
 * must put an .ear's content in a directory named after it beside the archive, and replace that
 * content once the archive is newer.
 */
package oracle.oc4j.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Each call overwrites the file with a jar holding exactly one entry.
   */
  private static void jar(File file, String name, String content) throws IOException
  {
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file)))
    {
      out.putNextEntry(new ZipEntry(name));
      out.write(content.getBytes());
    }
  }

  @Test
  public void unjarUnpacksAndRefusesEntriesOutsideTheTarget() throws Exception
  {
    File archive = folder.newFile("a.jar");
    jar(archive, "META-INF/app.xml", "<app/>");
    File target = new File(folder.getRoot(), "out");
    FileUtils.unjar(archive, target.getPath());
    assertEquals("<app/>", Files.readString(new File(target, "META-INF/app.xml").toPath()));

    File evil = folder.newFile("evil.jar");
    // "../escaped.txt" would resolve to the folder root, one level above out.
    jar(evil, "../escaped.txt", "x");
    try
    {
      FileUtils.unjar(evil, target.getPath());
      fail("entry outside the directory was written");
    }
    catch (IOException expected)
    {
      assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
    }
  }

  @Test
  public void autoUnpackUnpacksAnEarBesideItAndAgainWhenNewer() throws Exception
  {
    File ear = folder.newFile("app.ear");
    jar(ear, "web.war", "one");
    URL dir = FileUtils.autoUnpack(ear.toURI().toURL(), true, null);
    File unpacked = new File(folder.getRoot(), "app");
    // Canonical files are compared so that different path forms of the same directory still match.
    assertEquals(unpacked.getCanonicalFile(), new File(dir.toURI()).getCanonicalFile());
    assertEquals("one", Files.readString(new File(unpacked, "web.war").toPath()));

    // The ear now holds only other.war.
    jar(ear, "other.war", "two");
    // The archive is dated 5 s after the unpacked directory, so it counts as newer.
    ear.setLastModified(unpacked.lastModified() + 5000);
    FileUtils.autoUnpack(ear.toURI().toURL(), true, null);
    // web.war being gone shows the directory was unpacked afresh, not merged with the old content.
    assertFalse(new File(unpacked, "web.war").exists());
    assertTrue(new File(unpacked, "other.war").exists());
  }
}
