package oracle.oc4j.admin.jmx.server.state;

import java.io.ObjectInputStream;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.OperationsException;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.loading.ClassLoaderRepository;

import oracle.oc4j.admin.jmx.shared.exceptions.JMXRuntimeException;

//*********************************************************
//CLASS
//*********************************************************
/**
 * This class is a wrapper for the MBeanServer interface. It is used to set 
 * the current application in JMXStateFactoryImpl for selected JMX operations 
 * that take an ObjectName as a parameter. You can think of this 
 * class as a filter on input for the MBeanServer. 
 */
public class ApplicationStateFilterMBeanServer implements MBeanServer {
    
    //*********************************************************
    // Private Variables 
    //*********************************************************
    private MBeanServer mbeanServer_ = null;
    
    //*********************************************************
    // Constructor 
    //*********************************************************
    
    /**
     * ApplicationStateFilterMBeanServer constructor. 
     * 
     * @param server the internal MBeanServer to use
     */
    public ApplicationStateFilterMBeanServer( MBeanServer server ) {
        // Failing here lets every delegating method use mbeanServer_ without its own null check.
        if( server == null ) {
            throw new NullPointerException("MBeanServer cannot be null");
        }
        mbeanServer_ = server;
    }
    
    //*********************************************************
    // Private Methods 
    //*********************************************************
    
    /**
     * This method takes an ObjectName parameter and derives the name of 
     * the application that the MBean in question is contained in. 
     * This method should be always called prior to actually invoking the 
     * JMX operation. 
     * 
     * @param name the ObjectName of the MBean 
     */
    private synchronized void preProcess( ObjectName name ) {
        
        // Maps an ObjectName to an application name. For example, "ias:..." and
        // "JMImplementation:..." give "system", and "oc4j:j2eeType=J2EEApplication,name=petstore"
        // gives "petstore". "oc4j:j2eeType=EJBModule,J2EEApplication=petstore,name=x" also gives
        // "petstore", and "oc4j:j2eeType=J2EEServer,name=s" gives "system". Any other domain, such
        // as "myapp:type=Foo", is used as the application name unchanged.
        String appName = null; 
        
        // A null name is rejected with JMXRuntimeException rather than the exception the wrapped
        // server would raise. The callers do this inside their try block, so postProcess still
        // runs.
        if( name == null ) {
            throw new JMXRuntimeException("ObjectName cannot be null"); 
        }

        appName = name.getDomain();
        
        if( appName == null ) {
            throw new JMXRuntimeException("ObjectName cannot have unspecified"+
               " domain: "+name);
        }
        else {
            // If the domain is the ias or JMImplementation domain then this 
            // will be set to the system app.
            if( ("ias".equals(appName)) 
                || ("JMImplementation".equals(appName)) ) {
                appName = "system"; 
            }
            else if( "oc4j".equals(appName) ) {
                // The application MBean itself names its application in the "name" key. If that
                // key is missing, null is stored as the application.
                if( "J2EEApplication".equals(name.getKeyProperty("j2eeType")) ) {
                    appName = name.getKeyProperty("name");
                }
                else if( name.getKeyProperty("J2EEApplication") != null ) {
                    // Objects inside an application carry it in the J2EEApplication key.
                    appName = name.getKeyProperty("J2EEApplication");
                }
                else {
                    // Any other oc4j-domain name without an application key belongs to the system
                    // application.
                    appName = "system";
                }
            }
        }
        
        // The name is stored against the current thread, so only code running on this thread
        // during the delegated call sees it.
        JMXStateFactoryImpl.setApplicationForCall( appName );
    }
    
    /**
     * This method clears the current application in the JMXStateFactoryImpl. 
     * This method should always be called after actually performing the 
     * JMX operation.
     */
    private synchronized void postProcess() {
        // This removes the thread's whole state entry, including any locale set before the call.
        // It does not restore a previous application, so the state is gone after the call returns.
        JMXStateFactoryImpl.unsetApplicationForCall();
    }
    
    //*********************************************************
    // Public Methods 
    //*********************************************************

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ClassLoader getClassLoaderFor(ObjectName mbeanName) throws 
        InstanceNotFoundException {
        		
        // None of the pass-through methods below set an application, so the wrapped server runs
        // them with whatever state the thread already has.
        return mbeanServer_.getClassLoaderFor(mbeanName);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ClassLoader getClassLoader(ObjectName loaderName) throws 
        InstanceNotFoundException {
        
        return mbeanServer_.getClassLoader(loaderName);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ClassLoaderRepository getClassLoaderRepository() {
        return mbeanServer_.getClassLoaderRepository();
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Object instantiate(String className) throws 
        ReflectionException, MBeanException {
        return mbeanServer_.instantiate(className);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Object instantiate(String className, ObjectName loaderName) 
        throws ReflectionException, MBeanException, InstanceNotFoundException {
        return mbeanServer_.instantiate(className, loaderName);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Object instantiate(String className, Object[] params, 
        String[] signature) throws ReflectionException, MBeanException {
        return mbeanServer_.instantiate(className, params, signature);
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Object instantiate(String className, ObjectName loaderName, 
        Object[] params, String[] signature) throws ReflectionException, 
        MBeanException, InstanceNotFoundException {
        return mbeanServer_.instantiate(className, loaderName, params, 
            signature);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final void addNotificationListener(ObjectName name, 
        NotificationListener listener, NotificationFilter filter, Object object) 
        throws InstanceNotFoundException {        
        mbeanServer_.addNotificationListener(name, listener, filter, object);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final void addNotificationListener(ObjectName name, 
        ObjectName listener, NotificationFilter filter, Object object) 
        throws InstanceNotFoundException {
        mbeanServer_.addNotificationListener(name, listener, filter, object);
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final void removeNotificationListener(ObjectName name, 
        NotificationListener listener) throws InstanceNotFoundException, 
        ListenerNotFoundException {
        
        mbeanServer_.removeNotificationListener(name, listener);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final void removeNotificationListener(ObjectName name, 
        ObjectName listener) throws InstanceNotFoundException, 
        ListenerNotFoundException {
        mbeanServer_.removeNotificationListener(name, listener);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final void removeNotificationListener(ObjectName name, 
        NotificationListener listener, NotificationFilter filter, Object object) 
        throws InstanceNotFoundException, ListenerNotFoundException { 
        mbeanServer_.removeNotificationListener(name, listener, filter, object);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final void removeNotificationListener(ObjectName name, 
        ObjectName listener, NotificationFilter filter, Object object) 
        throws InstanceNotFoundException, ListenerNotFoundException {
        mbeanServer_.removeNotificationListener(name, listener, filter, object);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInstance createMBean(String className, ObjectName name) 
        throws ReflectionException, InstanceAlreadyExistsException, 
        MBeanRegistrationException, MBeanException, NotCompliantMBeanException { 
        // Registration through createMBean sets no application. Only registerMBean with a non-null
        // name does.
        return mbeanServer_.createMBean(className, name);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInstance createMBean(String className, ObjectName name, 
        ObjectName loaderName) throws ReflectionException, 
        InstanceAlreadyExistsException, MBeanRegistrationException, 
        MBeanException, NotCompliantMBeanException, InstanceNotFoundException { 
        
        return mbeanServer_.createMBean(className, name, loaderName);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInstance createMBean(String className, ObjectName name,
        Object[] params, String[] signature) throws ReflectionException, 
        InstanceAlreadyExistsException, MBeanRegistrationException, 
        MBeanException, NotCompliantMBeanException { 
        return mbeanServer_.createMBean(className, name, params, signature);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInstance createMBean(String className, ObjectName name, 
        ObjectName loaderName, Object[] params, String[] signature) 
        throws ReflectionException, InstanceAlreadyExistsException, 
        MBeanRegistrationException, MBeanException, NotCompliantMBeanException, 
        InstanceNotFoundException { 
        return mbeanServer_.createMBean(className, name, loaderName, 
            params, signature);
    }
    
    /**
     * Define this method so we go through preProcess() in our 
     * default implementation when a name is given. 
     */    
    public final ObjectInstance registerMBean(Object object, ObjectName name) 
        throws InstanceAlreadyExistsException, MBeanRegistrationException, 
        NotCompliantMBeanException { 
        // With a null name the MBean may supply its own name during registration, so the
        // application cannot be derived beforehand and none is set.
        if( name == null ) {
            // Let the implementation handle this. 
            return mbeanServer_.registerMBean(object, name);
        }
        
        // preProcess is inside the try so postProcess always clears the thread's state, even when
        // preProcess or the delegated call throws.
        try {
            preProcess(name);
            return mbeanServer_.registerMBean(object, name);
        }
        finally {
            postProcess();
        }
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final String[] getDomains() {
        return mbeanServer_.getDomains();
    }

    /**
     * Define this method so we go through preProcess() in our 
     * default implementation. 
     */    
    public final void unregisterMBean(ObjectName name) throws 
        InstanceNotFoundException, MBeanRegistrationException { 
        
        try {
            // A null name fails in preProcess with JMXRuntimeException before the wrapped server
            // is reached.
            preProcess(name);
            mbeanServer_.unregisterMBean(name);
        }
        finally {
            postProcess();
        }
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInstance getObjectInstance(ObjectName name) throws 
        InstanceNotFoundException { 
        return mbeanServer_.getObjectInstance(name);
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Set queryMBeans(ObjectName name, QueryExp query) {
        // Query names may be null or patterns. preProcess would reject the first and map a pattern
        // to its domain, so queries pass straight through.
        return mbeanServer_.queryMBeans(name, query);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Set queryNames(ObjectName name, QueryExp query) {
        return mbeanServer_.queryNames(name, query);
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final boolean isRegistered(ObjectName name) {
        return mbeanServer_.isRegistered(name);    
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final Integer getMBeanCount() {
        return mbeanServer_.getMBeanCount();
    }

    /**
     * Define this method so we go through preProcess() in our 
     * default implementation. 
     */    
    public final Object getAttribute(ObjectName name, String attribute) 
        throws MBeanException, AttributeNotFoundException, 
        InstanceNotFoundException, ReflectionException {
        
        try {
            // The application is set before the delegated call so the MBean can read it on this
            // thread while handling the request.
            preProcess(name);
            return mbeanServer_.getAttribute(name, attribute);
        }
        finally {
            postProcess();
        }
    }

    /**
     * Define this method so we go through preProcess() in our 
     * default implementation. 
     */    
    public final AttributeList getAttributes(ObjectName name, 
        String[] attributes) throws InstanceNotFoundException, 
        ReflectionException {
        
        try {
            preProcess(name);
            return mbeanServer_.getAttributes(name, attributes);
        }
        finally {
            postProcess();
        }
    }

    /**
     * Define this method so we go through preProcess() in our 
     * default implementation. 
     */    
    public final void setAttribute(ObjectName name, Attribute attribute) 
        throws InstanceNotFoundException, AttributeNotFoundException, 
        InvalidAttributeValueException, MBeanException, ReflectionException { 
        
        try {
            preProcess(name);
            mbeanServer_.setAttribute(name, attribute);
        }
        finally {
            postProcess();
        }
    }

    /**
     * Define this method so we go through preProcess() in our 
     * default implementation. 
     */    
    public final AttributeList setAttributes(ObjectName name, 
        AttributeList attributes) throws InstanceNotFoundException, 
        ReflectionException {
        
        try {
            preProcess(name);
            return mbeanServer_.setAttributes(name, attributes);
        }
        finally {
            postProcess();
        }
    }
    
    /**
     * Define this method so we go through preProcess() in our 
     * default implementation. 
     */    
    public final Object invoke(ObjectName name, String operationName, 
        Object[] params, String[] signature) throws InstanceNotFoundException, 
        MBeanException, ReflectionException {
        
        try {
            // Same pairing as the attribute methods: set before the call, then the thread's state
            // is removed afterwards whatever the outcome.
            preProcess(name);
            return mbeanServer_.invoke(name, operationName, params, signature);
        }
        finally {
            postProcess();
        }        
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final String getDefaultDomain() {
        return mbeanServer_.getDefaultDomain();
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final MBeanInfo getMBeanInfo(ObjectName name) throws 
        InstanceNotFoundException, IntrospectionException, ReflectionException { 
        return mbeanServer_.getMBeanInfo(name);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */        
    public final boolean isInstanceOf(ObjectName name, String className) throws 
        InstanceNotFoundException { 
        return mbeanServer_.isInstanceOf(name, className);
    }
    
    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInputStream deserialize(ObjectName name, byte[] data) 
        throws InstanceNotFoundException, OperationsException { 
        return mbeanServer_.deserialize(name, data);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInputStream deserialize(String className, byte[] data) 
        throws OperationsException, ReflectionException { 
        return mbeanServer_.deserialize(className, data);
    }

    /**
     * Define this method so we don't go through preProcess() in our 
     * default implementation. 
     */    
    public final ObjectInputStream deserialize(String className, 
        ObjectName loaderName, byte[] data) throws InstanceNotFoundException, 
        OperationsException, ReflectionException { 
        return mbeanServer_.deserialize(className, loaderName, data);
    }
}
