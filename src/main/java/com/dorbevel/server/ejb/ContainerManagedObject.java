package com.dorbevel.server.ejb;

/**
 * Marks what the container manages for a CMP bean: its state and its cmr collections.
 */
public interface ContainerManagedObject
{
}
