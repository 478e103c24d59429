package oracle.oc4j.loader.config;

import com.dorbevel.xml.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.PolicyClassLoader;
import oracle.oc4j.loader.config.xml.ImportedSharedLibrariesElement;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Gives an application its class loader: its code sources, and the shared libraries that its
 * orion-application.xml imports, through ConfigurationConsumer.
 */
public class ApplicationLoaders
{
  /**
   * A committed loader named appName, at the next version unused for that name. It searches the
   * parent first, then the imported shared libraries, then the code sources.
   *
   * @param parent The parent application's loader, or null for the server's own loader.
   * @param codeSources file: URLs of directories and archives.
   * @param imports The application's &lt;imported-shared-libraries&gt;, or null to inherit what
   *   an application parent imports.
   * @throws ConfigurationException if an import is not found or a code source is no file.
   */
  public static PolicyClassLoader createApplicationLoader(String appName, ClassLoader parent,
    URL[] codeSources, ImportedSharedLibrariesType imports) throws ConfigurationException
  {
    String originDescription = "orion-application.xml of " + appName;
    PolicyClassLoader loader = ConfigurationConsumer.createApplicationLoader(appName, parent,
      originDescription, imports, null);
    ConfigurationOrigin origin =
      new ConfigurationOrigin(OC4JConfigurationType.APPLICATION_ELEMENT, originDescription);
    try
    {
      for (int i = 0; i < codeSources.length; i++)
        loader.addCodeSource(new File(codeSources[i].toURI()), origin);
    }
    catch (IOException | URISyntaxException | IllegalArgumentException e)
    {
      loader.close();
      throw new ConfigurationException(e);
    }
    loader.commit();
    return loader;
  }

  /**
   * The &lt;imported-shared-libraries&gt; of an orion-application.xml; null when the file or the
   * element is absent. A DOCTYPE's external DTD is not fetched.
   */
  public static ImportedSharedLibrariesElement readImports(File orionApplicationXml)
    throws ConfigurationException
  {
    if (!orionApplicationXml.isFile())
      return null;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      Node node = XMLUtils.getSubnode(
        factory.newDocumentBuilder().parse(orionApplicationXml).getDocumentElement(),
        "imported-shared-libraries");
      if (node == null)
        return null;
      ImportedSharedLibrariesElement imports = new ImportedSharedLibrariesElement();
      imports.read(node);
      return imports;
    }
    catch (ParserConfigurationException | SAXException | IOException | DOMException e)
    {
      throw new ConfigurationException(e);
    }
  }
}
