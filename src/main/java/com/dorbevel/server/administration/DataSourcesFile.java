/*
 * Reads the data-sources XML into a DOM tree on each command, changes the tree in memory, then
 * hands it to change, which writes the file, stops and starts the data sources from it, and looks
 * up each new location in the context. When a lookup fails, the old bytes are written back and the
 * data sources are started again from them. list, info, install, update and remove are
 * synchronized on the instance, so one command's read, write and restart cannot interleave with
 * another's. convert works only on a string and reuses add to turn each old-style data-source
 * element into a pool with managed data sources. append and removeElement manage the blank text
 * nodes so the file keeps one indented element per line.
 */
package com.dorbevel.server.administration;

import com.dorbevel.server.Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oc4j.sql.DataSources;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The server's data-sources file as the admin commands change it: each change is written to the
 * file and the data sources are started again from it, or taken back when they do not start.
 */
class DataSourcesFile
{
  /**
   * Element names of the new-style file; a managed data source names its pool in
   * connection-pool-name, and getFactory takes the first connection factory inside that pool.
   */
  private static final String POOL = "connection-pool";
  private static final String FACTORY = "connection-factory";
  private static final String MANAGED = "managed-data-source";
  private static final String NATIVE = "native-data-source";

  /**
   * The old-style data-source attributes and the option names they go by.
   */
  private static final String[][] LEGACY_ATTRIBUTES = {
    { "name", "name" }, { "class", "className" }, { "location", "location" },
    { "pooled-location", "pooledLocation" }, { "xa-location", "xaLocation" },
    { "ejb-location", "ejbLocation" }, { "connection-driver", "connectionDriver" },
    { "username", "username" }, { "password", "password" }, { "url", "url" },
    { "source-location", "sourceLocation" }, { "xa-source-location", "xaSourceLocation" } };

  /**
   * The file read and rewritten by each command, the data sources restarted from it, and the
   * context in which changed locations are looked up after a restart and which is also passed to
   * start.
   */
  private final File m_file;
  private final DataSources m_dataSources;
  private final Context m_context;
  private final Application m_application;

  DataSourcesFile(File file, DataSources dataSources, Context context, Application application)
  {
    m_file = file;
    m_dataSources = dataSources;
    m_context = context;
    m_application = application;
  }

  /**
   * Gives one line per managed or native data source, in file order, starting with its location
   * (jndi-name, else name); pools and other elements give no line. A managed one reads like "L:
   * managed-data-source N over the connection pool N Pool (F, U)", where F and U come from its
   * pool's factory.
   */
  synchronized String[] list() throws Exception
  {
    Element root = read().getDocumentElement();
    List lines = new ArrayList();
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node.getNodeName().equals(MANAGED))
      {
        Element element = (Element) node;
        // Null when the pool or its factory is missing, and then the parenthesis is left off.
        Element factory = getFactory(root, element.getAttribute("connection-pool-name"));
        lines.add(getLocation(element) + ": " + MANAGED + " " + element.getAttribute("name")
                  + " over the connection pool " + element.getAttribute("connection-pool-name")
                  + (factory == null ? "" : " (" + factory.getAttribute("factory-class") + ", "
                                                + factory.getAttribute("url") + ")"));
      }
      else if (node.getNodeName().equals(NATIVE))
      {
        Element element = (Element) node;
        lines.add(getLocation(element) + ": " + NATIVE + " " + element.getAttribute("name") + " ("
                  + element.getAttribute("data-source-class") + ", " + element.getAttribute("url") + ")");
      }
    }
    return (String[]) lines.toArray(new String[lines.size()]);
  }

  /**
   * The elements of the data source at location and of its pool, or the whole file.
   */
  synchronized String info(String location) throws Exception
  {
    // A null location gives the whole file, declaration included, since the root's parent is the
    // document.
    Document document = read();
    if (location == null)
      return toString(document.getDocumentElement()).trim();
    // find throws when nothing is installed at location, so the caller gets a message rather than
    // null.
    Element element = find(document.getDocumentElement(), location);
    String text = toString(element);
    // The pool is put before the data source, as add writes them to the file; toString ends each
    // part with a newline, so the two stay on separate lines and the final trim removes only the
    // last newline.
    if (element.getNodeName().equals(MANAGED))
    {
      Element pool = getPool(document.getDocumentElement(), element.getAttribute("connection-pool-name"));
      if (pool != null)
        text = toString(pool) + text;
    }
    return text.trim();
  }

  /**
   * add checks the settings and appends the elements, but only in memory; change then requires
   * every returned location to be bound after the restart, or else it restores the old file.
   */
  synchronized void install(Map settings) throws Exception
  {
    Document document = read();
    List locations = add(document.getDocumentElement(), settings);
    change(document, locations);
  }

  /**
   * Changes the url, user, password and class of the data source at settings' location; a
   * managed data source's are those of its pool.
   */
  synchronized void update(Map settings) throws Exception
  {
    // Every check below runs before change, so a rejected key leaves the file untouched.
    Document document = read();
    Element root = document.getDocumentElement();
    String location = (String) settings.get("location");
    Element element = find(root, location);
    Element target = element;
    String classAttribute = "data-source-class";
    // A managed data source has no url or class of its own; they are changed on its pool's
    // factory, where the class is called factory-class.
    if (element.getNodeName().equals(MANAGED))
    {
      target = getFactory(root, element.getAttribute("connection-pool-name"));
      classAttribute = "factory-class";
      if (target == null)
        throw new Exception("The connection pool of " + location + " has no connection factory");
    }
    // username is written as the user attribute, and connectionDriver and className both set the
    // class attribute. location only selects the target, and any other key throws. Settings
    // holding only location still rewrite the file and restart the data sources.
    for (Iterator i = settings.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) i.next();
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      if (key.equals("url"))
        target.setAttribute("url", value);
      else if (key.equals("username"))
        target.setAttribute("user", value);
      else if (key.equals("password"))
        target.setAttribute("password", value);
      else if (key.equals("connectionDriver") || key.equals("className"))
        target.setAttribute(classAttribute, value);
      else if (!key.equals("location"))
        throw new Exception("-" + key + " cannot be changed; remove the data source and install it again");
    }
    // Only the changed location must be bound after the restart.
    List locations = new ArrayList();
    locations.add(location);
    change(document, locations);
  }

  /**
   * Removes the data source at location, and its pool when no other data source uses it.
   */
  synchronized void remove(String location) throws Exception
  {
    Document document = read();
    Element root = document.getDocumentElement();
    Element element = find(root, location);
    // Removed before the scan below, so the removed element does not count as a user of its own
    // pool.
    removeElement(root, element);
    if (element.getNodeName().equals(MANAGED))
    {
      String poolName = element.getAttribute("connection-pool-name");
      boolean used = false;
      // used becomes true when any remaining managed data source names the same pool. A native
      // data source has no pool and skips this block.
      for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
        used |= node.getNodeName().equals(MANAGED) && ((Element) node).getAttribute("connection-pool-name").equals(poolName);
      Element pool = getPool(root, poolName);
      if (!used && pool != null)
        removeElement(root, pool);
    }
    // No location is checked after a removal, so change keeps the new file even when something
    // fails to bind.
    change(document, new ArrayList());
  }

  /**
   * The new-style file for an old-style one: each data-source element becomes a connection pool
   * with a managed data source at each of its locations; other elements are kept.
   */
  static String convert(String legacy) throws Exception
  {
    // The string is parsed as UTF-8 bytes, so its encoding must match.
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(legacy.getBytes(StandardCharsets.UTF_8)));
    Element root = document.getDocumentElement();
    if (!root.getNodeName().equals("data-sources"))
      throw new Exception("The root element is <" + root.getNodeName() + ">, not <data-sources>");
    // Collected first because the loop below removes each element and appends new ones to the same
    // root, which would disturb a walk over the live sibling chain.
    List legacyElements = new ArrayList();
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
      if (node.getNodeName().equals("data-source"))
        legacyElements.add(node);
    for (Iterator i = legacyElements.iterator(); i.hasNext(); )
    {
      Element element = (Element) i.next();
      Map settings = new LinkedHashMap();
      // Only attributes listed in LEGACY_ATTRIBUTES are carried over, keyed by their option names;
      // any others on the element are dropped.
      for (int a = 0; a < LEGACY_ATTRIBUTES.length; a++)
        if (element.hasAttribute(LEGACY_ATTRIBUTES[a][0]))
          settings.put(LEGACY_ATTRIBUTES[a][1], element.getAttribute(LEGACY_ATTRIBUTES[a][0]));
      removeElement(root, element);
      // A data source over another data source, a missing url, class or location, or a location
      // used twice makes add throw, and the whole conversion fails.
      add(root, settings);
    }
    // The root's parent is the document, so the result is the whole file with its declaration and
    // any nodes before the root.
    return toString(root);
  }

  /**
   * Appends a connection pool and its managed data sources made from old-style settings;
   * returns their locations.
   */
  private static List add(Element root, Map settings) throws Exception
  {
    if (settings.get("sourceLocation") != null || settings.get("xaSourceLocation") != null)
      throw new Exception("Data sources over another data source (-sourceLocation, -xaSourceLocation) are not supported");
    String url = (String) settings.get("url");
    // connectionDriver wins when both it and className are given.
    String factoryClass = (String) (settings.get("connectionDriver") != null ? settings.get("connectionDriver")
                                                                              : settings.get("className"));
    if (url == null || factoryClass == null)
      throw new Exception("A data source needs a url and a -connectionDriver or -className");
    List locations = new ArrayList();
    // ejbLocation comes first, so it supplies the default name. For example, ejbLocation jdbc/A
    // and location jdbc/B with no name give pool "jdbc/A Pool" and managed data sources named
    // jdbc/A and jdbc/B, each bound under its own location. The same location under two keys is
    // kept once.
    String[] keys = { "ejbLocation", "location", "xaLocation", "pooledLocation" };
    for (int i = 0; i < keys.length; i++)
    {
      String location = (String) settings.get(keys[i]);
      if (location != null && !locations.contains(location))
      {
        // Checked against the current root, which in convert includes data sources added from
        // earlier legacy elements.
        if (findOrNull(root, location) != null)
          throw new Exception("A data source is installed at " + location + " already");
        locations.add(location);
      }
    }
    if (locations.isEmpty())
      throw new Exception("A data source needs a -location");
    // The first managed data source takes the name; the others are named after their locations.
    String name = (String) (settings.get("name") != null ? settings.get("name") : locations.get(0));
    String poolName = name + " Pool";
    if (getPool(root, poolName) != null)
      throw new Exception("A connection pool " + poolName + " exists already");

    Document document = root.getOwnerDocument();
    Element pool = document.createElement(POOL);
    pool.setAttribute("name", poolName);
    Element factory = document.createElement(FACTORY);
    factory.setAttribute("factory-class", factoryClass);
    factory.setAttribute("url", url);
    if (settings.get("username") != null)
      factory.setAttribute("user", (String) settings.get("username"));
    if (settings.get("password") != null)
      factory.setAttribute("password", (String) settings.get("password"));
    // The factory is indented four spaces inside the pool, and the pool and data sources two
    // spaces inside the root.
    append(pool, factory, "\n    ");
    append(root, pool, "\n  ");
    for (int i = 0; i < locations.size(); i++)
    {
      Element managed = document.createElement(MANAGED);
      managed.setAttribute("name", i == 0 ? name : (String) locations.get(i));
      managed.setAttribute("jndi-name", (String) locations.get(i));
      managed.setAttribute("connection-pool-name", poolName);
      append(root, managed, "\n  ");
    }
    return locations;
  }

  /**
   * Writes the changed file and starts the data sources again; when one of the given locations
   * is not bound then, the old file is written back and started.
   */
  private void change(Document document, List locations) throws Exception
  {
    // The old bytes are read before the write so that a failed start can restore them exactly.
    byte[] old = Files.readAllBytes(m_file.toPath());
    Files.write(m_file.toPath(), toString(document.getDocumentElement()).getBytes(StandardCharsets.UTF_8));
    restart();
    for (Iterator i = locations.iterator(); i.hasNext(); )
    {
      String location = (String) i.next();
      try
      {
        // Each location must be bound after the restart; the first one that is not stops the loop,
        // and later ones are not checked.
        m_context.lookup(location);
      }
      catch (NamingException e)
      {
        // The old file is written and started again before the error is thrown, so the server runs
        // with its previous data sources.
        Files.write(m_file.toPath(), old);
        restart();
        throw new Exception("The data source " + location + " could not be started, see the server log; "
                            + m_file + " is left as it was");
      }
    }
  }

  /**
   * Stop comes first, so data sources removed from the file do not stay running.
   */
  private void restart() throws Exception
  {
    m_dataSources.stop();
    m_dataSources.start(m_context, m_application);
  }

  /**
   * Parsed from disk on every call, so changes made to the file outside these commands are seen
   * too.
   */
  private Document read() throws Exception
  {
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(m_file);
    if (!document.getDocumentElement().getNodeName().equals("data-sources"))
      throw new IOException("The root element of " + m_file + " is not <data-sources>");
    return document;
  }

  /**
   * DOM returns an empty string for a missing attribute, so an element without jndi-name is found
   * by its name.
   */
  private static String getLocation(Element element)
  {
    return element.getAttribute("jndi-name").length() > 0 ? element.getAttribute("jndi-name")
                                                          : element.getAttribute("name");
  }

  private static Element find(Element root, String location) throws Exception
  {
    Element element = findOrNull(root, location);
    if (element == null)
      throw new Exception("No data source is installed at " + location);
    return element;
  }

  /**
   * Looks only at managed and native data sources directly under the root, and returns the first
   * match.
   */
  private static Element findOrNull(Element root, String location)
  {
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
      if ((node.getNodeName().equals(MANAGED) || node.getNodeName().equals(NATIVE))
          && getLocation((Element) node).equals(location))
        return (Element) node;
    return null;
  }

  private static Element getPool(Element root, String name)
  {
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
      if (node.getNodeName().equals(POOL) && ((Element) node).getAttribute("name").equals(name))
        return (Element) node;
    return null;
  }

  /**
   * Null when the pool does not exist or holds no connection factory.
   */
  private static Element getFactory(Element root, String poolName)
  {
    Element pool = getPool(root, poolName);
    if (pool == null)
      return null;
    for (Node node = pool.getFirstChild(); node != null; node = node.getNextSibling())
      if (node.getNodeName().equals(FACTORY))
        return (Element) node;
    return null;
  }

  private static String toString(Element element) throws Exception
  {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter text = new StringWriter();
    // For any element but the root, only that element is written, without a declaration.
    if (element.getParentNode() != element.getOwnerDocument())
      transformer.transform(new DOMSource(element), new StreamResult(text));
    else
    {
      // the whole file, each node before the root element on a line of its own
      text.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      // Each node of the document before, at and after the root is written on its own line after a
      // declaration that this method writes itself.
      for (Node node = element.getOwnerDocument().getFirstChild(); node != null; node = node.getNextSibling())
      {
        text.write("\n");
        transformer.transform(new DOMSource(node), new StreamResult(text));
      }
    }
    // Trimmed and ended with exactly one newline, whatever whitespace the transformer produced.
    return text.toString().trim() + "\n";
  }

  /**
   * Adds child as the last element of parent, on a line of its own.
   */
  private static void append(Element parent, Element child, String indent)
  {
    Node last = parent.getLastChild();
    // A blank last child is the line break before parent's closing tag; the child goes in front of
    // it.
    Node before = last != null && last.getNodeType() == Node.TEXT_NODE && last.getNodeValue().trim().length() == 0 ? last : null;
    // An empty parent gets a closing line break two spaces shorter than indent. For a new pool and
    // indent "\n    ", "\n  " is added, and the result is a pool with its factory on its own line,
    // indented four spaces, and the closing tag indented two.
    if (before == null)
      parent.appendChild(parent.getOwnerDocument().createTextNode(indent.substring(0, indent.length() - 2)));
    before = parent.getLastChild();
    // The indent and then the child go before the closing break, so the child starts on its own
    // indented line.
    parent.insertBefore(parent.getOwnerDocument().createTextNode(indent), before);
    parent.insertBefore(child, before);
  }

  /**
   * Removes child with the blank text before it.
   */
  private static void removeElement(Element parent, Element child)
  {
    // The blank text before child is its line break and indentation; removing it with child leaves
    // no empty line behind.
    Node previous = child.getPreviousSibling();
    if (previous != null && previous.getNodeType() == Node.TEXT_NODE && previous.getNodeValue().trim().length() == 0)
      parent.removeChild(previous);
    parent.removeChild(child);
  }
}
