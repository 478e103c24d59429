/*
 * Component callback for an OC4J group. It adds operations to create, remove and add OC4J process
 * callbacks, to set the routing id, and to check whether a named process is alive or the group is
 * pure.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import java.util.Map;

import oracle.j2ee.admin.jmx.exception.config.ConfigMBeanException;

public interface OpmnCompOc4jGroupCallBackIf extends OpmnCompCallBackIf
{
  // Public methods

  public boolean isPureOc4jGroup();

  public OpmnProcCallBackIf createOc4j(String key,
                                       String value,
                                       boolean os,
                                       Map m) throws ConfigMBeanException;

  /**
   * Removal returns the OC4J process callback for the given key.
   */
  public OpmnProcOc4jCallBackIf removeOc4j(String key,
                                           boolean os) throws ConfigMBeanException;

  public void addOc4j(OpmnProcOc4jCallBackIf ocjc);

  public void setRoutingId(String routingId) throws ConfigMBeanException;

  public boolean isOc4jProcAlive(String procName);

}
