package oracle.oc4j.sql.proxy;

import java.sql.CallableStatement;

/**
 * Superclass of the generated callable statement proxies.
 */
public abstract class CallableStatementBCELProxy extends PreparedStatementBCELProxy implements CallableStatement
{
  protected CallableStatementBCELProxy(Object target, SQLBCELProxy parent)
  {
    super(target, parent);
  }
}
