package oracle.j2ee.admin.jmx;

import java.util.Locale;

/**
 * Interface holding mutations on the JMX state, so that the JMX state can be mutated
 * by internal callers of the JMXStateFactory. It prevents the general JMX callers from being able
 * to perform mutations on their own JMXState.
 */
public interface MutableJMXState {

	/**
	 * Sets the locale to the given value.
	 * 
	 * @param loc the locale to be set.
	 */
	public void setLocale(Locale loc);

	/**
	 * Unsets the locale.
	 */
	public void unsetLocale();
}
