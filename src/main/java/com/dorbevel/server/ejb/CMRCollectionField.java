package com.dorbevel.server.ejb;

import java.sql.SQLException;

/**
 * A collection cmr-field that records its changes and writes them on persist.
 */
public interface CMRCollectionField extends ContainerManagedObject
{
  boolean isDirty();

  void persist(DataSourceConnection con) throws SQLException;

  void deleteEntries(DataSourceConnection con) throws SQLException;
}
