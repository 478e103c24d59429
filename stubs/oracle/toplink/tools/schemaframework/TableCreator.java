// Stand-in for the object-relational mapping library (oracle.toplink.tools.schemaframework.TableCreator): hands on to EclipseLink.
package oracle.toplink.tools.schemaframework;

/**
 * Creates the tables of its table definitions in a session's database.
 */
public class TableCreator extends org.eclipse.persistence.tools.schemaframework.TableCreator
{
}
