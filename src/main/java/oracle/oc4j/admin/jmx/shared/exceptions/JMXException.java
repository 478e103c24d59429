package oracle.oc4j.admin.jmx.shared.exceptions;

/**
 * Checked failure of a JMX management operation, wrapping the exception that caused it.
 */
public class JMXException extends Exception {

    public JMXException(Throwable cause) {
        super(cause);
    }
}
