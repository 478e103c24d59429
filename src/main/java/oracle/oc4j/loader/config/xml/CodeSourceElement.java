/*
 * Holds the path of one code-source entry and converts it to and from XML. read takes the node's
 * path attribute and runs it through property replacement; write prints a self-closing code-source
 * element with the path encoded. Equality and the hash code depend only on the path.
 */
package oracle.oc4j.loader.config.xml;

import com.dorbevel.xml.XMLUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;

import oracle.classloader.util.FileUtils;
import oracle.oc4j.configuration.XMLSerializable;
import oracle.oc4j.loader.config.CodeSourceType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class CodeSourceElement
  implements CodeSourceType, XMLSerializable
{
  private String path;

  public CodeSourceElement()
  {
  }

  public CodeSourceElement(String path)
  {
    this.path = path;
  }

  /** 
   * @see Object#equals(Object)
   */
  public boolean equals(Object obj)
  {
    if (obj == null)
    {
      return false;
    }
    try
    {
      // Casting instead of testing instanceof means an object of an unrelated class raises
      // ClassCastException, which the catch turns into false.
      CodeSourceElement it = (CodeSourceElement)obj;
      return 
        ComparisonUtils.equal(path,               it.path);
    }
    catch (ClassCastException cce)
    {
      return false;
    }
  }

  /**
   * @see Object#hashCode()
   */
  public int hashCode()
  {
    // A null path hashes to 0 instead of throwing, so an element built with the no-argument
    // constructor can still go into hash collections.
    return path == null ? 0 : path.hashCode();
  }

  /**
   * @see CodeSourceType#getPath()
   */
  public String getPath()
  {
    return this.path;
  }

  /**
   * @see CodeSourceType#setPath()
   */
  public void setPath(String path)
  {
    this.path = path;
  }
  
  /**
   * @see XMLSerializable
   */
  public void read(Node node) throws DOMException
  {
    String temp = XMLUtils.getNodeAttribute(node, "path");

    try
    {
      // Replacement runs at read time, so the field holds the expanded path, and write prints that
      // expanded value rather than the raw attribute text.
      path = FileUtils.doPropertyReplacement(temp);
    }
    catch (MalformedURLException mue)
    {
      // The URL failure is rethrown as a DOMException so read keeps its declared signature; the
      // original message is carried over.
      throw new DOMException(DOMException.NOT_FOUND_ERR, mue.getMessage());
    }
  }

  /**
   * @see XMLSerializable
   */
  public void write(PrintWriter out, String indent) throws IOException
  {
    out.print(indent);
    // String.valueOf turns a null path into the text null instead of failing.
    out.println("<code-source " +
                "path=\"" + XMLUtils.encode(String.valueOf(path)) + "\"" +
                "/>");
  }
}
