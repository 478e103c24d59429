package oracle.oc4j.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A data source that can also hand out connections that never take part in a global transaction.
 */
public interface NonTransactionalConnectionFactory
{
  public Connection getNonTransactionalConnection() throws SQLException;

  public Connection getNonTransactionalConnection(String username, String password)
    throws SQLException;
}
