// Stand-in for the object-relational mapping library (oracle.toplink.platform.database.oracle.Oracle9Platform): hands on to EclipseLink.
// The server's database is H2, so this platform writes H2's SQL (EclipseLink's H2Platform).
package oracle.toplink.platform.database.oracle;

import org.eclipse.persistence.queries.ValueReadQuery;

/**
 * The database platform the internal and the CMP persistence managers log in with.
 */
public class Oracle9Platform extends org.eclipse.persistence.platform.database.H2Platform
{
  /**
   * The database's time without its zone: H2 2 answers CURRENT_TIMESTAMP with a time zone, which
   * does not convert to java.sql.Timestamp.
   */
  public ValueReadQuery getTimestampQuery()
  {
    if (timestampQuery == null)
      timestampQuery = new ValueReadQuery("SELECT LOCALTIMESTAMP");
    return timestampQuery;
  }
}
