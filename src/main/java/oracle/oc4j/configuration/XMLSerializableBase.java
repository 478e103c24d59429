package oracle.oc4j.configuration;

import java.io.IOException;
import java.io.PrintWriter;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * A configuration element that reads itself from a DOM node and writes itself as XML text.
 */
public abstract class XMLSerializableBase
{
  public XMLSerializableBase()
  {
  }

  /**
   * Reads the node; a bad value in it becomes a ConfigException.
   */
  public XMLSerializableBase(Node node) throws ConfigException
  {
    try
    {
      read(node);
    }
    catch (RuntimeException e)
    {
      throw new ConfigException("Cannot read <" + node.getNodeName() + ">: " + e.getMessage(), e);
    }
  }

  public abstract void read(Node node) throws DOMException;

  public abstract void write(PrintWriter out, String indent) throws IOException;
}
