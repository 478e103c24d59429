// Stand-in for the object-relational mapping library (oracle.toplink.exceptions.DatabaseException): hands on to EclipseLink,
// which raises its own runtime exceptions (org.eclipse.persistence.exceptions).
package oracle.toplink.exceptions;

/**
 * A failure reported by the database.
 */
public class DatabaseException extends TopLinkException
{
}
