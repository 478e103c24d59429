/*
 * Copies the wrapped XAResource and Xid out of a set of TransactionEnlistment objects into two
 * parallel arrays, so index i in getResources and getXids refers to the same enlistment. An
 * optional one-phase enlistment is always placed in the last slot. The getters return the internal
 * arrays themselves.
 */
package com.dorbevel.server;

import java.util.Iterator;
import java.util.Set;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

class ResourceXidHolder
{
  private XAResource[] m_resources;
  private Xid[] m_xids;

  ResourceXidHolder(
    Set resources,
    TransactionEnlistment onePhaseResource)
  {
    populateResourcesandXids(resources, onePhaseResource);
  }

  ResourceXidHolder(Set resources)
  {
    populateResourcesandXids(resources, null);
  }

  void populateResourcesandXids(
    Set resources,
    TransactionEnlistment onePhaseResource)
  {
    int i = 0;

    // One extra slot is reserved for the one-phase resource; with three enlistments and a
    // one-phase resource both arrays have length 4, and the one-phase entry lands at index 3.
    int resourceCount = (onePhaseResource == null) ?
                        resources.size() :
                        resources.size() + 1;
    m_resources = new XAResource[resourceCount];
    m_xids = new Xid[resourceCount];

    Iterator iterator = resources.iterator();
    // Order follows the set's iterator, so it is only as stable as the set's own ordering.
    while (iterator.hasNext())
    {
      TransactionEnlistment transactionEnlistment =
          (TransactionEnlistment)iterator.next();
      m_resources[i] = transactionEnlistment.getWrappedResource();
      m_xids[i++] = transactionEnlistment.getXid();
    }
    if (onePhaseResource != null)
    {
      m_resources[resourceCount - 1] = onePhaseResource.getWrappedResource();
      m_xids[resourceCount - 1] = onePhaseResource.getXid();
    }
  }

  XAResource[] getResources()
  {
    return (m_resources);
  }

  Xid[] getXids()
  {
    return (m_xids);
  }

}
