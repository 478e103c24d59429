package oracle.oc4j.admin.management.mbeans;

import com.dorbevel.server.OC4JServer;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.shared.exceptions.JMXRuntimeException;
import oracle.oc4j.admin.management.callbackinterfaces.JVMCallBackIf;
import oracle.oc4j.admin.management.shared.statistic.JVMStatsImpl;

/**
 * A JVM MBean is a representation of the environment in which J2EE Applications run.
 * Most mbean operations on this mbean are simple delegation to the callback instance
 */
public class JVM extends J2EEManagedObjectBase implements JVMMBean {
    
    private static Logger logger_ = 
                TraceLogger.getLogger(JVM.class);
    
    private String name_           = null;
    private String j2eeServerName_ = null;
    private String asInstance_         = null;
    private JVMCallBackIf callback_ = null;
    
    /**
     * Only this constructor sets asInstance_ and puts ASInstance in the object name. The
     * ThreadPool lookups in getexecutingUsers and getapplicationsInUse match on the same
     * j2eeServerName_ and asInstance_ values.
     */
    public JVM(JVMCallBackIf callback, String domain, String jvmName, String j2eeServerName, String asInstance) {
    	super(domain);
        callback_ =  callback;
        name_ = jvmName;
        j2eeServerName_ = j2eeServerName;
        asInstance_ = asInstance;
        setBaseObjectName(":j2eeType=JVM,name=" + name_ + 
        				  ",J2EEServer=" +j2eeServerName_+
        				  ",ASInstance=" +asInstance_);
        init();
    }
    
    public JVM(JVMCallBackIf callback, String jvmName, String j2eeServerName) {
    	super();
        callback_ =  callback;
        name_ = jvmName;
        j2eeServerName_ = j2eeServerName;
        setBaseObjectName(":j2eeType=JVM,name=" + name_ + ",J2EEServer=" +j2eeServerName_);
        init();
    }

    public JVM(JVMCallBackIf callback, String jvmName) {
    	super();
        callback_ =  callback;
        name_ = jvmName;
        j2eeServerName_ = "standalone";
        setBaseObjectName(":j2eeType=JVM,name=" + name_ + ",J2EEServer=" +j2eeServerName_);
        init();
    }

    public JVM(JVMCallBackIf callback) {
        callback_ =  callback;
        name_ = "single";
        j2eeServerName_ = "standalone";
        setBaseObjectName(":j2eeType=JVM,name=" + name_ + ",J2EEServer=" +j2eeServerName_);
        init();
    }

    /**
     * Leaves callback_, name_ and j2eeServerName_ null and sets no object name.
     * setCallBackInterface must supply a callback before any member that uses callback_ is called,
     * or that member throws NullPointerException.
     */
    public JVM(Locale loc) {
        super(loc);
        init();    
    }
    
    /**
     * Declares the model MBean metadata. Each attribute name is its getter's suffix, for example
     * "javaVersion" for getjavaVersion. Every attribute is readable and not writable.
     */
    private void init() {
        //
        // JVM Attributes
        //
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("javaVersion", "java.lang.String", getLocalizedMessage("jvm_javaVersion"), true,
             false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo(
             "userDefinedMBeanServerNames",
             "[Ljava.lang.String;", 
             getLocalizedMessage("jvm_userDefinedMBeanServerNames"), 
             true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("javaVendor", "java.lang.String", getLocalizedMessage("jvm_javaVendor"), true,
             false, false));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("node", "java.lang.String", getLocalizedMessage("jvm_node"), true, false, false));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("rmiServerAddress", "java.lang.String", getLocalizedMessage("jvm_rmiServerAddress"),
            true, false, false));
        
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("properties", "java.lang.String", getLocalizedMessage("jvm_properties"),
            true, false, false));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("executingUsers", "java.util.Set", 
            getLocalizedMessage("jvm_executingUsers"), true, false, false));
        
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("connectedUsers", "java.util.Set", 
            getLocalizedMessage("jvm_executingUsers"), true, false, false));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("applicationsInUse", "java.util.Map",
             getLocalizedMessage("jvm_ApplicationsInUse"), true, false, false));

        MBeanParameterInfo[] params = new MBeanParameterInfo[1];
        params[0] = new MBeanParameterInfo
            ("key", "java.lang.String", getLocalizedMessage("jvm_getproperty_key"));

        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("getproperty", getLocalizedMessage("jvm_getproperty"), params,
             "java.lang.String",
             ModelMBeanOperationInfo.INFO));

        //
        // Add operation for removing apps from the runtime
        //
        params[0] = new MBeanParameterInfo
            ("applicationName", 
             "java.lang.String", 
             getLocalizedMessage("jvm_removeApplicationFromRuntime_appName"));
        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("removeApplicationFromRuntime",
             getLocalizedMessage("jvm_removeApplicationFromRuntime"), 
             params,
             "void",
             ModelMBeanOperationInfo.ACTION));

        // A fresh two-element array holds the signature of setproperty. Its slots are then
        // overwritten to hold the signature of addApplicationToRuntime.
        params = new MBeanParameterInfo[2];
        params[0] = new MBeanParameterInfo
            ("key", "java.lang.String", getLocalizedMessage("jvm_getproperty_key"));
        params[1] = new MBeanParameterInfo
            ("value", "java.lang.String", getLocalizedMessage("jvm_setproperty_value"));
        
        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("setproperty", getLocalizedMessage("jvm_setproperty"), params,
             "void",
             ModelMBeanOperationInfo.ACTION));
            

        //
        // Add operation for deploying apps into the runtime
        //
        params[0] = new MBeanParameterInfo
            ("applicationName", 
             "java.lang.String", 
             getLocalizedMessage("jvm_addApplicationToRuntime_appName"));
        params[1] = new MBeanParameterInfo
            ("params", 
             "java.util.Map", 
             getLocalizedMessage("jvm_addApplicationToRuntime_params"));
        
        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("addApplicationToRuntime",
             getLocalizedMessage("jvm_addApplicationToRuntime"), 
             params,
             "void",
             ModelMBeanOperationInfo.ACTION));

        
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("totalMemory", "long", 
             getLocalizedMessage("jvm_totalMemory"), true, false, false));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("freeMemory", "long", 
             getLocalizedMessage("jvm_freeMemory"), true, false, false));

        // A null signature declares an operation with no parameters.
        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("rungc", 
             getLocalizedMessage("jvm_rungc"), null, "void",
             ModelMBeanOperationInfo.ACTION));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("opmnEnabled", "boolean", 
             getLocalizedMessage("jvm_opmnenabled"), true, false, false));

        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("forceCheckForUpdates", 
             getLocalizedMessage("jvm_forcecheckforupdates"), 
             null, 
             "void",
             ModelMBeanOperationInfo.ACTION));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("rmiPort", "int", getLocalizedMessage("jvm_rmiport"), true, false, false));

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("rmisPort", "int", getLocalizedMessage("jvm_rmisport"), true, false, false));
        

        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("ready", "boolean", 
             getLocalizedMessage("jvm_ready"), true, false, false));
        
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("stats", "javax.management.j2ee.statistics.Stats", 
             getLocalizedMessage("jvm_stats"), true,
             false, false));

        // The last flag, true, marks this as an is-getter, matching isrunningClusterMBeanServer
        // rather than a get method.
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("runningClusterMBeanServer", "boolean", 
             getLocalizedMessage("jvm_runningClusterMBeanServer"), true,
             false, true));
        
    }

    public String getDescription() {
        return getLocalizedMessage("jvm_description");
    }    
    
    /**
     * get the java version attribute
     * @return the java version
     */
    public String getjavaVersion() {
        return System.getProperty("java.version");
    }
    
    /**
     * get the java vendor attribute
     * @return the java vendor
     */
    public String getjavaVendor() {
        return System.getProperty("java.vendor");
    }

    /**
     * get the hostname of the jvm
     * @return the canonical host name of the rmi server address
     */
    public String getnode() throws UnknownHostException, SecurityException  {
        // getCanonicalHostName may do a reverse lookup. It returns the textual IP address instead
        // when the security check denies that lookup.
        return callback_.getRmiServerAddress().getCanonicalHostName();
    }

    /**
     * This is the address of the host to which the
     * rmi server is bound
     * @return the rmi server host address
     */
    public String getrmiServerAddress() throws UnknownHostException, SecurityException  {
        return callback_.getRmiServerAddress().getHostAddress();
    }


    /**
     * get the java system properties
     * @return the java system properties
     */
    public String getproperties() {
        // Builds one "key = value" line per property, each ending in "\n", for example
        // "file.encoding = UTF-8\n". Line order follows Properties iteration and is not sorted.
        StringBuffer res = new StringBuffer();
        Properties prop = System.getProperties();
        Set keys = prop.entrySet();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            res.append(entry.getKey() + " = " + entry.getValue() + "\n");
        }
        return res.toString();
    }

    /**
     * get a specific java system property
     * @return the java system property
     */
    public String getproperty(String key) {
        // Returns null for an unset key. System.getProperty throws NullPointerException for a null
        // key and IllegalArgumentException for an empty one.
        return System.getProperty(key);
    }

    /**
     * set a specific java system property
     *
     */
    public void setproperty(String key, String value) {
        // The change is JVM-wide and affects every application in this process. A null key or
        // value throws NullPointerException, and an empty key throws IllegalArgumentException.
        System.setProperty(key, value);
    }


    /**
     * get the total memory of the jvm
     * @return the total memory in bytes
     */
    public long gettotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * get the free memory of the jvm
     * @return the free memory in bytes
     */
    public long getfreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * run the java garbage collector. For good measure we run 
     * the gc 5 times
     */
    public void rungc() {
        // Each System.gc call is only a request the JVM may ignore. All five calls run on the
        // invoking thread before the operation returns.
        for (int i = 0; i < 5; i++) {
            System.gc();
        }
    }

    /**
     * returns true if OPMN is enabled
     */
    public boolean getopmnEnabled() {
        return OC4JServer.getOPMNEnabled();
    }

    public final boolean getstatisticsProvider() {
        return true;
    }

    /**
     * Replaces the callback used by every delegating getter and operation. This is the only way to
     * give a callback to an instance built with the Locale constructor.
     */
    protected final void setCallBackInterface(JVMCallBackIf clbk) {
        callback_ = clbk;
    }
    
    /**
     * Forces a check for updates through the callback
     */
    public void forceCheckForUpdates() {
        if (logger_.isLoggable(Level.INFO)) 
        {          
            logger_.log(Level.INFO, 
                        "JVM MBean forceCheckForUpdates synchronization " + 
                        "start");
        }
        
        callback_.forceCheckForUpdates();
    }

    /**
     * get the rmi port for the jvm's default mbeanserver
     * @return the rmi port
     */
    public int getrmiPort() {
        return callback_.getRMIPort();
    }

    /**
     * get the ssl rmi port for the jvm's default mbeanserver
     * @return the ssl rmi port
     */
    public int getrmisPort() {
        return callback_.getrmisPort();
    }

    /**
     * returns true when the jvm is ready
     */
    public boolean getready() {
        return callback_.isReady();
    }
    
    public Stats getstats() {
        return new JVMStatsImpl(getLocaleForCall());
    }

    public Set getconnectedUsers() {
        return getexecutingUsers();
    }
    
    /**
     * This method uses the jsr77 Threadpool mbeans in order
     * to inspect and calculate the jvms user usage
     * @return a Set of user names or an empty Set
     */
    public Set getexecutingUsers() {
        try {
            Set allUsers = new HashSet();
            // Matches ThreadPool MBeans in any domain for this server and instance, and the
            // trailing ",*" allows further key properties. For example, with j2eeServerName_
            // "standalone" and asInstance_ "home" the pattern is
            // "*:j2eeType=ThreadPool,J2EEServer=standalone,ASInstance=home,*".
            String threadpoolPattern = asInstance_ == null ? "*:j2eeType=ThreadPool,J2EEServer=" + j2eeServerName_ + ",*" : "*" + 
                                                                                                                                               ":" + "j2eeType=ThreadPool,J2EEServer=" + j2eeServerName_+
                                                                                                                                               ",ASInstance=" + asInstance_ + ",*";
            ObjectName[] threadPoolMBeans = 
                getObjectNameForPattern(threadpoolPattern);
            //
            // There may be multiple Threadpool mbeans
            //
            String domain = getDomain();
            // The attributes are read from the MBean server for this object's own domain, even
            // though the pattern names any domain.
            MBeanServer mbeanServer = getMBeanServer(domain);
                
            for (int i = 0; i < threadPoolMBeans.length; i++) {
                // Users from all pools are merged into one HashSet, so a user active in several
                // pools appears once. A pool returning null adds nothing.
                Set threadPoolUsers =
                    (Set) mbeanServer.getAttribute(threadPoolMBeans[i], "executingUsers");
                if (threadPoolUsers != null) {
                    allUsers.addAll(threadPoolUsers);
                }   
            }
            return allUsers;
        }
        catch (Exception e) {
            // Any failure, including a lookup, an attribute read or a cast, discards the partial
            // result and surfaces as JMXRuntimeException.
            throw new JMXRuntimeException(e);
        }
    }

    //
    // Applications in use
    //
    public Map getapplicationsInUse() {
        try {
            // Maps each application name to the Set of its users, merged across all matching
            // ThreadPool MBeans. For example, pool A {app1={u1}} and pool B {app1={u2}, app2={u3}}
            // give {app1={u1,u2}, app2={u3}}.
            Map allApps = new HashMap();
            String threadpoolPattern = asInstance_ == null ? "*:j2eeType=ThreadPool,J2EEServer=" + j2eeServerName_ + ",*" : "*" + 
                                                                                                                                               ":" + "j2eeType=ThreadPool,J2EEServer=" + j2eeServerName_+
                ",ASInstance=" + asInstance_ + ",*";
            ObjectName[] threadPoolMBeans = 
                getObjectNameForPattern(threadpoolPattern);
            //
            // There may be multiple Threadpool mbeans
            //
            String domain = getDomain();
            MBeanServer mbeanServer = getMBeanServer(domain);
                
            for (int i = 0; i < threadPoolMBeans.length; i++) {
                Map threadPoolApps =
                    (Map) mbeanServer.getAttribute(threadPoolMBeans[i], "applicationsInUse");

                if (threadPoolApps != null) {
                    //
                    // Join existing app usage with current
                    //
                    Iterator it = threadPoolApps.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry t = (Map.Entry) it.next();
                        // Every value must be a Set, or the cast fails and the whole call ends in
                        // JMXRuntimeException.
                        Set currVal = (Set) allApps.get(t.getKey());
                        if (currVal != null) {
                            //
                            // Add to the set of users of that application
                            //
                            currVal.addAll((Set) t.getValue());
                            allApps.put(t.getKey(), currVal);
                        }
                        else {
                            // The first Set seen for an application is stored as is. Users from
                            // later pools are then added into that same Set object by the addAll
                            // branch.
                            allApps.put(t.getKey(), t.getValue());
                        }
                    }
                }
            }
            return allApps;
        }
        catch (Exception e) {
            throw new JMXRuntimeException(e);
        }
    }


    /**
     * This method will deploy an application to the running jvm
     * through the callback.
     *
     * @param applicationName the name of the application
     * @param params deployer arguments
     */
    public void addApplicationToRuntime(String applicationName, Map params) {
        // Only DeployerException is logged and wrapped here. Any runtime exception from the
        // callback propagates unchanged.
        try {
            if (logger_.isLoggable(Level.INFO)) 
            {          
                logger_.log(Level.INFO, 
                            "Adding application: " + applicationName + 
                            " to container runtime");
            }
            callback_.addApplicationToRuntime(applicationName, params);
        }
        catch (DeployerException e) {
            if (logger_.isLoggable(Level.SEVERE)) 
            {          
                logger_.log(Level.SEVERE, 
                            "Error while adding application: " + 
                            applicationName + " to container runtime: " + 
                            e.getMessage(), e);
            }
            throw new JMXRuntimeException(e, e.getMessage());
        }
    }

    
    public void removeApplicationFromRuntime(String applicationName) {
        try {
            if (logger_.isLoggable(Level.INFO)) 
            {          
                logger_.log(Level.INFO, 
                            "Removing application: " + applicationName + 
                            " from container runtime");
            }
            callback_.removeApplicationFromRuntime(applicationName);
        }
        catch (DeployerException e) {
            if (logger_.isLoggable(Level.SEVERE)) 
            {          
                logger_.log(Level.SEVERE, 
                            "Error while removing application: " + 
                            applicationName + " from container runtime: " + 
                            e.getMessage(), e);
            }
            throw new JMXRuntimeException(e, e.getMessage());
        }
    }


    /**
     * This returns the names of userdefined MBeanServer domains
     * This excludes the oc4j mbeanserver's default domain as well as
     * the "ias" and "oc4j" domains
     *
     * @return the list of custom mbeanserver domains, or null if there are none
     */
    public String[] getuserDefinedMBeanServerNames() {
        Set domains = new HashSet();
        String[] res = null;
        
        // Fetched before the scan so that this server's own default domain, whatever its value, is
        // excluded along with "ias" and "oc4j".
        String oc4jMBeanServerDefaultDomain =
            Oc4jMBeanServerFactory.getMBeanServer().getDefaultDomain();
        //
        // Find all registered mbean servers
        //
        List allMBeanServers = MBeanServerFactory.findMBeanServer(null);
        
        if ((allMBeanServers == null) || (allMBeanServers.size() == 0)) {
            return res;
        }
        
        
        // Domains are collected in a HashSet, so servers sharing a default domain yield one entry
        // and the array order is unspecified. For example, default domains "oc4j", "ias", "app1",
        // "app1" and null give ["app1"].
        for (Iterator it = allMBeanServers.iterator(); it.hasNext(); ) {
            MBeanServer mbsrv = (MBeanServer) it.next();
            String defaultDomain = mbsrv.getDefaultDomain();
            //
            // Ignore the oc4j, ias and oc4j default ones
            //
            if (defaultDomain != null &&
                !defaultDomain.equals(oc4jMBeanServerDefaultDomain) &&
                !defaultDomain.equals("ias") && !defaultDomain.equals("oc4j")) {
                domains.add(defaultDomain);
            }
        }
        if (domains.size() == 0) {
            return res;
        }
        res = new String[domains.size()];
        Iterator it = domains.iterator();
        int i = 0;
        while (it.hasNext()) {
            res[i++] = (String) it.next();
        }
        return res;
    }

    /**
     * Some jvm's may use only non-clustered mbeanservers.
     * A good example of this are standalone servers.
     * Only when clustering is used can mbeanservers be clustered.
     * Even if clustering is used you might want to know if the
     * mbeanserver that is running is the one that is clustered
     * 
     * @return true when a JVM runs a clustering mbeanserver.
     */
    public boolean isrunningClusterMBeanServer() {
        try {
            // Looked up reflectively since the topology monitor may not be available
            Class cl = Class.forName("oracle.oc4j.admin.ias.runtime.TopologyMonitor");
            // isStopped is a static method with no arguments, hence the null target passed to
            // invoke. The result is true only when it returns false.
            Method isStopped = cl.getMethod("isStopped", (Class[]) null);
            Boolean stopped = (Boolean) isStopped.invoke(null, (Object[]) null);
            return !stopped.booleanValue();
        }
        catch (NoClassDefFoundError er) {
            return false;
        }
        catch (Exception e) {
            return false;
        }
    }
}
