package oracle.oc4j.admin.management.shared;

/**
 * The kind of a standalone deployment the deployer MBean takes: an enterprise application
 * archive or a resource adapter archive.
 */
public enum SharedModuleType
{
  EAR,
  RAR
}
