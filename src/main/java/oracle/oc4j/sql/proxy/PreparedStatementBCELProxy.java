package oracle.oc4j.sql.proxy;

import java.sql.PreparedStatement;

/**
 * Superclass of the generated prepared statement proxies.
 */
public abstract class PreparedStatementBCELProxy extends StatementBCELProxy implements PreparedStatement
{
  protected PreparedStatementBCELProxy(Object target, SQLBCELProxy parent)
  {
    super(target, parent);
  }
}
