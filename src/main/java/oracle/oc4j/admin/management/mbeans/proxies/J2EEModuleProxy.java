package oracle.oc4j.admin.management.mbeans.proxies;

/**
 * Client-side view of the J2EEModule management interface; it adds no members of its own.
 */
public interface J2EEModuleProxy {
}
