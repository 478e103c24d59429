package com.dorbevel.server.ejb;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.connector.DeployedResourceAdapter;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.MessageDrivenBeanDescriptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAResource;

import oracle.j2ee.connector.logging.JCAMessageInflowMessages;
import oracle.j2ee.connector.transaction.XAResourceWrapper;

/**
 * The home of a message-driven bean: the endpoint factory it activates on the resource adapter
 * its deployment names, and the pool of instances each delivery runs on.
 */
public class MessageDrivenHome extends AbstractEJBHome
  implements MessageEndpointFactory, MessageInflowContract
{
  /** Idle contexts, each holding its bean. */
  private final LinkedList pool = new LinkedList();
  private DeployedResourceAdapter adapter;
  private ActivationSpec spec;
  private Class listenerType;
  // endpoints may be created from the adapter's endpointActivation on
  private volatile boolean active;
  private int failures;
  private int activeHandlers;

  public MessageDrivenHome(EJBContainer container, BeanDescriptor descriptor, ClassLoader loader)
  {
    super(container, descriptor, loader);
  }

  public MessageDrivenBeanDescriptor getMessageDrivenBeanDescriptor()
  {
    return (MessageDrivenBeanDescriptor) descriptor;
  }

  public EJBContainer getContainer()
  {
    return container;
  }

  public synchronized void updateFailureDMSCount()
  {
    failures++;
  }

  /**
   * A message-driven bean has no home or object to bind.
   */
  protected void createProxies()
  {
  }

  /**
   * Activates the endpoint on the resource adapter the deployment names, with an activation spec
   * of the messaging type set from the activation-config properties.
   */
  public void start() throws InstantiationException
  {
    MessageDrivenBeanDescriptor bean = getMessageDrivenBeanDescriptor();
    String name = bean.getResourceAdapter();
    adapter = DeployedResourceAdapter.get(name);
    if (adapter == null)
      throw new InstantiationException("The message-driven bean " + bean.getName()
                                       + " names the resource adapter " + name + ", which is not deployed");
    try
    {
      listenerType = Class.forName(bean.getMessagingType(), false, loader);
    }
    catch (ClassNotFoundException e)
    {
      throw new InstantiationException("The messaging type of " + bean.getName() + " is missing: " + e.getMessage());
    }
    active = true;
    try
    {
      spec = adapter.activate(this, bean.getMessagingType(), bean.getActivationConfigProperties());
    }
    finally
    {
      active = spec != null;
    }
  }

  /**
   * Deactivates the endpoint and removes the idle instances.
   */
  void stop()
  {
    active = false;
    if (spec != null)
      adapter.deactivate(this, spec);
    spec = null;
    while (true)
    {
      MessageDrivenContextImpl context;
      synchronized (pool)
      {
        if (pool.isEmpty())
          break;
        context = (MessageDrivenContextImpl) pool.removeFirst();
      }
      remove(context);
    }
    super.stop();
  }

  // the home is reached by the resource adapter only, never through a proxy
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    throw new UnsupportedOperationException("A message-driven bean has no home");
  }

  public MessageEndpoint createEndpoint(XAResource xaResource) throws UnavailableException
  {
    if (!active)
      throw new UnavailableException("The message-driven bean " + descriptor.getName() + " is not active");
    incrementActiveHandlers(1);
    return (MessageEndpoint) Proxy.newProxyInstance(
      loader, new Class[] { listenerType, MessageEndpoint.class }, new Endpoint(xaResource));
  }

  /**
   * Required and RequiresNew deliver in a transaction; bean-managed and NotSupported do not.
   */
  public boolean isDeliveryTransacted(Method method)
  {
    if (descriptor.getTransactionType() == BeanDescriptor.TRANSACTION_BEAN)
      return false;
    int type = descriptor.getTransactionType(method, false, false);
    return type == 1 || type == 2;
  }

  public synchronized void incrementActiveHandlers(int value)
  {
    activeHandlers += value;
  }

  private static TransactionManager getTransactionManager()
  {
    return ApplicationServer.getInstance().getTransactionManager();
  }

  /**
   * Suspends the thread's transaction and, for a transacted method, begins the delivery's own
   * with the adapter's resource enlisted.
   */
  public MessageInflowArtifact beforeDelivery(Method method, XAResource xaResource)
  {
    Delivery delivery = new Delivery();
    TransactionManager tm = getTransactionManager();
    delivery.suspend(tm);
    if (isDeliveryTransacted(method))
    {
      try
      {
        tm.begin();
        delivery.began = true;
        // the server's transactions take wrapped resources; the adapter's name stands for the
        // factory location
        if (xaResource != null)
          tm.getTransaction().enlistResource(
            new XAResourceWrapper(xaResource, getMessageDrivenBeanDescriptor().getResourceAdapter(), null));
      }
      catch (Exception e)
      {
        afterDelivery(delivery);
        throw EJBUtils.createEJBException(e);
      }
    }
    return delivery;
  }

  /**
   * Takes an idle instance (or creates one) and enters the bean's context.
   */
  public void beforeInvocation(MessageInflowArtifact mia)
  {
    Delivery delivery = (Delivery) mia;
    MessageDrivenContextImpl context;
    synchronized (pool)
    {
      context = pool.isEmpty() ? null : (MessageDrivenContextImpl) pool.removeFirst();
    }
    ThreadState state = ThreadState.getCurrentState();
    delivery.contextContainer = state.getContextContainer();
    delivery.loader = Thread.currentThread().getContextClassLoader();
    state.setContextContainer(this);
    Thread.currentThread().setContextClassLoader(loader);
    if (context == null)
    {
      try
      {
        context = newInstance();
      }
      catch (Exception e)
      {
        restore(delivery);
        throw EJBUtils.createEJBException(e);
      }
    }
    delivery.setMessageDrivenContext(context);
  }

  /**
   * A system exception marks the delivery's transaction for rollback and discards the instance;
   * else the instance goes back to the pool.
   */
  public void afterInvocation(MessageInflowArtifact mia, Method onMessageMethod, Throwable except)
  {
    Delivery delivery = (Delivery) mia;
    MessageDrivenContextImpl context = delivery.getMessageDrivenContext();
    delivery.setMessageDrivenContext(null);
    if (except instanceof RuntimeException || except instanceof Error)
    {
      updateFailureDMSCount();
      OC4J_log("onMessage of " + descriptor.getName() + " failed", except);
      context.setToBeDiscarded(true);
      if (delivery.began)
      {
        try
        {
          getTransactionManager().setRollbackOnly();
        }
        catch (Exception e)
        {
          OC4J_log("Cannot mark the delivery's transaction for rollback", e);
        }
      }
    }
    restore(delivery);
    if (context.isToBeDiscarded())
      return;
    context.resetFields();
    synchronized (pool)
    {
      if (descriptor.getMaxInstances() <= 0 || pool.size() < descriptor.getMaxInstances())
      {
        pool.addFirst(context);
        return;
      }
    }
    remove(context);
  }

  /**
   * Commits the delivery's transaction, or rolls it back when it is marked, and resumes the
   * thread's own.
   */
  public void afterDelivery(MessageInflowArtifact mia)
  {
    Delivery delivery = (Delivery) mia;
    TransactionManager tm = getTransactionManager();
    Exception failure = null;
    if (delivery.began)
    {
      delivery.began = false;
      try
      {
        Transaction tx = tm.getTransaction();
        if (tx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
          tm.rollback();
        else
          tm.commit();
      }
      catch (Exception e)
      {
        failure = e;
      }
    }
    delivery.resume(tm);
    if (failure != null)
      throw EJBUtils.createEJBException(failure);
  }

  private void restore(Delivery delivery)
  {
    ThreadState.getCurrentState().setContextContainer(delivery.contextContainer);
    Thread.currentThread().setContextClassLoader(delivery.loader);
  }

  /**
   * A new instance with its context, after setMessageDrivenContext and ejbCreate.
   */
  private MessageDrivenContextImpl newInstance() throws Exception
  {
    MessageDrivenContextImpl context = new MessageDrivenContextImpl(this);
    Object bean = descriptor.getEJBClass().getDeclaredConstructor().newInstance();
    context.setBean(bean);
    if (bean instanceof MessageDrivenBean)
      ((MessageDrivenBean) bean).setMessageDrivenContext(context);
    descriptor.getLifecycleManager().create(bean, context, "", new Class[0], new Object[0]);
    return context;
  }

  private void remove(MessageDrivenContextImpl context)
  {
    try
    {
      descriptor.getLifecycleManager().remove(context.getBean());
    }
    catch (Exception e)
    {
      OC4J_log("ejbRemove failed", e);
    }
  }

  /**
   * The state of one delivery: the suspended transaction, whether one was begun for it, and the
   * thread's context while the bean runs.
   */
  static class Delivery extends MessageInflowArtifactImpl
  {
    boolean began;
    ClassLoader loader;
  }

  /**
   * An endpoint handed to the resource adapter: a proxy of the messaging type and
   * MessageEndpoint. A listener call between beforeDelivery and afterDelivery runs in their
   * delivery; one without them is a delivery of its own.
   */
  class Endpoint implements InvocationHandler
  {
    private final XAResource xaResource;
    private MessageInflowArtifact delivery;
    private boolean released;

    Endpoint(XAResource xaResource)
    {
      this.xaResource = xaResource;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      if (isObjectMethod(method))
        return objectMethod(proxy, method, args, "MessageEndpoint of " + descriptor.getName());
      if (released)
        throw new IllegalStateException("The endpoint has been released");
      if (method.getDeclaringClass() == MessageEndpoint.class)
        return endpointMethod(method, args);
      boolean own = delivery == null;
      MessageInflowArtifact mia = own ? beforeDelivery(method, xaResource) : delivery;
      Throwable failure = null;
      try
      {
        beforeInvocation(mia);
        Object bean = mia.getMessageDrivenContext().getBean();
        return getBeanMethod(method.getName(), method.getParameterTypes()).invoke(bean, args);
      }
      catch (InvocationTargetException e)
      {
        failure = e.getTargetException();
        if (failure instanceof RuntimeException || failure instanceof Error)
          throw EJBUtils.createEJBException(failure instanceof Exception ? (Exception) failure : new EJBException(failure.toString()));
        throw failure;
      }
      finally
      {
        if (mia.getMessageDrivenContext() != null)
          afterInvocation(mia, method, failure);
        if (own)
          afterDelivery(mia);
      }
    }

    private Object endpointMethod(Method method, Object[] args) throws ResourceException
    {
      String name = method.getName();
      try
      {
        if (name.equals("beforeDelivery"))
        {
          if (delivery != null)
            throw new IllegalStateException("beforeDelivery called twice without afterDelivery");
          delivery = MessageDrivenHome.this.beforeDelivery((Method) args[0], xaResource);
        }
        else if (name.equals("afterDelivery"))
        {
          if (delivery == null)
            throw new IllegalStateException("afterDelivery called without beforeDelivery");
          MessageInflowArtifact mia = delivery;
          delivery = null;
          MessageDrivenHome.this.afterDelivery(mia);
        }
        else
        {
          // release
          released = true;
          incrementActiveHandlers(-1);
          if (delivery != null)
          {
            JCAMessageInflowMessages.warningReleaseEndpointWithoutDeliveryCompletion();
            try
            {
              getTransactionManager().setRollbackOnly();
            }
            catch (Exception e)
            {
              // no transaction to mark
            }
            MessageInflowArtifact mia = delivery;
            delivery = null;
            MessageDrivenHome.this.afterDelivery(mia);
          }
        }
        return null;
      }
      catch (EJBException e)
      {
        ResourceException re = new ResourceException(e.getMessage());
        re.initCause(e.getCause() != null ? e.getCause() : e);
        throw re;
      }
    }
  }
}
