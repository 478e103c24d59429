// Stand-in for the object-relational mapping library (oracle.toplink.tools.workbench.XMLProjectReader): hands on to EclipseLink.
package oracle.toplink.tools.workbench;

import oracle.toplink.sessions.Project;

/**
 * Reads a project from its XML file (EclipseLink's project format), a file name or a resource of
 * the class loader.
 */
public class XMLProjectReader
{
  public Project read(String fileName, ClassLoader classLoader)
  {
    return new Project(org.eclipse.persistence.sessions.factories.XMLProjectReader.read(fileName, classLoader));
  }
}
