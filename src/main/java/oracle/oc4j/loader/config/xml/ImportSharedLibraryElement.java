/*
 * Describes one import of a shared library, given by a name and optional minimum and maximum
 * version strings, and maps it to and from an import-shared-library XML element. read copies the
 * three attributes from a DOM node. write always prints the name and adds each version attribute
 * only when it is non-null. Equality and the hash code use all three fields, so two imports with
 * the same name but different version bounds are not equal.
 */
package oracle.oc4j.loader.config.xml;

import com.dorbevel.xml.XMLUtils;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.oc4j.configuration.XMLSerializable;
import oracle.oc4j.loader.config.ImportSharedLibraryType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class ImportSharedLibraryElement
  implements ImportSharedLibraryType, XMLSerializable
{
  private String name;
  private String minVersion;
  private String maxVersion;

  public ImportSharedLibraryElement()
  {
  }

  public ImportSharedLibraryElement(String name, String minVersion, String maxVersion)
  {
    this.name       = name;
    this.minVersion = minVersion;
    this.maxVersion = maxVersion;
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
      // An object of any other class fails this cast, and the catch turns the exception into
      // false.
      ImportSharedLibraryElement it = (ImportSharedLibraryElement)obj;
      return 
        ComparisonUtils.equal(name,       it.name) &&
        ComparisonUtils.equal(minVersion, it.minVersion) &&
        ComparisonUtils.equal(maxVersion, it.maxVersion);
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
    // Objects.hash accepts null fields, so an import with no version bounds still hashes without
    // error.
    return java.util.Objects.hash(name, minVersion, maxVersion);
  }

  /**
   * @see ImportSharedLibraryType#getName()
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * @see ImportSharedLibraryType#setName()
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @see ImportSharedLibraryType#getMinVersion()
   */
  public String getMinVersion()
  {
    return minVersion;
  }

  /**
   * @see ImportSharedLibraryType#setMinVersion()
   */
  public void setMinVersion(String version)
  {
    minVersion = version;
  }

  /**
   * @see ImportSharedLibraryType#getMaxVersion()
   */
  public String getMaxVersion()
  {
    return maxVersion;
  }

  /**
   * @see ImportSharedLibraryType#setMaxVersion()
   */
  public void setMaxVersion(String version)
  {
    maxVersion = version;
  }

  /**
   * @see XMLSerializable
   */
  public void read(Node node) throws DOMException
  {
    // All three fields are overwritten by what the node supplies, so values set earlier through
    // the setters are replaced.
    name       = XMLUtils.getNodeAttribute(node, "name");
    minVersion = XMLUtils.getNodeAttribute(node, "min-version");
    maxVersion = XMLUtils.getNodeAttribute(node, "max-version");
  }

  /**
   * @see XMLSerializable
   */
  public void write(PrintWriter out, String indent) throws IOException
  {
    out.print(indent);
    out.print("<import-shared-library " +
                "name=\"" + name + "\"");
    // A null bound is left out instead of printed. For example, name x, minVersion 1.0 and
    // maxVersion null produce <import-shared-library name="x" min-version="1.0"/>.
    if (minVersion != null)
        out.print(" min-version=\"" + minVersion.toString() + "\"");
    if (maxVersion != null)
        out.print(" max-version=\"" + maxVersion.toString() + "\"");
    out.println("/>");
  }
}
