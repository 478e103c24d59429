package oracle.j2ee.logging;

/**
 * Marks the Server message catalogs; their keys are written in the bundles.
 */
public interface ServerMessageIDs
{
}
