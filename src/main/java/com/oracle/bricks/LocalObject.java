/*
 * Base for the local side of a replicated object: it holds the id, owner, list of replica members
 * and the ChannelAdapter, and turns ownership and membership changes into Manager and Replica
 * messages sent to those members. initialize, or the Replica-based constructor, must run first to
 * set the replica list that ownedBy, hasReplicas and rebalance use. disconnect clears adapter and
 * owner, after which isDisconnected is true and send does nothing. Subclasses supply, through
 * getReplica, the snapshot that members receive.
 */
package com.oracle.bricks;

import com.oracle.jgroups.ChannelAdapter;
import com.oracle.jgroups.TestAndWaitLock;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.clustering.ClusteringTraceLogger;

import org.jgroups.Address;
import org.jgroups.ChannelClosedException;
import org.jgroups.ChannelException;
import org.jgroups.ChannelNotConnectedException;
import org.jgroups.util.Promise;

public abstract class LocalObject implements Local {
    private Address owner;
    protected final Serializable id;
    private List replicas;
    protected final TestAndWaitLock stateChangeSync = new TestAndWaitLock();
    protected ChannelAdapter adapter;
    protected Promise dropPromise = new Promise();

    static Class localObjectClass;
    /**
     * Resolves the class by name when first needed; classForName turns a missing class into
     * NoClassDefFoundError.
     */
    private static Logger m_logger =
        ClusteringTraceLogger.getTraceLogger(localObjectClass == null ? (localObjectClass = classForName("com.oracle.bricks.LocalObject")) : localObjectClass);

    /**
     * Leaves owner and replica list unset until initialize runs.
     */
    protected LocalObject(Serializable id) {
        this.id = id;
        stateChangeSync.setName("State Change Sync " + id);
    }
    
    protected LocalObject(Replica replica) {
        this(replica.getId());
        replicas = replica.getReplicas();
        owner = replica.getOwner();
    }

    /**
     * Announces the new object by broadcasting an AddReplica built from getReplica(owner) to the
     * members of the write set.
     */
    protected final void initialize(Address owner, List replicaWriteSet, ChannelAdapter adapter) throws Exception {
        this.owner = owner;
        replicas = replicaWriteSet;
        this.adapter = adapter;
        adapter.broadcast(replicas, new Manager.AddReplica(getReplica(owner)), false);
    }

    public Serializable getId() {
        return id;
    }

    public Address getOwner() {
        return owner;
    }

    protected void ownedBy(Address newOwner, ChannelAdapter adapter) throws ChannelException {
        ownedBy(newOwner, adapter, -1);
    }

    /**
     * Takes the new owner out of the write set, then asks the old owner to drop its copy; with a
     * null old owner only a warning with a stack trace is logged, though the owner still changes.
     */
    protected void ownedBy(Address newOwner, ChannelAdapter adapter, long timeout) throws ChannelException {
        Address oldOwner = owner;
        owner = newOwner;
        this.adapter = adapter;
        replicas.remove(newOwner);
        if (oldOwner != null) {
            sendDropLocalMessage(adapter, oldOwner, newOwner, timeout);
        }
        else if (m_logger.isLoggable(Level.WARNING)) {
            m_logger.log(Level.WARNING,"oldOwner is null", new Throwable().fillInStackTrace());
        }
    }

    /**
     * A negative timeout, as passed by the two-argument ownedBy, returns null without waiting;
     * otherwise it waits on dropPromise for the address handed to handleDropResponse.
     */
    Address sendDropLocalMessage(ChannelAdapter adapter,
               Address oldOwner,
               Address newOwner,
               long timeout) throws ChannelNotConnectedException,
        ChannelClosedException {
        Address previousOwner = null;

        adapter.send(oldOwner, new Manager.DropLocal(id, newOwner));
        if (timeout >= 0) {
            previousOwner = (Address) dropPromise.getResult(timeout);
        }
        return previousOwner;
    }

    protected void handleDropResponse(Address oldOwner) {
        dropPromise.setResult(oldOwner);
    }

    /**
     * Tells the replica members to remove their copy, then detaches.
     */
    protected void remove() throws InterruptedException {
        adapter.broadcast(replicas, new Manager.RemoveReplica(id), true);

        disconnect();
    }

    protected void disconnect() {
        this.adapter = null;
        this.owner = null;
    }

    protected List getReplicas() {
        return replicas;
    }

    protected boolean hasReplicas() {
        return !replicas.isEmpty();
    }

    protected void send(Replica.Message message) throws InterruptedException {
        if (null != adapter)
            adapter.broadcast(replicas, message, true);
    }

    /**
     * Sends while holding the monitor returned by freeze, so new members get a full AddReplica and
     * earlier members get the current write set; thaw runs even if a broadcast fails, and any
     * failure is logged and rethrown as IllegalStateException.
     */
    protected final void rebalance(List newMembers, List previousMembers) {
        try {
            synchronized (stateChangeSync.freeze()) {
                try {
                    if (newMembers.size() != 0)
                        adapter.broadcast(newMembers,
                                          new Manager.AddReplica(getReplica(owner)),
                                          false);

                    adapter.broadcast(previousMembers,
                                      new Replica.UpdateWriteSet(id, replicas),
                                      false);
                }
                finally {
                    stateChangeSync.thaw();
                }
            }
        }
        catch (Exception e) {

            if (m_logger.isLoggable(Level.WARNING))
                m_logger.log(Level.WARNING, "Cannot replicate state: ", e);

            throw new IllegalStateException("Cannot replicate state: " + e);
        }
    }

    public boolean isDisconnected() {
        return (adapter == null);
    }

    protected abstract Replica getReplica(Address address) throws Exception;
    public abstract void dropped();
    public abstract Local getFacade();
    /**
     * Hook with an empty default body.
     */
    protected void acknowledgeUpdate(int ackSeqNo, Address sender) {

    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
	}

}
