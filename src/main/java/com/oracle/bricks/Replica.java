/*
 * Serializable snapshot of a replicated object's id, owner and member write set, built from a
 * LocalObject and turned back into one by reify. Its readExternal and writeExternal pair defines
 * the wire form, marshalling addresses through the supplied ObjectMarshaller. The nested Message
 * types are control messages addressed by id: dispatch looks the replica up in the receiving
 * Manager and applies the change, and UpdateWriteSet replaces the write set.
 */
package com.oracle.bricks;

import com.oracle.jgroups.AbstractGroup;
import com.oracle.jgroups.ControlMessage;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jgroups.Address;

/**
 * Replica maintains the distributed state of a distributed service.
 */
public abstract class Replica implements ObjectMarshaller.Marshalled {
    /**
     * Addresses of members holding a copy; readExternal rebuilds it as an ArrayList.
     */
    private List replicas;
    private Address owner;
    private Serializable id;
    
    /**
     * Fields stay unset until readExternal fills them.
     */
    protected Replica() {}

    /**
     * Copies references, so this replica and the local object share the same list object.
     */
    protected Replica(LocalObject localObject) {
        id = localObject.getId();
        owner = localObject.getOwner();
        replicas = localObject.getReplicas();
    }

    /**
     * Get the unique identifier of this object.
     *
     * @return the unique identifier.
     */
    public Serializable getId() {
        return id;
    }

    /**
     * Get the address of the member that owns this object.
     *
     * @return the owner.
     */
    public Address getOwner() {
        return owner;
    }

    /**
     * This methods sets the new owner of the object.
     *
     * @param newOwner the new owner.
     */
    protected void setOwner(Address newOwner) {
        owner = newOwner;
    }

    /**
     * Replaces the list reference rather than editing the current list.
     */
    protected void updateWriteSet(List replicas) {
        this.replicas = replicas;
    }

    protected List getReplicas() {
        return replicas;
    }

    /**
     * Edits the list in place, so a list shared with a LocalObject changes too.
     */
    protected void removeFailedMembers(Set failedMembers) {
        replicas.removeAll(failedMembers);
    }

    /**
     * Creates the local object represented by this replica.
     */
    protected abstract LocalObject reify(ObjectMarshaller customMarshaller);

    public abstract boolean shouldReap(long replicationTimeout);

    public abstract void reap();

    /**
     * Mirrors writeExternal's order: id, owner, member count, then each member address; changing
     * the order on one side alone breaks the stream.
     */
    public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException {
        id = (Serializable) in.readObject();
        owner = (Address) customMarshaller.readExternal(in);
        int size = in.readInt();
        replicas = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            replicas.add(customMarshaller.readExternal(in));
        }
    }

    /**
     * Each member must be Externalizable or the cast fails; with two members this writes id,
     * owner, 2, then both addresses.
     */
    public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
        out.writeObject(id);
        customMarshaller.writeExternal(out, owner);
        out.writeInt(replicas.size());
        for (Iterator i = replicas.iterator(); i.hasNext();) {
            customMarshaller.writeExternal(out, (Externalizable) i.next());
        }
    }

    public static abstract class Message implements ControlMessage {
        protected Serializable id;

        protected Message() {}

        protected Message(Serializable id) {
            this.id = id;
        }

        /**
         * The receiving group must be a Manager; the replica passed on may be null if none is
         * known for id.
         */
        public void dispatch(AbstractGroup manager) {
            Replica replica = ((Manager) manager).getReplica(id);
            applyTo(replica);
        }

        protected abstract void applyTo(Replica o);

        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            out.writeObject(id);
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException {
            id = (Serializable) in.readObject();
        }
    }

    public static class UpdateWriteSet extends Message {
        private List writeSet;

        public UpdateWriteSet() {}

        public UpdateWriteSet(Serializable id, List writeSet) {
            super(id);
            this.writeSet = writeSet;
        }

        public String toString() {
            return "Update write set: " + id + " : " + writeSet;
        }

        /**
         * Messages for an unknown id are ignored.
         */
        public void applyTo(Replica replica) {
            if (null != replica) {
                replica.updateWriteSet(writeSet);
            }
        }

        /**
         * Writes the id through the base class, then the count and each address, matching
         * readExternal below.
         */
        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            super.writeExternal(out, customMarshaller);
            out.writeInt(writeSet.size());
            for (int i = 0; i < writeSet.size(); i++) {
                customMarshaller.writeExternal(out, (Address) writeSet.get(i));
            }
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException {
            super.readExternal(in, customMarshaller);
            int count = in.readInt();
            writeSet = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                writeSet.add(customMarshaller.readExternal(in));
            }
        }
    }

}
