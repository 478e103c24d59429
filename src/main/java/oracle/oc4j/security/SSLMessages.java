/*
 * Writes SSL-related log records through one static logger tied to the security message bundle.
 * Each record is named by its message id, with values passed as parameters. Every method checks
 * the level first, so nothing is built or logged when that level is off.
 */
package oracle.oc4j.security;

import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.security.SecurityMessageBundle;
import oracle.j2ee.util.CustomerLogger;

public class SSLMessages 
{
    // initialize logging
    private static final Logger s_customerFacinglogger = 
      CustomerLogger.getLogger("oracle.j2ee.security.oc4j", 
                               SecurityMessageBundle.class.getName());

    static Logger getLogger() { return SSLMessages.s_customerFacinglogger; }

    public static void logGetSecureSocket(InetAddress address, int port, int backlog) 
   {
       // This guard skips building the parameter array and the string conversions when FINE is
       // disabled.
       if (getLogger().isLoggable(Level.FINE)) 
       {
           getLogger().log(Level.FINE, "J2EE SECUR-00030", new Object[] {address.toString(), String.valueOf(port), String.valueOf(backlog)});
       }
    }

    public static void logReadingKeystore(String location)
    {
        if (getLogger().isLoggable(Level.FINE)) 
        {
            getLogger().log(Level.FINE, "J2EE SECUR-00031", location);
        }
    }

    public static void logMultipleSslConfigurations()
    {
        if (getLogger().isLoggable(Level.WARNING)) 
        {
            getLogger().log(Level.WARNING, "J2EE SECUR-00032");
        }
    }
}
