/*
 * Base checked exception for MBean failures that adds an integer error code to the usual message
 * and cause; constructors that take no code leave it at 0.
 */
package oracle.j2ee.admin.jmx.exception;

abstract public class AbstractMBeanException extends Exception {
    
    protected int errCode_ = 0;

    public AbstractMBeanException(String msg) {
        super(msg);
    }
    
    public AbstractMBeanException(Throwable cause) {
        super(cause);
    }
    
    public AbstractMBeanException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    public AbstractMBeanException(int errCode, String msg) {
        super(msg);
        this.errCode_ = errCode;
    }
    
    public AbstractMBeanException(int errCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errCode_ = errCode;
    }
    
    public final int getErrorCode() {
        return this.errCode_;
    }

    /**
     * Renders a code as a bracketed field five characters wide. 42 gives "[00042] ", while 0 or a
     * negative code pads with spaces instead of zeros, so -5 gives "[   -5] ". A code already five
     * or more characters long gets no padding.
     */
    private String formatCode(int code) {
        StringBuffer buf = new StringBuffer().append('[');
        String v =  Integer.toString(code);
        char c = (code <= 0) ? ' ' : '0';
        for (int j = 0; j < 5 - v.length(); j++) {
            buf.append(c);
        }
        buf.append(v).append("] "); 
        return buf.toString();
    }

}
