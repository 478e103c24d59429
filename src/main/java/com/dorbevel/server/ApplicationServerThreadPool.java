/*
 * Runs a named server thread pool whose settings come from a ConfigX and whose state is exposed
 * through a management MBean. The constructor registers the MBean and installs a context class
 * loader and a thread factory. init() must then copy stack size, pool bounds, keep-alive, queue
 * size and debug from the ConfigX into the base ThreadPool before initPooled. The FromMBean
 * setters change the live pool and write the same value back into the ConfigX, which
 * persistConfigChange can store. The static create methods build a thread group and its pool
 * together and return both in a Holder.
 */
package com.dorbevel.server;

import EDU.oswego.cs.dl.util.concurrent.Channel;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.dorbevel.util.ReleasableResourcePooledExecutor;
import com.dorbevel.util.ThreadPool;
import com.dorbevel.xml.XMLConfig;

import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.server.mbeans.model.ModelMBeanFactory;
import oracle.oc4j.admin.jmx.shared.exceptions.JMXRuntimeException;
import oracle.oc4j.admin.management.callbackinterfaces.ThreadPoolCallBackIf;

public class ApplicationServerThreadPool
  extends ThreadPool
  implements ThreadPoolCallBackIf
{
  private static int _poolId = 0;

  /**
   * The Class object is looked up once through classForName and cached in
   * applicationServerThreadPoolClass.
   */
  private static Logger m_logger = TraceLogger.
    getLogger(ApplicationServerThreadPool.applicationServerThreadPoolClass == null ?
              (applicationServerThreadPoolClass = classForName("com.dorbevel.server.ApplicationServerThreadPool")) :
              ApplicationServerThreadPool.applicationServerThreadPoolClass);

  private ApplicationServerThreadPoolConfig _threadPoolConfig;

  /**
   * When obtained through getConfig or getCustomConfig, this is the same instance kept in
   * ApplicationServerThreadPoolConfig's static tables, so the setters below change what that class
   * writes out.
   */
  ApplicationServerThreadPoolConfig.ConfigX newConfig;

  /**
   * Used in log lines and as the MBean name; the value "system" selects the SystemThreadPool bean
   * type.
   */
  private String _poolThreadName;

  public ApplicationServerThreadPool(String name, ThreadGroup group,
                                     ApplicationServerThreadPoolConfig.ConfigX newconfig)
  {
    super(group, false);
    _poolThreadName = name;

    this.newConfig = newconfig;

    m_logger.finest("ApplicationServerThreadPool created with name: " +
                    _poolThreadName);

    // Runs before init, so a registration failure aborts construction with JMXRuntimeException
    // before any pool settings are applied.
    registerMBean();

    // The thread factory reads getClassLoader() to set each new thread's context loader, so this
    // is set before any thread can be created.
    setClassLoader(new ApplicationContextClassLoader());
    setThreadPoolFactory(new ApplicationServerThreadPoolFactory(this,
      group, false));
  }

  public void init()
  {
    super.setStackSize(newConfig.getStackSize());

    setPoolSize(newConfig.getMinPoolSize(), newConfig.getMaxPoolSize());

    super.setKeepAliveTime(newConfig.getKeepAliveTime());

    setQueueSize(newConfig.getQueueSize());

    setDebug(newConfig.isDebug());

    // Logs the values read back from the base pool, not from newConfig.
    if (isDebug() == true)
    {
      m_logger.fine(_poolThreadName + " Min Pool Size          : " +
                    getMinPoolSize());
      m_logger.fine(_poolThreadName + " Max Pool Size          : " +
                    getMaxPoolSize());
      m_logger.fine(_poolThreadName + " Queue Size             : " +
                    getQueueSize());
      m_logger.fine(_poolThreadName + " Thread Keep Alive Time : " +
                    getKeepAliveTime());
    }

    // Called only after every setting above has been copied in.
    super.initPooled();
  }

  /**
   * These three overrides make the base pool run on ReleasableResourcePooledExecutor; the
   * getExecutingThreadNames, getConnectedUsers and getApplicationsInUse casts below depend on it.
   */
  protected PooledExecutor newPooledExecutor(int size)
  {
    return new ReleasableResourcePooledExecutor(size);
  }

  protected PooledExecutor newPooledExecutor(Channel queue,
    int maxPoolSize)
  {
    return new ReleasableResourcePooledExecutor(queue,
      maxPoolSize);
  }

  protected PooledExecutor newPooledExecutor()
  {
    return new ReleasableResourcePooledExecutor();
  }

  /**
   * Prints a snapshot of pool and queue size with the current time in millis. With a server
   * instance it prints only when both its HTTP and RMI servers exist, otherwise nothing; without a
   * server instance it prints the TPool form.
   */
  public void printShort()
  {
    ApplicationServer server = ApplicationServer.getInstance();

    if (server != null)
    {
      if (server.getHttpServer() != null && server.getRMIServer() != null)
        System.out.println(System.currentTimeMillis() +
                           ":ThrP[" + getPoolSize() + "] " +
                           "ThrQ[" + getQueueSize() + "]");
    }
    else
    {
      System.out.println(System.currentTimeMillis() +
                         ": TPool - P[" + getPoolSize() + "] " +
                         "Q[" + getQueueSize() + "]");
    }
  }

  public void setMinPoolSizeConfig(int size)
  {
  }

  public void setMaxPoolSizeConfig(int size)
  {
  }

  public void setKeepAliveTimeConfig(long x)
  {
  }

  public void setDebugConfig(boolean b)
  {
  }

  /**
   * Stores the whole server config only for an explicit entry with a server instance present; an
   * implicit entry would be skipped by ConfigX.write anyway. Other store failures are rethrown
   * unchecked as JMXRuntimeException.
   */
  public void persistConfigChange()
  {
    ApplicationServer asrv = ApplicationServer.getInstance();

    if ((!newConfig.isImplicit()) && asrv != null)
    {
      try
      {
        m_logger.finest("persisting configuration changes.");
        ((XMLConfig)asrv.getConfig()).store();
      }
      catch (ClassCastException cce)
      {
        // not an XMLConfig, nothing to store
      }
      catch (Exception e)
      {
        throw new JMXRuntimeException(e);
      }
    }
  }

  /**
   * ConfigX.setDebug marks the entry explicit only when the value is true.
   */
  public void setDebugFromMBean(boolean _debug)
  {
    super.setDebug(_debug);
    newConfig.setDebug(_debug);
  }

  /**
   * Routes every debug change through setDebugFromMBean so newConfig follows; the call made in
   * init writes back the value it just read, leaving newConfig unchanged.
   */
  public void setDebug(boolean _debug)
  {
    setDebugFromMBean(_debug);
  }

  public String getName()
  {
    return _poolThreadName;
  }

  /**
   * Shuts the base pool down first, then removes its MBean.
   */
  public synchronized void destroy()
  {
    super.destroy();

    unregisterMBean();
  }

  public void setMinPoolSizeFromMBean(int size)
  {
    // validate throws before anything changes: min 5 against a current max of 3 is rejected, and
    // both pool and config keep their old values.
    newConfig.validate(size, getMaxPoolSize());
    super.setMinPoolSize(size);
    newConfig.setMinPoolSize(size);
  }

  public void setMaxPoolSizeFromMBean(int size)
  {
    // A max of 0 is rejected here, since validate requires a max of at least 1.
    newConfig.validate(getMinPoolSize(), size);
    super.setMaxPoolSize(size);
    newConfig.setMaxPoolSize(size);
  }

  public void setKeepAliveTimeFromMBean(long t)
  {
    // No range check is made here or in the queue setter below; the value goes straight to the
    // pool and the config.
    super.setKeepAliveTime(t);
    newConfig.setKeepAliveTime(t);
  }

  public void setQueueCapacityFromMBean(int capacity)
  {
    super.setQueueSize(capacity);
    newConfig.setQueueSize(capacity);
  }

  public void setStackSize(long stackSize)
  {
    super.setStackSize(stackSize);
  }

  public String[] getExecutingThreadNames()
  {
    // The cast holds because every newPooledExecutor override creates a
    // ReleasableResourcePooledExecutor.
    return ((ReleasableResourcePooledExecutor)getPool()).
           getExecutingThreadNames();
  }

  public Set getConnectedUsers()
  {
    return ((ReleasableResourcePooledExecutor)getPool()).getConnectedUsers();
  }

  public Map getApplicationsInUse()
  {
    return ((ReleasableResourcePooledExecutor)getPool()).getApplicationsInUse();
  }

  private void registerMBean()
  {
    /* create a ThreadPool object */
    /* register the ThreadPool object */
    MBeanServer em =
      Oc4jMBeanServerFactory.getMBeanServer();

    // The system pool gets the SystemThreadPool bean type; the others get the plain ThreadPool
    // bean.
    oracle.oc4j.admin.management.mbeans.ThreadPool mb = null;

    if (_poolThreadName.equals("system"))
    {
      mb = new oracle.oc4j.admin.management.mbeans.SystemThreadPool(this,
        _poolThreadName);
    }
    else
    {
      mb = new oracle.oc4j.admin.management.mbeans.ThreadPool(this,
        _poolThreadName);
    }

    try
    {
      // A bean already registered under the same object name is removed first, so a second pool
      // with an existing name replaces the earlier bean instead of failing.
      if (em.isRegistered(mb.getObjectName()))
      {
        em.unregisterMBean(mb.getObjectName());
      }

      em.registerMBean(ModelMBeanFactory.getModelMBean(mb), mb.getObjectName());
    }
    catch (MalformedObjectNameException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (MBeanRegistrationException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (InstanceAlreadyExistsException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (InstanceNotFoundException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (NotCompliantMBeanException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (MBeanException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
  }

  /**
   * Builds a fresh bean object only to compute the same object name as registerMBean, then
   * unregisters it if it is present. Each checked exception is printed and rethrown as
   * JMXRuntimeException.
   */
  private void unregisterMBean()
  {
    try
    {
      MBeanServer em =
        Oc4jMBeanServerFactory.getMBeanServer();
      oracle.oc4j.admin.management.mbeans.ThreadPool mb = null;

      if (_poolThreadName.equals("system"))
      {
        mb = new oracle.oc4j.admin.management.mbeans.SystemThreadPool(this,
          _poolThreadName);
      }
      else
      {
        mb = new oracle.oc4j.admin.management.mbeans.ThreadPool(this,
          _poolThreadName);
      }

      if (em.isRegistered(mb.getObjectName()))
      {
        em.unregisterMBean(mb.getObjectName());
      }
    }
    catch (MalformedObjectNameException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (InstanceNotFoundException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
    catch (MBeanRegistrationException ex)
    {
      ex.printStackTrace();
      throw new JMXRuntimeException(ex);
    }
  }

  static ApplicationServerThreadPool.Holder createThreadPool(String tGrpNm,
    String tPoolNm, ApplicationServerThreadPoolConfig.ConfigX config ) {

    ApplicationServerThreadPool.Holder newTPHolder = new ApplicationServerThreadPool.Holder();
    newTPHolder.group = new ApplicationServerThreadGroup(tGrpNm);
    newTPHolder.pool = new ApplicationServerThreadPool( tPoolNm, newTPHolder.group, config );
    // init must run here because the constructor only stores the config.
    newTPHolder.pool.init();

    ServerMessages.infoThreadPoolInit(tPoolNm);

    return newTPHolder;
  }

  /**
   * Returns null when no custom entry with that name was read; the pool name is also used as the
   * thread-group name.
   */
  static ApplicationServerThreadPool.Holder createCustomThreadPool(String tPoolNm) {

    ApplicationServerThreadPoolConfig.ConfigX config  = ApplicationServerThreadPoolConfig.getCustomConfig( tPoolNm );

    if (config == null)  return null;

    return createThreadPool(tPoolNm, tPoolNm, config);
  }

  static ApplicationServerThreadPool.Holder createThreadPool(String tGrpNm, String tPoolNm) {

    // getConfig throws IllegalArgumentException for a name not in the built-in table.
    ApplicationServerThreadPoolConfig.ConfigX config  = ApplicationServerThreadPoolConfig.getConfig( tPoolNm );

    // The two RMI pools are skipped, returning null, while their entry is still implicit; the
    // system and http pools are created even with defaults.
    if (config.isImplicit() && ( tPoolNm.equals((Object) ApplicationServerThreadPoolConfig.TP_RMI_REQ)
                           || tPoolNm.equals((Object) ApplicationServerThreadPoolConfig.TP_RMI_CONN)
                        )
       ) return null;

    return createThreadPool(tGrpNm, tPoolNm, config);
  }

  /**
   * Pairs a created pool with the thread group its threads run in.
   */
  static class Holder {
    ThreadPool pool;
    ThreadGroup group;
  }
/**
 * A ClassNotFoundException becomes a NoClassDefFoundError, and any throwable is rethrown unchecked
 * through sneakyThrow.
 */
static Class classForName(String x) { try { try { return Class.forName(x); } catch(ClassNotFoundException e) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e); } } catch(Throwable e) { throw sneakyThrow(e); } }
// rethrows any throwable without declaring it
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
static Class applicationServerThreadPoolClass; }
