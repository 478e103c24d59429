/*
 * Wraps an OC4J managed object in a model MBean and registers it under the object's own name on
 * the server's MBean server, or unregisters a name. Failures reach the caller as JMException.
 */
package com.dorbevel.server.jms;

import javax.management.JMException;
import javax.management.ObjectName;

import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.server.mbeans.model.ModelMBeanFactory;
import oracle.oc4j.admin.management.mbeans.J2EEManagedObjectBase;

/**
 * Registers and unregisters the JMS MBeans on the server's MBean server.
 */
public final class JMXSupport
{
  private JMXSupport()
  {
  }

  public static void add(J2EEManagedObjectBase mbean)
    throws JMException
  {
    // The registered name comes from mbean.getObjectName(), so remove must be given that same
    // name.
    Oc4jMBeanServerFactory.getMBeanServer().registerMBean(ModelMBeanFactory.getModelMBean(mbean),
      mbean.getObjectName());
  }

  public static void remove(ObjectName name)
    throws JMException
  {
    Oc4jMBeanServerFactory.getMBeanServer().unregisterMBean(name);
  }
}
