package com.dorbevel.server.ejb;

/**
 * Base of the server's entity bean objects.
 */
public abstract class EntityEJBObject extends AbstractEJBObject
{
  /** True when the other object (or proxy) stands for the same entity of the same home. */
  public abstract boolean hasSamePrimaryKey(Object other);
}
