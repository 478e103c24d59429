/*
 * Reads a bean's element of ejb-jar.xml and its deployment element of orion-ejb-jar.xml into a
 * BeanDescriptor, and prints both back as indented, encoded XML. Each parse walks the node's
 * children (and, for the deployment element, its attributes) and hands each name to an overridable
 * parse method; those methods return false for names they leave to others. The write methods print
 * the shared elements in a fixed order and call empty hooks at set points, where each bean kind's
 * factory adds its own output. Environment references are read from ejb-jar.xml into the bean's
 * config delegate, and the mapping elements of orion-ejb-jar.xml later look them up by name, so
 * ejb-jar.xml must be parsed first.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.deployment.DestinationReference;
import com.dorbevel.server.deployment.EnvironmentEntry;
import com.dorbevel.server.deployment.InjectableReference;
import com.dorbevel.server.deployment.ResourceEnvironmentReference;
import com.dorbevel.server.deployment.ResourceReference;
import com.dorbevel.server.deployment.SecurityIdentity;
import com.dorbevel.server.deployment.SecurityRoleReference;
import com.dorbevel.xml.XMLUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.j2ee.ws.server.deployment.ServiceReferenceDescriptor;
import oracle.oc4j.configuration.J2EEContextConfigDelegate;
import oracle.oc4j.configuration.J2EEContextDescriptor;
import oracle.oc4j.ejb.deployment.IorConfig;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads a bean's element of ejb-jar.xml and its deployment element of orion-ejb-jar.xml, and
 * writes both back. This class handles what every bean has (names, class, transaction type,
 * environment references, security, pool and call settings); the factory of each bean kind adds
 * its own elements and attributes.
 */
public abstract class BeanDescriptorXMLFactory
{
  /**
   * The element of the bean in ejb-jar.xml: "session", "entity" or "message-driven".
   */
  protected abstract String getEJBJarTag();

  /**
   * The element of the bean in orion-ejb-jar.xml: "session-deployment" ...
   */
  protected abstract String getOracleEJBJarTag();

  // ---------------------------------------------------------------------------------------------
  // ejb-jar.xml

  public void parseEJBJarXML(BeanDescriptor bean, Node beanNode) throws InstantiationException
  {
    // Only element children are dispatched, so text, whitespace and comment nodes between them are
    // skipped. The boolean result of parseEJBJarElement is ignored here, so an element that no
    // branch or subclass knows passes without error.
    for (Node child = beanNode.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        parseEJBJarElement(bean, child, child.getNodeName());
    }
  }

  /**
   * Reads one child element of the bean's element; false when it is not known (it is ignored).
   */
  protected boolean parseEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    // The delegate holds the bean's environment references. It is fetched up front for
    // parseEnvironmentElement, which is tried only after the bean's own elements and the
    // interceptor callbacks have declined the node.
    J2EEContextConfigDelegate delegate = bean.getConfigDelegate();
    if (name.equals("ejb-name"))
      bean.setName(value(node));
    else if (name.equals("description"))
      bean.setDescription(value(node));
    else if (name.equals("display-name"))
      bean.setDisplayName(value(node));
    else if (name.equals("small-icon"))
      bean.setSmallIcon(value(node));
    else if (name.equals("large-icon"))
      bean.setLargeIcon(value(node));
    else if (name.equals("icon"))
    {
      // An icon element carries both icons as children. Both setters are called whether or not a
      // child is present, so an icon element replaces any value set earlier by a small-icon or
      // large-icon element.
      bean.setSmallIcon(XMLUtils.getSubnodeValue(node, "small-icon"));
      bean.setLargeIcon(XMLUtils.getSubnodeValue(node, "large-icon"));
    }
    else if (name.equals("ejb-class"))
      bean.setEJBClassName(value(node));
    else if (name.equals("transaction-type"))
    {
      // The match ignores case, so "bean" and "CONTAINER" are both accepted. Any other value stops
      // the whole parse with an InstantiationException that names the bean.
      String type = value(node);
      if (type.equalsIgnoreCase("Bean"))
        bean.setTransactionType(BeanDescriptor.TRANSACTION_BEAN);
      else if (type.equalsIgnoreCase("Container"))
        bean.setTransactionType(BeanDescriptor.TRANSACTION_CONTAINER);
      else
        throw new InstantiationException("Invalid transaction-type '" + type + "' for bean " + bean.getName()
                                         + ", expected Bean or Container");
    }
    else if (name.equals("timeout-method"))
      bean.setTimeoutMethodName(XMLUtils.getSubnodeValue(node, "method-name"));
    else if (bean.getBeanInterceptor().parseCallback(node))
      return true;
    else if (parseEnvironmentElement(delegate, node, name))
      return true;
    else if (name.equals("persistence-unit-ref"))
    {
      // describe then adds the description and, when a mapped-name is present, sets it as the
      // reference's location. The cast on the next line is needed because describe returns the
      // InjectableReference base type.
      PersistenceUnitReference reference =
        new PersistenceUnitReference(sub(node, "persistence-unit-ref-name"), sub(node, "persistence-unit-name"));
      bean.addPersistenceUnitReference((PersistenceUnitReference) describe(reference, node));
    }
    else if (name.equals("persistence-context-ref"))
    {
      PersistenceContextReference reference =
        new PersistenceContextReference(sub(node, "persistence-context-ref-name"), sub(node, "persistence-unit-name"),
                                        sub(node, "persistence-context-type"));
      // Each persistence-property child puts one name/value pair into the reference's property
      // map. A repeated name keeps the last value read.
      for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("persistence-property"))
          reference.getProperties().put(sub(child, "name"), sub(child, "value"));
      bean.addPersistenceContextReference((PersistenceContextReference) describe(reference, node));
    }
    else if (name.equals("service-ref"))
      bean.addServiceReference(new ServiceReferenceDescriptor(sub(node, "service-ref-name")));
    else if (name.equals("security-role-ref"))
    {
      SecurityRoleReference reference = new SecurityRoleReference(sub(node, "role-name"), sub(node, "role-link"));
      reference.setDescription(sub(node, "description"));
      bean.addSecurityRoleReference(reference);
    }
    else if (name.equals("security-identity"))
    {
      // A security-identity with no run-as child gives a SecurityIdentity whose role is null. A
      // run-as that has no role-name is rejected instead of being stored with a null role.
      Node runAs = XMLUtils.getSubnode(node, "run-as");
      String role = (runAs == null) ? null : XMLUtils.getSubnodeValue(runAs, "role-name");
      if (runAs != null && role == null)
        throw new InstantiationException("run-as without role-name for bean " + bean.getName());
      bean.setSecurityIdentity(new SecurityIdentity(role, sub(node, "description")));
    }
    else
      return false;
    // Every recognised branch that does not return on its own ends here. Only the final else
    // reports the name as unknown, which lets a subclass try its own names afterwards.
    return true;
  }

  /**
   * Reads an environment element of a component's descriptor (env-entry, ejb-ref, ejb-local-ref,
   * resource-ref, resource-env-ref, message-destination-ref) into its delegate; false when it is
   * none of these.
   */
  public static boolean parseEnvironmentElement(J2EEContextConfigDelegate delegate, Node node, String name)
  {
    // The method is static and works on a delegate rather than a bean, so it serves any component
    // that has a J2EEContextConfigDelegate. Each reference passes through describe, which adds its
    // description and an optional mapped-name.
    if (name.equals("env-entry"))
    {
      EnvironmentEntry entry = new EnvironmentEntry(sub(node, "env-entry-name"), sub(node, "env-entry-type"),
                                                    sub(node, "env-entry-value"));
      delegate.addEnvironmentEntry((EnvironmentEntry) describe(entry, node));
    }
    else if (name.equals("ejb-ref") || name.equals("ejb-local-ref"))
    {
      // The local flag selects the child names that hold the interfaces. An ejb-local-ref uses
      // local-home and local, and an ejb-ref uses home and remote. Both kinds go into the same EJB
      // reference list.
      boolean local = name.equals("ejb-local-ref");
      EJBReference reference = new EJBReference(sub(node, "ejb-ref-name"), local, sub(node, "ejb-ref-type"),
                                                sub(node, local ? "local-home" : "home"),
                                                sub(node, local ? "local" : "remote"), sub(node, "ejb-link"));
      delegate.addEJBReference((EJBReference) describe(reference, node));
    }
    else if (name.equals("resource-ref"))
    {
      ResourceReference reference = new ResourceReference(sub(node, "res-ref-name"), sub(node, "res-type"),
                                                          sub(node, "res-auth"), sub(node, "res-sharing-scope"));
      delegate.addResourceReference((ResourceReference) describe(reference, node));
    }
    else if (name.equals("resource-env-ref"))
    {
      ResourceEnvironmentReference reference =
        new ResourceEnvironmentReference(sub(node, "resource-env-ref-name"), sub(node, "resource-env-ref-type"));
      delegate.addResourceEnvironmentReference((ResourceEnvironmentReference) describe(reference, node));
    }
    else if (name.equals("message-destination-ref"))
    {
      DestinationReference reference =
        new DestinationReference(sub(node, "message-destination-ref-name"), sub(node, "message-destination-type"),
                                 sub(node, "message-destination-usage"), sub(node, "message-destination-link"));
      delegate.addDestinationReference((DestinationReference) describe(reference, node));
    }
    else
      return false;
    // This is reached only after a branch has added a reference. The false return above tells
    // parseEJBJarElement to go on to the persistence and security elements.
    return true;
  }

  /**
   * Reads the home, component and business interface elements of a session or entity bean.
   */
  protected boolean parseInterfaceElement(ExposableBeanDescriptor bean, Node node, String name)
  {
    // Each home or component interface element replaces the value set before it. The
    // business-remote and business-local elements instead append to lists, so repeated ones
    // accumulate in document order.
    if (name.equals("home"))
      bean.setRemoteHomeName(value(node));
    else if (name.equals("remote"))
      bean.setRemoteInterfaceName(value(node));
    else if (name.equals("local-home"))
      bean.setLocalHomeName(value(node));
    else if (name.equals("local"))
      bean.setLocalInterfaceName(value(node));
    else if (name.equals("business-remote"))
      bean.getBusinessRemoteNames().add(value(node));
    else if (name.equals("business-local"))
      bean.getBusinessLocalNames().add(value(node));
    else if (name.equals("service-endpoint"))
      bean.setServiceEndpointName(value(node));
    else
      return false;
    return true;
  }

  /**
   * The output follows the ejb-jar element order: descriptive elements and ejb-name, then the
   * interfaces of exposable beans, ejb-class, the kind's hook, timeout-method, transaction-type,
   * the message-driven hook, callbacks, environment references, persistence references, security,
   * and finally the trailing hook.
   */
  public void writeEJBJarXML(BeanDescriptor bean, PrintWriter out, String indent) throws IOException
  {
    // Children are indented one tab deeper than the bean's tag. Nested reference bodies add
    // further tabs to this string.
    String in = indent + "\t";
    out.println(indent + "<" + getEJBJarTag() + ">");
    // element writes nothing for a null value, so a field that was never read or set produces no
    // element.
    element(out, in, "description", bean.getDescription());
    element(out, in, "display-name", bean.getDisplayName());
    element(out, in, "small-icon", bean.getSmallIcon());
    element(out, in, "large-icon", bean.getLargeIcon());
    element(out, in, "ejb-name", bean.getName());
    if (bean instanceof ExposableBeanDescriptor)
    {
      ExposableBeanDescriptor exposable = (ExposableBeanDescriptor) bean;
      element(out, in, "home", exposable.getRemoteHomeName());
      element(out, in, "remote", exposable.getRemoteInterfaceName());
      element(out, in, "local-home", exposable.getLocalHomeName());
      element(out, in, "local", exposable.getLocalInterfaceName());
      // Local business interfaces are written before remote ones, whatever order they had in the
      // source document.
      for (Iterator i = exposable.getBusinessLocalNames().iterator(); i.hasNext(); )
        element(out, in, "business-local", (String) i.next());
      for (Iterator i = exposable.getBusinessRemoteNames().iterator(); i.hasNext(); )
        element(out, in, "business-remote", (String) i.next());
      element(out, in, "service-endpoint", exposable.getServiceEndpointName());
    }
    element(out, in, "ejb-class", bean.getEJBClassName());
    writeEJBJarElements(bean, out, in);
    // The timeout method is written on one line with the nested method-name element.
    if (bean.getTimeoutMethodName() != null)
      out.println(in + "<timeout-method><method-name>" + XMLUtils.encode(bean.getTimeoutMethodName()) + "</method-name></timeout-method>");
    // An entity never gets a transaction-type, and a negative type is treated as unset and
    // skipped. Any other non-negative value except TRANSACTION_BEAN is written as Container.
    if (!bean.isEntity() && bean.getTransactionType() >= 0)
      element(out, in, "transaction-type", bean.getTransactionType() == BeanDescriptor.TRANSACTION_BEAN ? "Bean" : "Container");
    writeMessageDestinationElements(bean, out, in);
    bean.getBeanInterceptor().writeCallbacks(out, in);
    writeEnvironmentElements(bean, out, in);
    // Persistence-context references are written before persistence-unit references, whatever
    // order they were parsed in.
    for (Iterator i = bean.getPersistenceContextReferences().iterator(); i.hasNext(); )
    {
      PersistenceContextReference reference = (PersistenceContextReference) i.next();
      out.println(in + "<persistence-context-ref>");
      element(out, in + "\t", "persistence-context-ref-name", reference.getName());
      element(out, in + "\t", "persistence-unit-name", reference.getUnitName());
      element(out, in + "\t", "persistence-context-type", reference.getType());
      // Properties come out in the iteration order of the reference's map.
      for (Iterator j = reference.getProperties().entrySet().iterator(); j.hasNext(); )
      {
        Map.Entry property = (Map.Entry) j.next();
        out.println(in + "\t<persistence-property>");
        element(out, in + "\t\t", "name", (String) property.getKey());
        element(out, in + "\t\t", "value", (String) property.getValue());
        out.println(in + "\t</persistence-property>");
      }
      out.println(in + "</persistence-context-ref>");
    }
    for (Iterator i = bean.getPersistenceUnitReferences().iterator(); i.hasNext(); )
    {
      PersistenceUnitReference reference = (PersistenceUnitReference) i.next();
      out.println(in + "<persistence-unit-ref>");
      element(out, in + "\t", "persistence-unit-ref-name", reference.getName());
      element(out, in + "\t", "persistence-unit-name", reference.getUnitName());
      out.println(in + "</persistence-unit-ref>");
    }
    for (Iterator i = bean.getSecurityRoleReferences().iterator(); i.hasNext(); )
      ((SecurityRoleReference) i.next()).writeXML(out, in);
    if (bean.getSecurityIdentity() != null)
      bean.getSecurityIdentity().writeXML(out, in);
    // The trailing hook runs last, just before the bean's closing tag, so a kind's closing
    // elements (such as an entity's queries) follow the security elements.
    writeEJBJarTrailingElements(bean, out, in);
    out.println(indent + "</" + getEJBJarTag() + ">");
  }

  /**
   * Writes the environment elements of a component's descriptor: its env-entries, ejb-refs,
   * service-refs, resource-refs, resource-env-refs and message-destination-refs.
   */
  public static void writeEnvironmentElements(J2EEContextDescriptor component, PrintWriter out, String in)
  {
    // Env-entries come first, followed by EJB, service, resource, resource-env and
    // message-destination references. mapped-name is never written here; a location set from it is
    // written instead as a mapping element by writeMappingElements.
    for (Iterator i = component.getEnvironmentEntries().iterator(); i.hasNext(); )
    {
      EnvironmentEntry entry = (EnvironmentEntry) i.next();
      out.println(in + "<env-entry>");
      element(out, in + "\t", "description", entry.getDescription());
      element(out, in + "\t", "env-entry-name", entry.getName());
      element(out, in + "\t", "env-entry-type", entry.getType());
      element(out, in + "\t", "env-entry-value", entry.getValue());
      out.println(in + "</env-entry>");
    }
    List ejbRefs = component.getEJBReferences();
    // Two passes over the same list write all remote references (pass 0, isLocal false) before all
    // local ones (pass 1). For example, [local A, remote B, local C] is written as B, A, C, and
    // each group keeps its list order.
    for (int pass = 0; pass < 2; pass++)
      for (Iterator i = ejbRefs.iterator(); i.hasNext(); )
      {
        EJBReference reference = (EJBReference) i.next();
        if (reference.isLocal() == (pass == 1))
          reference.writeXML(out, in);
      }
    for (Iterator i = component.getServiceReferences().iterator(); i.hasNext(); )
    {
      ServiceReferenceDescriptor reference = (ServiceReferenceDescriptor) i.next();
      // Only the name of a service reference is written, which matches the parse side, where only
      // service-ref-name is read.
      out.println(in + "<service-ref><service-ref-name>" + XMLUtils.encode(reference.getName()) + "</service-ref-name></service-ref>");
    }
    for (Iterator i = component.getResourceReferences().iterator(); i.hasNext(); )
    {
      ResourceReference reference = (ResourceReference) i.next();
      out.println(in + "<resource-ref>");
      element(out, in + "\t", "description", reference.getDescription());
      element(out, in + "\t", "res-ref-name", reference.getName());
      element(out, in + "\t", "res-type", reference.getType());
      element(out, in + "\t", "res-auth", reference.getAuth());
      element(out, in + "\t", "res-sharing-scope", reference.getSharingScope());
      out.println(in + "</resource-ref>");
    }
    for (Iterator i = component.getResourceEnvironmentReferences().iterator(); i.hasNext(); )
    {
      ResourceEnvironmentReference reference = (ResourceEnvironmentReference) i.next();
      out.println(in + "<resource-env-ref>");
      element(out, in + "\t", "description", reference.getDescription());
      element(out, in + "\t", "resource-env-ref-name", reference.getName());
      element(out, in + "\t", "resource-env-ref-type", reference.getType());
      out.println(in + "</resource-env-ref>");
    }
    for (Iterator i = component.getDestinationReferences().iterator(); i.hasNext(); )
    {
      DestinationReference reference = (DestinationReference) i.next();
      out.println(in + "<message-destination-ref>");
      element(out, in + "\t", "description", reference.getDescription());
      element(out, in + "\t", "message-destination-ref-name", reference.getName());
      element(out, in + "\t", "message-destination-type", reference.getType());
      element(out, in + "\t", "message-destination-usage", reference.getUsage());
      element(out, in + "\t", "message-destination-link", reference.getLink());
      out.println(in + "</message-destination-ref>");
    }
  }

  /**
   * The elements of the bean kind that follow ejb-class.
   */
  protected void writeEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
  }

  /**
   * The message-driven elements that follow transaction-type.
   */
  protected void writeMessageDestinationElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
  }

  /**
   * The elements of the bean kind that close its element (the queries of an entity).
   */
  protected void writeEJBJarTrailingElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
  }

  // ---------------------------------------------------------------------------------------------
  // orion-ejb-jar.xml

  public void parseOracleEJBJarXML(BeanDescriptor bean, Node beanNode) throws InstantiationException
  {
    // The NamedNodeMap is null for a node that is not an element. The loop below checks for this
    // and then runs no iterations.
    NamedNodeMap attributes = beanNode.getAttributes();
    // max-instances first, so that min-instances is checked against the new maximum
    String max = XMLUtils.getNodeAttribute(beanNode, "max-instances");
    // An absent max-instances leaves the bean's current maximum unchanged. The value is not
    // trimmed here; toInt trims it before parsing.
    if (max != null)
      bean.setMaxInstances(toInt(bean, "max-instances", max));
    for (int i = 0; attributes != null && i < attributes.getLength(); i++)
    {
      String name = attributes.item(i).getNodeName();
      // max-instances is skipped because it was already applied. Every other attribute is trimmed
      // and passed on, and an unknown one is ignored.
      if (!name.equals("max-instances"))
        parseOracleEJBJarAttribute(bean, name, attributes.item(i).getNodeValue().trim());
    }
    // Child elements are read after all attributes. As in parseEJBJarXML, the boolean result is
    // ignored.
    for (Node child = beanNode.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        parseOracleEJBJarElement(bean, child, child.getNodeName());
    }
  }

  /**
   * Reads one attribute of the bean's deployment element; false when it is not known (it is
   * ignored).
   */
  protected boolean parseOracleEJBJarAttribute(BeanDescriptor bean, String name, String value) throws InstantiationException
  {
    // For copy-by-value, any value other than a case-insensitive "true" sets false. location and
    // local-location apply only to exposable beans; for other kinds they fall through to false.
    if (name.equals("min-instances"))
      bean.setMinInstances(toInt(bean, name, value));
    else if (name.equals("pool-cache-timeout"))
      bean.setCacheTimeout(toInt(bean, name, value));
    else if (name.equals("call-timeout"))
      bean.setCallTimeout(toLong(bean, name, value));
    else if (name.equals("copy-by-value"))
      bean.setCopyByValue(value.equalsIgnoreCase("true"));
    else if (name.equals("max-tx-retries"))
      bean.setMaxTxRetries(toInt(bean, name, value));
    else if (name.equals("tx-retry-wait"))
      bean.setTxRetryWait(toLong(bean, name, value));
    else if (name.equals("interceptor-type"))
      bean.setInterceptorType(value);
    else if (bean instanceof ExposableBeanDescriptor && name.equals("location"))
      ((ExposableBeanDescriptor) bean).setLocation(value);
    else if (bean instanceof ExposableBeanDescriptor && name.equals("local-location"))
      ((ExposableBeanDescriptor) bean).setLocalLocation(value);
    else
      return false;
    return true;
  }

  /**
   * Reads one child element of the bean's deployment element; false when it is not known (it is
   * ignored).
   */
  protected boolean parseOracleEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    // An ior-security-config element may repeat, and each one adds another IorConfig. Any other
    // name goes to parseMappingElement, whose result becomes this method's result.
    if (name.equals("ior-security-config"))
      bean.getIorConfigurations().add(IorConfig.parse(node));
    else
      return parseMappingElement(bean.getConfigDelegate(), node, name);
    return true;
  }

  /**
   * Reads a mapping element of a component's Oracle descriptor (env-entry-mapping, ejb-ref-mapping,
   * resource-ref-mapping, resource-env-ref-mapping, message-destination-ref-mapping) into its
   * delegate; false when it is none of these.
   */
  public static boolean parseMappingElement(J2EEContextConfigDelegate delegate, Node node, String name)
  {
    // Both attributes are read before the element kind is checked, and either may be absent. An
    // absent location makes map do nothing.
    String refName = XMLUtils.getNodeAttribute(node, "name");
    // Reference mappings only update references that already exist. map drops a name with no
    // matching reference in the delegate, so the ejb-jar.xml references must already be loaded.
    String location = XMLUtils.getNodeAttribute(node, "location");
    if (name.equals("env-entry-mapping"))
    {
      // Unlike the references, an env-entry mapping with no matching entry creates one with only a
      // name. The value is the element's text, and the mapped flag makes writeMappingElements
      // write it back.
      EnvironmentEntry entry = delegate.getEnvironmentEntry(refName);
      if (entry == null)
        delegate.addEnvironmentEntry(entry = new EnvironmentEntry(refName, null, null));
      entry.setValue(XMLUtils.getStringValue(node));
      entry.setMapped(true);
    }
    else if (name.equals("ejb-ref-mapping"))
      map(delegate.getEJBReference(refName), location);
    else if (name.equals("resource-ref-mapping"))
      map(delegate.getResourceReference(refName), location);
    else if (name.equals("resource-env-ref-mapping"))
      map(delegate.getResourceEnvironmentReference(refName), location);
    else if (name.equals("message-destination-ref-mapping"))
      map(delegate.getDestinationReference(refName), location);
    else
      return false;
    return true;
  }

  /**
   * Attributes are added to the open tag with print. The line is finished only by println(">"),
   * which runs after the kind's attribute hook.
   */
  public void writeOracleEJBJarXML(BeanDescriptor bean, PrintWriter out, String indent) throws IOException
  {
    out.print(indent + "<" + getOracleEJBJarTag() + " name=\"" + XMLUtils.encode(bean.getName()) + "\"");
    if (bean instanceof ExposableBeanDescriptor)
    {
      ExposableBeanDescriptor exposable = (ExposableBeanDescriptor) bean;
      attribute(out, "location", exposable.getLocation());
      attribute(out, "local-location", exposable.getLocalLocation());
    }
    // String.valueOf never returns null, so the boolean and numeric settings are always written,
    // including their default values.
    attribute(out, "copy-by-value", String.valueOf(bean.isCopyByValue()));
    attribute(out, "call-timeout", String.valueOf(bean.getCallTimeout()));
    attribute(out, "max-instances", String.valueOf(bean.getMaxInstances()));
    attribute(out, "min-instances", String.valueOf(bean.getMinInstances()));
    attribute(out, "pool-cache-timeout", String.valueOf(bean.getCacheTimeout()));
    attribute(out, "max-tx-retries", String.valueOf(bean.getMaxTxRetries()));
    attribute(out, "tx-retry-wait", String.valueOf(bean.getTxRetryWait()));
    // interceptor-type is written only when it differs from the default. A null type does not
    // equal the default, but attribute then skips the null value.
    if (!BeanDescriptor.DEFAULT_INTERCEPTOR_TYPE.equals(bean.getInterceptorType()))
      attribute(out, "interceptor-type", bean.getInterceptorType());
    writeOracleEJBJarAttributes(bean, out);
    out.println(">");
    String in = indent + "\t";
    // The kind's child elements come first, then the IOR configurations, then the mapping
    // elements.
    writeOracleEJBJarElements(bean, out, in);
    for (Iterator i = bean.getIorConfigurations().iterator(); i.hasNext(); )
      ((IorConfig) i.next()).writeXml(out, in);
    writeMappingElements(bean, out, in);
    out.println(indent + "</" + getOracleEJBJarTag() + ">");
  }

  /**
   * Writes the mapping elements of a component's Oracle descriptor: the mapped env-entry values
   * and the locations of its references.
   */
  public static void writeMappingElements(J2EEContextDescriptor component, PrintWriter out, String in)
  {
    // Only entries with the mapped flag are written. That flag is set only when an
    // env-entry-mapping was parsed.
    for (Iterator i = component.getEnvironmentEntries().iterator(); i.hasNext(); )
    {
      EnvironmentEntry entry = (EnvironmentEntry) i.next();
      if (entry.isMapped())
        out.println(in + "<env-entry-mapping name=\"" + XMLUtils.encode(entry.getName()) + "\">"
                    + XMLUtils.encode(String.valueOf(entry.getValue())) + "</env-entry-mapping>");
    }
    // writeMappings skips every reference whose location is null, so only the references that were
    // given a location (by mapped-name or by a mapping) are written.
    writeMappings(out, in, "ejb-ref-mapping", component.getEJBReferences());
    writeMappings(out, in, "resource-ref-mapping", component.getResourceReferences());
    writeMappings(out, in, "resource-env-ref-mapping", component.getResourceEnvironmentReferences());
    writeMappings(out, in, "message-destination-ref-mapping", component.getDestinationReferences());
  }

  /**
   * The attributes of the bean kind's deployment element.
   */
  protected void writeOracleEJBJarAttributes(BeanDescriptor bean, PrintWriter out)
  {
  }

  /**
   * The child elements of the bean kind's deployment element, written first.
   */
  protected void writeOracleEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
  }

  // ---------------------------------------------------------------------------------------------
  // helpers

  protected static String value(Node node)
  {
    // This returns the element's own text, which is used for elements that hold a single value.
    return XMLUtils.getStringValue(node);
  }

  protected static String sub(Node node, String name)
  {
    // This returns the text of the named child element, which parses fields nested inside a
    // reference element.
    return XMLUtils.getSubnodeValue(node, name);
  }

  /**
   * The same steps apply to every reference kind. A mapped-name becomes the location, which is
   * later written to orion-ejb-jar.xml as a mapping element rather than back to ejb-jar.xml.
   */
  private static InjectableReference describe(InjectableReference reference, Node node)
  {
    reference.setDescription(sub(node, "description"));
    String mappedName = sub(node, "mapped-name");
    if (mappedName != null)
      reference.setLocation(mappedName);
    return reference;
  }

  /**
   * Nothing changes when the reference was not found or no location was given, so a stale mapping
   * name is dropped without error.
   */
  private static void map(InjectableReference reference, String location)
  {
    if (reference != null && location != null)
      reference.setLocation(location);
  }

  /**
   * Each reference with a location becomes one self-closing tag with encoded name and location
   * attributes.
   */
  private static void writeMappings(PrintWriter out, String indent, String tag, List references)
  {
    for (Iterator i = references.iterator(); i.hasNext(); )
    {
      InjectableReference reference = (InjectableReference) i.next();
      if (reference.getLocation() != null)
        out.println(indent + "<" + tag + " name=\"" + XMLUtils.encode(reference.getName()) + "\" location=\""
                    + XMLUtils.encode(reference.getLocation()) + "\" />");
    }
  }

  /**
   * A null value writes nothing, which lets callers pass optional fields directly. A non-null
   * value is encoded and written on its own line.
   */
  protected static void element(PrintWriter out, String indent, String tag, String value)
  {
    if (value != null)
      out.println(indent + "<" + tag + ">" + XMLUtils.encode(value) + "</" + tag + ">");
  }

  /**
   * The leading space separates this attribute from the previous text on the tag line. A null
   * value adds nothing.
   */
  protected static void attribute(PrintWriter out, String name, String value)
  {
    if (value != null)
      out.print(" " + name + "=\"" + XMLUtils.encode(value) + "\"");
  }

  /**
   * The value is trimmed before parsing, so " 10 " gives 10. A non-number such as "ten", or a
   * number beyond int range, becomes an InstantiationException that names the setting and the
   * bean.
   */
  protected static int toInt(BeanDescriptor bean, String name, String value) throws InstantiationException
  {
    try
    {
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      throw new InstantiationException("Invalid " + name + " '" + value + "' for bean " + bean.getName());
    }
  }

  /**
   * This is the long version of toInt, used for call-timeout and tx-retry-wait, and it handles
   * errors the same way.
   */
  protected static long toLong(BeanDescriptor bean, String name, String value) throws InstantiationException
  {
    try
    {
      return Long.parseLong(value.trim());
    }
    catch (NumberFormatException e)
    {
      throw new InstantiationException("Invalid " + name + " '" + value + "' for bean " + bean.getName());
    }
  }
}
