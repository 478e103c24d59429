/*
 * A test resource adapter: start keeps the bootstrap context and publishes the instance in
 * MessageDrivenBeanTest.adapter, endpointActivation keeps the endpoint factory, and deliver needs
 * both, so it can be called only between activation and deactivation. Each delivery runs as Work
 * through doWork, creates an endpoint with a new Resource named after the text, passes a proxy
 * TextMessage to onMessage and hands any exception back to the caller. Every lifecycle call and
 * each transaction outcome is recorded through MessageDrivenBeanTest.record.
 */
package com.dorbevel.server.ejb;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The resource adapter of MessageDrivenBeanTest: delivers text messages to the activated
 * endpoint through its work manager, with an XAResource that records how the delivery ended.
 */
public class MessageResourceAdapter implements ResourceAdapter
{
  /**
   * Kept by start for its work manager, which deliver uses.
   */
  private BootstrapContext context;
  /**
   * The single activated endpoint factory; a later activation replaces it and deactivation sets it
   * to null.
   */
  private MessageEndpointFactory factory;
  /**
   * Set from the ra.xml config-property before start records it.
   */
  private String prefix;

  public void setPrefix(String prefix)
  {
    this.prefix = prefix;
  }

  public void start(BootstrapContext context)
  {
    this.context = context;
    MessageDrivenBeanTest.adapter = this;
    MessageDrivenBeanTest.record("started " + prefix);
  }

  public void stop()
  {
    MessageDrivenBeanTest.adapter = null;
    MessageDrivenBeanTest.record("stopped");
  }

  /**
   * The spec is cast to Spec, the activationspec-class that ra.xml declares.
   */
  public void endpointActivation(MessageEndpointFactory factory, ActivationSpec spec)
  {
    this.factory = factory;
    MessageDrivenBeanTest.record("activated " + ((Spec) spec).getDestination());
  }

  public void endpointDeactivation(MessageEndpointFactory factory, ActivationSpec spec)
  {
    this.factory = null;
    MessageDrivenBeanTest.record("deactivated");
  }

  /**
   * An empty array: the adapter offers no resources for recovery.
   */
  public XAResource[] getXAResources(ActivationSpec[] specs)
  {
    return new XAResource[0];
  }

  /**
   * Delivers the text on a thread of the work manager, between beforeDelivery and afterDelivery
   * when bracketed, and waits for the end.
   */
  public void deliver(final String text, final boolean bracketed) throws Exception
  {
    // One-element array so the anonymous Work can hand an exception back; doWork returns only
    // after run ends, so reading it afterwards sees the result.
    final Exception[] failure = new Exception[1];
    context.getWorkManager().doWork(new Work()
      {
        public void release()
        {
        }

        public void run()
        {
          try
          {
            // A new Resource per delivery, named after the text, so its commit or rollback event
            // carries that text.
            MessageEndpoint endpoint = factory.createEndpoint(new Resource(text));
            // beforeDelivery needs the Method object of the listener method about to be called.
            Method onMessage = MessageListener.class.getMethod("onMessage", new Class[] { Message.class });
            if (bracketed)
              endpoint.beforeDelivery(onMessage);
            ((MessageListener) endpoint).onMessage(message(text));
            if (bracketed)
              endpoint.afterDelivery();
            // release is reached only when onMessage did not throw; otherwise the catch stores the
            // exception and the endpoint is not released.
            endpoint.release();
          }
          catch (Exception e)
          {
            failure[0] = e;
          }
        }
      });
    // Rethrows on the caller's thread, e.g. the EJBException for "boom".
    if (failure[0] != null)
      throw failure[0];
  }

  /**
   * A dynamic proxy that answers only getText; any other method throws
   * UnsupportedOperationException with the method's name.
   */
  private static Message message(final String text)
  {
    return (Message) Proxy.newProxyInstance(MessageResourceAdapter.class.getClassLoader(),
      new Class[] { TextMessage.class }, (proxy, method, args) ->
      {
        if (method.getName().equals("getText"))
          return text;
        throw new UnsupportedOperationException(method.getName());
      });
  }

  /**
   * The activation spec: the destination is required.
   */
  public static class Spec implements ActivationSpec
  {
    private String destination;
    private ResourceAdapter adapter;

    public String getDestination()
    {
      return destination;
    }

    public void setDestination(String destination)
    {
      this.destination = destination;
    }

    /**
     * Rejects a spec whose destination was never set.
     */
    public void validate() throws InvalidPropertyException
    {
      if (destination == null)
        throw new InvalidPropertyException("destination is required");
    }

    public ResourceAdapter getResourceAdapter()
    {
      return adapter;
    }

    public void setResourceAdapter(ResourceAdapter adapter) throws ResourceException
    {
      this.adapter = adapter;
    }
  }

  /**
   * An XAResource that records the end of the transaction it was enlisted in.
   */
  static class Resource implements XAResource
  {
    /**
     * The delivered text, used in the commit and rollback events.
     */
    private final String name;

    Resource(String name)
    {
      this.name = name;
    }

    public void commit(Xid xid, boolean onePhase)
    {
      MessageDrivenBeanTest.record("commit " + name);
    }

    public void rollback(Xid xid)
    {
      MessageDrivenBeanTest.record("rollback " + name);
    }

    public int prepare(Xid xid)
    {
      // Always votes XA_OK, so a two-phase commit goes on to commit.
      return XA_OK;
    }

    public void start(Xid xid, int flags)
    {
    }

    public void end(Xid xid, int flags)
    {
    }

    public void forget(Xid xid)
    {
    }

    public Xid[] recover(int flag)
    {
      return new Xid[0];
    }

    /**
     * Same resource manager only for the same instance, so each delivery's Resource counts as
     * distinct.
     */
    public boolean isSameRM(XAResource other)
    {
      return other == this;
    }

    public int getTransactionTimeout()
    {
      return 0;
    }

    public boolean setTransactionTimeout(int seconds)
    {
      return false;
    }
  }
}
