package com.oracle.bricks;

import java.io.Serializable;

import org.jgroups.Address;

/**
 * Local represents the local state of a shared resource.
 */
public interface Local {
    /**
     * Get the unique identifier of this object.
     *
     * @return the unique identifier.
     */
    public Serializable getId();

    /**
     * Get the address of the member that owns this object.
     *
     * @return the owner.
     */
    public Address getOwner();

    boolean isDisconnected();
}
