// Stand-in for the object-relational mapping library (oracle.toplink.sessions.UnitOfWork): hands on to EclipseLink.
package oracle.toplink.sessions;

import org.eclipse.persistence.config.ReferenceMode;
import org.eclipse.persistence.internal.sessions.AbstractSession;

/**
 * A unit of work: registers, merges and deletes objects and writes the changes on commit.
 */
public class UnitOfWork extends org.eclipse.persistence.internal.sessions.UnitOfWorkImpl
{
  public UnitOfWork(AbstractSession parent)
  {
    super(parent, ReferenceMode.HARD);
  }
}
