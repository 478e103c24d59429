package oracle.j2ee.admin.jmx;

import java.util.Locale;

import javax.naming.Context;

/**
 * Holds the state pertaining to the current JMX operation.
 */
public interface JMXState {

	/**
	 * Retrieves the current Locale of the current JMX thread.
	 * 
	 * @return Locale current locale of the JMX thread
	 */
	public Locale getLocale();
	
    /**
     * Retrieves the Java Naming and Directory (JNDI) context,
     * which is accessible from within the specific application.
     * 
     * @return Context the JNDI context of the application.
     * @throws InstantiationException when the JNDI context cannot be retrieved.
     * @see javax.naming.Context
     */
    public Context getApplicationJndiContext() throws InstantiationException;
    
    
    /**
     * Retrieves the name of the current Application.
     * @return Current application's name.
     */
    public String getApplicationName();
}
