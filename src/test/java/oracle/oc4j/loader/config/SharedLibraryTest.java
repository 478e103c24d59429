/*
 * Builds a configuration declaring shared library greeting 1.0, whose jar holds a compiled
 * lib.Greeting, and starts one server for all tests. Loaders from ApplicationLoaders are then
 * checked: an import finds the class through the library's loader, and remove-inherited drops a
 * parent's import. A code-source directory added before it exists is searched later. A bad library
 * declaration fails with the configured text and registers no loader. The folder and server are
 * class-wide, so every loader a test creates is closed in a finally block.
 */
package oracle.oc4j.loader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.PolicyClassLoader;
import oracle.oc4j.loader.config.xml.ImportedSharedLibrariesElement;
import oracle.oc4j.loader.config.xml.SharedLibraryElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class SharedLibraryTest
{
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static File config;
  private static ApplicationServer server;

  /**
   * The copied server.xml declares the library greeting 1.0, a jar holding lib.Greeting under
   * shared-lib/greeting/1.0 of the copy.
   */
  @BeforeClass
  public static void start() throws Exception
  {
    // The configuration sits one level down in the class-wide folder, next to src and the test's
    // other files.
    config = ServerFixture.copyConfig(folder.newFolder("config"));
    File source = new File(folder.newFolder("src", "lib"), "Greeting.java");
    Files.writeString(source.toPath(), "package lib; public class Greeting {}");
    // Without "-d" the class is written next to its source in src/lib, which is where it is read
    // from below.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
    // The library directory follows shared-lib/<name>/<version> under the configuration copy. The
    // edit below points shared-library-directory there instead of at ../shared-lib.
    File libraryDirectory = new File(config, "shared-lib/greeting/1.0");
    libraryDirectory.mkdirs();
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(libraryDirectory, "greeting.jar"))))
    {
      jar.putNextEntry(new JarEntry("lib/Greeting.class"));
      jar.write(Files.readAllBytes(new File(source.getParentFile(), "Greeting.class").toPath()));
    }
    File serverXml = new File(config, "server.xml");
    // replace changes nothing if the text is not present, so the server.xml copy must contain both
    // strings as written here.
    Files.writeString(serverXml.toPath(), Files.readString(serverXml.toPath())
      .replace("shared-library-directory=\"../shared-lib\"", "shared-library-directory=\"shared-lib\"")
      .replace("</application-server>", "  <shared-library name=\"greeting\" version=\"1.0\">\n"
               + "    <code-source path=\"greeting.jar\"/>\n  </shared-library>\n</application-server>"));
    server = ServerFixture.start(config);
  }

  @AfterClass
  public static void stop()
  {
    server.stop();
  }

  /**
   * Writes an orion-application document around the given import elements to a new temporary file
   * and reads back its imported-shared-libraries element.
   */
  private static ImportedSharedLibrariesElement orionApplication(String imports) throws Exception
  {
    File file = folder.newFile();
    Files.writeString(file.toPath(), "<orion-application><imported-shared-libraries>" + imports
                      + "</imported-shared-libraries></orion-application>");
    return ApplicationLoaders.readImports(file);
  }

  /**
   * The AssertionError from fail is not a ClassNotFoundException, so a found class still fails the
   * test.
   */
  private static void assertNotFound(ClassLoader loader, String className)
  {
    try
    {
      loader.loadClass(className);
      fail(className + " found by " + loader);
    }
    catch (ClassNotFoundException expected)
    {
    }
  }

  @Test
  public void applicationImportingTheLibraryFindsItsClass() throws Exception
  {
    // The library's loader is found by name alone, with null for the other two arguments.
    PolicyClassLoader library = ClassLoaderQuery.findSharedLoader("greeting", null, null);
    assertNotNull(library);
    PolicyClassLoader loader = ApplicationLoaders.createApplicationLoader("app", null, new URL[0],
      orionApplication("<import-shared-library name=\"greeting\" min-version=\"1.0\"/>"));
    // Null imports give a loader without the library. lib.Greeting exists only in the temporary
    // jar, so the loader must not find it.
    PolicyClassLoader plain = ApplicationLoaders.createApplicationLoader("plain", null, new URL[0], null);
    try
    {
      // The class must be defined by the library's own loader, not by a copy in the application
      // loader.
      assertSame(library, loader.loadClass("lib.Greeting").getClassLoader());
      assertNotFound(plain, "lib.Greeting");
    }
    finally
    {
      loader.close();
      plain.close();
    }
  }

  @Test
  public void removeInheritedDropsTheParentsImport() throws Exception
  {
    PolicyClassLoader parent = ApplicationLoaders.createApplicationLoader("parent", null, new URL[0],
      orionApplication("<import-shared-library name=\"greeting\"/>"));
    // A child with null imports inherits the parent's import. The next child has the same parent
    // but removes that import.
    PolicyClassLoader inheriting = ApplicationLoaders.createApplicationLoader("child", parent, new URL[0], null);
    PolicyClassLoader removing = ApplicationLoaders.createApplicationLoader("child", parent, new URL[0],
      orionApplication("<remove-inherited name=\"greeting\"/>"));
    try
    {
      // The defining loader is named after the library.
      assertEquals("greeting", inheriting.loadClass("lib.Greeting").getClassLoader().getName());
      assertNotFound(removing, "lib.Greeting");
    }
    finally
    {
      removing.close();
      inheriting.close();
      parent.close();
    }
  }

  @Test
  public void directoryAddedBeforeItExistsIsSearched() throws Exception
  {
    PolicyClassLoader loader = ApplicationLoaders.createApplicationLoader("later", null, new URL[0], null);
    try
    {
      File directory = new File(folder.getRoot(), "later-classes");
      // The directory is added before it exists and created afterwards. The resource is found, so
      // the path is checked at lookup time, not only when it is added.
      loader.addCodeSource(directory, null);
      directory.mkdirs();
      Files.writeString(new File(directory, "note.txt").toPath(), "later");
      assertNotNull(loader.getResource("note.txt"));
    }
    finally
    {
      loader.close();
    }
  }

  @Test
  public void badDeclarationFailsWithTheConfigurationTextMessage() throws Exception
  {
    // The version directory exists, but the declared jar does not.
    new File(config, "shared-lib/broken/1.0").mkdirs();
    Element node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
      "<shared-library name=\"broken\" version=\"1.0\"><code-source path=\"missing.jar\"/></shared-library>"
        .getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    SharedLibraryElement library = new SharedLibraryElement();
    library.read(node);
    try
    {
      // The arguments are the library element, the shared-lib directory, the configuration
      // directory, true and the configuration file name. The message's three arguments are the
      // missing jar's path, the library name and that file name.
      ConfigurationConsumer.createSharedLibrary(library, new File(config, "shared-lib"), config, true, "server.xml");
      fail("created");
    }
    catch (ConfigurationException e)
    {
      String text = ResourceBundle.getBundle(ConfigurationText.class.getName()).getString("code.source.not.found");
      assertEquals(MessageFormat.format(text, new File(config, "shared-lib/broken/1.0/missing.jar"), "broken", "server.xml"),
                   e.getMessage());
    }
    // findLoaders returns null for a name with no loader, so the failed creation left nothing
    // registered.
    assertEquals(null, ClassLoaderQuery.findLoaders("broken"));
  }
}
