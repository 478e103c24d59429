/*
 * Top-level OPMN configuration callback that holds the component callbacks and the instance id and
 * name. It creates and removes OC4J groups, and it reads and changes notification server
 * attributes and settings, topology entries, parameters and environments. It has separate reload
 * operations for the MBean and for OPMN, plus a store step. Each setter and remover declares
 * ConfigMBeanException.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import javax.management.openmbean.CompositeData;

import oracle.j2ee.admin.jmx.exception.config.ConfigMBeanException;

public interface OpmnConfigCallBackIf
{
  // Public methods

  public String getname();

  /**
   * reloadMBean and store declare plain Exception, which is broader than the other operations.
   */
  public void reloadMBean() throws Exception;

  public void reloadOPMN() throws ConfigMBeanException;

  public void store() throws Exception;

  public OpmnCompCallBackIf[] getComponents();

  /**
   * Liveness check of a group by key; it returns a boolean and declares no checked exception.
   */
  public boolean isOc4jGroupAlive(String key);

  /**
   * A group is created from a component type and removed by component name.
   */
  public OpmnCompCallBackIf createOc4jGroup(String compType) throws ConfigMBeanException;

  public void removeOc4jGroup(String compName) throws ConfigMBeanException;

  public CompositeData getNotificationServerAttrs() throws ConfigMBeanException;

  public String getNotificationServerAttr(String key) throws ConfigMBeanException;

  public void setNotificationServerAttr(String key, String value) throws ConfigMBeanException;

  public void removeNotificationServerAttr(String key) throws ConfigMBeanException;

  /**
   * Settings are keyed CompositeData values that are set whole for each key, while attributes are
   * plain strings.
   */
  public CompositeData getNotificationServerSettings() throws ConfigMBeanException;

  public CompositeData getNotificationServerSetting(String key) throws ConfigMBeanException;

  public void setNotificationServerSetting(String key, CompositeData cd) throws ConfigMBeanException;

  public void removeNotificationServerSetting(String key) throws ConfigMBeanException;

  public CompositeData getTopologies() throws ConfigMBeanException;

  public String getTopology(String key) throws ConfigMBeanException;

  public void setTopology(String key, String value, boolean os) throws ConfigMBeanException;

  public void removeTopology(String key) throws ConfigMBeanException;

  public CompositeData getParameters();

  public String getParameter(String section, String key) throws ConfigMBeanException;

  public void setParameter(String section, String key, String value) throws ConfigMBeanException;

  public void removeParameter(String section, String key) throws ConfigMBeanException;

  public CompositeData[] getEnvironments();

  public CompositeData getEnvironment(String key) throws ConfigMBeanException;

  public void addEnvironment(String key, String[] values, boolean overwrite, boolean append) throws ConfigMBeanException;

  public void appendEnvironment(String key, String value, boolean overwrite, boolean append) throws ConfigMBeanException;

  public void removeEnvironment(String key) throws ConfigMBeanException;

  public String getiasInstanceId();

  public String getiasInstanceName();

}
