/*
 * Concrete deployer MBean that supplies OC4J runnables to the base class's deploy and undeploy
 * flow, and also offers web-app binding and an immediate update check. Each time a runnable is
 * created, the locale of the current JMX state replaces the stored locale unless it is null.
 * getLocale therefore reports the locale of the most recent request, or the JVM default before any
 * request. The runnables receive this MBean and cast it to DeployerNotificationHandlerIF, which
 * this class implements.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import com.dorbevel.server.ApplicationServer;

import java.util.Locale;
import java.util.Map;

import javax.management.ObjectName;

import oracle.j2ee.admin.jmx.JMXStateFactory;
import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.internal.DeployerNotificationHandlerIF;
import oracle.oc4j.admin.internal.WebApplicationBinder;
import oracle.oc4j.admin.jmx.shared.util.DataSink;
import oracle.oc4j.admin.management.shared.SharedModuleType;

public class OC4JDeployer extends DeployerMBeanImplBase
implements OC4JDeployerMBean, DeployerNotificationHandlerIF
{

    private Locale _locale = null;
    
    public OC4JDeployer()
    {
        super();
        _locale = Locale.getDefault();
    }
    
    public void bindWebApp(String appName, String webSiteName)
            throws DeployerException
    {
        WebApplicationBinder webApplicationBinder 
            = new WebApplicationBinder();
        webApplicationBinder.bindWebApp(appName, 
                                        webSiteName);
    }
    
    /**
     * Forces the application server singleton to check for updates now.
     */
    public void checkForUpdate()
    {
        ApplicationServer app = ApplicationServer.getInstance();
        app.forceCheckForUpdates();
    }
    
    /**
     * Four-argument form that binds one web module of the application to the named site with the
     * given context.
     */
    public void bindWebApp(String appName, String webModule, 
                           String siteName, String context)
            throws DeployerException
    {
        WebApplicationBinder webApplicationBinder 
            = new WebApplicationBinder();
        webApplicationBinder.bindWebApp(appName, webModule,
                                        siteName, context);
    }
    
  public final Locale getLocale()
  {
    return _locale;
  }
  
    protected DeployerRunnable getDeployerRunnable(DataSink sink,
                                                   String moduleName,
                                                   Map deployParams,
                                                   SharedModuleType moduleType,
                                                   boolean isRedeploy,
                                                   ObjectName[] targets)
    {
        Locale loc = 
         JMXStateFactory.getJMXState().getLocale();
        setLocale(loc);
        // OC4JDeployer.this is this MBean. The runnable uses it to clear its registry entry and as
        // the notification handler.
        return new OC4JDeployerRunnable(OC4JDeployer.this, sink, moduleName, 
                deployParams, moduleType, isRedeploy, targets);
    }

    protected UnDeployerRunnable getUnDeployerRunnable(String moduleName,
                                                            boolean isRar,
                                                            ObjectName[] targets)
    {
        Locale loc =
           JMXStateFactory.getJMXState().getLocale();
        setLocale(loc);
        return new OC4JUnDeployerRunnable(OC4JDeployer.this,
                                          moduleName, isRar, targets);

    }

    /**
     * A null locale from the JMX state is ignored, so the previous value stays.
     */
    private void setLocale(Locale loc)
    {
        if (loc != null)
        _locale = loc;
    }
}
