// Stand-in for the object-relational mapping library (oracle.toplink.jndi.JNDIConnector): hands on to EclipseLink.
package oracle.toplink.jndi;

import javax.naming.Context;

/**
 * Connects a login through the DataSource bound at a name in a naming context.
 */
public class JNDIConnector extends org.eclipse.persistence.sessions.JNDIConnector
{
  public JNDIConnector(Context context, String name)
  {
    super(context, name);
  }
}
