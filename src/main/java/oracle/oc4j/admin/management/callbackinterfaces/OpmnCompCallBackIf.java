/*
 * Configuration view of one OPMN component, backed by an XML element and linked to a parent config
 * and an array of process callbacks. Attributes, section-scoped parameters and environment entries
 * each have get, set and remove operations, with the bulk reads returned as CompositeData. Each
 * setter and remover declares ConfigMBeanException, and store is a separate call from the setters.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import javax.management.openmbean.CompositeData;

import oracle.j2ee.admin.jmx.exception.config.ConfigMBeanException;
import oracle.oc4j.admin.internal.OpmnConfigCallBack;

import org.w3c.dom.Element;

public interface OpmnCompCallBackIf
{
  // Public methods

  public String getType();

  public String getname();

  public String getParentName();

  public String getMBeanClassName();

  public Element getXmlElement();

  public OpmnProcCallBackIf[] getProcs();

  /**
   * The parent is typed as the concrete OpmnConfigCallBack class, not its interface.
   */
  public OpmnConfigCallBack getParent();

  public void store() throws ConfigMBeanException;

  public CompositeData getAttrs();

  public String getAttr(String key) throws ConfigMBeanException;

  public void setAttr(String key, String value) throws ConfigMBeanException;

  public void removeAttr(String key) throws ConfigMBeanException;

  public boolean isEnabled();

  public void setEnabled(boolean b) throws ConfigMBeanException;

  public CompositeData getParameters();

  /**
   * Parameters are addressed by section plus key, while attributes use a key alone.
   */
  public String getParameter(String section, String key) throws ConfigMBeanException;

  public void setParameter(String section, String key, String value) throws ConfigMBeanException;

  public void removeParameter(String section, String key) throws ConfigMBeanException;

  public CompositeData[] getEnvironments();

  public CompositeData getEnvironment(String key) throws ConfigMBeanException;

  /**
   * addEnvironment takes several values for a key and appendEnvironment takes one; both take the
   * same overwrite and append flags.
   */
  public void addEnvironment(String key,
                             String[] values,
                             boolean overwrite,
                             boolean append) throws ConfigMBeanException;

  public void appendEnvironment(String key,
                                String value,
                                boolean overwrite,
                                boolean append) throws ConfigMBeanException;

  public void removeEnvironment(String key) throws ConfigMBeanException;

}
