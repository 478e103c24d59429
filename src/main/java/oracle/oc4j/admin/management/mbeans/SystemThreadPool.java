/*
 * Exposes the server's system thread pool as a ThreadPool MBean; only its localized description
 * differs, read under the systemthreadpool_description key.
 */
package oracle.oc4j.admin.management.mbeans;

import java.util.Locale;

import oracle.oc4j.admin.management.callbackinterfaces.ThreadPoolCallBackIf;

/**
 * The ThreadPool MBean of the server's "system" pool.
 */
public class SystemThreadPool extends ThreadPool {

    public SystemThreadPool(ThreadPoolCallBackIf callback, String name) {
        super(callback, name);
    }

    /**
     * Builds only the localized metadata; no pool is attached.
     */
    public SystemThreadPool(Locale loc) {
        super(loc);
    }

    public String getDescription() {
        return getLocalizedMessage("systemthreadpool_description");
    }
}
