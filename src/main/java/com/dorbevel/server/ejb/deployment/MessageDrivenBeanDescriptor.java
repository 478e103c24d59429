package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.deployment.MessageDestination;
import com.dorbevel.server.ejb.AbstractEJBHome;
import com.dorbevel.server.ejb.BeanPool;
import com.dorbevel.server.ejb.EJBContainer;
import com.dorbevel.server.ejb.MessageDrivenHome;
import com.dorbevel.server.ejb.exception.ValidationExceptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message-driven bean: its messaging type and destination from ejb-jar.xml (activation-config,
 * message-destination-type and -link, or the EJB 2.0 elements), and from orion-ejb-jar.xml the
 * resource adapter that delivers its messages, the destination and connection factory locations
 * and config-property overrides of the activation config.
 */
public class MessageDrivenBeanDescriptor extends BeanDescriptor
{
  private static final BeanDescriptorXMLFactory XML_FACTORY = new MessageDrivenBeanDescriptorXMLFactory();

  private String messagingType;
  private String messageDestinationType;
  private String messageDestinationLink;
  private String messageSelector;
  private String acknowledgeMode;
  private String subscriptionDurability;
  // activation-config-property of ejb-jar.xml, name -> value
  private final Map activationConfig = new LinkedHashMap();

  // orion-ejb-jar.xml
  private String resourceAdapter;
  private String destinationLocation;
  private String connectionFactoryLocation;
  private String subscriptionName;
  private int listenerThreads = 1;
  private int transactionTimeout;
  private int maxDeliveryCount;
  // config-property of orion-ejb-jar.xml, name -> value
  private final Map configProperties = new LinkedHashMap();

  public MessageDrivenBeanDescriptor(EJBPackage ejbPackage, String name)
  {
    super(ejbPackage);
    setName(name);
    setBeanType(MDB_TYPE);
  }

  public boolean isMessageDriven() { return true; }

  /**
   * The message listener interface: messaging-type, javax.jms.MessageListener by default.
   */
  public String getMessagingType() { return messagingType != null ? messagingType : "javax.jms.MessageListener"; }

  protected void setMessagingType(String type) { messagingType = type; }

  /**
   * javax.jms.Queue or javax.jms.Topic, from message-destination-type or the EJB 2.0
   * destination-type, or from the linked message-destination.
   */
  public String getMessageDestinationType() { return messageDestinationType; }

  protected void setMessageDestinationType(String type) { messageDestinationType = type; }

  public String getMessageDestinationLink() { return messageDestinationLink; }

  protected void setMessageDestinationLink(String link) { messageDestinationLink = link; }

  public String getMessageSelector() { return messageSelector; }

  protected void setMessageSelector(String selector) { messageSelector = selector; }

  public String getAcknowledgeMode() { return acknowledgeMode; }

  protected void setAcknowledgeMode(String mode) { acknowledgeMode = mode; }

  public String getSubscriptionDurability() { return subscriptionDurability; }

  protected void setSubscriptionDurability(String durability) { subscriptionDurability = durability; }

  /**
   * The activation-config-property entries of ejb-jar.xml; a live map.
   */
  public Map getActivationConfig() { return activationConfig; }

  /**
   * The config-property entries of orion-ejb-jar.xml; a live map.
   */
  public Map getConfigProperties() { return configProperties; }

  /**
   * The activation config the resource adapter gets: ejb-jar.xml's activation-config (with
   * messageSelector, acknowledgeMode, destinationType and subscriptionDurability of the EJB 2.0
   * elements when given there), then orion-ejb-jar.xml's config-property entries over it.
   */
  public Map getActivationConfigProperties()
  {
    Map result = new LinkedHashMap();
    if (messageSelector != null)
      result.put("messageSelector", messageSelector);
    if (acknowledgeMode != null)
      result.put("acknowledgeMode", acknowledgeMode);
    if (messageDestinationType != null)
      result.put("destinationType", messageDestinationType);
    if (subscriptionDurability != null)
      result.put("subscriptionDurability", subscriptionDurability);
    result.putAll(activationConfig);
    result.putAll(configProperties);
    return result;
  }

  /**
   * The name of the resource adapter (its deployed .rar) that delivers the messages, or null.
   */
  public String getResourceAdapter() { return resourceAdapter; }

  public void setResourceAdapter(String resourceAdapter) { this.resourceAdapter = resourceAdapter; }

  /**
   * The location of the destination: orion-ejb-jar.xml destination-location, else the location of
   * the linked message-destination.
   */
  public String getDestinationLocation() { return destinationLocation; }

  protected void setDestinationLocation(String location) { destinationLocation = location; }

  public String getConnectionFactoryLocation() { return connectionFactoryLocation; }

  protected void setConnectionFactoryLocation(String location) { connectionFactoryLocation = location; }

  public String getSubscriptionName() { return subscriptionName; }

  protected void setSubscriptionName(String name) { subscriptionName = name; }

  public int getListenerThreads() { return listenerThreads; }

  protected void setListenerThreads(int threads) { listenerThreads = threads; }

  /**
   * Seconds of a container-managed delivery transaction; 0 for the server's default.
   */
  public int getTransactionTimeout() { return transactionTimeout; }

  protected void setTransactionTimeout(int timeout) { transactionTimeout = timeout; }

  public int getMaxDeliveryCount() { return maxDeliveryCount; }

  protected void setMaxDeliveryCount(int count) { maxDeliveryCount = count; }

  /**
   * Also resolves the bean's own message-destination-link ("name" or "jar#name"): an unknown one
   * fails; the destination's type and location fill in what is not given.
   */
  protected void initialize() throws InstantiationException
  {
    super.initialize();
    if (messageDestinationLink == null)
      return;
    String link = messageDestinationLink;
    EJBPackage linked = getEJBPackage();
    int hash = link.indexOf('#');
    if (hash >= 0)
    {
      String jar = link.substring(0, hash);
      link = link.substring(hash + 1);
      com.dorbevel.server.ejb.EJBPackageDeployment deployment =
        (getEJBPackage().getContainer() == null) ? null : getEJBPackage().getContainer().getEJBPackage(jar);
      if (deployment == null)
        throw ValidationExceptions.unknownJARInMessageDestinationLink(this, jar, getName());
      linked = deployment.getPackage();
    }
    MessageDestination destination = linked.getMessageDestination(link);
    if (destination == null)
      throw ValidationExceptions.unknownDestinationLink(this, messageDestinationLink, getName());
    if (messageDestinationType == null)
      messageDestinationType = destination.getType();
    if (destinationLocation == null)
      destinationLocation = destination.getLocation();
  }

  public AbstractEJBHome createHomeInstance(EJBContainer container, ClassLoader loader, boolean callSetupMethod)
    throws InstantiationException
  {
    return new MessageDrivenHome(container, this, loader);
  }

  /**
   * None: the home keeps no pooled instances of the bean.
   */
  protected BeanPool createBeanPool(Object home)
  {
    return null;
  }

  public BeanDescriptorXMLFactory getBeanDescriptorXMLFactory()
  {
    return XML_FACTORY;
  }
}
