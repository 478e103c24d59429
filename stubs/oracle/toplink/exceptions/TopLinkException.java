// Stand-in for the object-relational mapping library (oracle.toplink.exceptions.TopLinkException): hands on to EclipseLink,
// which raises its own runtime exceptions (org.eclipse.persistence.exceptions).
package oracle.toplink.exceptions;

/**
 * The library's runtime exception.
 */
public class TopLinkException extends RuntimeException
{
}
