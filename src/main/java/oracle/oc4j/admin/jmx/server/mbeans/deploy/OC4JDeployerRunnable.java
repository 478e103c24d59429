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
    private boolean _cancelled;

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
        // The deployer is created only here, on the pool thread. Until then _deployer is null, and
        // cancel() only marks the task, which is passed on to the deployer here.
        synchronized (this)
        {
            _deployer = DeployerFactory.getInstance(_sink, _deployName,
                    _moduleType, _extraParams);
            // a cancel() that came before the deployer existed
            if (_cancelled)
                _deployer.cancel();
        }
        // The cast requires the MBean to implement DeployerNotificationHandlerIF, as OC4JDeployer
        // does.
        _deployer.addNotificationHandler((DeployerNotificationHandlerIF)_deployerMBean);
        _deployer.execute(_isRedeploy);
    }

    public synchronized void cancel() throws DeployerException
    {
        if (_deployer == null)
            _cancelled = true;
        else
            _deployer.cancel();
    }
}
