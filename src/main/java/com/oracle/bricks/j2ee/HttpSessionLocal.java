package com.oracle.bricks.j2ee;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.oracle.bricks.Local;
import com.oracle.bricks.LocalObject;
import com.oracle.bricks.Replica;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jgroups.Address;

/**
 * The HTTP session of a distributable web module on the member that owns it. Its attributes are
 * kept serialized, here and in its replicas on the other members, and are read through the class
 * loader of the web module that takes the session, so that they may be of the application's own
 * classes.
 */
public class HttpSessionLocal extends LocalObject {
    private final Map attributes;

    public HttpSessionLocal(Serializable id) {
        super(id);
        attributes = new ConcurrentHashMap();
    }

    HttpSessionLocal(HttpSessionReplica replica) {
        super(replica);
        attributes = replica.attributes;
    }

    /**
     * Sets the attribute, or removes it when value is null, here and in the replicas.
     *
     * @throws IllegalArgumentException when the value cannot be serialized
     */
    public void setAttribute(String name, Object value) {
        try {
            byte[] bytes = null;
            if (value != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(buffer);
                out.writeObject(value);
                out.close();
                bytes = buffer.toByteArray();
                attributes.put(name, bytes);
            }
            else
                attributes.remove(name);
            send(new SetAttribute(id, name, bytes));
        }
        catch (IOException e) {
            throw new IllegalArgumentException("The attribute " + name + " of session " + id + " cannot be replicated: " + e, e);
        }
        catch (InterruptedException e) {
            throw new IllegalStateException("Interrupted while replicating session " + id, e);
        }
    }

    /**
     * The attributes, read through the class loader.
     */
    public Map getAttributes(ClassLoader loader) throws IOException, ClassNotFoundException {
        Map values = new HashMap();
        for (Iterator i = attributes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            values.put(entry.getKey(), new ClassLoaderObjectInputStream(new ByteArrayInputStream((byte[]) entry.getValue()), loader).readObject());
        }
        return values;
    }

    /**
     * Ends the session on every member; a session given up to another member is left to it.
     */
    public void invalidate() {
        try {
            if (!isDisconnected())
                remove();
        }
        catch (InterruptedException e) {
            throw new IllegalStateException("Interrupted while invalidating session " + id, e);
        }
    }

    protected Replica getReplica(Address address) {
        return new HttpSessionReplica(this);
    }

    public void dropped() {
    }

    public Local getFacade() {
        return this;
    }

    /**
     * The session on the members that do not own it.
     */
    public static class HttpSessionReplica extends Replica {
        private Map attributes;

        public HttpSessionReplica() {}

        HttpSessionReplica(HttpSessionLocal local) {
            super(local);
            attributes = new HashMap(local.attributes);
        }

        protected LocalObject reify(ObjectMarshaller customMarshaller) {
            return new HttpSessionLocal(this);
        }

        public boolean shouldReap(long replicationTimeout) {
            return false;
        }

        public void reap() {
        }

        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            super.writeExternal(out, customMarshaller);
            out.writeObject(attributes);
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException {
            super.readExternal(in, customMarshaller);
            attributes = new ConcurrentHashMap((Map) in.readObject());
        }
    }

    /**
     * An attribute set or, without value, removed on the owner.
     */
    public static class SetAttribute extends Replica.Message {
        private String name;
        private byte[] value;

        public SetAttribute() {}

        SetAttribute(Serializable id, String name, byte[] value) {
            super(id);
            this.name = name;
            this.value = value;
        }

        protected void applyTo(Replica replica) {
            if (replica == null)
                return;
            if (value == null)
                ((HttpSessionReplica) replica).attributes.remove(name);
            else
                ((HttpSessionReplica) replica).attributes.put(name, value);
        }

        public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException {
            super.writeExternal(out, customMarshaller);
            out.writeUTF(name);
            out.writeObject(value);
        }

        public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller) throws IOException, ClassNotFoundException {
            super.readExternal(in, customMarshaller);
            name = in.readUTF();
            value = (byte[]) in.readObject();
        }
    }
}
