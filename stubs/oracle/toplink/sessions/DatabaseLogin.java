// Stand-in for the object-relational mapping library (oracle.toplink.sessions.DatabaseLogin): hands on to EclipseLink.
package oracle.toplink.sessions;

import org.eclipse.persistence.platform.database.DatabasePlatform;

/**
 * How the sessions of a project reach the database: platform, connector, binding and pooling.
 */
public class DatabaseLogin extends org.eclipse.persistence.sessions.DatabaseLogin
{
  public DatabaseLogin()
  {
  }

  public DatabaseLogin(DatabasePlatform platform)
  {
    super(platform);
  }
}
