package oracle.j2ee.logging;

/**
 * Marks the Security message catalogs; their keys are written in the bundles.
 */
public interface SecurityMessageIDs
{
}
