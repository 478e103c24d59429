/*
 * Describes a shared library: its name, its version, an optional parent name and version, a
 * library-compatible flag, and lists of code sources and imports. It is read from and written as a
 * shared-library XML element. Every setter, every add and remove method, and read reset the
 * instantiated flag to false, so any change marks the library as not instantiated until
 * setInstantiated is called again. addCodeSource and addImport first remove entries with the same
 * path or name, so after an add that key appears once. Equality and the hash code cover the names,
 * versions and both lists, but not libraryCompatible or instantiated.
 */
package oracle.oc4j.loader.config.xml;

import com.dorbevel.xml.XMLUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oc4j.configuration.XMLSerializable;
import oracle.oc4j.loader.config.SharedLibraryType;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SharedLibraryElement
  implements SharedLibraryType, XMLSerializable
{
  private String         name;
  private String         version;
  private String         parentName;
  private String         parentVersion;
  /**
   * Raw list of CodeSourceElement; the remove and write loops cast each entry to that type.
   */
  private List           codeSources;
  /**
   * Raw list of ImportSharedLibraryElement, cast back the same way in removeImport and write.
   */
  private List           imports;
  /**
   * Filled from the library-compatible attribute by read, and written back only when true.
   */
  private boolean        libraryCompatible;

  /**
   * Runtime state that is never serialized or compared. It becomes true only through
   * setInstantiated and is cleared by every configuration change.
   */
  private boolean        instantiated;

  public SharedLibraryElement()
  {
    codeSources             = new ArrayList();
    imports                 = new ArrayList();
  }

  public SharedLibraryElement(String name,
                              String version,
                              String parentName,
                              String parentVersion)
  {
    codeSources                = new ArrayList();
    imports                    = new ArrayList();
    this.name                  = name;
    this.version               = version;
    this.parentName            = parentName;
    this.parentVersion         = parentVersion;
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
      // An object of another class fails this cast and the catch yields false.
      SharedLibraryElement it = (SharedLibraryElement)obj;
      return 
        ComparisonUtils.equal(name,         it.name) &&
        ComparisonUtils.equal(version,      it.version) && 
        ComparisonUtils.equal(parentName,   it.parentName) && 
        ComparisonUtils.equal(parentVersion,it.parentVersion) && 
        ComparisonUtils.equal(codeSources,  it.codeSources) && 
        ComparisonUtils.equal(imports,      it.imports);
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
    // Uses the same six values as equals, so equal libraries get equal hash codes.
    return java.util.Objects.hash(name, version, parentName, parentVersion, codeSources, imports);
  }

  /**
   * @see SharedLibraryType#getName()
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * @see SharedLibraryType#setName()
   */
  public void setName(String name)
  {
    this.name = name;
    // A change to the library's identity makes any earlier instantiation stale, which is why the
    // flag is cleared here and in the other setters.
    this.instantiated = false;
  }

  /**
   * @see SharedLibraryType#getVersion()
   */
  public String getVersion()
  {
    return this.version;
  }

  /**
   * @see SharedLibraryType#setVersion()
   */
  public void setVersion(String version)
  {
    this.version = version;
    this.instantiated = false;
  }

  /**
   * @see SharedLibraryType#getParentName()
   */
  public String getParentName()
  {
    return this.parentName;
  }

  /**
   * @see SharedLibraryType#setParentName()
   */
  public void setParentName(String name)
  {
    this.parentName = name;
    this.instantiated = false;
  }

  /**
   * @see SharedLibraryType#getParentVersion()
   */
  public String getParentVersion()
  {
    return this.parentVersion;
  }

  /**
   * @see SharedLibraryType#setParentVersion()
   */
  public void setParentVersion(String version)
  {
    this.parentVersion = version;
    this.instantiated = false;
  }

  /**
   * @see SharedLibraryType#getCodeSources()
   */
  public List getCodeSources()
  {
    // The live list is returned, so edits made through it do not clear instantiated the way
    // addCodeSource and removeCodeSource do.
    return codeSources;
  }

  /**
   * @see SharedLibraryType#addCodeSource()
   */
  public void addCodeSource(CodeSourceElement codeSource)
  {
    // Removing first makes an add a replacement that moves to the end. For example, paths [a, b]
    // plus a new a give [b, a].
    removeCodeSource(codeSource.getPath());
    codeSources.add(codeSource);
    instantiated = false;
  }

  /**
   * @see SharedLibraryType#removeCodeSource()
   */
  public void removeCodeSource(String path)
  {
    for (int n = 0; n < codeSources.size(); n++)
    {
      CodeSourceElement codeSource = (CodeSourceElement)codeSources.get(n);

      // getPath() is called on each stored entry, so every stored code source needs a non-null
      // path. After a removal, n is stepped back so the entry shifted into slot n is checked next.
      // For example, [a, a, b] with path a: index 0 is removed, n returns to 0, the second a is
      // removed, and [b] remains.
      if (codeSource.getPath().equals(path))
        codeSources.remove(n--);
    }
    // The flag is cleared even when no entry matched.
    instantiated = false;
  }

  /**
   * @see SharedLibraryType#getImports()
   */
  public List getImports()
  {
      return imports;
  }

  /**
   * @see SharedLibraryType#addImport()
   */
  public void addImport(ImportSharedLibraryElement importSharedLibrary)
  {
    // Same replace-and-move-to-end behaviour as addCodeSource, keyed on the import name.
    removeImport(importSharedLibrary.getName());
    imports.add(importSharedLibrary);
    instantiated = false;
  }

  /**
   * @see SharedLibraryType#removeImport()
   */
  public void removeImport(String name)
  {
    for (int n = 0; n < imports.size(); n++)
    {
      ImportSharedLibraryElement importSharedLibrary = (ImportSharedLibraryElement)imports.get(n);
      // Each stored import needs a non-null name. The n-- step works as in removeCodeSource, so
      // consecutive matches are all removed.
      if (importSharedLibrary.getName().equals(name))
        imports.remove(n--);
    }
    instantiated = false;
  }


  /**
   * @see XMLSerializable
   */
  public void read(Node node) throws DOMException
  {
    name                  = XMLUtils.getNodeAttribute(node, "name");
    version               = XMLUtils.getNodeAttribute(node, "version");
    parentName            = XMLUtils.getNodeAttribute(node, "parent-name");
    parentVersion         = XMLUtils.getNodeAttribute(node, "parent-version");
    // The helper returns an int, and only the value 1 is taken as true; every other result leaves
    // the flag false.
    int isLibraryCompatible = XMLUtils.getBooleanNodeAttribute(node, "library-compatible");
    libraryCompatible = (isLibraryCompatible == 1);

    NodeList nodes = node.getChildNodes();
    if (nodes != null)
    {
      for (int n = 0; n < nodes.getLength(); n++)
      {
        Node childNode = nodes.item(n);
        String name = childNode.getNodeName();

        // Children whose names begin with # and elements other than code-source and
        // import-shared-library are skipped.
        if (!name.startsWith("#"))
        {
          if (name.equals("code-source"))
          {
            CodeSourceElement codeSource = new CodeSourceElement();
            codeSource.read(childNode);
            // Entries are appended without the duplicate removal that addCodeSource performs, and
            // existing list contents are not cleared, so repeated paths in the XML are all kept.
            codeSources.add(codeSource);
          }
          else
          if (name.equals("import-shared-library"))
          {
            ImportSharedLibraryElement importSharedLibrary = new ImportSharedLibraryElement();
            importSharedLibrary.read(childNode);
            imports.add(importSharedLibrary);
          }
        }
      }
    }

    // A freshly read configuration always counts as not instantiated.
    instantiated = false;
  }

  /**
   * @see XMLSerializable
   */
  public void write(PrintWriter out, String indent) throws IOException
  {
    out.print(indent);
    out.print("<shared-library " +
                "name=\"" + name + "\"");
    // The version is printed unconditionally, and string concatenation renders a null version as
    // the text null.
    out.print(" version=\"" + version + "\"");
    if (parentName != null)
        out.print(" parent-name=\"" + parentName + "\"");
    if (parentVersion != null)
        out.print(" parent-version=\"" + parentVersion.toString() + "\"");
    // A false flag is expressed by leaving the attribute out.
    if (libraryCompatible)
        out.print(" library-compatible=\"true\"");
    out.println(">");

    String subIndent = indent + "\t";

    // Code sources are written before imports, each one tab deeper than the shared-library tag,
    // regardless of their order in the document that was read.
    Iterator codeSourcesIterator = codeSources.iterator();
    while (codeSourcesIterator.hasNext())
    {
      CodeSourceElement cs = (CodeSourceElement)codeSourcesIterator.next();
      cs.write(out, subIndent);
    }

    Iterator importsIterator = imports.iterator();
    while (importsIterator.hasNext())
    {
      ImportSharedLibraryElement imp = (ImportSharedLibraryElement)importsIterator.next();
      imp.write(out, subIndent);
    }

    out.print(indent);
    out.println("</shared-library>");
  }


  /**
   * @see SharedLibraryType#isLibraryCompatible()
   */
  public boolean isLibraryCompatible()
  {
    return libraryCompatible;
  }

  /**
   * @see SharedLibraryType#setLibraryCompatible()
   */
  public void setLibraryCompatible(boolean libraryCompatible)
  {
    this.libraryCompatible = libraryCompatible;
    instantiated = false;
  }

  /**
   * @see SharedLibraryType#isInstantiated()
   */
  public boolean isInstantiated()
  {
    return instantiated;
  }

  /**
   * @see SharedLibraryType#setInstantiated()
   */
  public void setInstantiated(boolean value)
  {
    // This is the only place the flag can become true, and it touches no other field.
    instantiated = value;
  }
}
