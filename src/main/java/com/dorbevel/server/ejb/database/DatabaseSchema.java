package com.dorbevel.server.ejb.database;

/**
 * A database schema configuration for entity bean persistence.
 */
public class DatabaseSchema
{
}
