package oracle.j2ee.logging;

/**
 * Marks the RMI message catalogs; their keys are written in the bundles.
 */
public interface RMIMessageIDs
{
}
