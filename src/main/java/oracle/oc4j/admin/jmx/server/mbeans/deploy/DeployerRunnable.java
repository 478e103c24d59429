/*
 * Base task for one deploy or redeploy, run on a server pool thread. The constructor runs on the
 * requesting thread and captures that thread's context container. run installs the container on
 * the pool thread, renames the thread for the deployment, calls the subclass's doRun and logs any
 * exception at WARNING instead of rethrowing it. Its finally block removes the task's entry from
 * the MBean's registry via clear, restores the thread name and leaves the context container null.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.ThreadState;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.jmx.shared.util.DataSink;
import oracle.oc4j.admin.management.shared.SharedModuleType;

public abstract class DeployerRunnable implements Runnable
{
    private static Logger logger_ =
    TraceLogger.getLogger(DeployerRunnable.class);

    protected DeployerMBeanImplBase _deployerMBean;
    protected DataSink _sink;
    protected String _deployName;
    protected Map _extraParams;
    protected SharedModuleType _moduleType;
    protected boolean _isRedeploy;
    protected ObjectName[] _targets;
    /**
     * Captured from the creating thread so that code in doRun sees the same context. It may be
     * null, in which case run leaves the pool thread's container untouched until finally.
     */
    private ContextContainer _contextContainer;

    public DeployerRunnable(DeployerMBeanImplBase deployMBean,
    		                 DataSink sink,
                             String deployName,
                             Map extraParams,
                             SharedModuleType moduleType,
                             boolean isRedeploy,
                             ObjectName[] targets)
    {
        _deployerMBean = deployMBean;
        _sink = sink;
        _deployName = deployName;
        _extraParams = extraParams;
        _moduleType = moduleType;
        _isRedeploy = isRedeploy;
        _targets = targets;
        _contextContainer =
        ThreadState.getCurrentState().getContextContainer();
    }

    public void run()
    {
        Thread t = Thread.currentThread();
        String lastThreadName = t.getName();

        try {
            t.setName("DeployerRunnable Thread for " + _deployName);

            if (_contextContainer != null)
            {
                ThreadState.getCurrentState().contextContainer =
                _contextContainer;
            }

            doRun();
        } catch (Exception e)
        {
					if(logger_.isLoggable(Level.WARNING)) {
        	logger_.log(Level.WARNING, e.getMessage(), e);
					}
        }finally
        {
            //Corresponds to the put in the
            //base class's internalDeploy() (which is called by deploy, redeploy)
            _deployerMBean.clear(_sink.getId());
            t.setName(lastThreadName);
            // Sets null rather than any value the pool thread held before, so the next task on
            // this thread starts without a container.
            ThreadState.getCurrentState().contextContainer = null;
        }
    }

    protected abstract void doRun() throws DeployerException;

    //have to be implemented by concrete classes
    public abstract void cancel() throws DeployerException;
}
