/*
 * Declares the operations shared by deployer MBeans such as OC4JDeployerMBean. An archive is named
 * either by the id of an earlier upload or by a path on the server. The id form returns nothing,
 * while the path form returns an Integer.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import java.util.Map;

import javax.management.ObjectName;

import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.management.shared.SharedModuleType;

/**
 * The operations of a deployer MBean. They return once the task is on the server's pool; its
 * progress and its end come as notifications.
 */
public interface DeployerMBeanBase
{
    /**
     * The id names a file kept by UploaderStateKeeper, whose getState removes the entry it
     * returns, so each upload can be taken only once.
     */
    public void deploy(Integer sourceFileId, String moduleName, Map deployParams,
                       SharedModuleType moduleType, ObjectName[] targets)
        throws DeployerException;

    public Integer deploy(String sourceFilePath, String moduleName, Map deployParams,
                          SharedModuleType moduleType, ObjectName[] targets)
        throws DeployerException;

    public void redeploy(Integer sourceFileId, String moduleName, Map deployParams,
                         SharedModuleType moduleType, ObjectName[] targets)
        throws DeployerException;

    public Integer redeploy(String sourceFilePath, String moduleName, Map deployParams,
                            SharedModuleType moduleType, ObjectName[] targets)
        throws DeployerException;

    public void undeploy(String moduleName, boolean isRar, ObjectName[] targets)
        throws DeployerException;

    public void cancel(Integer uploadId) throws DeployerException;
}
