package oracle.oc4j.sql;

/**
 * Marks the data sources that this server makes, managed or not.
 */
public interface CommonDataSource
{
}
