package oracle.oc4j.admin.jmx.server.state;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;

import oracle.j2ee.admin.jmx.JMXState;
import oracle.j2ee.util.TraceLogger;

//*********************************************************
//CLASS
//*********************************************************
/**
 * This class defines the current state of the JMX runtime. 
 * 
 * It includes information such as: 
 * <ul>
 * <li><code>java.util.Locale</code></li> 
 * <li>current application name
 * </ul>
 */
public class JMXStateImpl 
    implements JMXState {
    
    //*********************************************************
    // Constants 
    //*********************************************************
    private static Logger   logger_ = 
        TraceLogger.getLogger(JMXStateImpl.class);
    
    //*********************************************************
    // Private Instance Variables 
    //*********************************************************
    private Locale loc_ = null;
    private String appName_ = null;
    
    //*********************************************************
    // Constructors. 
    //*********************************************************

    /**
     * JMXStateImpl constructor using the default <code>java.util.Locale</code>.
     */
    public JMXStateImpl() { 
        // The default locale is read once here. Later changes to the JVM default do not affect
        // this state.
        loc_ = Locale.getDefault();    
    }
    
    /**
     * JMXStateImpl constructor.
     * @param loc the <code>java.util.Locale</code> for i18ned strings
     */
    public JMXStateImpl( Locale loc ) {
        // A null locale is stored as given and returned by getLocale().
        loc_ = loc;
    }
        
    //*********************************************************
    // JMXState API Methods 
    //*********************************************************
    
    /**
     * Get the current <code>java.util.Locale</code> for this JMX call.
     * 
     * @return <code>java.util.Locale</code>
     */
    public Locale getLocale() {
        return loc_;
    }
    
    /**
     * Set the current <code>java.util.Locale</code> for this JMX call. 
     * 
     * @param loc the <code>java.util.Locale</code> to associate with this 
     * JMX call.
     */
    public void setLocale( Locale loc ) {
        loc_ = loc;
    }
    
    /**
     * Get the name of the current application. 
     * 
     * @return the name of the running application.
     */
    public String getApplicationName() {
        return appName_;
    }
    
    /**
     * Set the name of the current application. 
     * 
     * @param appName the name of the running application.
     */
    public void setApplicationName( String appName ) {
        appName_ = appName;
    }
    
   
    /**
     * Resolve the JNDI context of the current application. 
     * 
     * @return the JNDI context of the current application. 
     * @throws InstantiationException if an error occurs while generating
     *         the JNDI context
     */
    public Context getApplicationJndiContext() throws InstantiationException   {
        
        // This names the method in the entering and exiting trace records.
        final String exit = "Context getApplicationJndiContext()";
        
        // The check avoids building the trace strings when FINER is off.
        if ( logger_.isLoggable(Level.FINER) ) {
            logger_.entering( JMXStateImpl.class.toString(), exit );
            logger_.finer("appName_: " + appName_ );
        }
        
        // An application that was never set yields null rather than an exception.
        if ( appName_ == null )  //not yet set
            return null;		
        
        // The application is looked up on every call; the context is not cached here, so it
        // follows the application currently registered under appName_.
        ApplicationServer appServer = ApplicationServer.getInstance();
        Application app = appServer.getApplication(appName_);
        Context ctx = app.getContext();
        
        if ( logger_.isLoggable(Level.FINER) )
            logger_.exiting( JMXStateImpl.class.toString(), exit, ctx );            
        
        return ctx;
    }
}
