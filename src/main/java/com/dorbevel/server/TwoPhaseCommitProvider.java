/*
 * Declares a two-phase commit coordinator: commit and prepare take enlisted resources with their
 * Xids and a parent reference, while commit and rollback also have forms taking only a flag, and
 * status and the global transaction can be read.
 */
package com.dorbevel.server;

import javax.transaction.HeuristicCommitException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.as.j2ee.transaction.tpc.GlobalTransaction;

public abstract interface TwoPhaseCommitProvider
{
  public abstract void commit(XAResource[] _enlistments, Xid[] _xids)
    throws RollbackException, HeuristicCommitException, HeuristicMixedException, HeuristicRollbackException, SystemException;

  public abstract void commit(boolean fromRRTransaction)
    throws XAException, SystemException;

  public abstract void rollback(boolean fromRRTransaction)
    throws XAException, SystemException;

  /**
   * The arrays come Xids first here but resources first in the array form of commit.
   */
  public abstract int prepare(Xid[] _xids, XAResource[] _enlistments, ParentReference parentReference)
    throws XAException, SystemException;


  public abstract int getStatus();

  public abstract GlobalTransaction getGlobalTransaction();
}
