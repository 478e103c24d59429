package oracle.oc4j.admin.internal;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The logging configuration file: one <logger name="..." level="..."/> per logger under
 * <logging-configuration>. The levels are set when the file is read, and level changes are written
 * back to it.
 */
public class J2eeLoggingXmlHelper
{
  /**
   * java.util.logging holds loggers weakly: the loggers the file sets a level on are kept here, so
   * that a garbage collection does not drop the level of one that no class holds yet.
   */
  private static final Set<Logger> levelled = ConcurrentHashMap.newKeySet();

  private final File file;
  private final Document document;

  public J2eeLoggingXmlHelper(String xmlfile) throws Exception
  {
    file = new File(xmlfile);
    document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    NodeList loggers = document.getDocumentElement().getElementsByTagName("logger");
    for (int i = 0; i < loggers.getLength(); i++)
    {
      Element logger = (Element) loggers.item(i);
      Logger named = Logger.getLogger(logger.getAttribute("name"));
      named.setLevel(Level.parse(logger.getAttribute("level")));
      levelled.add(named);
    }
  }

  /**
   * Records the level of a logger; "null" removes its entry, so that it inherits its level again.
   */
  public synchronized void updateLoggerLevel(String loggerName, String levelName) throws Exception
  {
    Element root = document.getDocumentElement();
    NodeList loggers = root.getElementsByTagName("logger");
    Element entry = null;
    for (int i = 0; i < loggers.getLength() && entry == null; i++)
      if (loggerName.equals(((Element) loggers.item(i)).getAttribute("name")))
        entry = (Element) loggers.item(i);

    if ("null".equals(levelName))
    {
      if (entry != null)
        root.removeChild(entry);
    }
    else
    {
      if (entry == null)
      {
        entry = document.createElement("logger");
        entry.setAttribute("name", loggerName);
        root.appendChild(entry);
      }
      entry.setAttribute("level", levelName);
    }
    store();
  }

  private void store() throws Exception
  {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
    transformer.transform(new DOMSource(document), new StreamResult(file));
  }
}
