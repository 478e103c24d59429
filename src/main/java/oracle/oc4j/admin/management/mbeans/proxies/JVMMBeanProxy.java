package oracle.oc4j.admin.management.mbeans.proxies;

/**
 * Client-side view of the JVMMBean management interface; it adds no members of its own.
 */
public interface JVMMBeanProxy {
}
