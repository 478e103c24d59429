package com.dorbevel.server.connector;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.connector.deployment.SharedConnectionPool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import oracle.j2ee.connector.ConnectionPoolConnFactoryContext;
import oracle.j2ee.connector.transaction.XAResourceWrapper;
import oracle.oc4j.sql.spi.ConnectionRequestInfoImpl;
import oracle.oc4j.sql.spi.ManagedConnectionImpl;

/**
 * The container's connection manager of one resource (a managed data source): it takes managed
 * connections from the shared pool, enlists them in the caller's global transaction, and gives
 * them back when their handles are closed and their transaction has completed. Transaction
 * recovery reads its fields through JCAResourceManagerFactory.
 */
public class ApplicationConnectionManager implements ConnectionManager, ConnectionEventListener, Serializable
{
  /**
   * The users (PrincipalHolder) recovery connects as; empty when none is configured.
   */
  Collection m_xaRecoveryCredentials = new ArrayList();
  ManagedConnectionFactory mcf;
  String m_displayName;
  /**
   * 1 no transactions, 2 local transactions, 3 XA.
   */
  int m_transactionSupport;
  Application application;
  SharedConnectionPool connectionPool;
  private String m_jndiLocation;

  /**
   * The connection each unfinished global transaction uses.
   */
  private transient Map m_transactionConnections = new HashMap();

  /**
   * @param jndiLocation the location the resource's recovery factory is registered at; the
   *        enlisted XAResources name it
   */
  public ApplicationConnectionManager(String displayName, String jndiLocation, ManagedConnectionFactory mcf,
                                      SharedConnectionPool connectionPool, int transactionSupport,
                                      Application application, Collection xaRecoveryCredentials)
  {
    m_displayName = displayName;
    m_jndiLocation = jndiLocation;
    this.mcf = mcf;
    this.connectionPool = connectionPool;
    m_transactionSupport = transactionSupport;
    this.application = application;
    if (xaRecoveryCredentials != null)
      m_xaRecoveryCredentials.addAll(xaRecoveryCredentials);
  }

  public String getJndiLocation()
  {
    return m_jndiLocation;
  }

  public ContainerAuthenticationData getContainerAuthenticationData(ManagedConnectionFactory mcf, Subject subject)
  {
    ContainerAuthenticationData data = new ContainerAuthenticationData();
    data.setSubject(subject);
    return data;
  }

  /**
   * A handle of a pooled connection. Inside an active global transaction a transactional request
   * gets the transaction's connection, enlisted when first taken.
   */
  public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo requestInfo)
    throws ResourceException
  {
    Transaction transaction = globalTransaction(requestInfo);
    ManagedConnection mc = null;
    if (transaction != null)
    {
      synchronized (m_transactionConnections)
      {
        mc = (ManagedConnection) m_transactionConnections.get(transaction);
      }
    }
    if (mc == null)
    {
      mc = connectionPool.getManagedConnection(this, new ConnectionPoolConnFactoryContext(mcf, null, requestInfo));
      mc.addConnectionEventListener(this);
      if (transaction != null)
      {
        try
        {
          enlist(transaction, mc);
        }
        catch (ResourceException e)
        {
          release(mc);
          throw e;
        }
      }
    }
    return mc.getConnection(null, requestInfo);
  }

  /**
   * The caller's transaction when the request is to take part in it: XA support, a transactional
   * request and an active (or rollback-only, whose enlistment fails) transaction.
   */
  private Transaction globalTransaction(ConnectionRequestInfo requestInfo) throws ResourceException
  {
    if (m_transactionSupport != 3)
      return null;
    if (requestInfo instanceof ConnectionRequestInfoImpl && !((ConnectionRequestInfoImpl) requestInfo).isTransactional())
      return null;
    ApplicationServer server = ApplicationServer.getInstance();
    TransactionManager tm = (server == null) ? null : server.getTransactionManager();
    if (tm == null)
      return null;
    try
    {
      Transaction transaction = tm.getTransaction();
      if (transaction == null)
        return null;
      int status = transaction.getStatus();
      return (status == Status.STATUS_ACTIVE || status == Status.STATUS_MARKED_ROLLBACK) ? transaction : null;
    }
    catch (SystemException e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  private void enlist(Transaction transaction, ManagedConnection mc) throws ResourceException
  {
    try
    {
      transaction.enlistResource(new XAResourceWrapper(mc.getXAResource(), m_jndiLocation, null));
      transaction.registerSynchronization(new TransactionEnd(transaction, mc));
    }
    catch (ResourceException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new ResourceException("Cannot enlist " + m_displayName + " in " + transaction + ": " + e, e);
    }
    synchronized (m_transactionConnections)
    {
      m_transactionConnections.put(transaction, mc);
    }
    if (mc instanceof ManagedConnectionImpl)
      ((ManagedConnectionImpl) mc).setGlobalTxActive(true);
  }

  private static boolean hasOpenHandles(ManagedConnection mc)
  {
    return mc instanceof ManagedConnectionImpl && ((ManagedConnectionImpl) mc).getHandleCount() > 0;
  }

  private void release(ManagedConnection mc)
  {
    mc.removeConnectionEventListener(this);
    connectionPool.releaseManagedConnection(mc);
  }

  /**
   * The last handle closed: the connection goes back to the pool unless its transaction is
   * still running.
   */
  public void connectionClosed(ConnectionEvent event)
  {
    ManagedConnection mc = (ManagedConnection) event.getSource();
    synchronized (m_transactionConnections)
    {
      if (hasOpenHandles(mc) || m_transactionConnections.containsValue(mc))
        return;
    }
    release(mc);
  }

  public void connectionErrorOccurred(ConnectionEvent event)
  {
    ManagedConnection mc = (ManagedConnection) event.getSource();
    mc.removeConnectionEventListener(this);
    synchronized (m_transactionConnections)
    {
      m_transactionConnections.values().remove(mc);
    }
    connectionPool.destroyManagedConnection(mc);
  }

  public void localTransactionStarted(ConnectionEvent event)
  {
  }

  public void localTransactionCommitted(ConnectionEvent event)
  {
  }

  public void localTransactionRolledback(ConnectionEvent event)
  {
  }

  public String toString()
  {
    return "ApplicationConnectionManager[" + m_displayName + "]";
  }

  /**
   * Frees the transaction's connection when the transaction has completed.
   */
  private class TransactionEnd implements Synchronization
  {
    private Transaction m_transaction;
    private ManagedConnection m_managedConnection;

    TransactionEnd(Transaction transaction, ManagedConnection managedConnection)
    {
      m_transaction = transaction;
      m_managedConnection = managedConnection;
    }

    public void beforeCompletion()
    {
    }

    public void afterCompletion(int status)
    {
      boolean free;
      synchronized (m_transactionConnections)
      {
        m_transactionConnections.remove(m_transaction);
        if (m_managedConnection instanceof ManagedConnectionImpl)
          ((ManagedConnectionImpl) m_managedConnection).setGlobalTxActive(false);
        free = !hasOpenHandles(m_managedConnection);
      }
      if (free)
        release(m_managedConnection);
    }
  }
}
