/*
 * Base task for one undeploy on a server pool thread, working like DeployerRunnable. The
 * constructor captures the creating thread's context container and run installs it. run also
 * renames the thread for the module, calls the subclass's doRun and logs any exception at WARNING
 * rather than rethrowing it. Unlike the deploy task, its finally block calls no clear, because
 * undeploy tasks are never put in the MBean's registry.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.ThreadState;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.admin.internal.DeployerException;

public abstract class UnDeployerRunnable implements Runnable
{
    private static Logger logger_ =
    TraceLogger.getLogger(UnDeployerRunnable.class);

    protected DeployerMBeanImplBase _deployerMBean;
    protected String _deployName;
    protected boolean _isRar;
    protected ObjectName[] _targets;
    /**
     * Read from the creating thread in the constructor. When it is null, run keeps the pool
     * thread's existing container until finally.
     */
    private ContextContainer _contextContainer;
    
    public UnDeployerRunnable(DeployerMBeanImplBase deployMBean,
    		                 String deployName,
                             boolean isRar,
                             ObjectName[] targets)
    {
        _deployerMBean = deployMBean;
        _deployName = deployName;
        _isRar = isRar;
        _targets = targets;
        _contextContainer =
        ThreadState.getCurrentState().getContextContainer();
    }

    public void run()
    {
        Thread t = Thread.currentThread();
        String lastThreadName = t.getName();

        try {
            t.setName("UnDeployerRunnable Thread for " + _deployName);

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
            t.setName(lastThreadName);
            // Reset to null, not to the pool thread's earlier value, once the undeploy ends.
            ThreadState.getCurrentState().contextContainer = null;
        }
    }

    protected abstract void doRun() throws DeployerException;

}
