package oracle.oc4j.admin.management.mbeans;

import javax.management.ObjectName;

import oracle.oc4j.admin.jmx.shared.exceptions.JMXException;
import oracle.oc4j.admin.management.mbeans.proxies.J2EEModuleProxy;

/**
 * Defines the management interface for the utility Java Bean,&nbsp; <code>J2EEModule</code>.&nbsp; 
 * An <code>J2EEModule</code> is the parent class to the different types of managed modules.&nbsp; 
 * As such, it defines those method common across different types of modules.
 */ 
public interface J2EEModule extends J2EEModuleProxy {  
	
	/**
	 * Returns the ObjectNames of the Java VMs.
	 */
	ObjectName[] getJavaVMs() throws JMXException;
	
	/**
	 * Returns the ObjectNames of the Java VMs as strings.
	 */
	String[] getjavaVMs() throws JMXException;

	
	/**
	 * The lower-case names after "get" follow the attribute names startTime and state, as
	 * getjavaVMs does for javaVMs.
	 */
	long getstartTime();
	int getstate();
}
