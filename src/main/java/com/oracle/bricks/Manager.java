package com.oracle.bricks;

import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.jgroups.AbstractGroup;
import com.oracle.jgroups.ChannelAdapter;
import com.oracle.jgroups.ControlMessage;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.clustering.ClusteringTraceLogger;

import org.jgroups.Address;
import org.jgroups.ChannelException;
import org.jgroups.JChannel;
import org.jgroups.View;
import org.jgroups.stack.IpAddress;

/**
 * A member of a group of replicated objects. It owns local objects, whose replicas live on the
 * other members (on other hosts only, unless colocated), and keeps the replicas that the other
 * members own. When an owner leaves, the first remaining member of an object's write set takes it
 * over; every member applies that rule to the replicas it keeps.
 */
public class Manager extends AbstractGroup {
    private static Logger m_logger = ClusteringTraceLogger.getTraceLogger(Manager.class);

    private final JGroupConfig config;
    private final Map locals = new HashMap();
    private final Map replicas = new HashMap();
    private List members = new ArrayList();
    private boolean colocated = true;
    private Hashtable localRMIInfo;
    private boolean started;

    public Manager(JGroupConfig config, ObjectMarshaller marshaller) {
        super(marshaller);
        this.config = config;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * Joins the group on a new channel.
     */
    public void start() throws ChannelException {
        ChannelAdapter newAdapter = new ChannelAdapter(new JChannel(config.getJGroupsProps()), marshaller, this, this);
        synchronized (this) {
            adapter = newAdapter;
            members = new ArrayList();
        }
        try {
            newAdapter.start(config.getGroupName(), false, 0);
        }
        catch (ChannelException e) {
            newAdapter.stop();
            throw e;
        }
        synchronized (this) {
            started = true;
        }
    }

    /**
     * Leaves the group: the local objects are given up (other members take them over) and the
     * replicas dropped.
     */
    public void stop() {
        ChannelAdapter oldAdapter;
        synchronized (this) {
            if (!started)
                return;
            started = false;
            oldAdapter = adapter;
            for (Iterator i = locals.values().iterator(); i.hasNext();)
                ((LocalObject) i.next()).disconnect();
            locals.clear();
            replicas.clear();
        }
        oldAdapter.stop();
    }

    public synchronized void setColocated(boolean colocated) {
        this.colocated = colocated;
    }

    /**
     * Where this member's ORMI server is: ServerIdentifications under "NON_SECURE_LOCATION" and,
     * with SSL, "SECURE_LOCATION".
     */
    public synchronized void setLocalRMIInfo(Hashtable localRMIInfo) {
        this.localRMIInfo = localRMIInfo;
    }

    public synchronized Hashtable getLocalRMIInfo() {
        return localRMIInfo;
    }

    public synchronized Replica getReplica(Serializable id) {
        return (Replica) replicas.get(id);
    }

    public synchronized LocalObject getLocal(Serializable id) {
        return (LocalObject) locals.get(id);
    }

    /**
     * Makes the object owned by this member and sends its replica to the other members.
     */
    public synchronized void addLocal(LocalObject local) throws Exception {
        local.initialize(getLocalAddress(), replicaHolders(adapter.getMembers()), adapter);
        locals.put(local.getId(), local);
    }

    /**
     * The object owned here, or taken over when this member keeps its replica: the owner gives it
     * up (waiting at most timeout milliseconds for its answer), and the other members keep
     * replicas of this member's object. Null when neither.
     */
    public LocalObject acquire(Serializable id, long timeout) throws Exception {
        LocalObject local;
        synchronized (this) {
            local = (LocalObject) locals.get(id);
            Replica replica = (Replica) replicas.remove(id);
            if (replica == null)
                return local == null || local.isDisconnected() ? null : local;
            local = replica.reify(marshaller);
            locals.put(id, local);
        }
        local.ownedBy(getLocalAddress(), adapter, timeout);
        local.initialize(getLocalAddress(), replicaHolders(adapter.getMembers()), adapter);
        return local;
    }

    /**
     * Moves the ownership of the objects whose owner left, and adds the members that joined to the
     * write sets of the objects owned here, or takes those that left out of them.
     */
    public synchronized void viewAccepted(View view) {
        List current = new ArrayList(view.getMembers());
        List left = new ArrayList(members);
        left.removeAll(current);
        List joined = replicaHolders(current);
        joined.removeAll(members);
        members = current;
        Address self = getLocalAddress();

        for (Iterator i = replicas.values().iterator(); i.hasNext();) {
            Replica replica = (Replica) i.next();
            if (!left.contains(replica.getOwner()))
                continue;
            replica.removeFailedMembers(new HashSet(left));
            Address newOwner = replica.getReplicas().isEmpty() ? null : (Address) replica.getReplicas().get(0);
            if (newOwner != null && !newOwner.equals(self)) {
                replica.setOwner(newOwner);
                continue;
            }
            i.remove();
            if (newOwner != null)
                takeOver(replica);
        }

        for (Iterator i = locals.values().iterator(); i.hasNext();) {
            LocalObject local = (LocalObject) i.next();
            if (local.isDisconnected()) {
                i.remove();
                continue;
            }
            List writeSet = local.getReplicas();
            writeSet.removeAll(left);
            List previous = new ArrayList(writeSet);
            List added = new ArrayList(joined);
            added.removeAll(writeSet);
            writeSet.addAll(added);
            if (!left.isEmpty() || !added.isEmpty())
                local.rebalance(added, previous);
        }
    }

    private void takeOver(Replica replica) {
        LocalObject local = replica.reify(marshaller);
        try {
            local.ownedBy(getLocalAddress(), adapter);
        }
        catch (ChannelException e) {
            m_logger.log(Level.WARNING, "Cannot take over " + replica.getId(), e);
            return;
        }
        locals.put(local.getId(), local);
        if (m_logger.isLoggable(Level.FINE))
            m_logger.fine("Took over " + local.getId() + " in " + config.getGroupName());
    }

    /**
     * The members that may keep replicas of this member's objects.
     */
    private List replicaHolders(List candidates) {
        Address self = getLocalAddress();
        List holders = new ArrayList();
        for (Iterator i = candidates.iterator(); i.hasNext();) {
            Address member = (Address) i.next();
            if (member.equals(self))
                continue;
            if (!colocated && member instanceof IpAddress && self instanceof IpAddress
                    && ((IpAddress) member).getIpAddress().equals(((IpAddress) self).getIpAddress()))
                continue;
            holders.add(member);
        }
        return holders;
    }

    private synchronized void addReplica(Replica replica) {
        if (!locals.containsKey(replica.getId()))
            replicas.put(replica.getId(), replica);
    }

    private synchronized void removeReplica(Serializable id) {
        replicas.remove(id);
    }

    /**
     * Gives up the object to its new owner and tells it so.
     */
    private void dropLocal(Serializable id, Address newOwner) {
        LocalObject local;
        synchronized (this) {
            local = (LocalObject) locals.remove(id);
        }
        if (local == null)
            return;
        local.dropped();
        local.disconnect();
        try {
            adapter.send(newOwner, new LocalDropped(id, getLocalAddress()));
        }
        catch (ChannelException e) {
            m_logger.log(Level.FINE, "Cannot answer the new owner of " + id, e);
        }
    }

    public String toString() {
        return "Manager[" + config.getGroupName() + ", " + getLocalAddress() + "]";
    }

    /**
     * Gives a member the replica of an object owned by the sender.
     */
    public static class AddReplica implements ControlMessage {
        private Replica replica;

        public AddReplica() {}

        public AddReplica(Replica replica) {
            this.replica = replica;
        }

        public void dispatch(AbstractGroup group) {
            ((Manager) group).addReplica(replica);
        }

        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            customMarshaller.writeExternal(out, replica);
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller)
            throws IOException, ClassNotFoundException {
            replica = (Replica) customMarshaller.readExternal(in);
        }

        public String toString() {
            return "Add replica: " + replica.getId();
        }
    }

    /**
     * Tells a member that no longer keeps the object's replica.
     */
    public static class RemoveReplica extends Replica.Message {
        public RemoveReplica() {}

        public RemoveReplica(Serializable id) {
            super(id);
        }

        public void dispatch(AbstractGroup group) {
            ((Manager) group).removeReplica(id);
        }

        protected void applyTo(Replica replica) {}

        public String toString() {
            return "Remove replica: " + id;
        }
    }

    /**
     * Asks the old owner of an object to give it up to the new owner.
     */
    public static class DropLocal extends Replica.Message {
        private Address newOwner;

        public DropLocal() {}

        public DropLocal(Serializable id, Address newOwner) {
            super(id);
            this.newOwner = newOwner;
        }

        public void dispatch(AbstractGroup group) {
            ((Manager) group).dropLocal(id, newOwner);
        }

        protected void applyTo(Replica replica) {}

        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            super.writeExternal(out, customMarshaller);
            customMarshaller.writeExternal(out, newOwner);
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller)
            throws IOException, ClassNotFoundException {
            super.readExternal(in, customMarshaller);
            newOwner = (Address) customMarshaller.readExternal(in);
        }

        public String toString() {
            return "Drop local: " + id + " for " + newOwner;
        }
    }

    /**
     * The old owner's answer to DropLocal: the object is given up.
     */
    public static class LocalDropped extends Replica.Message {
        private Address oldOwner;

        public LocalDropped() {}

        public LocalDropped(Serializable id, Address oldOwner) {
            super(id);
            this.oldOwner = oldOwner;
        }

        public void dispatch(AbstractGroup group) {
            LocalObject local = ((Manager) group).getLocal(id);
            if (local != null)
                local.handleDropResponse(oldOwner);
        }

        protected void applyTo(Replica replica) {}

        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            super.writeExternal(out, customMarshaller);
            customMarshaller.writeExternal(out, oldOwner);
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller)
            throws IOException, ClassNotFoundException {
            super.readExternal(in, customMarshaller);
            oldOwner = (Address) customMarshaller.readExternal(in);
        }
    }
}
