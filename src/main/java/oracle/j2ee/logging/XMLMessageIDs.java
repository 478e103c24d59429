package oracle.j2ee.logging;

/**
 * Marks the XML message catalogs; their keys are written in the bundles.
 */
public interface XMLMessageIDs
{
}
