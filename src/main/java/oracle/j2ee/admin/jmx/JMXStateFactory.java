package oracle.j2ee.admin.jmx;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The JMXStateFactory class provides a way to manipulate JMXState interface implementation
 * which holds the state pertaining to the current JMX operation.
 */
public final class JMXStateFactory {
    
    private final static String _NAME="JMXStateFactory";
    
    //initialized through the constructor.
    private static JMXStateFactory singleton_ = null; 
    private static JMXState defaultJMXState_ = null;
    private static MutableJMXState mutableJMXState_ = null;
    /**
     * Keyed by Thread object. This class only reads the map; entries are added and removed by
     * whoever supplied it.
     */
    private static Hashtable threadToJMXStateAssociation_ = null;
    
    /**
     * Only the first construction takes effect. Later instances leave the static fields as they
     * are, so the collaborators passed to the first call serve every static method for the life of
     * the class.
     */
    public JMXStateFactory(Hashtable threadToJMXStateAssociation, JMXState defaultJMXState, MutableJMXState mutableJMXState) {
        if (singleton_ == null) {
            threadToJMXStateAssociation_ = threadToJMXStateAssociation;
            singleton_ = this;
            defaultJMXState_ = defaultJMXState;
            mutableJMXState_ = mutableJMXState;
        }
    }
    
    /**
     * Retrieves the state associated with the caller JMX thread.
     * @return The current associated JMX state.
     * @throws IllegalStateException when the JMXStateFactory has not been initialized.
     */
    public static JMXState getJMXState() {
        // All four fields must be non-null. If the first constructor call passed a null argument,
        // the factory fails here on every call, and later constructor calls cannot repair it.
        if (singleton_ == null || threadToJMXStateAssociation_ == null || defaultJMXState_ == null || mutableJMXState_ == null)
            throw new IllegalStateException(_NAME + " is not initialized. JMXStateFactoryImpl.init() should have been called prior to calling this method");
        else {
            JMXStateFactory thisInstance = singleton_;
            // A thread with no entry of its own gets the shared default state.
            JMXState st = (JMXState) threadToJMXStateAssociation_.get(Thread.currentThread());
            if (st != null)
                return st;
            else
                return defaultJMXState_;
        }            
    }
	
    /**
     * For internal use only.
     * 
     */
    public static void setLocale(Locale loc) {
        // The locale goes to the single mutable state, not to any per-thread entry in the map.
        if (singleton_ == null || threadToJMXStateAssociation_ == null || defaultJMXState_ == null || mutableJMXState_ == null)
            throw new IllegalStateException(_NAME + " is not initialized. JMXStateFactoryImpl.init() should have been called prior to calling this method");
        else
            mutableJMXState_.setLocale(loc);
    }
	
    /**
     * For internal use only.
     * 
     */
    public static void unsetLocale() {
        if (singleton_ == null || threadToJMXStateAssociation_ == null || defaultJMXState_ == null || mutableJMXState_ == null)
            throw new IllegalStateException(_NAME + " is not initialized. JMXStateFactoryImpl.init() should have been called prior to calling this method");
        else
            mutableJMXState_.unsetLocale();
    }
}
