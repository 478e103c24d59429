/*
 * Component callback that adds only a routing id setter to the common component operations.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import oracle.j2ee.admin.jmx.exception.config.ConfigMBeanException;

public interface OpmnCompOhsCallBackIf extends OpmnCompCallBackIf
{
  // Public methods

  public void setRoutingId(String routingId) throws ConfigMBeanException;

}
