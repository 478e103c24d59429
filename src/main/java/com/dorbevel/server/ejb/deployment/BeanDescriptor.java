/*
 * Holds the deployment settings of one enterprise bean, read from the standard and vendor
 * deployment descriptors, and checks and resolves them when the bean is deployed. The constructor
 * fills in defaults and creates the reference delegate and call manager, and the subclass-supplied
 * XML factory then parses and writes the descriptor fields. initialize(EJBDeploymentContext) runs
 * the validation in initialize() first, then loads the bean class and builds the interceptor,
 * lifecycle and, for 3.0 packages, dependency managers; initialize(Object) later creates the bean
 * pool once. At run time, transaction and role lookups go to the owning package, while the timeout
 * method state and the monitoring nouns and states are built lazily on first use.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.RoleUser;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.deployment.DestinationReference;
import com.dorbevel.server.deployment.EnvironmentEntry;
import com.dorbevel.server.deployment.MessageDestination;
import com.dorbevel.server.deployment.ResourceEnvironmentReference;
import com.dorbevel.server.deployment.ResourceReference;
import com.dorbevel.server.deployment.SecurityIdentity;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.deployment.SecurityRoleReference;
import com.dorbevel.server.ejb.AbstractEJBHome;
import com.dorbevel.server.ejb.BeanPool;
import com.dorbevel.server.ejb.BeanPoolConfig;
import com.dorbevel.server.ejb.CallManager;
import com.dorbevel.server.ejb.EJBContainer;
import com.dorbevel.server.ejb.EJBDependencyManager;
import com.dorbevel.server.ejb.EJBPackageDeployment;
import com.dorbevel.server.ejb.EJBUtils;
import com.dorbevel.server.ejb.ExtendedContainerManagedObject;
import com.dorbevel.server.ejb.LifecycleManager;
import com.dorbevel.server.ejb.cache.AlternateHashTable;
import com.dorbevel.server.ejb.exception.DeploymentException;
import com.dorbevel.server.ejb.exception.ValidationExceptions;
import com.dorbevel.server.ejb.interceptor.InterceptorManager;
import com.dorbevel.server.ejb.interceptor.MethodState;
import com.dorbevel.server.ejb.interceptor.system.DMSInterceptor;
import com.dorbevel.server.ejb.logging.DiagnosticContext;
import com.dorbevel.server.ejb.logging.EJBDeploymentMessages;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;
import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.XMLizable;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.jacc.PolicyContextException;

import oracle.dms.instrument.NounIntf;
import oracle.dms.instrument.StateIntf;
import oracle.j2ee.ws.server.deployment.ServiceReferenceContainer;
import oracle.j2ee.ws.server.deployment.ServiceReferenceDescriptor;
import oracle.oc4j.configuration.J2EEContextConfigDelegate;
import oracle.oc4j.configuration.J2EEContextDescriptor;
import oracle.oc4j.corba.deployment.EjbIorConfigurationLoader;
import oracle.security.jazn.JAZNConfig;

import org.w3c.dom.Node;

// ---------------------------------------------------------------------
/**
 *   Represent all the information about a Bean contained in 
 *   <code>ejb-jar.xml</code>.
 */
abstract public class BeanDescriptor extends AbstractDescribable
                                     implements XMLizable,
                                                ServiceReferenceContainer,
                                                J2EEContextDescriptor,
                                                BeanPoolConfig,
                                                DiagnosticContext
{
  /**
   * Marks a transaction type that has not been set yet; initialize() replaces it with
   * TRANSACTION_CONTAINER, so after validation only the two real types remain.
   */
  protected static final int TRANSACTION_UNDEFINED=-1;
  public static final int TRANSACTION_CONTAINER = 0;
  public static final int TRANSACTION_BEAN = 1;
  public static final int ENTITY_TYPE = 0;
  public static final int SFSB_TYPE   = 1;
  public static final int SLSB_TYPE   = 2;
  public static final int MDB_TYPE    = 3;
  /**
   * Set by the constructor and kept until setBeanType is called; it maps to "unknown" in
   * EJB_TYPE_STRINGS, so every value from ENTITY_TYPE to UNDEFINED_TYPE is a valid index there.
   */
  public static final int UNDEFINED_TYPE = 4;

  // indexed by the bean type constants above
  public static final String[] EJB_TYPE_STRINGS = 
    {"entity", "stateful", "stateless", "message-driven", "unknown"};

  /**
   * Owning package, used to resolve message destinations, security roles, container-transaction
   * entries, the class loader and the application name.
   */
  private EJBPackage        ejbPackage;
  /**
   * Null until initialize(EJBDeploymentContext) loads the class or setEJBClass stores one;
   * getTimeoutMethodState and the dependency manager both read it.
   */
  private Class             ejbClass;

  private String	        smallIcon;
	private String	        largeIcon;
  /**
   * The constructor overwrites this initial value with UNDEFINED_TYPE before any caller can read
   * it.
   */
  private int		        beanType = TRANSACTION_UNDEFINED;
  private String	        ejbClassName;
  private int		        transactionType;
  private SecurityIdentity      securityIdentity;
  /**
   * Holds the EJB, environment, resource, service, destination and persistence references; most of
   * the reference getters and adders below simply forward to it.
   */
  private J2EEContextConfigDelegate  configDelegate;
  /**
   * Null means the timeout method is ejbTimeout, which getTimeoutMethodState then looks up on the
   * TimedObject interface instead of the bean class.
   */
  private String                timeoutMethodName;
  private InterceptorDescriptor beanInterceptor
    = new InterceptorDescriptor();

  // call timeout handling:
  private com.dorbevel.server.ejb.CallManager callManager;
  /**
   * Volatile because getTimeoutMethodState builds it with double-checked locking; threads reading
   * it outside the lock must see a fully built state.
   */
  private volatile MethodState timeoutMethodState;


  // configuration:
  protected static final int     DEFAULT_MAX_INSTANCES   = 0;
  /**
   * A zero maximum means no upper bound: setMaxInstances and setMinInstances both skip their
   * min-versus-max check when the maximum is 0, which lets the constructor apply these two
   * defaults in either order.
   */
  protected static final int     DEFAULT_MIN_INSTANCES   = 0;
  protected static final int     DEFAULT_TX_RETRY_WAIT   = 0;
  protected static final int     DEFAULT_MAX_TX_RETRIES  = 0;
  protected static final int     DEFAULT_POOL_CACHE_TIMEOUT = 60; 
  /**
   * Handed to the CallManager in the constructor through getCallTimeout.
   */
  protected static final long    DEFAULT_CALL_TIMEOUT = 90000;
  protected static final boolean DEFAULT_COPY_BY_VALUE = true;

  /**
   * Never negative; setMaxTxRetries turns negative input into 0.
   */
  private int     maxTxRetries;
  private long    txRetryWait;
  private long    callTimeout;
  private boolean copyByValue;
  /**
   * 0 disables the comparison against minInstances; a negative value makes setMinInstances ignore
   * its argument.
   */
  private int     maxInstances;
  private int     minInstances;
  private int     cacheTimeout;

  // corba ior configurations:
  private List iorConfigurations;

  // jacc stuff:
  private int jaasMode = JAZNConfig.JAAS_MODE_NULL;


  // end of jacc stuff: 
  
  // interceptor type:

  public static final String INTERCEPTOR_TYPE_BEAN = "bean";
  public static final String INTERCEPTOR_TYPE_SINGLETON = "singleton";
  public static final String DEFAULT_INTERCEPTOR_TYPE = "default";

  /**
   * Starts as "default", but setInterceptorType accepts only the bean and singleton constants, so
   * the default can never be set again once changed.
   */
  private String interceptorType = DEFAULT_INTERCEPTOR_TYPE;

  /**
   * Created on the first addSecurityRoleReference; until then getSecurityRoleReferences hands out
   * an empty list instead of null.
   */
  private List         securityRoleReferences;

  /**
   * The setters run before ejbPackage, configDelegate and callManager are set, so they must not
   * depend on them; setCallTimeout skips the still-null callManager for exactly this reason.
   */
  public BeanDescriptor(EJBPackage ejbPackage)
  {
    setMaxTxRetries(DEFAULT_MAX_TX_RETRIES);
    setTxRetryWait(DEFAULT_TX_RETRY_WAIT);
    setCallTimeout(DEFAULT_CALL_TIMEOUT);
    setCopyByValue(DEFAULT_COPY_BY_VALUE);
    setMaxInstances(DEFAULT_MAX_INSTANCES);
    setMinInstances(DEFAULT_MIN_INSTANCES);
    setCacheTimeout(DEFAULT_POOL_CACHE_TIMEOUT);
    setTransactionType(TRANSACTION_UNDEFINED);
    setBeanType(UNDEFINED_TYPE);
    this.ejbPackage = ejbPackage;
    // The delegate gets this descriptor, so the reference lookups it serves are tied to this bean.
    configDelegate = new J2EEContextConfigDelegate(this);
    // Created after setCallTimeout so it starts with the stored default; later setCallTimeout
    // calls are forwarded to it.
    callManager = new CallManager(getCallTimeout());
  }

  /**
   * Validation that depends only on descriptor data: it requires a bean name, defaults the
   * transaction type, resolves message destination links and checks the run-as role, throwing a
   * validation exception on the first problem found.
   */
  protected void initialize()
    throws InstantiationException
  {
    if (getName() == null)
    {
      throw ValidationExceptions.missingEJBName(this);
    }

    if (getTransactionType() == TRANSACTION_UNDEFINED)
    {
      // Must happen before addDMSAttrs runs in initialize(EJBDeploymentContext), which publishes
      // "Bean" or "Container" from this value.
      setTransactionType(TRANSACTION_CONTAINER);
    }

    // Check all message destination references for references
    // to other message destinations, if found use the location from
    // the target  Destination
    for (Iterator i = getDestinationReferences().iterator(); i.hasNext(); )
    {
      DestinationReference reference = (DestinationReference) i.next();
      MessageDestination   dest      = null;
      
      
      // References without a link leave dest null and are given a location further down.
      if (reference.getLink() != null) {
          String destLinkJarName = null;
          String destLinkName = reference.getLink();

          // A link of the form "orders.jar#OrderQueue" names the destination "OrderQueue" in the
          // package "orders.jar"; a link without '#' names a destination in this bean's own
          // package.
          if(destLinkName != null && destLinkName.indexOf('#')>=0) {
            destLinkJarName = destLinkName.substring(0,
                                   destLinkName.indexOf('#'));
            destLinkName = destLinkName.substring(destLinkName.indexOf('#')+1);
          }
          if(destLinkJarName != null) {
            // The other package is found through the container; an unknown jar name fails
            // deployment right away rather than falling back to this package.
            EJBPackageDeployment destLinkJarPackageDeployment = getEJBPackage().getContainer().getEJBPackage(destLinkJarName);

            if(destLinkJarPackageDeployment == null)
               throw ValidationExceptions.unknownJARInMessageDestinationLink(this,
                                                  destLinkJarName,
                                                  reference.getName());

            dest = destLinkJarPackageDeployment.getPackage().getMessageDestination(destLinkName);
          }
          else {
            dest = getEJBPackage().getMessageDestination(destLinkName);
          }
          // An unresolved link is fatal; without a link a missing destination is allowed.
          if (dest == null)
          {
              throw ValidationExceptions.unknownDestinationLink(this,
                        reference.getLink(), reference.getName());
          }

          // The type check runs only when both sides declare a type, and only Queue and Topic
          // references are compared; a reference of any other type passes whatever the
          // destination's type is.
          if (reference.getType() != null && dest.getType() != null) {
              if (reference.getType().equals(javax.jms.Queue.class.getName())) {
                  if (!dest.getType().equals(javax.jms.Queue.class.getName()))
                      throw ValidationExceptions.destinationLinkTargetMismatch(this,
                                reference.getName(), reference.getType(), dest.getType());
              }
              else if (reference.getType().equals(javax.jms.Topic.class.getName())) {
                  if (!dest.getType().equals(javax.jms.Topic.class.getName()))
                      throw ValidationExceptions.destinationLinkTargetMismatch(this,
                                reference.getName(), reference.getType(), dest.getType());
              }
          }
      }

      // A reference without its own location takes the destination's; if the destination has none
      // either, both get the reference name, so a reference "jms/Out" and its unplaced destination
      // both end up at "jms/Out", and later references to that destination inherit it.
      if (reference.getLocation() == null)
      {
          if (dest != null)
          {
              if (dest.getLocation() != null)
                  reference.setLocation(dest.getLocation());
              else
              {
                  reference.setLocation(reference.getName());
                  dest.setLocation(reference.getName());
              }
          }
          else
              reference.setLocation(reference.getName());
      }
      else
      {
          // A reference with an explicit location also gives that location to a linked destination
          // that still has none.
          if (dest != null && dest.getLocation() == null)
              dest.setLocation(reference.getLocation());
      }
    }
    
    // Checks every container-transaction entry of the package for a method named ejbTimeout,
    // whatever bean the entry names; a bad transaction type only logs a warning and does not stop
    // deployment.
    for (Iterator i =
           getPackage().getContainerTransactions().iterator();
         i.hasNext(); )
    {
      ContainerTransaction tx = (ContainerTransaction) i.next();
      MethodDescriptor[] methods = tx.getMethods();
      for (int j = 0; j < methods.length; j++)
      {
        MethodDescriptor md = methods[ j ];
        if (md.getName().equals("ejbTimeout")) {
          // only the two transaction types 2 and 6 are valid for ejbTimeout
          if (tx.getTransactionType()!=2 &&
              tx.getTransactionType()!=6)
          {
            EJBDeploymentMessages.warningInvalidTimeoutTransactionType(this);            
          }
        }
      }
    }

    // A run-as identity must name a role declared in the package; getRunAsUser relies on this
    // check having passed.
    if ((getSecurityIdentity() != null) &&
        (getSecurityIdentity().getSpecifiedIdentity() != null))
    {
      SecurityRole role = getEJBPackage().getSecurityRole(getSecurityIdentity().getSpecifiedIdentity());

      if (role == null)
      {
        throw ValidationExceptions.unknownSecurityIdentity(this, getSecurityIdentity().getSpecifiedIdentity());
      }
    }
  }

  /**
   * Full deployment setup; the order matters because addDMSAttrs reads the transaction type
   * defaulted by initialize(), and the managers below need the loaded bean class.
   */
  public void initialize(EJBDeploymentContext container)
    throws InstantiationException
  {
    initialize();

    // jacc
    setJAASMode(getPackage().getJAASMode());
    
    // initialize DMS configuration parameters
    addDMSAttrs();
    
    // load the ejb class through the package class loader
    String ejbClassName = getEJBClassName();

    try
    {
      // Loads and initializes the class through the package class loader; any failure, including
      // errors thrown by static initializers, is wrapped in a validation exception.
      ejbClass = Class.forName(ejbClassName, true,
                               getEJBPackage().getEJBClassLoader());
    }
    catch (Throwable t)
    {
      throw ValidationExceptions.unableToLoadEJBClass(this, t);
    }

    interceptorManager = new InterceptorManager().initialize(this);
    lifecycleManager = new LifecycleManager().initialize(this);
    
    // set up dependency manager:
    if (getPackage().getCompatibility()>=EJBPackage.EJB_3_0) {
      // Built only for 3.0 packages and given getEJBClass(), which is why the class has to be
      // loaded first; it is initialized before being handed to the lifecycle manager.
      EJBDependencyManager dependencyManager = new EJBDependencyManager(this,this,getEJBClass());
      dependencyManager.initialize();
      lifecycleManager.setDependencyManager(dependencyManager);
      lifecycleManager.setInterceptorManager(interceptorManager);
    }
    
	// The TimedObject class is looked up once and cached; for a bean implementing it, a configured
	// timeout method is accepted only if it is null or "ejbTimeout".
	if((timedObjectClass==null?timedObjectClass = classForName("javax.ejb.TimedObject"):timedObjectClass).isAssignableFrom(ejbClass)) {
      if(getTimeoutMethodName()!=null && !getTimeoutMethodName().equals("ejbTimeout")) {
        throw new InstantiationException("Bean class may only have one timeout method ejbTimeout(Timer). " +
                                         "The method ("+getTimeoutMethodName() + ") of class (" +
                                         ejbClassName + ") cannot be specified as timeout method.");
      }
    }

   
  }

  /**
   * Creates the bean pool for the given home if none exists yet.
   */
  public void initialize(Object homeWrapper)
  {
    // Only the first call creates a pool; later calls keep that pool even if they pass a different
    // home.
    if(beanPool==null) {
      beanPool = createBeanPool(homeWrapper);
    }
  }


  /**
   * Each subclass decides which pool type backs its bean kind.
   */
  protected abstract BeanPool createBeanPool(Object home);
 
  // --------------------------------------------------------------------
  // noun & state implementation:
  
  public NounIntf getBeanNoun() {
    // Built once, and only while the monitoring gate is on; it creates the whole chain
    // application, "EJBs", package, bean, with a noun type that ends in "_stateless_bean" for a
    // stateless bean, for example. With the gate off it stays null.
    if(beanNoun==null && ApplicationServer.DMS_GATE) {
      NounIntf appNoun = Application.getApplicationNoun(
                            getEJBPackage().getContainer().getApplication().
                                getName());

      // initialize entire tree leading to this bean:
      NounIntf ejbsNoun = ApplicationServer.nounFactory().
                            create(appNoun, "EJBs", "oc4j_ejb");
      NounIntf packageNoun = ApplicationServer.nounFactory().
                               create(ejbsNoun,
                                      getEJBPackage().getName(),
                                      "oc4j_ejb_pkg");
      beanNoun = ApplicationServer.nounFactory().
                    create(packageNoun, getName(),
                           "oc4j_ejb_"+getBeanTypeString()+"_bean");
    }
    return beanNoun;
  }
  
  /**
   * Created on first request while the gate is on; with the gate off the field is returned
   * unchanged, normally null.
   */
  public StateIntf getPooledCountState() {
    if(ApplicationServer.DMS_GATE) {
      if(pooledCount==null) {
        createPooledCountState();
      }
    }
    return pooledCount;
  }
  
  /**
   * Protected so subclasses can replace the state; it calls getBeanNoun, so the noun tree is
   * created first if needed.
   */
  protected void createPooledCountState() {
    pooledCount = DMSInterceptor.createCountState(getBeanNoun(), "pooled",
                                             "Number of Pooled Instances");
  }

  public StateIntf getReadyCountState() {
    if(ApplicationServer.DMS_GATE) {
      if(readyCount==null) 
        createReadyCountState();
    }
    return readyCount;
  }
  
  /**
   * Same lazy pattern as createPooledCountState, under the "ready" name.
   */
  protected void createReadyCountState() {
    readyCount = DMSInterceptor.createCountState(getBeanNoun(), "ready",
                                             "Number of Ready Instances");
  }

  public StateIntf getPassivatedCountState() {
    if(ApplicationServer.DMS_GATE) {
      if(passivatedCount==null) {
        createPassivatedCountState();
      }
    }
    return passivatedCount;
  }
  
  /**
   * Same lazy pattern as createPooledCountState, under the "passive" name.
   */
  protected void createPassivatedCountState() {
    passivatedCount = DMSInterceptor.createCountState(getBeanNoun(), 
                                                 "passive",
                                                 "Number of Passivated Instances");
  }
  
  //////////////////////////////////////////////////////////////////////////
  // DMS Utility Methods:
  
  protected void addDMSAttrs() {
    // Only TRANSACTION_BEAN is published as "Bean"; every other value, including one never set, is
    // published as "Container".
    if(ApplicationServer.DMS_GATE) {
      // publish the bean's transaction demarcation type
      ApplicationServer.stateFactory().create(
                getBeanNoun(), "transaction-type",
                "", "transaction",
                getTransactionType()==TRANSACTION_BEAN ? "Bean" : "Container");
    }
  }
  
  // --------------------------------------------------------------------

  public boolean isSession() { return false; }

  /**
   * These type predicates all answer false here; each bean kind's subclass returns true for the
   * ones that apply to it.
   */
  public boolean isStateful() { return false; }

  public boolean isStateless() { return false; }

  public boolean isEntity() { return false; }

  public boolean isMessageDriven() { return false; }

  public boolean isTopLinkCMP() { return false; }

  public boolean isOrionCMP() { return false; }

  public int getBeanType() { return beanType; }
  
  /**
   * beanType must be between ENTITY_TYPE and UNDEFINED_TYPE, otherwise the array access throws
   * ArrayIndexOutOfBoundsException.
   */
  public String getBeanTypeString() { return EJB_TYPE_STRINGS[beanType]; }


  public String getEJBClassName() { return ejbClassName; }

  public int    getTransactionType() { return transactionType; }

  public EJBPackage getEJBPackage() { return ejbPackage; }

  protected String getSmallIcon() { return smallIcon; }
  
  protected String getLargeIcon() { return largeIcon; }

  public int getMinInstances() { return minInstances; }
  
  public int getMaxInstances() { return maxInstances; }
  
  public int getMaxTxRetries() { return maxTxRetries; }
  
  /**
   * Raises the high-water mark of active instances to the current
   * active instance count if that is higher.
   */
  public void updateActiveInstancesHighWaterMark(){
    // For example, with 7 active instances and a mark of 5 the mark becomes 7; if the count later
    // drops to 3 the mark stays at 7.
    if(__activeInstancesHighWaterMark < __activeInstancesCount)
      __activeInstancesHighWaterMark = __activeInstancesCount;
  }
  
  public long getCallTimeout() { return callTimeout; }
  
  public boolean isCopyByValue() { return copyByValue; }

  public int getCacheTimeout() { return cacheTimeout; }
  
  public long getTxRetryWait() { return txRetryWait; }
  
  /**
   * Returns a <tt>List</tt> of j2ee references.  Each reference
   * is an instance of <tt>EJBReference</tt>
   *
   * @see EJBReference
  */
  public List getEJBReferences()
  {
    return configDelegate.getEJBReferences();
  }

  protected EJBReference getEJBReference(String refName)
  {
    return configDelegate.getEJBReference(refName);
  }

  /**
   * Returns a <tt>List</tt> of environment entries.  Each entry
   * is an instance of <tt>EnvironmentEntry</tt>
   *
   * @return a <tt>List</tt> of <tt>EnvironmentEntry</tt>
   *
   * @see EnvironmentEntry
  */
  public List getEnvironmentEntries()
  {
    return configDelegate.getEnvironmentEntries();
  }

  public EnvironmentEntry getEnvironmentEntry(String entryName)
  {
    return configDelegate.getEnvironmentEntry(entryName);
  }


  /**
   * Returns a <tt>List</tt> of resource environment references.  Each entry
   * is an instance of <tt>ResourceEnvironmentReference</tt>
   *
   * @return a <tt>List</tt> of <tt>ResourceEnvironmentReference</tt>
   *
   * @see ResourceEnvironmentReference
  */
  public List getResourceEnvironmentReferences()
  {
    return configDelegate.getResourceEnvironmentReferences();
  }

  protected ResourceEnvironmentReference getResourceEnvironmentReference(String refName)
  {
    return configDelegate.getResourceEnvironmentReference(refName);
  }

  public List getResourceReferences()
  {
    return configDelegate.getResourceReferences();
  }

  protected ResourceReference getResourceReference(String refName)
  {
    return configDelegate.getResourceReference(refName);
  }

  public List getServiceReferences()
  {
    return configDelegate.getServiceReferences();
  }

  public void addServiceReference(ServiceReferenceDescriptor serviceReference)
  {
    configDelegate.addServiceReference(serviceReference);
  }

  public void removeServiceReference(ServiceReferenceDescriptor reference)
  {
    configDelegate.removeServiceReference(reference);
  }

  protected ServiceReferenceDescriptor getServiceReference(String refId)
  {
    return configDelegate.getServiceReference(refId);
  }

  public List getDestinationReferences()
  {
    return configDelegate.getDestinationReferences();
  }

  protected DestinationReference getDestinationReference(String refName)
  {
    return configDelegate.getDestinationReference(refName);
  }

  /**
   * The empty list is immutable, so callers must add references through addSecurityRoleReference
   * and never through the returned list.
   */
  public List getSecurityRoleReferences()
  {
    if(securityRoleReferences == null){
      return Collections.EMPTY_LIST;
    }else{
      return securityRoleReferences;
    }
  }
  
  /**
   * Adding also registers the reference with JACC under this bean's name; a PolicyContextException
   * is only printed, so the reference stays in the list and the property change event still fires
   * with a null old value.
   */
  protected void addSecurityRoleReference(SecurityRoleReference reference) {
    if(securityRoleReferences == null){
      securityRoleReferences = new ArrayList();
    }
    securityRoleReferences.add(reference);
    
    try {
      getEJBPackage().registerWithJACC(reference, getName());
    } catch ( PolicyContextException e ) {
      e.printStackTrace();
    }
    firePropertyChangeEvent("securityRoleReferences", null, reference);
  }
  
  public void addPersistenceUnitReference(PersistenceUnitReference reference)
  {
    configDelegate.addPersistenceUnitReference(reference);
  }
  
  public List getPersistenceUnitReferences()
  {
    return configDelegate.getPersistenceUnitReferences();
  }
  
  public void addPersistenceContextReference(PersistenceContextReference reference)
  {
    configDelegate.addPersistenceContextReference(reference);
  }
  
  public List getPersistenceContextReferences()
  {
    return configDelegate.getPersistenceContextReferences();
  }

  /**
   * Returns a <tt>List</tt> of IOR configurations.
   * @return a <tt>List</tt> of <tt>IORConfiguration</tt>
   */
  public List getIorConfigurations() {
    // The list is created on first call and returned live, so callers fill it directly;
    // getIORConfigurationDescriptors converts it.
    if( iorConfigurations == null ){ 
      iorConfigurations = new ArrayList(); 
    }
    return iorConfigurations;
  }
  
  protected void setBeanType(int type) { this.beanType = type; }

  public void setTransactionType(int type) { this.transactionType = type; }
  
  public SecurityIdentity getSecurityIdentity() { return securityIdentity; }
  
  /**
   * Returns null when no run-as identity is specified; initialize() has already checked that the
   * named role exists, so the RoleUser wraps a declared role.
   */
  public RoleUser getRunAsUser() {
    if ((getSecurityIdentity() != null) &&
        (getSecurityIdentity().getSpecifiedIdentity() != null))
      {
        SecurityRole role = getEJBPackage().getSecurityRole(getSecurityIdentity().getSpecifiedIdentity());

        return new RoleUser(role);
      }
    return null;
  }
  
  public InterceptorDescriptor getBeanInterceptor(){
    return beanInterceptor;
  }
  
  public void setCallTimeout(long callTimeout) { 
    this.callTimeout = callTimeout;
    // Null only while the constructor is running; afterwards every change also reaches the call
    // manager.
    if(callManager!=null) {
      callManager.setCallTimeout(callTimeout);
    }
  }
  
  protected void setCopyByValue(boolean copyByValue) { this.copyByValue = copyByValue; }
  
  protected void setEJBClassName(String ejbClassName)
  {
    String originalEjbClassName = this.ejbClassName;
    
    this.ejbClassName = ejbClassName;
    
    // Listeners must match the property name exactly as spelled here, "ejbClasName".
    firePropertyChangeEvent("ejbClasName", originalEjbClassName, ejbClassName);
  }

  
  protected void setLargeIcon(String largeIcon) { this.largeIcon = largeIcon; }

  public void setMaxInstances(int max)
  {
      // A maximum of 0 or less is never checked against the minimum; with min 5, max 3 throws,
      // while max 0 or max 8 is stored.
      if (max > 0 && max < getMinInstances()) {
          throw ValidationExceptions.minInstancesExceedsMaxInstances
              (this, getMinInstances(), max);
      }
      
    this.maxInstances = max;
  }
  
  /**
   * For example, -3 is stored as 0 and 2 is stored as 2.
   */
  protected void setMaxTxRetries(int maxTxRetries) {
    // negative values are treated as no retries
    if(maxTxRetries<0) 
      this.maxTxRetries=0;
    else
      this.maxTxRetries = maxTxRetries;
  }

  public void setMinInstances(int min) 
  {
    // A negative maximum makes this call do nothing, so minInstances keeps its old value.
    if (maxInstances < 0)
      return;
    // With max 10, a min of 12 throws and a min of 10 is stored; with max 0 any minimum is
    // accepted.
    if (maxInstances!=0 && min > getMaxInstances())
    {
        throw ValidationExceptions.minInstancesExceedsMaxInstances
            (this, min, getMaxInstances());
    }

    this.minInstances = min;
  }

  protected void setCacheTimeout(int poolCacheTimeout) { this.cacheTimeout = poolCacheTimeout; }

  protected void setSecurityIdentity(SecurityIdentity identity) { this.securityIdentity = identity; }
  
  protected void setSmallIcon(String smallIcon) {
    
    this.smallIcon = smallIcon;
  }
  
  protected void setTxRetryWait(long txRetryWait) {
    this.txRetryWait = txRetryWait;
  }
  
  // --------------------------------------------------------------------
  // internal methods

  protected J2EEContextConfigDelegate getConfigDelegate() {
    return configDelegate;
  }

  /**
   * Get the bean class
   */
  public Class getEJBClass() {
    // Null until initialize(EJBDeploymentContext) or setEJBClass has run.
    return ejbClass;
  }
 
  /**
   * Set the bean class
   */
  public void setEJBClass(Class theClass) {
    ejbClass = theClass;
  }

                                     
  /**
   * Creates a home instance.
   */
  public AbstractEJBHome createHomeInstance(EJBContainer container, ClassLoader ejbHomeClassLoader, boolean callSetupMethod)
    throws InstantiationException
  {
    // it has to be overridden in subclasses.
    throw new InternalError("Called on baseclass");
  }

  // --------------------------------------------------------------------
  // xml reading/writing methods:

  public final void parseEJBJarXML(Node beanNode) throws InstantiationException
  {
    // These four methods are final so that all reading and writing goes through the factory each
    // subclass supplies.
    getBeanDescriptorXMLFactory().parseEJBJarXML(this,beanNode);
  }

  public final void parseOrionXML(Node beanNode) throws InstantiationException
  {
    getBeanDescriptorXMLFactory().parseOracleEJBJarXML(this,beanNode);
  }
  
  public final void writeOrionXML(PrintWriter out, String prefix) throws IOException
  {
    getBeanDescriptorXMLFactory().writeOracleEJBJarXML(this,out,prefix);
  }

  public final void writeXML(PrintWriter out, String prefix) throws IOException
  {
    getBeanDescriptorXMLFactory().writeEJBJarXML(this,out,prefix);
  }

  // --------------------------------------------------------------------
  // other
  
  /**
   * Returns the transaction type the package declares for the given
   * method of this bean.
   *
   * @param method the invoked method
   * @param isHome true for a home interface method
   * @param isLocal true for a local interface method
   */
  public int getTransactionType(Method method, boolean isHome, boolean isLocal) {
    // The lookup is done entirely by the package, keyed on this bean's name.
    return getEJBPackage().getTransactionType(getName(), method, isHome, isLocal);
  }

  
  /**
   * Returns the security roles the package declares for the given method
   * of this bean. For remote component methods without a declared entry,
   * the method type 5 is looked up as well.
   *
   * @param method the invoked method
   * @param isHome true for a home interface method
   * @param isLocal true for a local interface method
   *
   * @return a collection of securityRole if a matching entry was found
   *         or null if no matching entry was found
   */
  public List getSecurityRoles(Method method, boolean isHome, boolean isLocal) {
    List rc = getEJBPackage().getSecurityRoles(getName(), method, isHome, isLocal);

    // Home and local lookups return the package's answer as is, even when it is null.
    if ((rc == null) && !isHome && !isLocal)
      rc = getEJBPackage().getSecurityRoles(getName(), method, MethodDescriptor.SERVICE_ENDPOINT);

    return rc;
  }

  /**
   * The key of the map is the name of the security role reference, the value
   * is the name of the security role it links to. Returns null if there are
   * no security role references.
   */
  public Map getRoleReferences() throws InstantiationException
  {
    // Never null, so the isEmpty check is safe; with two references of the same name, the later
    // link replaces the earlier one in the map.
    List roleReferences = getSecurityRoleReferences();
    
    if( roleReferences.isEmpty() ){
      return null;
    }

    Map roleMap = new HashMap();
    
    SecurityRoleReference reference;
    for ( int i = 0; i < roleReferences.size(); i++ )
    {
      reference = (SecurityRoleReference)roleReferences.get(i);
      
      roleMap.put(reference.getName(), reference.getLink());
    }

    return roleMap;
  }
  
  /**
   * Get the package.
   **/
  public EJBPackage getPackage() {
    return getEJBPackage();
  }
  
  // --------------------------------------------------------------
  // compare
  
  public boolean equals(Object that) {
    // Equality depends only on the bean name, so descriptors with the same name in different
    // packages compare equal.
    if(!(that instanceof BeanDescriptor)) return false;
    return ((BeanDescriptor)that).getName().equals(this.getName());
  }
  
  
  public String toString()
  {
    return "bean " + getDisplayName();
  }
  
  /**
   * The base class reports null; subclasses can override it.
   */
  public String isDeployed() { return null; }


  public Set getIORConfigurationDescriptors() {
     // Converted from getIorConfigurations on the first call and cached; entries added to that
     // list later are not reflected in the cached set.
     if( iorConfigurationDescriptors == null ){
        iorConfigurationDescriptors = EjbIorConfigurationLoader.toEjbIorConfigurationDescriptors( getIorConfigurations() );
     }
     return iorConfigurationDescriptors;
  }

  /**
   * Looks up the container-transaction entries of the package for the given
   * method of this bean and returns the associated transaction type. Only
   * Home and Remote method descriptors are considered. If parameters is null,
   * the first descriptor matching the method name is used; otherwise the
   * full signature has to match.
   * If the bean uses bean-managed transactions, 0 is returned.
   *
   * @param methodName this is the methodName of the method
   * @param parameters this is an array of Strings representing the names of 
   * the objects used as parameters (e.g. java.lang.String)
   * @param isHome unused
   * @param isRemote unused
   *
   * @return transaction type set in the descriptor for the specified method,
   * 0 if the bean manages its transactions, or 4 if no entry matches.
   */
  public int getTransactionType(String methodName, String[] parameters,
                                  boolean isHome, boolean isRemote) 
  {
    if (m_logger.isLoggable(Level.FINE))
        m_logger.entering(BeanDescriptor.class.toString(), "getTransactionType(methodName,parameters,home,local)");
    
    // bean managed transactions
    if (this.getTransactionType() == TRANSACTION_BEAN) {
        if (m_logger.isLoggable(Level.FINE))
            m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                            "BeanDescriptor.getTransactionType(methodName,home,local): end--" +
                            "returning ApplicationServerTransaction.TX_DEFAULT");
        // Bean-managed beans skip the container-transaction entries entirely and get 0 right away.
        return 0;
    }

    // container managed transactions
    List containerTransactions = getEJBPackage().getContainerTransactions();
    if(containerTransactions != null){
        
        if (m_logger.isLoggable(Level.FINE))
            m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                            "containerTransactions.size()="+containerTransactions.size());
        // Entries are scanned in package order, and the first matching descriptor decides the
        // result.
        for (int i = 0; i < containerTransactions.size(); i++)
        { 
         
            ContainerTransaction newTransaction = (ContainerTransaction)containerTransactions.get(i);
            MethodDescriptor[] matchedDescriptors = 
                getMatchedMethodDescriptors(newTransaction.getMethods(), methodName);

            for(int j=0; matchedDescriptors != null && j<matchedDescriptors.length; j++)
            {
                // For bean "Cart", method "add" and parameters {"java.lang.String", "int"} this
                // gives "Cart.add(java.lang.String, int)", which must equal the descriptor's
                // string form to match.
                String constructedMethod = constructMethod(methodName, parameters);

                if (m_logger.isLoggable(Level.FINE)){
                    m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                                    "constructedMethod    ="+constructedMethod);
                    m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                                    "matchedDescriptors["+j+"]="+matchedDescriptors[j]);
                }
  
                // With null parameters the first descriptor matched by name wins, whatever
                // signature it declares.
                if (parameters == null || 
                    constructedMethod.equals(matchedDescriptors[j].toString()))
                {
                    return newTransaction.getTransactionType();
                }
            }
        }
    }
    
    if (m_logger.isLoggable(Level.FINE))
        m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                        "BeanDescriptor.getTransactionType(methodName,home,local): end--" +
                        "returning ApplicationServerTransaction.TX_SUPPORTS");
    
    // Reached when there are no entries, no name match, or no signature match.
    return 4;
  }
  
  /**
   * Returns an array of matching on methodName MethodDescriptors or null if no such found.
   * Looks only for Home/Remote methods belonging to this particular Bean.
   *
   * @param methodName the name of the method
   */ 
  private MethodDescriptor[] getMatchedMethodDescriptors(MethodDescriptor[] methodDescriptors, String methodName)
  {
      // Keeps descriptors naming this bean and this method whose origin is Home or Remote; it
      // returns null rather than an empty array when none match, which the caller's loop checks
      // for.
      if (m_logger.isLoggable(Level.FINE))
          m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                          "BeanDescriptor.getMatchedMethodDescriptors(methodDescriptors, methodName): begin");
      
      Vector v = null;
      for(int i=0; methodDescriptors != null && i<methodDescriptors.length; i++)
      {
          if (m_logger.isLoggable(Level.FINE)){
              m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                              "methodDescriptors.length="+methodDescriptors.length);
              m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                              "methodDescriptors["+i+"]="+methodDescriptors[i]);
            
          }
            
          String methodBeanName = methodDescriptors[i].getBeanName();
            if (m_logger.isLoggable(Level.FINE)){
              m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                              "methodBeanName="+methodBeanName);
              m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                              "this.getName()="+getName());
            }
          // Descriptors naming other beans are skipped, because the package's entries cover all of
          // its beans.
          if (methodBeanName.equals(getName()) )
          {
              String methodDescrName = methodDescriptors[i].getName();
            
            if (m_logger.isLoggable(Level.FINE)){
              m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                              "methodDescrName="+methodDescrName);
              m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                              "methodName="+methodName);
            }
              
            if (methodDescrName.equals(methodName) )
            {
                String methodType = 
                    MethodDescriptor.getMethodOriginName(methodDescriptors[i].getType());

                if (m_logger.isLoggable(Level.FINE)){
                  m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                                  "methodType="+methodType);
                }
                
                // We take ONLY Home and Remote Methods !!!
                if (methodType.equals("Home") || methodType.equals("Remote"))
                {
                    if (v == null)
                        v = new Vector();

                    v.add(methodDescriptors[i]);
                }
            }
          }
       }   
       
       if (v != null) {
           if (m_logger.isLoggable(Level.FINE))
               m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                               "BeanDescriptor.getMatchedMethodDescriptors(methodDescriptors, methodName): end--" +
                               "returning MethodDescriptor.length="+v.size());
           return (MethodDescriptor[])v.toArray(new MethodDescriptor[v.size()]);
       }
       
       if (m_logger.isLoggable(Level.FINE))
           m_logger.log(Level.FINE, "Thr["+ThreadState.getCurrentState().toString()+"]-"+
                           "BeanDescriptor.getMatchedMethodDescriptors(methodDescriptors, methodName): end--" +
                           "returning NULL");
       return null;
  }
  
  
  /**
   * Constructs the full method signature from the bean name, the given
   * methodName and array of parameters.
   *
   * @param methodName this is the methodName of the method
   * @param parameters this is an array of Strings representing the names of 
   * the objects used as parameters (e.g. java.lang.String)
   */
  private String constructMethod(String methodName, String parameters[])
  {
      // With an empty parameter array s stays null, so "remove" on bean "Cart" becomes
      // "Cart.remove(null)"; the caller never uses the result when parameters is null.
      String s = null;
      
      for(int i=0; parameters != null && i<parameters.length; i++)
        if (i == 0)
            s = parameters[i];
        else 
            s += (", " + parameters[i]);
      
      return getName()+"."+methodName+"("+s+")";
  }
  

    // cache hooks; this base class keeps no cache.

    public int getTTL() { return Integer.MAX_VALUE; }
    public Object updateCache(Object instance, Object obj) {return null; }
    public Object cloneFromCache(Object instance, Object pk) { return null; }
    public ExtendedContainerManagedObject removeFromCache(Object pk) { return null; }
    public Object getOCAValue(Object oca, String methodName)
        throws IllegalAccessException { return null; } 
    /**
     * None of these hooks keeps state here: the TTL is the largest int and every cache operation
     * returns null, so only subclasses that override them actually cache.
     */
    public AlternateHashTable getCache() { return null; }
       
    /**
     * Filled lazily by getIORConfigurationDescriptors.
     */
    private Set iorConfigurationDescriptors;
    /**
     * Both are set in initialize(EJBDeploymentContext) or through their setters and stay null
     * before that.
     */
    private LifecycleManager     lifecycleManager     = null;
    private InterceptorManager   interceptorManager   = null;

    static private Logger m_logger =
      EJBTraceLogger.getLogger(BeanDescriptor.class);
    

    // ---------------------------------------------------------------------
  /**
   * XML factory:
   */
  public abstract BeanDescriptorXMLFactory getBeanDescriptorXMLFactory();

  public LifecycleManager getLifecycleManager() {
    return lifecycleManager;
  }
  
  public void setLifecycleManager(LifecycleManager lifecycleManager) {
    this.lifecycleManager = lifecycleManager;
  }
  
  public void setInterceptorManager(InterceptorManager interceptorManager) {
    this.interceptorManager = interceptorManager;
  }
  
  public InterceptorManager getInterceptorManager() {
    return interceptorManager;
  }
  
  public CallManager getCallManager(){
    return callManager;
  }
  
  public String getTimeoutMethodName() { return timeoutMethodName; }
  
  public void setTimeoutMethodName(String name) {
    timeoutMethodName = name;
  } 
  
  /**
   * Double-checked locking on this descriptor: the volatile field is read without the lock, and
   * the state is built at most once under it. A null timeout name means ejbTimeout(Timer) taken
   * from the TimedObject interface; a configured name is looked up with getMethod on the bean
   * class, so the class must already be loaded and the method must be public and take one Timer.
   */
  public MethodState getTimeoutMethodState() { 
     if(timeoutMethodState==null) {
       synchronized(this) {
         if(timeoutMethodState==null) {
           try {
             String timoutMethodName = getTimeoutMethodName();
             Class clazz = getEJBClass();
             
             if(timoutMethodName==null) {
               timoutMethodName = "ejbTimeout";
               clazz = timedObjectClass==null?timedObjectClass = classForName("javax.ejb.TimedObject"):timedObjectClass;
             }
             Method ejbTimeout = clazz.getMethod(timoutMethodName,new Class[] { timerClass==null?timerClass = classForName("javax.ejb.Timer"):timerClass });
             // The state is fully initialized and marked local before it is published in the
             // field, so lock-free readers never see a half-built state.
             MethodState state = new MethodState((byte) 14, this, ejbTimeout).initialize();
             state.setLocal(true);
             timeoutMethodState = state;
           } catch(java.lang.SecurityException e) {
             // Reflection failures are turned into an EJB exception for the caller rather than
             // being left as checked exceptions.
             throw EJBUtils.createEJBException(e);
           } catch(NoSuchMethodException e) {
             throw EJBUtils.createEJBException(e);
           }
         }
       }
     }
     return timeoutMethodState;
   }
   
   public BeanPool getBeanPool(){return beanPool;}
   public void setBeanPool(BeanPool pool){beanPool = pool;}

   public int getJAASMode() {
     return jaasMode;
  }

  public void setJAASMode(int jaasMode ) {
     this.jaasMode = jaasMode;
  }

  /**
   * Only the two doAs modes count as enabled; the initial null mode and every other mode do not.
   */
  public boolean isJAASEnabled(){
    return ( getJAASMode() == JAZNConfig.JAAS_MODE_DOAS || getJAASMode() == JAZNConfig.JAAS_MODE_DOAS_PRIVILEGED );
  }

  /**
   * These count states are protected so subclasses can create or replace them; they are filled
   * lazily by the matching get and create methods.
   */
  protected StateIntf passivatedCount = null;
  private NounIntf beanNoun = null;
  protected StateIntf pooledCount = null;
  protected StateIntf readyCount = null;
  protected BeanPool beanPool; 


  public void setInterceptorType(String newInterceptorType) 
  {
    // Matching ignores case and stores the canonical constant, so "Bean" becomes "bean"; any other
    // value, "default" included, throws.
    if (INTERCEPTOR_TYPE_BEAN.equalsIgnoreCase(newInterceptorType))
      interceptorType = INTERCEPTOR_TYPE_BEAN;
    else if (INTERCEPTOR_TYPE_SINGLETON.equalsIgnoreCase(newInterceptorType))
      interceptorType = INTERCEPTOR_TYPE_SINGLETON;
    else 
      throw DeploymentException.illegalInterceptorType(this, newInterceptorType);
  }


  public String getInterceptorType() 
  {
    return this.interceptorType;
  }

  public String getContextId()
  {
      // Builds "application:package:bean", for example "shop:orders.jar:Cart"; without a bean name
      // the bean type string is used in its place.
      StringBuffer contextId = new StringBuffer(getEJBPackage().getApplication().getName()).
                                   append(":").
                                   append(getEJBPackage().getName()).
                                   append(":");
      if (getName() != null)
        contextId.append(getName());
      else if (getBeanTypeString() != null)
        contextId.append(getBeanTypeString());
      else
        contextId.append(getEJBClassName());

      return contextId.toString();
  }
  
  // ---------------------------------------------------------------------
  // timeout management:
  static Class timedObjectClass;
  /**
   * Filled on first use by getTimeoutMethodState and initialize(EJBDeploymentContext) without
   * locking; threads racing here resolve the same class name, so the result is the same either
   * way.
   */
  static Class timerClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original cause attached, so it can be called inline in the lazy-cache expressions above.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            NoClassDefFoundError ncdfe = new NoClassDefFoundError();

            ncdfe.initCause(cnfe);

            throw ncdfe;
        }
    }

  /**
   * Public and final so pool code can synchronize on one shared object per bean; the public
   * counters below sit next to it and are not synchronized inside this class.
   */
  public final Object __poolLock = new Object();
  public int __waitingForInstance; // callers waiting for an available instance
  public int __passivatedInstancesCount;
  public int __activeInstancesCount;
  /**
   * Only ever raised, by updateActiveInstancesHighWaterMark.
   */
  public int __activeInstancesHighWaterMark;
}
