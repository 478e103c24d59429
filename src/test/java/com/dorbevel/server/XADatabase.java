package com.dorbevel.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.XAConnection;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import oracle.as.j2ee.transaction.tpc.TPCException;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManagerPresumedAbort;
import oracle.j2ee.connector.transaction.XAResourceWrapper;

import org.h2.jdbcx.JdbcDataSource;

/**
 * An H2 in-memory database with an empty table t(i int), whose XA connections the transaction
 * tests enlist under the factory location jdbc/<name>.
 */
public class XADatabase
{
  private final JdbcDataSource dataSource = new JdbcDataSource();
  private final String location;

  public XADatabase(String name) throws SQLException
  {
    location = "jdbc/" + name;
    dataSource.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
    try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement())
    {
      statement.execute("create table if not exists t(i int)");
      statement.execute("delete from t");
    }
  }

  public String getLocation()
  {
    return location;
  }

  /**
   * Enlists a new XA connection in the thread's transaction and inserts the value through it.
   */
  public void insert(TransactionManager tm, int value) throws Exception
  {
    insert(tm, value, false);
  }

  /**
   * The same, with a resource whose second-phase commit fails as one that went down would.
   */
  public void insertFailingCommit(TransactionManager tm, int value) throws Exception
  {
    insert(tm, value, true);
  }

  private void insert(TransactionManager tm, int value, boolean failCommit) throws Exception
  {
    XAConnection connection = dataSource.getXAConnection();
    XAResource resource = connection.getXAResource();
    if (failCommit)
      resource = intercept(resource, "commit", XAException.XAER_RMFAIL);
    tm.getTransaction().enlistResource(new XAResourceWrapper(resource, location, null));
    try (Statement statement = connection.getConnection().createStatement())
    {
      statement.execute("insert into t values (" + value + ")");
    }
  }

  public int count() throws SQLException
  {
    try (Connection connection = dataSource.getConnection();
         ResultSet result = connection.createStatement().executeQuery("select count(*) from t"))
    {
      result.next();
      return result.getInt(1);
    }
  }

  /**
   * Lets the recovery manager connect to this database. H2 answers a commit or rollback of an Xid
   * it no longer knows with error code 0 (SQL state 90129 in the message); recovery is given the
   * XAER_NOTA that XA asks for.
   */
  public void registerForRecovery()
  {
    RecoveryManagerPresumedAbort.addResourceManagerFactory(location, arg ->
    {
      try
      {
        return intercept(dataSource.getXAConnection().getXAResource(), null, XAException.XAER_NOTA);
      }
      catch (SQLException e)
      {
        throw (TPCException) new TPCException("Cannot connect to " + location).initCause(e);
      }
    });
  }

  /**
   * Throws an XAException of the code on every second-phase call of the named method; with no
   * name, turns H2's unknown-Xid failures into that code.
   */
  private static XAResource intercept(XAResource resource, String failing, int code)
  {
    return (XAResource) Proxy.newProxyInstance(XAResource.class.getClassLoader(), new Class[] { XAResource.class },
      (proxy, method, args) ->
      {
        if (method.getName().equals(failing) && Boolean.FALSE.equals(args[1]))
          throw new XAException(code);
        try
        {
          return method.invoke(resource, args);
        }
        catch (InvocationTargetException e)
        {
          Throwable cause = e.getCause();
          if (failing == null && cause instanceof XAException && ((XAException) cause).errorCode == 0
              && String.valueOf(cause.getMessage()).contains("90129"))
            throw new XAException(code);
          throw cause;
        }
      });
  }
}
