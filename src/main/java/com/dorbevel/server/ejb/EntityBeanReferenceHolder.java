package com.dorbevel.server.ejb;

import java.io.Serializable;

/**
 * Stands for a remote entity object in a stream: its home's path and its primary key.
 */
public class EntityBeanReferenceHolder implements Serializable
{
  public String homePath;
  public Object primaryKey;
}
