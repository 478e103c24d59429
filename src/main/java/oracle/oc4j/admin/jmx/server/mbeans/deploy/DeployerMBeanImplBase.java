/*
 * Base deployer MBean that turns deploy, redeploy and undeploy requests into runnables executed on
 * the application server thread pool, and tracks running deployments so they can be cancelled.
 * Deploy requests from a file path or from an earlier upload id are wrapped in a DataSink and
 * passed to internalDeploy. internalDeploy asks the subclass for a DeployerRunnable, stores it
 * under the sink id in _internalDeployers and only then launches it. The runnable removes its own
 * entry through clear when it ends, so cancel works only while a deployment is registered.
 * Undeploy asks the subclass for an UnDeployerRunnable and launches it without registering it.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import com.dorbevel.server.ApplicationServer;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.internal.UploaderStateKeeper;
import oracle.oc4j.admin.jmx.shared.util.DataSink;
import oracle.oc4j.admin.management.shared.SharedModuleType;

public abstract class DeployerMBeanImplBase extends NotificationBroadcasterSupport
implements DeployerMBeanBase
{
    /**
     * Maps each DataSink id to the DeployerRunnable running for it. The caller thread writes
     * entries in internalDeploy and the pool thread removes them in clear, with Hashtable
     * synchronizing each call. Hashtable rejects null keys and values, so a null sink id or
     * runnable makes internalDeploy throw NullPointerException.
     */
    protected Hashtable _internalDeployers = new Hashtable();
    
    public DeployerMBeanImplBase()
    {
        super();
    }
    
    /**
     * Called from DeployerRunnable.run when a deployment ends. Returns the removed runnable, or
     * null if the id was not registered.
     */
    public DeployerRunnable clear(Integer id)
    {
        return (DeployerRunnable)_internalDeployers.remove(id);
    }
    
    /**
     * Upload-id variant, which returns nothing because the caller already holds the id it passed
     * in.
     */
    public void deploy(Integer sourceFileId, 
                       String moduleName,
                       Map deployParams,
                       SharedModuleType moduleType,
                       ObjectName[] targets)
        throws DeployerException
    {
        boolean isRedeploy = false;
        deployFromId(sourceFileId, moduleName, deployParams, moduleType, 
                     isRedeploy, targets);        
    }
    
    /**
     * Path variant. The returned id is the new DataSink's id and is the handle that cancel
     * expects.
     */
    public Integer deploy(String sourceFilePath, 
                          String moduleName,
                          Map deployParams,
                          SharedModuleType moduleType,
                          ObjectName[] targets)
        throws DeployerException
    {
        boolean isRedeploy = false;
        DataSink sink = new DataSink(sourceFilePath);
        return internalDeploy(sink, moduleName, deployParams, moduleType, 
                              isRedeploy, targets);
    }
    
    public void redeploy(Integer sourceFileId, 
                         String moduleName,
                         Map deployParams,
                         SharedModuleType moduleType,
                         ObjectName[] targets)
        throws DeployerException
    {
        boolean isRedeploy = true;
        deployFromId(sourceFileId, moduleName, deployParams, moduleType, 
                     isRedeploy, targets);        
    }
    
    public Integer redeploy(String sourceFilePath, 
                          String moduleName,
                          Map deployParams,
                          SharedModuleType moduleType,
                          ObjectName[] targets)
        throws DeployerException
    {
        boolean isRedeploy = true;
        DataSink sink = new DataSink(sourceFilePath);
        return internalDeploy(sink, moduleName, deployParams, moduleType, 
                              isRedeploy, targets);
    }
    
    /**
     * The undeployer is neither registered nor given an id, so cancel can never reach it, and this
     * call returns as soon as the task is launched.
     */
    public void undeploy(String moduleName,
                         boolean isRar,
                         ObjectName[] targets)
        throws DeployerException
    {
        UnDeployerRunnable unDeployerRun = 
        getUnDeployerRunnable(moduleName, isRar, targets);
        //getUnDeployerRunnable must be implemented by the concrete class
        //and will return a UnDeployerRunnable instance in the same way
        //that getDeployerRunnable does for the deployer
        ApplicationServer.getInstance().getThreadPool().launch(unDeployerRun);
    }

    /**
     * Throws DeployerException when the id is unknown, which includes a deployment that has
     * already finished and been cleared. Otherwise the runnable's own cancel is called.
     */
    public void cancel(Integer uploadId)
        throws DeployerException
    {
        DeployerRunnable deployRun = 
        (DeployerRunnable)_internalDeployers.get(uploadId);
        if (deployRun == null)
        {
            throw new DeployerException(
                "cancel(): unable to find id "
                + uploadId);
        }
        deployRun.cancel();
    }

    private void deployFromId(Integer sourceFileId, 
                               String moduleName,
                               Map deployParams,
                               SharedModuleType moduleType,
                               boolean isRedeploy, 
                               ObjectName[] targets)
    throws DeployerException
    {
        // The upload state stored under this id must be a File, or the cast throws
        // ClassCastException.
        File f = (File)UploaderStateKeeper.getState(sourceFileId);
        DataSink sink = new DataSink(f.getAbsolutePath());
        // The sink carries the original upload id as well as the file path.
        sink.setUploadId(sourceFileId);
        // The returned id is dropped because the caller already works with sourceFileId.
        internalDeploy(sink, moduleName, deployParams, 
                moduleType, isRedeploy, targets);
    }

    protected Integer internalDeploy(DataSink sink,
                                   String moduleName,
                                   Map deployParams,
                                   SharedModuleType moduleType,
                                   boolean isRedeploy,
                                   ObjectName[] targets)
    throws DeployerException
    {
        //getDeployerRunnable must be implemented by the concrete class and will
        //return a DeployerRunnable instance
        DeployerRunnable deployRun = getDeployerRunnable(sink, moduleName, 
                deployParams, moduleType, isRedeploy, targets);
        Integer id = sink.getId();
        //the id is registered before the DeployerRunnable is launched;
        //the runnable removes its entry again through clear() when done
        _internalDeployers.put(id, deployRun);
        // Launching only after the put keeps a fast-finishing runnable from calling clear before
        // its entry exists, which would leave a stale entry behind.
        ApplicationServer.getInstance().getThreadPool().launch(deployRun);
        return id;
    }
    
    /**
     * Proxy methods need to be implemented by the concrete classes
     */
    protected abstract DeployerRunnable getDeployerRunnable(DataSink sink,
                                                            String moduleName,
                                                            Map deployParams,
                                                            SharedModuleType moduleType,
                                                            boolean isRedeploy,
                                                            ObjectName[] targets);

    protected abstract UnDeployerRunnable getUnDeployerRunnable(String moduleName,
                                                            boolean isRar,
                                                            ObjectName[] targets);
}
