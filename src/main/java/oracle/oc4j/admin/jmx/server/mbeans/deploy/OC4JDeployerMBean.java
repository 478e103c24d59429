package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import java.util.Locale;

import oracle.oc4j.admin.internal.DeployerException;

/**
 * The server's deployer, a Standard MBean registered at start under OBJECT_NAME.
 */
public interface OC4JDeployerMBean extends DeployerMBeanBase
{
    public static final String OBJECT_NAME = "oc4j:j2eeType=J2EEDeployer,name=deployer,J2EEServer=standalone";

    /**
     * Binds every web module of the application to the web site.
     */
    public void bindWebApp(String appName, String webSiteName) throws DeployerException;

    public void bindWebApp(String appName, String webModule, String siteName, String context)
        throws DeployerException;

    public void checkForUpdate();

    public Locale getLocale();
}
