package oracle.oc4j.admin.management.mbeans;

import java.util.Locale;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBeanInfo;

import oracle.oc4j.admin.management.mbeans.proxies.J2EEManagedObjectProxy;

/**
 * Defines those QoS features that are defined in <code>JSR 77</code>, and that are common to any JavaBean. 
 */
public interface J2EEManagedObject extends J2EEManagedObjectProxy
{
   /**
    * Returns <tt>true</tt> if the state can be managed
    */
    boolean getstateManageable();
        
    /**
    * Returns <tt>true</tt> if statistics can be generated.
    */
    boolean getstatisticsProvider();
    
    /**
     * Returns <tt>true</tt> if events can be sent to the platform Notification Service.
     */
    boolean geteventProvider();
    
    /**
     * Returns the object name of this mbean instance as a string.
     */
    String getobjectName() throws javax.management.MalformedObjectNameException;
    
    /**
     * Returns the MBean server's object name for this mbean instance 
     */
    ObjectName getObjectName() throws javax.management.MalformedObjectNameException;
    
    /**
     * Returns the ModelMBeanInfo in the specified locale.
     */
    ModelMBeanInfo getMBeanInfo(Locale loc);
}
