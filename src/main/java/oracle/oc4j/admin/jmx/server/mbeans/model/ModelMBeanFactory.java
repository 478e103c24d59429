package oracle.oc4j.admin.jmx.server.mbeans.model;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.RuntimeOperationsException;
import javax.management.modelmbean.InvalidTargetObjectTypeException;
import javax.management.modelmbean.RequiredModelMBean;

import oracle.oc4j.admin.jmx.model.ManagementModelMBeanProvider;

/**
 * Wraps a managed object (a ManagementModelMBeanProvider) in a model MBean built from the
 * ModelMBeanInfo the object declares, ready to be registered.
 */
public final class ModelMBeanFactory {

    private ModelMBeanFactory() {
    }

    /**
     * Returns a RequiredModelMBean whose attributes and operations call the given object.
     */
    public static Object getModelMBean(Object managedObject) throws MBeanException {
        if (!(managedObject instanceof ManagementModelMBeanProvider)) {
            throw new MBeanException(new IllegalArgumentException(
                "not a ManagementModelMBeanProvider: " + managedObject));
        }
        ManagementModelMBeanProvider provider = (ManagementModelMBeanProvider) managedObject;

        try {
            ProviderModelMBean mbean = new ProviderModelMBean(provider);
            mbean.setManagedResource(provider, "ObjectReference");
            provider.setModelMBeanNotificationBroadcaster(mbean);
            return mbean;
        }
        catch (InstanceNotFoundException e) {
            throw new MBeanException(e);
        }
        catch (InvalidTargetObjectTypeException e) {
            throw new MBeanException(e);
        }
        catch (RuntimeOperationsException e) {
            throw new MBeanException(e);
        }
    }

    /**
     * The model MBean over one provider; hands the registration callbacks on to it.
     */
    private static class ProviderModelMBean extends RequiredModelMBean {

        private ManagementModelMBeanProvider provider_;

        ProviderModelMBean(ManagementModelMBeanProvider provider) throws MBeanException {
            super(provider.getMBeanInfo(provider.getLocale()));
            provider_ = provider;
        }

        public void postRegister(Boolean registrationDone) {
            super.postRegister(registrationDone);
            provider_.postRegister(registrationDone);
        }

        public void preDeregister() throws Exception {
            provider_.preDeregister();
            super.preDeregister();
        }
    }
}
