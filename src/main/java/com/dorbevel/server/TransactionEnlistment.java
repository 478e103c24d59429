/*
 * Forwards every XA call to one wrapped resource and changes only start and end, which share a
 * flag recording whether the branch has ended. Every other operation, including prepare, commit
 * and rollback, passes straight through whatever the flag holds, and getWrappedResource exposes
 * the inner resource.
 */
package com.dorbevel.server;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

    /**
     * Wraps an XAResource so that, once the branch has ended with TMSUCCESS or TMFAIL, later start
     * and end calls are silently ignored instead of reaching the resource, until a TMJOIN start
     * joins the branch again.
     */
    class TransactionEnlistment implements XAResource, WrappedXAResource
    {
        private XAResource m_resource;
        private Xid m_xid;
        /**
         * False at construction; only end with TMSUCCESS or TMFAIL sets it, and only start with
         * TMJOIN clears it.
         */
        private boolean m_isEndedWithTMSUCCESSOrTMFAIL;

        public TransactionEnlistment(XAResource resource)
        {
            m_resource = resource;
        }

        public XAResource getWrappedResource()
        {
            return m_resource;
        }

        Xid getXid()
        {
            return m_xid;
        }

        public void start(Xid xid, int flag)
            throws XAException
        {
            // Clearing comes before the check, so after end(x, TMSUCCESS) a start(x, TMNOFLAGS) is
            // dropped while start(x, TMJOIN) reaches the resource.
            if(flag == XAResource.TMJOIN)
                m_isEndedWithTMSUCCESSOrTMFAIL = false;
            if(!m_isEndedWithTMSUCCESSOrTMFAIL)
            {
                // Stored only when start is forwarded, so getXid gives the Xid of the last
                // forwarded start, or null before any.
                m_xid = xid;
                m_resource.start(xid, flag);
            }
        }

        public void end(Xid xid, int flag)
            throws XAException
        {
            if(!m_isEndedWithTMSUCCESSOrTMFAIL)
            {
                // The flag is set only after this call returns; if it throws XAException the flag
                // stays false and a later end is forwarded again.
                m_resource.end(xid, flag);
                // TMSUSPEND does not set the flag, so a suspended branch can still be resumed
                // through start.
                if(flag == XAResource.TMSUCCESS || flag == XAResource.TMFAIL)
                    m_isEndedWithTMSUCCESSOrTMFAIL = true;
            }
        }

        public int getTransactionTimeout()
            throws XAException
        {
            return m_resource.getTransactionTimeout();
        }

        public boolean setTransactionTimeout(int timeout)
            throws XAException
        {
            return m_resource.setTransactionTimeout(timeout);
        }

        public boolean isSameRM(XAResource xaresource)
            throws XAException
        {
            return m_resource.isSameRM(xaresource);
        }

        public Xid[] recover(int scanFlag)
            throws XAException
        {
            return m_resource.recover(scanFlag);
        }

        public int prepare(Xid xid)
            throws XAException
        {
            return m_resource.prepare(xid);
        }

        public void forget(Xid xid)
            throws XAException
        {
            m_resource.forget(xid);
        }

        public void rollback(Xid xid)
            throws XAException
        {
            m_resource.rollback(xid);
        }

        public void commit(Xid xid, boolean onePhase)
            throws XAException
        {
            m_resource.commit(xid, onePhase);
        }

        public String toString()
        {
            // Falls back to Object's form when the wrapped resource is null.
            if(m_resource == null)
                return super.toString();
            else
                return m_resource.toString();
        }
    }
