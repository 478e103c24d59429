package oracle.oc4j.configuration;

import java.io.IOException;
import java.io.PrintWriter;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * A configuration element that reads itself from a DOM node and writes itself as XML text.
 */
public interface XMLSerializable
{
  public void read(Node node) throws DOMException;

  public void write(PrintWriter out, String indent) throws IOException;
}
