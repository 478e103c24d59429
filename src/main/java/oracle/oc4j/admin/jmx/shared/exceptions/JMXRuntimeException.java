package oracle.oc4j.admin.jmx.shared.exceptions;

/**
 * Unchecked failure of a JMX management operation, usually wrapping the checked JMX exception
 * that caused it.
 */
public class JMXRuntimeException extends RuntimeException {

    public JMXRuntimeException(String message) {
        super(message);
    }

    public JMXRuntimeException(Throwable cause) {
        super(cause);
    }

    public JMXRuntimeException(Throwable cause, String message) {
        super(message, cause);
    }
}
