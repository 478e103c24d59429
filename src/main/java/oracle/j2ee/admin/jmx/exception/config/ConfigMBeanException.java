/*
 * Checked exception for configuration MBean errors, built by the config exception helper from a
 * code and localized text. It adds no state of its own, and implementing the code interface lets
 * callers write ConfigMBeanException.OC4J_NOT_FOUND.
 */
package oracle.j2ee.admin.jmx.exception.config;

import oracle.j2ee.admin.jmx.exception.AbstractMBeanException;
import oracle.j2ee.admin.jmx.exception.MBeanExceptionErrorCode;

public class ConfigMBeanException extends AbstractMBeanException 
    implements MBeanExceptionErrorCode {
    
    public ConfigMBeanException(String msg) {
        super(msg);
    }
    
    public ConfigMBeanException(Throwable cause) {
        super(cause);
    }

    public ConfigMBeanException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ConfigMBeanException(int errCode, String msg) {
        super(errCode, msg);
    }
    
    public ConfigMBeanException(int errCode, String msg, Throwable cause) {
        super(errCode, msg, cause);
    }
    
    
}
