/*
 * Adds commit-record tracking and recovery of committed transaction ids to a single-phase
 * resource.
 */
package com.dorbevel.server;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

public interface RecoverableSinglePhaseResource extends SinglePhaseResource
{
    public boolean isCommitted(Xid xid) throws XAException;

    public void enableWriteCommitRecord();

    public boolean purgeCommitRecords(Xid[] xids);

    public byte[][] recoverCommitted() throws XAException;
}
