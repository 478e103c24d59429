package com.dorbevel.server.ejb;

/**
 * Base of the server's entity bean objects.
 */
public abstract class EntityEJBObject
{
}
