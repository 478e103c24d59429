package oracle.oc4j.admin.management.mbeans;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import javax.management.j2ee.statistics.Stats;

import oracle.oc4j.admin.management.mbeans.proxies.JVMMBeanProxy;

/**
 * Standard j2ee MBean Interace
 *
 */
public interface JVMMBean extends J2EEManagedObject, JVMMBeanProxy, StatisticsProvider {
    
    /**
     * Access the name of the java vendor
     * @return the java vendor name attribute
     */
    String getjavaVendor();

    /**
     * Access the name of the java version
     * @return the java version name attribute
     */
    String getjavaVersion();

    /**
     * Returns the hostname of the JVM
     * @return the hostname of the JVM
     */
     String getnode() throws UnknownHostException, SecurityException ;

     
    /**
     * Returns the rmi server address
     * @return the rmi server address
     */
    String getrmiServerAddress() throws UnknownHostException, SecurityException ;

    
    /**
     * Returns the java properties
     * @return the java properties
     */
    String getproperties();

    /**
     * Returns a specific java property
     * @return a specific java properties
     */
    String getproperty(String key);

    /**
     * Sets a specific java property
     */
    void setproperty(String key, String value);
    
    /**
     * Returns the freememory
     * @return the freememory
     */
    long getfreeMemory();

    /**
     * Returns the totalmemory
     * @return the totalmemory
     */
    long gettotalMemory();

    /**
     * Runs the java garbage collector
     */
     void rungc();

    /**
     * Returns true if OPMN is enabled
     */
     boolean getopmnEnabled();

    /**
     * request a check for updates
     */
    void forceCheckForUpdates();


    /**
     * get the rmi port for the jvm's default mbeanserver
     * @return the rmi port
     */
    int getrmiPort();

   /**
     * get the ssl rmi port for the jvm's default mbeanserver
     * @return the ssl rmi port
     */
    int getrmisPort();

    /**
     * returns the statistics for a particular j2eeresource
     */
    Stats getstats();

    /**
     * returns the executing users by inspecting the
     * threadpool mbeans
     */
    Set getexecutingUsers();


     /**
     * This method will deploy an application to the running jvm
     *
     * @param applicationName the name of the application
     * @param params deployer arguments
     */
    void addApplicationToRuntime(String applicationName, Map params);

    
    /**
     * Removes the named application from the running JVM through the callback and is the
     * counterpart of addApplicationToRuntime. In JVM, a DeployerException is logged at SEVERE and
     * rethrown as JMXRuntimeException carrying the deployer's message, while other runtime
     * exceptions pass through unwrapped. The lowercase get and is prefixes throughout this
     * interface match the attribute names JVM declares, such as getnode for the read-only "node"
     * attribute.
     */
    void removeApplicationFromRuntime(String applicationName);

    /**
     * This operation returns a map with existing applications and
     * their associated users
     */
    Map getapplicationsInUse();

    /**
     * This returns the names of userdefined MBeanServer domains
     *
     * @return the list of custom mbeanserver domains
     */
    String[] getuserDefinedMBeanServerNames();
    

    /**
     * Some jvm's may use only non-clustered mbeanservers.
     * A good example of this are standalone servers.
     * Only when clustering is used can mbeanservers be clustered.
     * Even if clustering is used you might want to know if the
     * mbeanserver that is running is the one that is clustered
     * 
     * @return true when a JVM runs a clustering mbeanserver.
     */
    boolean isrunningClusterMBeanServer();
    
    
}
