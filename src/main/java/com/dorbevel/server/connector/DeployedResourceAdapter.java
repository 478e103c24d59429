package com.dorbevel.server.connector;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.connector.deployment.ConfigurationProperty;
import com.dorbevel.xml.XMLUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.endpoint.MessageEndpointFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The started resource adapter of a deployed .rar, found by the deployment's name: its
 * resourceadapter-class with the config properties of ra.xml, its bootstrap context, and the
 * activation spec class of each message listener type its inbound adapter takes.
 */
public class DeployedResourceAdapter
{
  private static final Map adapters = new HashMap();

  private final Application application;
  private final ResourceAdapter adapter;
  private final BootstrapContextImpl bootstrapContext;
  /** messagelistener-type to activationspec-class */
  private final Map activationSpecs = new HashMap();

  private DeployedResourceAdapter(Application application, ResourceAdapter adapter, BootstrapContextImpl context)
  {
    this.application = application;
    this.adapter = adapter;
    this.bootstrapContext = context;
  }

  /**
   * The adapter of the deployed .rar of that name, or null.
   */
  public static DeployedResourceAdapter get(String name)
  {
    synchronized (adapters)
    {
      return (DeployedResourceAdapter) adapters.get(name);
    }
  }

  /**
   * Creates and starts the resource adapter that the ra.xml of the unpacked .rar names (root is
   * its root element); a descriptor without resourceadapter-class starts nothing.
   */
  public static void start(ApplicationServer server, Application application, Element root) throws InstantiationException
  {
    Node node = XMLUtils.getSubnode(root, "resourceadapter");
    String className = node == null ? null : XMLUtils.getSubnodeValue(node, "resourceadapter-class");
    if (className == null)
      return;
    ClassLoader loader = application.getClassLoader();
    Thread thread = Thread.currentThread();
    ClassLoader oldLoader = thread.getContextClassLoader();
    thread.setContextClassLoader(loader);
    try
    {
      ResourceAdapter adapter;
      try
      {
        adapter = (ResourceAdapter) loader.loadClass(className.trim()).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException | LinkageError | ClassCastException e)
      {
        throw (InstantiationException) new InstantiationException("Cannot create the resource adapter " + className
                                                                  + ": " + e).initCause(e);
      }
      for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child.getNodeName().equals("config-property"))
          new ConfigurationProperty(child, 1).configure(adapter);
      }
      DeployedResourceAdapter deployed =
        new DeployedResourceAdapter(application, adapter, new BootstrapContextImpl(server.getThreadPool()));
      NodeList listeners = ((Element) node).getElementsByTagName("messagelistener");
      for (int i = 0; i < listeners.getLength(); i++)
      {
        Node activationSpec = XMLUtils.getSubnode(listeners.item(i), "activationspec");
        deployed.activationSpecs.put(XMLUtils.getSubnodeValue(listeners.item(i), "messagelistener-type").trim(),
                                     XMLUtils.getSubnodeValue(activationSpec, "activationspec-class").trim());
      }
      try
      {
        adapter.start(deployed.bootstrapContext);
      }
      catch (ResourceException | RuntimeException e)
      {
        deployed.bootstrapContext.stop();
        throw (InstantiationException) new InstantiationException("The resource adapter of " + application.getName()
                                                                  + " did not start: " + e).initCause(e);
      }
      synchronized (adapters)
      {
        adapters.put(application.getName(), deployed);
      }
    }
    finally
    {
      thread.setContextClassLoader(oldLoader);
    }
  }

  /**
   * Stops the resource adapter of the application, if it has one.
   */
  public static void stop(Application application)
  {
    DeployedResourceAdapter deployed;
    synchronized (adapters)
    {
      deployed = (DeployedResourceAdapter) adapters.remove(application.getName());
    }
    if (deployed == null)
      return;
    Thread thread = Thread.currentThread();
    ClassLoader oldLoader = thread.getContextClassLoader();
    thread.setContextClassLoader(application.getClassLoader());
    try
    {
      deployed.adapter.stop();
    }
    finally
    {
      thread.setContextClassLoader(oldLoader);
      deployed.bootstrapContext.stop();
    }
  }

  /**
   * Activates the endpoint factory with an activation spec for the listener type, set from the
   * properties (a property without setter is refused), validated and associated with the adapter.
   */
  public ActivationSpec activate(MessageEndpointFactory factory, String listenerType, Map properties)
    throws InstantiationException
  {
    String specClass = (String) activationSpecs.get(listenerType);
    if (specClass == null)
      throw new InstantiationException("The resource adapter " + application.getName()
                                       + " takes no message listener of the type " + listenerType);
    try
    {
      ActivationSpec spec =
        (ActivationSpec) application.getClassLoader().loadClass(specClass).getDeclaredConstructor().newInstance();
      for (Iterator i = properties.entrySet().iterator(); i.hasNext(); )
      {
        Map.Entry entry = (Map.Entry) i.next();
        set(spec, (String) entry.getKey(), (String) entry.getValue());
      }
      if (spec instanceof ResourceAdapterAssociation)
        ((ResourceAdapterAssociation) spec).setResourceAdapter(adapter);
      spec.validate();
      adapter.endpointActivation(factory, spec);
      return spec;
    }
    catch (InstantiationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw (InstantiationException) new InstantiationException("Cannot activate the endpoint on " + application.getName()
                                                                + ": " + e).initCause(e);
    }
  }

  public void deactivate(MessageEndpointFactory factory, ActivationSpec spec)
  {
    adapter.endpointDeactivation(factory, spec);
  }

  /**
   * Sets the JavaBean property, its first letter taken in either case, converting the value to
   * the setter's type (String, char, primitives, or a type with valueOf(String)).
   */
  private static void set(Object bean, String name, String value) throws Exception
  {
    String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    Method[] methods = bean.getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      if (methods[i].getName().equals(setter) && methods[i].getParameterTypes().length == 1)
      {
        methods[i].invoke(bean, new Object[] { ConfigurationProperty.convert(value, methods[i].getParameterTypes()[0]) });
        return;
      }
    }
    throw new InstantiationException("The activation spec " + bean.getClass().getName() + " has no property " + name);
  }
}
