/*
 * Undeploy task for OC4J. doRun picks the module type from the RAR flag, gets an undeployer for
 * that module name and type, registers the MBean for its notifications and executes it on the pool
 * thread that runs this task.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import javax.management.ObjectName;

import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.internal.DeployerNotificationHandlerIF;
import oracle.oc4j.admin.internal.UnDeployerFactory;
import oracle.oc4j.admin.internal.UnDeployerIF;
import oracle.oc4j.admin.management.shared.SharedModuleType;

public class OC4JUnDeployerRunnable extends UnDeployerRunnable
{
    public OC4JUnDeployerRunnable(DeployerMBeanImplBase deployerMBean,
                                     String moduleName, boolean isRar,
                                     ObjectName[] targets)
    {
        super(deployerMBean, moduleName, isRar, targets);
    }
    protected void doRun() throws DeployerException
    {
        // false selects EAR, so every non-RAR undeploy is handled as an application archive.
        SharedModuleType moduleType = _isRar ? SharedModuleType.RAR : SharedModuleType.EAR;
        UnDeployerIF unDep = UnDeployerFactory.getInstance(_deployName, moduleType);
        // The cast requires the MBean to implement DeployerNotificationHandlerIF, as OC4JDeployer
        // does when it creates these runnables with itself.
        unDep.addNotificationHandler((DeployerNotificationHandlerIF)_deployerMBean);
        unDep.execute();
    }
}
