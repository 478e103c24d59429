/*
 * Registers two MBeans on the server's MBean server and reads an attribute from each. During the
 * read, the JMX state must hold the application named by the J2EEApplication key of the MBean's
 * ObjectName, or "system" when the name has none. Once the call returns, it must hold no
 * application.
 */
package oracle.oc4j.admin.jmx.server.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.j2ee.admin.jmx.JMXStateFactory;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;

import org.junit.Test;

public class ApplicationStateFilterMBeanServerTest
{
  public interface CallerMBean
  {
    String getCallingApplication();
  }

  /**
   * Standard MBean naming: Caller with the CallerMBean interface exposes the read-only attribute
   * CallingApplication.
   */
  public static class Caller implements CallerMBean
  {
    public String getCallingApplication()
    {
      return JMXStateFactory.getJMXState().getApplicationName();
    }
  }

  @Test
  public void mbeanCallRunsWithTheApplicationOfItsName() throws Exception
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    ObjectName inApp = new ObjectName("oc4j:j2eeType=EJBModule,J2EEApplication=petstore,name=cart");
    ObjectName inServer = new ObjectName("oc4j:j2eeType=J2EEServer,name=standalone");
    mbs.registerMBean(new Caller(), inApp);
    mbs.registerMBean(new Caller(), inServer);
    try
    {
      assertEquals("petstore", mbs.getAttribute(inApp, "CallingApplication"));
      assertEquals("system", mbs.getAttribute(inServer, "CallingApplication"));
      assertNull(JMXStateFactory.getJMXState().getApplicationName());
    }
    finally
    {
      // The MBean server is shared, so both names are unregistered even on failure. Otherwise a
      // later registration under them would fail.
      mbs.unregisterMBean(inApp);
      mbs.unregisterMBean(inServer);
    }
  }
}
