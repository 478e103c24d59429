/*
 * Keeps two lists for an imported-shared-libraries element: library imports as
 * ImportSharedLibraryElement objects, and names of inherited libraries to remove as strings. read
 * walks the child nodes of a DOM element and fills both lists. write prints the wrapper element,
 * with every import first and then every removal, one tab deeper than the wrapper. The getters
 * return the live lists, so callers edit them in place. Equality and the hash code compare both
 * lists.
 */
package oracle.oc4j.loader.config.xml;

import com.dorbevel.xml.XMLUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oc4j.configuration.XMLSerializable;
import oracle.oc4j.loader.config.ImportedSharedLibrariesType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportedSharedLibrariesElement
  implements ImportedSharedLibrariesType, XMLSerializable
{
  /**
   * Raw list of ImportSharedLibraryElement; write casts each entry to that type, so nothing else
   * may be added.
   */
  private List imports;
  /**
   * Raw list of library names as String; write casts each entry to String.
   */
  private List removals;

  public ImportedSharedLibrariesElement()
  {
    // Both lists are created up front, so read, write and the getters never meet a null list.
    imports  = new ArrayList();
    removals = new ArrayList();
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
      ImportedSharedLibrariesElement it = (ImportedSharedLibrariesElement)obj;
      return 
        ComparisonUtils.equal(imports,  it.imports) &&
        ComparisonUtils.equal(removals, it.removals);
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
    return java.util.Objects.hash(imports, removals);
  }

  /**
   * @see ImportedSharedLibrariesType#getImports()
   */
  public List getImports()
  {
    return imports;
  }

  /**
   * @see ImportedSharedLibrariesType#getRemovals()
   */
  public List getRemovals()
  {
    return removals;
  }

  /**
   * @see XMLSerializable
   */
  public void read(Node node) throws DOMException
  {
    // Entries are appended without clearing the lists first, so reading two nodes into one object
    // accumulates the entries of both.
    NodeList nodes = node.getChildNodes();
    if (nodes != null)
    {
      for (int n = 0; n < nodes.getLength(); n++)
      {
        Node childNode = nodes.item(n);
        String name = childNode.getNodeName();

        // Names beginning with # belong to DOM text, comment and similar non-element nodes, which
        // carry no configuration. Elements with any other unknown name are ignored.
        if (!name.startsWith("#"))
        {
          if (name.equals("import-shared-library"))
          {
            ImportSharedLibraryElement importSharedLibrary = new ImportSharedLibraryElement();
            importSharedLibrary.read(childNode);
            imports.add(importSharedLibrary);
          }
          else
              if (name.equals("remove-inherited"))
              {
                // Only the name attribute of a remove-inherited child is kept, and the local
                // variable is reused to hold it.
                name = XMLUtils.getNodeAttribute(childNode, "name");
                removals.add(name);
              }
        }
      }
    }
  }

  /**
   * @see XMLSerializable
   */
  public void write(PrintWriter out, String indent) throws IOException
  {
    out.print(indent);
    out.println("<imported-shared-libraries>");

    String subIndent = indent + "\t";

    Iterator importsIterator = imports.iterator();
    while (importsIterator.hasNext())
    {
      ImportSharedLibraryElement importsSharedLibraryInfo = (ImportSharedLibraryElement)importsIterator.next();
      importsSharedLibraryInfo.write(out, subIndent);
    }

    // Removals are always printed after all imports, so a document that mixes the two kinds of
    // child comes back grouped by kind after a read and write.
    Iterator removalsIterator = removals.iterator();
    while (removalsIterator.hasNext())
    {
      String name = (String)removalsIterator.next();
      out.print(subIndent);
      out.println("<remove-inherited name=\"" + name + "\"/>");
    }

    out.print(indent);
    out.println("</imported-shared-libraries>");
  }
}
