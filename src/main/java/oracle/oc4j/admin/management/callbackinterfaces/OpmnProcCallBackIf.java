/*
 * Configuration view of one OPMN process, backed by an XML element and tied to its parent
 * component callback. Besides attribute, parameter and environment operations shaped like the
 * component callback's, it exposes integer timeouts and retry counts for start, stop, restart and
 * ping, a ping interval, and named port entries. Each setter and remover declares
 * ConfigMBeanException, and store is a separate call.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import javax.management.openmbean.CompositeData;

import oracle.j2ee.admin.jmx.exception.config.ConfigMBeanException;
import oracle.oc4j.admin.internal.OpmnCompCallBack;

import org.w3c.dom.Element;

public interface OpmnProcCallBackIf
{
  // Public methods

  public String getType();

  public String getname();

  public void store() throws ConfigMBeanException;

  public String getParentName();

  public String getMBeanClassName();

  /**
   * The parent is typed as the concrete OpmnCompCallBack class rather than OpmnCompCallBackIf.
   */
  public OpmnCompCallBack getParent();

  public Element getXmlElement();

  public CompositeData getAttrs();

  public String getAttr(String key) throws ConfigMBeanException;

  public void setAttr(String key, String value) throws ConfigMBeanException;

  public void removeAttr(String key) throws ConfigMBeanException;

  public boolean isEnabled();

  public void setEnabled(boolean b) throws ConfigMBeanException;

  public CompositeData getParameters();

  public String getParameter(String section, String key) throws ConfigMBeanException;

  public void setParameter(String section, String key, String value) throws ConfigMBeanException;

  public void removeParameter(String section, String key) throws ConfigMBeanException;

  public CompositeData[] getEnvironments();

  public CompositeData getEnvironment(String key) throws ConfigMBeanException;

  public void addEnvironment(String key, String[] values, boolean overwrite, boolean append) throws ConfigMBeanException;

  public void appendEnvironment(String key, String value, boolean overwrite, boolean append) throws ConfigMBeanException;

  public void removeEnvironment(String key) throws ConfigMBeanException;

  /**
   * The timeout and retry getters return int and declare no exception, while each matching setter
   * declares ConfigMBeanException; stop has a timeout but no retry count.
   */
  public int getStartTimeout();

  public void setStartTimeout(int startTimeout) throws ConfigMBeanException;

  public int getStartRetry();

  public void setStartRetry(int startRetry) throws ConfigMBeanException;

  public int getStopTimeout();

  public void setStopTimeout(int stopTimeout) throws ConfigMBeanException;

  public int getRestartTimeout();

  public void setRestartTimeout(int restartTimeout) throws ConfigMBeanException;

  public int getRestartRetry();

  public void setRestartRetry(int restartRetry) throws ConfigMBeanException;

  public int getPingTimeout();

  public void setPingTimeout(int pingTimeout) throws ConfigMBeanException;

  public int getPingRetry();

  public void setPingRetry(int pingRetry) throws ConfigMBeanException;

  /**
   * Ping has a timeout, a retry count and an interval, three settings in all.
   */
  public int getPingInterval();

  public void setPingInterval(int pingInterval) throws ConfigMBeanException;

  public CompositeData getPorts();

  public CompositeData getPort(String key) throws ConfigMBeanException;

  /**
   * A port is set from a key and two string values and read back as CompositeData.
   */
  public void setPort(String key, String value1, String value2) throws ConfigMBeanException;

  /**
   * Removal returns CompositeData, unlike removeAttr and removeParameter, which return nothing.
   */
  public CompositeData removePort(String key) throws ConfigMBeanException;

}
