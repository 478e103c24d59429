/*
 * Builds an XAResource that transaction recovery uses to reach a connector resource through the
 * pool of an ApplicationConnectionManager. connect first builds a Subject. If recovery credentials
 * are configured, it adds one PasswordCredential per credential holder. Otherwise it adds the
 * named user as a principal with that user's groups, and the manager derives the authentication
 * data. It then takes a ManagedConnection from the pool for transaction support level 2 or 3 and
 * returns either the connection's own XAResource or an emulated one around the connection. Every
 * failure reaches the caller as a TPCException that keeps the original exception as its cause.
 */
package com.dorbevel.server.connector;

import com.dorbevel.security.User;
import com.dorbevel.server.Application;
import com.dorbevel.server.SinglePhaseResource;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.connector.deployment.PrincipalHolder;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

import oracle.as.j2ee.transaction.tpc.ResourceManagerFactory;
import oracle.as.j2ee.transaction.tpc.TPCException;
import oracle.j2ee.connector.ConnectionPoolConnFactoryContext;
import oracle.j2ee.connector.InitiatingGroup;
import oracle.j2ee.connector.InitiatingPrincipal;
import oracle.j2ee.connector.logging.JCATransactionMessages;
import oracle.j2ee.connector.transaction.EmulatedXAResource;
import oracle.security.jazn.oc4j.JAZNGroupAdaptor;

public class JCAResourceManagerFactory
  implements ResourceManagerFactory, Serializable
{
  /**
   * Reference to the manager passed to the constructor. connect reads its pool, connection
   * factory, recovery credentials, transaction support level and display name on every call.
   */
  private ApplicationConnectionManager m_acm;

  public JCAResourceManagerFactory(ApplicationConnectionManager acm)
  {
    this.m_acm = acm;
  }

  /**
   * oc4jUserInfo is used only when no recovery credentials are configured; a null value then gives
   * a Subject with no principals.
   */
  public XAResource connect(String oc4jUserInfo) throws TPCException
  {
    Subject resSubject = null;
    ContainerAuthenticationData containerAuthenticationData = null;

    JCATransactionMessages.fineConnectCalled(oc4jUserInfo);

    // Configured recovery credentials take precedence over the caller's user, and in that case
    // oc4jUserInfo is ignored.
    if (!this.m_acm.m_xaRecoveryCredentials.isEmpty()) {
      resSubject = new Subject();
      Set resPrivateCredentials = resSubject.getPrivateCredentials();
      containerAuthenticationData = new ContainerAuthenticationData();
      containerAuthenticationData.setSubject(resSubject);

      Iterator iter = this.m_acm.m_xaRecoveryCredentials.iterator();

      while (iter.hasNext()) {
        PrincipalHolder xaUser = (PrincipalHolder)iter.next();
        String password = xaUser.getPassword();
        // A null password becomes an empty array instead of being passed on, so a holder without a
        // password still yields a credential.
        char[] pwCharArray = new char[0];
        if (password != null) {
          pwCharArray = password.toCharArray();
        }
        PasswordCredential pwCred = new PasswordCredential(xaUser.getUser(), pwCharArray);
        // Binds the credential to this manager's connection factory, so the adapter can tell which
        // factory it is meant for.
        pwCred.setManagedConnectionFactory(this.m_acm.mcf);
        resPrivateCredentials.add(pwCred);
      }
    } else {
      resSubject = new Subject();
      if (oc4jUserInfo != null) {
        Set principals = resSubject.getPrincipals();
        addPrincipalsWithGroups(principals, oc4jUserInfo);
      }
      // The manager derives the authentication data from the Subject here, and the result may be
      // null; that case is rejected just below.
      containerAuthenticationData = this.m_acm.getContainerAuthenticationData(this.m_acm.mcf, resSubject);
    }

    // The subject is never null here; what can be missing is the authentication data.
    if (containerAuthenticationData == null)
    {
      JCATransactionMessages.warningNullRecoveryUser(this.m_acm.m_displayName);
      throw new TPCException("Could not get XAResource for " + this.m_acm.m_displayName + " as Subject was null.  " + "This may be due to misconfigured or missing recovery credentials");
    }

    // Checked before a ManagedConnection is taken, which would otherwise never be given back.
    if (this.m_acm.m_transactionSupport != 2 && this.m_acm.m_transactionSupport != 3) {
      throw new TPCException("No XAResource for " + this.m_acm.m_displayName + ": transaction support level " + this.m_acm.m_transactionSupport + " takes part in no global transaction");
    }

    // Declared outside both try blocks because the connection is needed after them to build the
    // emulated resource at level 2.
    ManagedConnection mc = null;
    XAResource xaRes = null;
    try {
      // The pool receives the manager's factory and the authentication data built above; the third
      // context argument is null.
      mc = this.m_acm.connectionPool.getManagedConnection(this.m_acm, new ConnectionPoolConnFactoryContext(this.m_acm.mcf, containerAuthenticationData, null));
    } catch (ResourceException e) {
      JCATransactionMessages.warningRecoveryFailed(this.m_acm.m_displayName, e);
      TPCException tpc = new TPCException("Could not get ManagedConnection in order to get XAResource for " + this.m_acm.m_displayName);
      tpc.initCause(e);
      throw tpc;
    }

    try {
      // This TPCException is not a ResourceException, so the catch below does not handle it, and
      // there is no connection to destroy.
      if (mc == null) {
        throw new TPCException("Unable to create a JCA ManagedConnection for " + this.m_acm.m_displayName);
      }

      // At level 3 the connection supplies its own XAResource. At level 2 it is wrapped in an
      // EmulatedXAResource below. Any other level was refused above.
      if (3 == this.m_acm.m_transactionSupport)
        xaRes = mc.getXAResource();
      // A native XA resource gets H2's unknown-Xid answer mapped to XAER_NOTA.
      if (3 == this.m_acm.m_transactionSupport && !(xaRes instanceof SinglePhaseResource))
        xaRes = new RecoveryXAResource(xaRes);
    }
    catch (ResourceException e)
    {
      // mc is non-null here, because a null connection has already left through the TPCException
      // above.
      JCATransactionMessages.warningRecoveryFailed(this.m_acm.m_displayName, e);
      // The connection that could not supply an XAResource is not used again.
      try {
        mc.destroy();
      } catch (ResourceException destroyFailure) {
        // The original failure is the one reported.
      }
      TPCException tpc = new TPCException("Could not get XAResource for " + this.m_acm.m_displayName);
      tpc.initCause(e);
      throw tpc;
    }

    // At level 2 xaRes is still null after the try block. For example, a level-2 manager returns
    // an EmulatedXAResource that wraps mc, while a level-3 manager skips this step.
    if (2 == this.m_acm.m_transactionSupport) {
      xaRes = new EmulatedXAResource(mc);
    }

    return xaRes;
  }

  /**
   * Overwrites the current thread's contextContainer with the manager's application and leaves it
   * set after returning. It then looks up the user and adds one InitiatingPrincipal that carries
   * the names of all the user's groups.
   */
  void addPrincipalsWithGroups(Set principals, String oc4jUserInfo) throws TPCException
  {
    ThreadState currentState = ThreadState.getCurrentState();
    currentState.contextContainer = this.m_acm.application;
    Application application = null;
    try {
      if (currentState.contextContainer != null)
        application = currentState.contextContainer.getApplication();
    } catch (NamingException namingException) {
      TPCException tpc = new TPCException("Could not get the application of " + this.m_acm.m_displayName + " to look up the recovery user " + oc4jUserInfo);
      tpc.initCause(namingException);
      throw tpc;
    }
    // A missing application or user manager is treated the same as an unknown user and ends in the
    // exception below.
    User user = (application == null || application.getUserManager() == null) ? null : application.getUserManager().getUser(oc4jUserInfo);
    if (user == null) {
      throw new TPCException("Could not get XAResource for " + this.m_acm.m_displayName + ": the recovery user " + oc4jUserInfo + " is unknown");
    }
    Iterator groupIterator = user.getGroups().iterator();
    InitiatingPrincipal initiatingPrincipal = new InitiatingPrincipal(oc4jUserInfo);
    while (groupIterator.hasNext())
      initiatingPrincipal.addGroup(new InitiatingGroup(((JAZNGroupAdaptor)groupIterator.next()).getName()));
    principals.add(initiatingPrincipal);
  }
}
