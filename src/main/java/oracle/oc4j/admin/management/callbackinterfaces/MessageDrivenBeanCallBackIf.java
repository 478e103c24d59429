/*
 * Management view of a message-driven bean that combines the EJB and state-management contracts.
 * Getters report deployment settings such as destination, selector, acknowledge mode and
 * transaction type, along with create, remove and pooled counts. Setters change the resource
 * adapter, the activation properties and the enabled flag, and persistConfigChange is the separate
 * call for saving config changes. DMS events track message delivery counts, including successful
 * and failed deliveries.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import java.util.List;
import java.util.Map;

import oracle.dms.instrument.EventIntf;
import oracle.dms.instrument.PhaseEventIntf;
import oracle.oc4j.admin.management.mbeans.StateManageable;

public interface MessageDrivenBeanCallBackIf extends EjbCallBackIf,
                                                     StateManageable
{
  // Public methods

  public String getName();

  public int getCreateCount();

  public int getRemoveCount();

  public String getTransactionType();

  public String getTransactionAttribute();

  public boolean getRAEnabled();

  public String getResourceAdapter();

  public String getDestination();

  public String getConnectionFactory();

  public String getMessagingType();

  public String getDestinationType();

  public String getSubscriptionName();

  public int getListenerThreads();

  public int getTransactionTimeout();

  public String getMessageSelector();

  public String getAcknowledgeMode();

  public String getSubscriptionDurability();

  public List getActivationConfigProperties();

  public void setResourceAdapter(String ra);

  /**
   * Activation properties are read back as a List but set from a Map.
   */
  public void setActivationConfigProperties(Map ma);

  public void stop();

  public void start();

  public void persistConfigChange();

  public PhaseEventIntf getMsgDeliveryCountPhaseEvent();

  public EventIntf getSucMsgDeliveryCountEvent();

  public EventIntf getFailedDeliveryCountEvent();


  public boolean getEnabled();

  public void setEnabled(boolean b);

  public int getPooledCount();

}
