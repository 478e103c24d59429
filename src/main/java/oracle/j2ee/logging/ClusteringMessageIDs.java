package oracle.j2ee.logging;

/**
 * Marks the Clustering message catalogs; their keys are written in the bundles.
 */
public interface ClusteringMessageIDs
{
}
