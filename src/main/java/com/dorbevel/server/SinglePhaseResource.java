package com.dorbevel.server;

import javax.transaction.xa.XAResource;

/**
 * An XAResource that can only commit in one phase, such as a local transaction behind the XA
 * calls. At most one takes part in a global transaction, and it is committed last.
 */
public interface SinglePhaseResource extends XAResource
{
}
