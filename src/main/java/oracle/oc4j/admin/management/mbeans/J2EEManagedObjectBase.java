package oracle.oc4j.admin.management.mbeans;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;

import oracle.j2ee.admin.jmx.JMXState;
import oracle.j2ee.admin.jmx.JMXStateFactory;
import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.admin.jmx.model.ManagementModelMBeanProvider;
import oracle.oc4j.admin.jmx.server.state.JMXStateFactoryImpl;
import oracle.oc4j.admin.jmx.shared.exceptions.JMXException;
import oracle.oc4j.admin.jmx.shared.util.ObjectNameFactory;

/**
 * The class, <code>J2EEManagedObjectBase</code>, implements those QoS features 
 * that are defined by <code>JSR 77</code>, and that are common to any JavaBean.
 */
public class J2EEManagedObjectBase extends ManagementModelMBeanProvider implements J2EEManagedObject 
{
	/**
	 * Static trace logger shared by all managed objects.
	 */
	private static Logger logger_ = TraceLogger.getLogger(J2EEManagedObjectBase.class);
	
	/**
	 * Maps j2ee domain names to their registered MBean servers.
	 */
	private static Hashtable domainToMBeanServerAssociation_  = new Hashtable();		
	
	private static final String resourceBundleLocation_ = "oracle.oc4j.admin.management.mbeans.Messages";
	
	private String domain_ = null;
	
	private String baseObjectname_ = null;

	/**
	 * Constructor.
	 */
    protected J2EEManagedObjectBase(String domain) {
    	// The bundle passed up is fixed at construction. getResourceBundle(Locale) below looks one
    	// up again for another locale.
    	super(J2EEManagedObjectBase.getResourceBundle(J2EEManagedObjectBase.resourceBundleLocation_,Locale.getDefault()),
                                                      Locale.getDefault());

    	domain_ = domain;
        init();
    }

    
    /**
     * Constructor.
     */
    protected J2EEManagedObjectBase(String domain, Locale  loc) {
        super(J2EEManagedObjectBase.getResourceBundle(J2EEManagedObjectBase.resourceBundleLocation_,loc),loc);

        domain_ = domain;
        init();
    }
    
    
    /**
     * Constructor (using default j2ee domain for Oracle application server)
     */
    protected J2EEManagedObjectBase() {
        super(J2EEManagedObjectBase.getResourceBundle(J2EEManagedObjectBase.resourceBundleLocation_,Locale.getDefault()),
															   Locale.getDefault());
        domain_ = "oc4j";
        init();
    }
    
    
    /**
     * Constructor.
     */
    protected J2EEManagedObjectBase(Locale  loc) {
        super(J2EEManagedObjectBase.getResourceBundle(J2EEManagedObjectBase.resourceBundleLocation_,loc),loc);
		
		domain_ = "oc4j";
        init();
    }
    
    
     private static ResourceBundle getResourceBundle(String resourceBundleLocation,Locale loc) {
        return ResourceBundle.getBundle(resourceBundleLocation,loc);
    }
    
    
    /**
     * Returns the descriptor property Map to enable persistency...
     *
     * @return a property Map of descriptor properties 
     */
	protected final Map getDescriptorPersistConfigProperty() {
		
		// getDescriptorConfig builds a new map on every call, so adding persistPolicy never
		// changes a map held elsewhere.
		Map descriptorProperties = getDescriptorConfig();
		descriptorProperties.put("persistPolicy","OnUpdate");
		return descriptorProperties;
    }
    
    
    /**
     * Returns the descriptor property Map to enable caching of the MBean...
     *
     * @return a property Map of descriptor properties 
     */
	protected final Map getDescriptorConfig() {
		
		// CurrencyTimeLimit is set to -1, which forces the re-read of the parameters all the time.
		HashMap map = new HashMap();
		map.put("currencyTimeLimit",new Integer(-1));
						
		return map;
    }
    
    
    /**
     * Sets the base object name, appended to the domain to form the ObjectName.
     */
    protected void setBaseObjectName(String baseObjectName) 
    {
        baseObjectname_ = baseObjectName;
    }
    
    
    /**
     * Returns the base object name.
     */
    protected String getBaseObjectName() 
    {
        return baseObjectname_;
    }   
    
    
    /**
     * Adds the specified mBeanServer to the domain/mBeanServer association cache. 
     */
	public static void registerMBeanServer(String domainName, MBeanServer server) 
	{
		// One server per domain; registering a domain again replaces the previous server.
		// Hashtable rejects a null domain or server with a NullPointerException.
		domainToMBeanServerAssociation_.put(domainName,server);
	}
	
	
	/**
	 * Returns the j2ee domain
	 */
	public final String getDomain() {
		return domain_;
	}
	
	
	/**
	 * Returns the MBeanServer registered to a given j2ee domain name.
	 */
	protected MBeanServer getMBeanServer(String domainName) {
		// Null when no server was registered for the domain.
		return (MBeanServer) domainToMBeanServerAssociation_.get(domainName);
	}


	/**
	 * Returns the MBeanServer registered for current j2ee domain name.
	 */
	protected MBeanServer getMBeanServer() {
		return (MBeanServer) domainToMBeanServerAssociation_.get(domain_);
	}
	
	
	/**
	 * Returns the ObjectName of this MBean, built from the domain and the base object name 
	 */
	public ObjectName getObjectName() throws MalformedObjectNameException {
		// Plain concatenation, so the base name carries the leading ':'. For example, "oc4j" plus
		// ":j2eeType=J2EELogging,..." gives "oc4j:j2eeType=J2EELogging,...".
		return ObjectNameFactory.create(getDomain() + getBaseObjectName());
	}
	
	
	/**
	 * Returns the object names matching the given pattern.
	 */
	public ObjectName[] getObjectNameForPattern(String objectNamePattern) throws JMXException
	{
	    return getObjectNameForPattern(objectNamePattern,null);
	}
	
	
	/**
	 * Returns the mbeanServer registered objects matching the given pattern.
	 */
	protected Set getSetObjectNameForPattern(String objectNamePattern) throws JMXException
	{
	    return getSetObjectNameForPattern(objectNamePattern,null);
	}


	/**
	 * Returns the object names matching the given pattern and query 
	 */
	protected ObjectName[] getObjectNameForPattern(String objectNamePattern, QueryExp qexp) throws JMXException
	{
		try {
				Set targets = getSetObjectNameForPattern(objectNamePattern,qexp);    
				// The array follows the set's iteration order; no sorting is applied.
				ObjectName[] objectNameArray = new ObjectName[targets.size()];
				int targetCount = 0;
								
				for (Iterator iter = targets.iterator();iter.hasNext();) {
					objectNameArray[targetCount++] = (ObjectName)iter.next();
				}
				
				return objectNameArray;
						
		} catch (Exception e) {
			if (logger_.isLoggable(Level.WARNING)) {
				logger_.log(Level.WARNING,e.getMessage(),e); 
			}
			// Any failure is logged here and wrapped in a new JMXException. This includes a
			// JMXException from the lookup below, which was already logged there.
			throw new JMXException(e);
		}
		
	}
	

	/**
	 * Returns the mbeanServer registered objects set matching the given pattern and query.
	 */
	protected Set getSetObjectNameForPattern(String objectNamePattern, QueryExp qexp) throws JMXException
	{
		try {
				ObjectName targetPattern = ObjectNameFactory.create(objectNamePattern);
				
				if (logger_.isLoggable(Level.FINEST)) {
					// The pattern is a full ObjectName pattern including the domain, e.g.
					// "oc4j:j2eeType=J2EEServer,*".
					logger_.finest( "J2EEManagedObjectBase::getObjectNameForPattern Target search pattern: " + targetPattern);
				}
				// With no server registered for domain_, the resulting NullPointerException is
				// caught and surfaces as a JMXException.
				MBeanServer mbeanServer = getMBeanServer(domain_);
				Set targets = mbeanServer.queryNames(targetPattern, qexp);
						
									
				if(logger_.isLoggable(Level.FINEST))
					logger_.finest("" + targets.size() + " ObjectName retrieved");
				
				return targets;
						
		} catch (Exception e) {
			if (logger_.isLoggable(Level.WARNING)) {
				logger_.log(Level.WARNING,e.getMessage(),e); 
			}
			throw new JMXException(e);
			}

	}
	
	
	/**
	 * Inits local attributes 
	 */
    private void init() {
    	
    }
       
    
	/**
	 * Reads through JMXStateFactory, while setting and unsetting go through JMXStateFactoryImpl.
	 */
	public static Locale getLocaleForCall() {
		JMXState st = JMXStateFactory.getJMXState();
		return st.getLocale();	
	}
	
	public static void setLocaleForCall(Locale loc) {
		JMXStateFactoryImpl.setLocaleForCall(loc);
	}
	
	public static void unsetLocaleForCall() {
		JMXStateFactoryImpl.unsetJMXStateForCall();
	}
	
	
	 /*
     * Returns the message resource bundle of the MBean for the given locale
     */
    protected final ResourceBundle getResourceBundle(Locale loc) {
        return ResourceBundle.getBundle(resourceBundleLocation_,loc);
    }
    

    protected final ResourceBundle getResourceBundle() {
		return getResourceBundle(this.getLocale());		
	}
}
