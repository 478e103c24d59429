/*
 * Session-bean JSR-77 MBean: each constructor passes its identifying names and component type up
 * to EjbBase, and every attribute getter and setter forwards to the session-bean callback stored
 * there. Statistics are not cached; each read builds a new stats object from the application name,
 * DMS module id, component name and the caller's locale.
 */
package oracle.oc4j.admin.management.mbeans;

import java.util.Locale;

import javax.management.j2ee.statistics.Stats;

import oracle.oc4j.admin.management.callbackinterfaces.SessionBeanCallBackIf;
import oracle.oc4j.admin.management.shared.statistic.SessionBeanStatsImpl;

/**
 * JSR-77 SessionBean is the base class for StatefulSession and StatelessSession definitions
 * */
public class SessionBeanBase extends EjbBase implements SessionBean {

    /**
     *  Constructs a Session JSR-77 MBean
     *
     */
    public SessionBeanBase(SessionBeanCallBackIf callBackIf, String domain, String j2eeServerName,
                       String j2eeAppName, String moduleName,
                       String compName, int compType) {
        super(callBackIf, domain, j2eeServerName, j2eeAppName, moduleName, compName, compType);       
    }

    /**
     *  Constructs a Session JSR-77 MBean
     *
     */
    public SessionBeanBase(SessionBeanCallBackIf callBackIf,
                           String j2eeServerName, String j2eeAppName,
                           String moduleName, String compName,
                           int compType) {
        super(callBackIf, j2eeServerName, j2eeAppName, moduleName, compName, compType);
    }

    /**
     *  Constructs a Session JSR-77 MBean for the "standalone" server
     *
     */
    public SessionBeanBase(SessionBeanCallBackIf callBackIf,
                           String j2eeAppName, String moduleName,
                           String compName, int compType) {
        // Fixes the server name to "standalone" and otherwise forwards unchanged to the
        // six-argument EjbBase constructor.
        super(callBackIf, "standalone", j2eeAppName, moduleName, compName, compType);
    }

    /**
     * Passes only a locale and no callback, so the delegating getters and setters here need a
     * callback set by other means.
     */
    protected SessionBeanBase(Locale loc) {
        super(loc);
    }

    protected final SessionBeanCallBackIf getSessionBeanCallBackIf() {
        // The cast holds for callbacks given through the public constructors, which accept only
        // SessionBeanCallBackIf; any other stored type would throw ClassCastException.
        return (SessionBeanCallBackIf) getCallBackIf();
    }

    public Stats getstats() {
        return new SessionBeanStatsImpl(getApplicationName(),
                                        getDmsModuleId(), getComponentName(),                                   getLocaleForCall());
    }

    public int getmaxInstances() {
        return getSessionBeanCallBackIf().getMaxInstances();
    }

    public int getminInstances() {
        return getSessionBeanCallBackIf().getMinInstances();
    }

    public void setmaxInstances(int newMax) {
        getSessionBeanCallBackIf().setMaxInstances(newMax);
    }

    public void setminInstances(int newMin) {
        getSessionBeanCallBackIf().setMinInstances(newMin);
    }
    
    public int gettransactionTimeout() {
        return getSessionBeanCallBackIf().getTransactionTimeout();
    }

    /**
     * The value in seconds goes to the callback unchecked, so any range rule rests with the
     * callback.
     */
    public void settransactionTimeout(int seconds) {
        
        getSessionBeanCallBackIf().setTransactionTimeout(seconds);
    }
}
