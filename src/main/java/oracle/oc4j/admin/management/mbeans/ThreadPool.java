package oracle.oc4j.admin.management.mbeans;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.oc4j.admin.management.callbackinterfaces.ThreadPoolCallBackIf;

/**
 * A ThreadPool MBean shows one of the server's thread pools: its sizes, its busy threads and the
 * users and applications they serve. Reads and changes go to the pool through its callback.
 */
public class ThreadPool extends J2EEManagedObjectBase {

    /**
     * The J2EEServer and ASInstance keys the JVM MBean matches when it collects the pools, so the
     * JVM MBean must be built with the same two values.
     */
    private static final String J2EE_SERVER = "standalone";
    private static final String AS_INSTANCE = "home";

    private ThreadPoolCallBackIf callback_ = null;
    private String name_ = null;

    /**
     * Registers under "oc4j:j2eeType=ThreadPool,name=<name>,J2EEServer=standalone,ASInstance=home".
     */
    public ThreadPool(ThreadPoolCallBackIf callback, String name) {
        super();
        callback_ = callback;
        name_ = name;
        setBaseObjectName(":j2eeType=ThreadPool,name=" + name_ +
                          ",J2EEServer=" + J2EE_SERVER +
                          ",ASInstance=" + AS_INSTANCE);
        init();
    }

    /**
     * Only describes the MBean in the given locale: no callback and no object name.
     */
    public ThreadPool(Locale loc) {
        super(loc);
        init();
    }

    /**
     * Declares the model MBean metadata. Each attribute name is its getter's suffix, for example
     * "maxPoolSize" for getmaxPoolSize.
     */
    private void init() {
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("minPoolSize", "int", getLocalizedMessage("threadpool_minPoolSize"),
             true, true, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("maxPoolSize", "int", getLocalizedMessage("threadpool_maxPoolSize"),
             true, true, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("queueSize", "int", getLocalizedMessage("threadpool_queueSize"),
             true, true, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("keepAliveTime", "long", getLocalizedMessage("threadpool_keepAliveTime"),
             true, true, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("poolSize", "int", getLocalizedMessage("threadpool_poolSize"),
             true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("debug", "boolean", getLocalizedMessage("threadpool_debug"),
             true, true, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("executingThreadNames", "[Ljava.lang.String;",
             getLocalizedMessage("threadpool_executingThreadNames"), true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("executingUsers", "java.util.Set",
             getLocalizedMessage("threadpool_executingUsers"), true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("applicationsInUse", "java.util.Map",
             getLocalizedMessage("threadpool_applicationsInUse"), true, false, false));

        addModelMBeanOperationInfo(new ModelMBeanOperationInfo
            ("persistConfigChange", getLocalizedMessage("threadpool_persistConfigChange"),
             null, "void", ModelMBeanOperationInfo.ACTION));
    }

    public String getDescription() {
        return getLocalizedMessage("threadpool_description");
    }

    public int getminPoolSize() {
        return callback_.getMinPoolSize();
    }

    public void setminPoolSize(int size) {
        callback_.setMinPoolSizeFromMBean(size);
    }

    public int getmaxPoolSize() {
        return callback_.getMaxPoolSize();
    }

    public void setmaxPoolSize(int size) {
        callback_.setMaxPoolSizeFromMBean(size);
    }

    public int getqueueSize() {
        return callback_.getQueueSize();
    }

    public void setqueueSize(int capacity) {
        callback_.setQueueCapacityFromMBean(capacity);
    }

    public long getkeepAliveTime() {
        return callback_.getKeepAliveTime();
    }

    public void setkeepAliveTime(long time) {
        callback_.setKeepAliveTimeFromMBean(time);
    }

    public int getpoolSize() {
        return callback_.getPoolSize();
    }

    public boolean getdebug() {
        return callback_.isDebug();
    }

    public void setdebug(boolean debug) {
        callback_.setDebugFromMBean(debug);
    }

    public String[] getexecutingThreadNames() {
        return callback_.getExecutingThreadNames();
    }

    /**
     * The pool calls them its connected users; the JVM MBean reads this attribute of every pool.
     */
    public Set getexecutingUsers() {
        return callback_.getConnectedUsers();
    }

    public Map getapplicationsInUse() {
        return callback_.getApplicationsInUse();
    }

    /**
     * Stores the values changed through this MBean in the server configuration.
     */
    public void persistConfigChange() {
        callback_.persistConfigChange();
    }
}
