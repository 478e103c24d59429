package oracle.j2ee.connector;

/**
 * Marks the managed connection factories that work with an ExtendedConnectionManager.
 */
public interface ExtendedManagedConnectionFactory
{
}
