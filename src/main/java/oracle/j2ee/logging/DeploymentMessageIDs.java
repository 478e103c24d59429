package oracle.j2ee.logging;

/**
 * Marks the Deployment message catalogs; their keys are written in the bundles.
 */
public interface DeploymentMessageIDs
{
}
