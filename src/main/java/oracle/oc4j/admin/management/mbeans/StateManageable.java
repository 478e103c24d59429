package oracle.oc4j.admin.management.mbeans;

import oracle.oc4j.admin.management.mbeans.proxies.StateManageableProxy;

/**
 * The methods defined in this interface can be used to control the state
 * of the JSR-77 J2EE resource.
 */
public interface StateManageable extends StateManageableProxy {

    /**
     * This method is used to start the J2EE resource.
     */

    void start();
    /**
     * This method is used to stop the J2EE resource.
     */
    void stop();

    /**
     * This method is used to start all children of this J2EE resource and then 
     * start this resource.
     */
    void startRecursive();

    /**
     * This method provides the time when the J2EE resource was started 
     * @return the time when the J2EE resource was started 
     */
    long getstartTime();
    /**
     * This method provides the current state of the J2EE resource.
     * @return the current state of the J2EE resource.
     */
    int getstate();

}
