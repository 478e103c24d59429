package oracle.j2ee.logging;

/**
 * Marks the Connector message catalogs; their keys are written in the bundles.
 */
public interface ConnectorMessageIDs
{
}
