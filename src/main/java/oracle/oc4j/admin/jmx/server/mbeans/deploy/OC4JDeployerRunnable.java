package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import java.util.Map;

import javax.management.ObjectName;

import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.internal.DeployerFactory;
import oracle.oc4j.admin.internal.DeployerIF;
import oracle.oc4j.admin.internal.DeployerNotificationHandlerIF;
import oracle.oc4j.admin.jmx.shared.util.DataSink;
import oracle.oc4j.admin.management.shared.SharedModuleType;

public class OC4JDeployerRunnable extends DeployerRunnable
{
    private DeployerIF _deployer;

    public OC4JDeployerRunnable(DeployerMBeanImplBase deployMBean,
    		                    DataSink sink, String deployName, Map extraParams,
                                SharedModuleType moduleType, boolean isRedeploy,
                                ObjectName[] targets)
    {
        super(deployMBean, sink, deployName, extraParams,
        		moduleType, isRedeploy, targets);
    }

    protected void doRun() throws DeployerException
    {
        // The deployer is created only here, on the pool thread. Until then _deployer is null, so
        // cancel() is meaningful only after doRun has started.
        _deployer = DeployerFactory.getInstance(_sink, _deployName,
                _moduleType, _extraParams);
        // The cast requires the MBean to implement DeployerNotificationHandlerIF, as OC4JDeployer
        // does.
        _deployer.addNotificationHandler((DeployerNotificationHandlerIF)_deployerMBean);
        _deployer.execute(_isRedeploy);
    }

    public void cancel() throws DeployerException
    {
        _deployer.cancel();
    }
}
