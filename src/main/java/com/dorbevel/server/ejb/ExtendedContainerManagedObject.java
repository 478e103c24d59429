package com.dorbevel.server.ejb;

/**
 * The concrete class of a CMP entity: its cmp-field values and the context its cmr-fields use.
 */
public interface ExtendedContainerManagedObject extends ContainerManagedObject
{
  /** The cmp-field values, in the order of the entity's cmp-fields. */
  Object[] __getState();

  void __setContext(DorbevelEntityContext context);
}
