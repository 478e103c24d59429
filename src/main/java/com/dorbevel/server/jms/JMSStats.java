/*
 * Wraps a statistics delegate and an optional JMX MBean under one handle. Every state, event and
 * phase call is forwarded to the delegate that DMSSupport.create builds. close releases the
 * delegate and unregisters the MBean, and finalize calls close as a fallback. Because close nulls
 * both fields, later calls to it do nothing further.
 */
package com.dorbevel.server.jms;

import oracle.oc4j.admin.management.mbeans.J2EEManagedObjectBase;

public final class JMSStats
  extends DummyStats
{
  static JMSStats create(String job, String namespace, String component)
  {
    return new JMSStats(job, namespace, component);
  }

  private JMSStats(String job, String namespace, String component)
  {
    super(job, namespace);

    this.m_dms = DMSSupport.create(job, namespace, component);
  }

  protected void finalize()
    throws Throwable
  {
    close();

    super.finalize();
  }

  public void setMBean(J2EEManagedObjectBase mbean)
  {
    try
    {
      // Unregisters any previously set MBean before registering the new one. If that fails, the
      // error is only logged and m_mbean may be left null.
      if (this.m_mbean != null)
      {
        JMXSupport.remove(this.m_mbean.getObjectName());
        this.m_mbean = null;
      }

      JMXSupport.add(mbean);
      this.m_mbean = mbean;
    }
    catch (Throwable ex)
    {
      s_traceLogger.fine("setMBean({0})", new Object[] { mbean }, ex);
    }
  }

  public J2EEManagedObjectBase getMBean()
  {
    return this.m_mbean;
  }

  public String getName()
  {
    return this.m_dms.getName();
  }

  public void close()
  {
    // The delegate is closed outside the try, so a failure there propagates, while MBean removal
    // errors are only logged.
    if (this.m_dms != null)
    {
      this.m_dms.close();
      this.m_dms = null;
    }
    try
    {
      if (this.m_mbean != null)
      {
        JMXSupport.remove(this.m_mbean.getObjectName());
        this.m_mbean = null;
      }
    }
    catch (Throwable ex)
    {
      s_traceLogger.fine("close({0})", new Object[] { this.m_mbean }, ex);
    }
  }

  /**
   * These forwarding methods need m_dms, so they are meant for use before close, which sets it to
   * null.
   */
  public void state(String sn, Object val)
  {
    this.m_dms.state(sn, val);
  }

  public void state(String sn, Object val, boolean allowMBean)
  {
    this.m_dms.state(sn, val, allowMBean);
  }

  public Object getStateValue(String sn)
  {
    return this.m_dms.getStateValue(sn);
  }

  public void initEvent(String en)
  {
    this.m_dms.initEvent(en);
  }

  public void event(String en)
  {
    this.m_dms.event(en);
  }

  public int getEventCount(String en)
  {
    return this.m_dms.getEventCount(en);
  }

  public void addPhase(String pn, long threshold)
  {
    this.m_dms.addPhase(pn, threshold);
  }

  public void initPhase(String pn)
  {
    this.m_dms.initPhase(pn);
  }

  public long phase(String pn)
  {
    return this.m_dms.phase(pn);
  }

  public void phase(String pn, long tok)
  {
    this.m_dms.phase(pn, tok);
  }

  public static String pp()
  {
    return DMSSupport.pp();
  }

  public static void dump()
  {
    DMSSupport.dump();
  }

  public static String stats()
  {
    return DMSSupport.stats();
  }

  private DummyStats m_dms = null;
  private J2EEManagedObjectBase m_mbean = null;
  /**
   * The Class object is looked up once by name and cached in jmsStatsClass for the logger.
   */
  private static final JMSTraceLogger s_traceLogger = new JMSTraceLogger(JMSStats.jmsStatsClass == null ? (JMSStats.jmsStatsClass = classForName("com.dorbevel.server.jms.JMSStats")) : JMSStats.jmsStatsClass);
  static Class jmsStatsClass;

  /**
   * Turns a ClassNotFoundException into a NoClassDefFoundError that carries the original exception
   * as its cause.
   */
  static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }

}
