// Stand-in for the object-relational mapping library (oracle.toplink.sessions.Project): hands on to EclipseLink.
package oracle.toplink.sessions;

import oracle.toplink.threetier.ServerSession;

/**
 * A mapping project read from its XML file: the class descriptors and the login of its sessions.
 */
public class Project
{
  private final org.eclipse.persistence.sessions.Project project;

  /**
   * Takes over the EclipseLink project; its database login becomes this library's login, with the
   * platform it names.
   */
  public Project(org.eclipse.persistence.sessions.Project project)
  {
    this.project = project;
    org.eclipse.persistence.sessions.DatabaseLogin login = project.getLogin();
    project.setDatasourceLogin(login == null ? new DatabaseLogin() : new DatabaseLogin(login.getPlatform()));
  }

  public DatabaseLogin getLogin()
  {
    return (DatabaseLogin) project.getDatasourceLogin();
  }

  public void setDatasourceLogin(DatabaseLogin login)
  {
    project.setDatasourceLogin(login);
  }

  /**
   * A server session named after the project.
   */
  public ServerSession createServerSession()
  {
    ServerSession session = new ServerSession(project);
    session.setName(project.getName());
    return session;
  }
}
