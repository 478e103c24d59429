package com.dorbevel.server.ejb.cache;

import java.util.Hashtable;

/**
 * The instance cache of an entity bean, by primary key.
 */
public class AlternateHashTable extends Hashtable
{
}
