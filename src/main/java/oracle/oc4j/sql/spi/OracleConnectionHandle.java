/*
 * Specializes the connection handle for the Oracle JDBC driver, reaching driver interfaces by
 * reflection through the target's class loader. It keeps a lazily built, shared set of driver
 * methods whose results are not proxied. It matches a target that is this handle's target or its
 * physical connection. Driver fatal error codes are checked before the configured ones, and when
 * no validation statement is configured, a database ping does the validation.
 */
package oracle.oc4j.sql.spi;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import oracle.j2ee.connector.proxy.AbstractProxy;
import oracle.oc4j.sql.DataSourceUtils;
import oracle.oc4j.sql.proxy.SQLBCELProxy;

public abstract class OracleConnectionHandle extends ConnectionHandle
{
  /**
   * Built once under the class lock and shared by every handle. Methods that cannot be looked up
   * are left out silently.
   */
  private static Set m_noProxyResultMethods = null;
  private static Method m_getPhysicalConnectionMethod = null;
  private Method m_pingDatabaseMethod = null;

  public OracleConnectionHandle(Object target, SQLBCELProxy parent)
  {
    super(target, parent);
  }

  public static Set oc4j_getNoProxyResultMethods(ClassLoader loader)
    throws ClassNotFoundException
  {
    // The field is assigned before the methods are added, but any other caller waits on this lock
    // until the set is filled.
    synchronized (OracleConnectionHandle.class)
    {
    if (m_noProxyResultMethods == null)
    {
      m_noProxyResultMethods = new HashSet();
      Class oracleConnectionClass = Class.forName("oracle.jdbc.OracleConnection", true, loader);
      Class internalOracleConnectionClass = Class.forName("oracle.jdbc.internal.OracleConnection", true, loader);
      oc4j_addNoProxyResultMethod(oracleConnectionClass, "_getPC", new Class[] {});
      oc4j_addNoProxyResultMethod(oracleConnectionClass, "unwrap", new Class[] {});
      oc4j_addNoProxyResultMethod(internalOracleConnectionClass, "getPhysicalConnection", new Class[] {});
      oc4j_addNoProxyResultMethod(internalOracleConnectionClass, "physicalConnectionWithin", new Class[] {});
      oc4j_addNoProxyResultMethod(internalOracleConnectionClass, "getLogicalConnection", new Class[] {});
    }
    }
    return m_noProxyResultMethods;
  }

  /**
   * Any lookup failure, such as a method the interface lacks, is ignored, so the set holds only
   * the methods that were found.
   */
  private static void oc4j_addNoProxyResultMethod(Class intf, String name, Class[] parameterTypes)
  {
    try
    {
      m_noProxyResultMethods.add(intf.getMethod(name, parameterTypes));
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Returns this handle when the target is, or equals, its own target. When the target is an
   * OracleConnection, it also returns this handle if the target equals the result of
   * getPhysicalConnection on its own target. Otherwise it returns null. The Method is looked up
   * once into a static field, and lookup or invoke failures just leave that second match unused.
   */
  protected AbstractProxy oc4j_findExistingProxyForTarget(Object target)
  {
    if ( (m_target == target) || (m_target.equals(target)))
      return this;
    if (m_getPhysicalConnectionMethod == null)
    {
      try
      {
        Class oracleConnectionClass = Class.forName("oracle.jdbc.OracleConnection", true, target.getClass().getClassLoader());
        m_getPhysicalConnectionMethod = oracleConnectionClass.getMethod("getPhysicalConnection");
      }
      catch (Exception e)
      {
      }
    }
    if ((m_getPhysicalConnectionMethod != null) && 
         DataSourceUtils.isClass(target.getClass(), "oracle.jdbc.OracleConnection"))
    {
      try
      {
        Connection physicalConnection = (Connection) m_getPhysicalConnectionMethod.invoke(m_target);
        if ((physicalConnection != null) && ((physicalConnection == target) || (physicalConnection.equals(target))))
          return this;
      }
      catch (Exception e)
      {
      }
    }
    return null;
  }

  /**
   * Checks the Oracle fatal error codes first, then the
   * configured ones.
   * 
   * @param sqlException sql exception 
   * @return true if fatal
   */
  public boolean oc4j_isFatalError(SQLException sqlException) {
    boolean retVal = DataSourceUtils.isOracleFatalError(sqlException); 
    if(!retVal) {
      retVal = super.oc4j_isFatalError(sqlException); 
    }  
    
    return retVal;  
  }  

  public void oc4j_validate(String validateConnectionStatement)
    throws SQLException {
    boolean invalid = false;
    Exception cause = null;

    // With no statement configured, the driver's pingDatabase(int) is called reflectively with
    // argument 0, and its Method is cached per handle. A nonzero result or any exception closes
    // the handle and throws. With a statement, the base class runs it as a query instead.
    if (validateConnectionStatement == null || validateConnectionStatement.length() <= 0) {
      try {
        Connection physical = (Connection)m_target;
        if (physical == null)
          return;
        
        if (m_pingDatabaseMethod == null) {
          Class oracleConnectionClass = Class.forName("oracle.jdbc.OracleConnection", true, physical.getClass().getClassLoader());
          m_pingDatabaseMethod = oracleConnectionClass.getMethod("pingDatabase", new Class[] { int.class });
        }

        int retPing = ((Integer)m_pingDatabaseMethod.invoke(physical, new Object[] { new Integer(0) })).intValue();
        if (retPing != 0)
          invalid = true;
      }
      catch (Exception e) {
        cause = e;
        invalid = true;
      }
    
      if (invalid)
        throwSQLException("Connection validation failed : ping return value indicates a problem with the database",
          cause);
      return;
    }
    
    super.oc4j_validate(validateConnectionStatement);
  }
  
  public boolean isLogicalConnection()
  {
    return true;
  }
  
}
