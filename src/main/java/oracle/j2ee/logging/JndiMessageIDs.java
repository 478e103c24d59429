package oracle.j2ee.logging;

/**
 * Marks the Jndi message catalogs; their keys are written in the bundles.
 */
public interface JndiMessageIDs
{
}
