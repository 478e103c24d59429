package oracle.oc4j.admin.jmx.server.state;

import java.util.Hashtable;
import java.util.Locale;

import oracle.j2ee.admin.jmx.JMXState;
import oracle.j2ee.admin.jmx.JMXStateFactory;
import oracle.j2ee.admin.jmx.MutableJMXState;

//*********************************************************
//CLASS
//*********************************************************
/**
 * This class manages access to information about the state of a JMX call. 
 * That state consists of: 
 * <ul>
 * <li>java.util.Locale</li> 
 * <li>the current application
 * </ul>
 * <p>
 * The state associated with each individual thread is contained internally 
 * in a Hashtable. The value of the hashtable is a JMXState, which has 
 * getter methods for it's individual elements and setters are available 
 * in this factory class, JMXStateFactoryImpl.  
 * </p>
 * <p>
 * This class only allows a single instance of JMXStateFactoryImpl.
 * </p>
 */
public final class JMXStateFactoryImpl 
    implements MutableJMXState {
    
    //*********************************************************
    // Private Static Variables 
    //*********************************************************
    private static JMXStateFactoryImpl   singleton_ = null; 
    /**
     * Keyed by Thread. An entry stays until it is removed, so each set must be followed by an
     * unset on the same thread.
     */
    private static Hashtable             threadToJMXStateAssociation_ = null;
    private static JMXStateFactory       jmxStateFactory_ = null;
    
    //*********************************************************
    // Constructor 
    //*********************************************************
    
    /**
     * JMXStateFactoryImpl no-argument constructor. 
     */
    private JMXStateFactoryImpl() { 
        // The static fields are assigned only here, so they stay null until init() runs. The
        // static set and unset methods throw NullPointerException before that.
        threadToJMXStateAssociation_ = new Hashtable();
        
        JMXStateImpl defaultJMXState = new JMXStateImpl();
        jmxStateFactory_ = new JMXStateFactory(threadToJMXStateAssociation_, 
            defaultJMXState, this);
    }
    
    /**
     * Make a singleton of this factory.
     */
    public static void init() {
        // Only the first call builds the table. Later calls keep the existing table and its
        // entries.
        if( singleton_ == null ) {
            singleton_ = new JMXStateFactoryImpl();
        }
    }
       
    //*********************************************************
    // Public Methods. 
    //*********************************************************
    
    /**
     * Get the JMXState representation. 
     * 
     * @return JMXState for the current thread. 
     */
    public static synchronized JMXState getJMXState() {
        return JMXStateFactory.getJMXState();
    }
    
    /**
     * This is a shortcut method for setting the <code>java.util.Locale</code> 
     * for the current JMX call. 
     * 
     * @param loc the <code>java.util.Locale</code> to use for i18ned text. 
     */
    public static synchronized void setLocaleForCall( Locale loc ) {
        JMXStateImpl curState = (JMXStateImpl)threadToJMXStateAssociation_.
            get(Thread.currentThread());
            
        // The first set on a thread creates a state with the default locale. Later sets reuse that
        // same object.
        if( curState == null ) {
            curState = new JMXStateImpl(); // Using default Locale
            threadToJMXStateAssociation_.put(Thread.currentThread(), curState);
        }
        
        curState.setLocale(loc);
    }
    
    /**
     * Remove all JMXState information for this thread. 
     */
    public static synchronized void unsetJMXStateForCall() {
        threadToJMXStateAssociation_.remove(Thread.currentThread());
    }
    
    /**
     * This is a shortcut method for setting the application name of the 
     * current JMX call. 
     * 
     * @param appName the application name
     */
    public static synchronized void setApplicationForCall( String appName ) {
        JMXStateImpl curState = (JMXStateImpl)threadToJMXStateAssociation_.
            get(Thread.currentThread());
            
        if( curState == null ) {
            // Setting only the application leaves the locale at the JVM default captured when this
            // state was created.
            curState = new JMXStateImpl(); // Using default Locale
            threadToJMXStateAssociation_.put(Thread.currentThread(), curState);
        }
                
        curState.setApplicationName(appName);
    }

    /**
     * Remove all JMXState information for this thread. 
     */
    public static synchronized void unsetApplicationForCall() {
        // This removes the locale as well as the application, because both live in one per-thread
        // entry.
        unsetJMXStateForCall();
    }
    
    /**
     * This is a shortcut method for setting the <code>java.util.Locale</code> 
     * for the current JMX call. 
     */
    public void setLocale( Locale loc )
    {
        setLocaleForCall (loc);
    }
    
    /**
     * Remove all JMXState information for this thread. 
     */
    public void unsetLocale() {
        unsetJMXStateForCall();
    }
    
    /**
     * This is a shortcut method for setting the application name of the 
     * current JMX call. 
     * 
     * @param appName the application name
     */
    public void setApplication( String appName ) {
        setApplicationForCall(appName);
    }
    
    /**
     * Remove all JMXState information for this thread. 
     */
    public void unsetApplication() {    
        unsetApplicationForCall();
    }
    
    /**
     * Clear all JMXState associations. 
     */
    public static void clearJMXStateAssociations() {
        // This drops the entries of every thread, not just the caller's. It requires init() to
        // have run.
        threadToJMXStateAssociation_.clear();
    }
}
