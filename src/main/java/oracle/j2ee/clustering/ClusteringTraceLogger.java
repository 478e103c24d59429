/*
 * Gets loggers from TraceLogger and sets each one's level from the cluster debug switches: FINEST
 * when the switch that applies is on, FINE otherwise.
 */
package oracle.j2ee.clustering;

import com.dorbevel.util.EJBProperties;
import com.dorbevel.util.HTTPProperties;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

public class ClusteringTraceLogger
{
  public static Logger getEJBTraceLogger(Class name)
  {
    Logger someLogger = TraceLogger.getLogger(name);
    
    initLogLevel(someLogger, EJBProperties.getEjbClusterDebug());
    
    return someLogger;
  }
  
  public static Logger getHttpTraceLogger(Class clz)
  {
    Logger someLogger = TraceLogger.getLogger(clz);
    
    initLogLevel(someLogger, HTTPProperties.getHttpClusterDebug());
    
    return someLogger;
  }
  
  public static Logger getTraceLogger(Class name)
  {
    Logger someLogger = TraceLogger.getLogger(name);
    
    // Turning on either switch is enough to raise this combined logger to FINEST.
    initLogLevel(someLogger, (EJBProperties.getEjbClusterDebug()) || (HTTPProperties.getHttpClusterDebug()));
    
    return someLogger;
  }
  
  /**
   * Overwrites any level already set on the logger, so if two getters return the same logger, the
   * one called last decides its level.
   */
  private static void initLogLevel(Logger someLogger, boolean debug)
  {
    if (debug) {
      someLogger.setLevel(Level.FINEST);
    } else {
      someLogger.setLevel(Level.FINE);
    }
  }
}
