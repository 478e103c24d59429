package com.dorbevel.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A configuration read from an XML file: load hands the root's attributes and child elements to
 * the subclass hooks, and store writes the file back through writeConfig.
 */
public abstract class XMLConfig
{
  private URL url;

  protected XMLConfig()
  {
  }

  public XMLConfig(URL url) throws IOException, SAXException, InstantiationException
  {
    load(url);
  }

  /**
   * Parses the file: verifyDocumentType with the root's name, parseDeploymentRootNodeValue for
   * each root attribute, parseDeploymentMainNode for each child element, then postInit.
   */
  protected void load(URL url) throws IOException, SAXException, InstantiationException
  {
    this.url = url;
    Document document;
    try (InputStream in = url.openStream())
    {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in, url.toString());
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
    Element root = document.getDocumentElement();
    verifyDocumentType(root.getNodeName());
    NamedNodeMap attributes = root.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
      parseDeploymentRootNodeValue(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node.getNodeType() == Node.ELEMENT_NODE)
        parseDeploymentMainNode(node);
    }
    postInit();
  }

  public URL getURL()
  {
    return url;
  }

  /**
   * Writes the configuration back to its file. The text is built first, so a failing
   * writeConfig leaves the file as it was.
   */
  public synchronized void store() throws IOException
  {
    StringWriter text = new StringWriter();
    PrintWriter out = new PrintWriter(text);
    writeConfig(out);
    out.flush();
    try
    {
      Files.writeString(Path.of(url.toURI()), text.toString(), StandardCharsets.UTF_8);
    }
    catch (URISyntaxException e)
    {
      throw new IOException("Cannot write " + url, e);
    }
  }

  /**
   * Checks the root element's name; accepts any by default.
   */
  protected void verifyDocumentType(String name) throws InstantiationException
  {
  }

  protected abstract void parseDeploymentRootNodeValue(String name, String value)
    throws InstantiationException;

  protected abstract void parseDeploymentMainNode(Node node) throws InstantiationException;

  /**
   * Called once the whole file is parsed.
   */
  protected void postInit() throws InstantiationException
  {
  }

  /**
   * Writes the whole file, in UTF-8.
   */
  protected abstract void writeConfig(PrintWriter out) throws IOException;
}
