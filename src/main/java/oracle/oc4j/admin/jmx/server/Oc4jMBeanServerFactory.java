package oracle.oc4j.admin.jmx.server;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

import oracle.oc4j.admin.jmx.server.state.ApplicationStateFilterMBeanServer;
import oracle.oc4j.admin.jmx.server.state.JMXStateFactoryImpl;
import oracle.oc4j.admin.management.mbeans.J2EEManagedObjectBase;

/**
 * Hands out the server's MBean server: the platform MBean server wrapped in an
 * ApplicationStateFilterMBeanServer, created once.
 */
public final class Oc4jMBeanServerFactory {

    private static MBeanServer mbeanServer_ = null;

    private Oc4jMBeanServerFactory() {
    }

    /**
     * The first call sets up the per-call JMX state, wraps the platform server and registers it
     * as the server of the "oc4j" domain for the managed objects.
     */
    public static synchronized MBeanServer getMBeanServer() {
        if (mbeanServer_ == null) {
            JMXStateFactoryImpl.init();
            mbeanServer_ = new ApplicationStateFilterMBeanServer(
                ManagementFactory.getPlatformMBeanServer());
            J2EEManagedObjectBase.registerMBeanServer("oc4j", mbeanServer_);
        }
        return mbeanServer_;
    }
}
