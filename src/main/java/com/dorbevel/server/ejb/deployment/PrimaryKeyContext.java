package com.dorbevel.server.ejb.deployment;

/**
 * The far end of a container-managed relationship: an entity bean, known by its primary key.
 */
public interface PrimaryKeyContext
{
}
