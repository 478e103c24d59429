package com.dorbevel.server;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.SecuritySensitive;
import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.ejb.EJBThreadContext;
import com.dorbevel.server.ejb.EntityEJBObject;
import com.dorbevel.server.ejb.StatefulSessionEJBObject;
import com.dorbevel.server.http.DorbevelHttpServletRequest;
import com.dorbevel.server.http.HttpDateFormat;
import com.dorbevel.util.ServerProperties;
import com.oracle.server.Invocation;

import java.net.InetAddress;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJBObject;
import javax.naming.NamingException;
import javax.security.auth.Subject;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.common.CommonThreadState;
import oracle.oc4j.security.OC4JSecurity;
import oracle.oc4j.security.acc.JaccWrapper;
import oracle.oc4j.transport.TransportManager;
import oracle.security.jazn.oc4j.JAZNUserManager;

/**
 * Per-thread server state: the caller's identity, context container, wait chain for deadlock
 * messages and attributes. init() clears it so the same instance can be reused on reset().
 */
public final class ThreadState extends CommonThreadState {

  private static int currentID = 1;

  public int id = currentID++;

  public ApplicationServerThread applicationThread;

  private User authenticatingUser;

  public User runAsUser;

  private Subject m_cachedRunningSubject;

  public boolean shieldedUser = false;

  public ContextContainer contextContainer;

  public ThreadState waitingState;

  public ThreadState waitingForState;

  public Object waitingForResource;

  public boolean notified;

  public String interruptMessage;

  public Map attributes;

  public ThreadState nextWaiter;

  public boolean justNotified;

  private boolean firstEJBOnStack = true;

  public EJBThreadContext ejbTC;

  private Invocation _invocation = null;

  public boolean timerDisallowed = false;

  private AddressContainer m_rmiAddressContainer;

  private static ThreadResetHandler[] m_callbackHandlers;

  private Logger m_logger = TraceLogger.getLogger(classForName("com.dorbevel.server.ThreadState"));

  private TransportManager m_transportManager;

  private static InheritableThreadLocal m_inheritableThreadState = null;
  private boolean inheritable = false;
  /**
   * Cached calendar instance.
   */
  private GregorianCalendar calendarCache;
  

  static {
	    m_inheritableThreadState = new InheritableThreadLocal();
	   
        setExamplar(new ThreadState(null, null));
        // An empty array lets registerResetHandler and makeResetNotifications read length without
        // a null check.
        if (m_callbackHandlers == null)
        {
            m_callbackHandlers = new ThreadResetHandler[0];
        }
  }


  public ThreadState (ApplicationServerThread applicationThread, Thread thread)
  {
    super(thread);
    // init() runs before applicationThread is assigned, so the httpHandler clearing inside init()
    // only takes effect on later reset() calls.
    init();
    this.applicationThread = applicationThread;
  }

/**
 * Returns a JACC preInvoke()-ready jaccWrapper.
 *
 * @return  jaccWrapper
 */
public JaccWrapper getJaccWrapper()
{
    // Returns null when JACC is disabled, and also when the context lookup throws NamingException,
    // which is only logged.
    if (!JaccWrapper.isJaccEnabled())
        return null;

    JaccWrapper jaccWrapper = null;
    try
    {
        ContextContainer cxc = getContextContainer();
        jaccWrapper = new JaccWrapper(cxc.getApplication().getName());
    }
    catch (NamingException ne)
    {
        m_logger.log(Level.WARNING, "" + ne);
    }
    return jaccWrapper;
}

/**
 * Returns a JACC preInvoke()-ready jaccWrapper.  Use this version if
 * your application is not the "current" thread's application.
 *
 * @param   contextId  the Application's ID
 * @return  jaccWrapper
 */
public JaccWrapper getJaccWrapper(String contextId)
{
    return new JaccWrapper(contextId);
}

  /**
   * Clears every per-call field. ejbTC is reinitialized rather than discarded, so
   * getEJBThreadContext keeps returning the same object.
   */
  protected void init () {
    contextContainer = null;
    _invocation = null;
    user = null;
    runAsUser = null;

    authenticatingUser = null;

    m_cachedRunningSubject   = null;
    m_propagatedUserSubject  = null;

    waitingState   = null;
    waitingForState   = null;
    waitingForResource = null;
    notified           = false;
    interruptMessage   = null;
    m_rmiAddressContainer = null;

    resetCallerIsORMI();

    firstEJBOnStack = true;

    if (ejbTC != null) {
      ejbTC.init();
    }
    if ( ! _users.empty() )
    {
      _users.clear();
    }
    if (applicationThread != null)
        applicationThread.httpHandler = null;

    // Thread-local JAZN state is cleared along with this object's fields.
    JAZNUserManager.resetThreadLocalState();
  }


  public ApplicationServerThread getApplicationServerThread () {
    return this.applicationThread;
  }


  public boolean isApplicationThread () {
    return this.applicationThread != null;
  }


  public boolean isServletRequestThread()
  {
    return this.applicationThread != null && this.applicationThread.httpHandler != null;
  }


  /**
   * Returns the servlet path for this servlet request thread.
   * <p>
   * This method can only be called if this thread is a servlet request thread,
   * ie isServletRequestThread() returns true.
   *
   * @see #isServletRequestThread()
   */
  public String getServletRequestPath()
  {
    if (!isServletRequestThread())
      throw new IllegalStateException("Not a servlet request thread: no request path is defined");

    DorbevelHttpServletRequest request =
      this.applicationThread.httpHandler.request;
    // A servlet request thread may have no request object; the path is then null.
    return request == null ? null : request.getServletPath();
  }

  public boolean isRMICall()
  {
    return getTransportManager().isRmiCall();
  }

  private TransportManager getTransportManager()
  {
    if (m_transportManager == null)
    {
      m_transportManager = TransportManager.getInstance();
    }
    return m_transportManager;
  }

  public EJBThreadContext getEJBThreadContext() {
    if (ejbTC == null) {
      ejbTC = new EJBThreadContext(this);
    }

    return ejbTC;
  }

  /**
   * Returns true only on the first call after init() or set_firstEJBOnStack(); later calls return
   * false.
   */
  public boolean getAndReset_firstEJBOnStack() {
    boolean _res = firstEJBOnStack;
    firstEJBOnStack = false;
    return _res;
  }


  public void set_firstEJBOnStack() {
    firstEJBOnStack = true;
  }


  protected String dump (ThreadState state) {
    StringBuffer out = new StringBuffer(1000);

    out.append("state                         = ").append(state).append('\n');
    out.append("id                            = ").append(state.id).append('\n');
    out.append("thread                        = ").append(state.thread.getName()).append('\n');
    out.append("user                          = ").append(state.user).append('\n');
    out.append("runAsUser                     = ").append(state.runAsUser).append('\n');
    out.append("propagatedSubject             = ").append(state.m_propagatedUserSubject).append('\n');
    out.append("waitingState                  = ").append(state.waitingState).append('\n');
    out.append("waitingForState               = ").append(state.waitingForState).append('\n');
    out.append("waitingForResource            = ").append(state.waitingForResource).append('\n');
    out.append("notified                      = ").append(state.notified).append('\n');
    out.append("interruptMessage              = ").append(state.interruptMessage).append('\n');
    out.append("rmiAddressContainer           = ").append(state.m_rmiAddressContainer).append('\n');
    out.append("applicationThread.httpHandler = ").append(state.applicationThread == null ? null : state.applicationThread.httpHandler).append('\n');
    out.append("contextContainer              = ").append(state.contextContainer).append('\n');
    return out.toString();
  }

  /**
   * Lookup order: the state owned by an ApplicationServerThread, then an inherited state only if
   * it was flagged inheritable, then the common per-thread state.
   */
  public static ThreadState getCurrentState()
  {
    Thread thread = Thread.currentThread();
    if (thread instanceof ApplicationServerThread) {
      return ((ApplicationServerThread) thread).state;
    }
    if (m_inheritableThreadState != null) {
        ThreadState istate = (ThreadState) m_inheritableThreadState.get();
        if (istate != null && istate.isInheritable()) {
          return istate;
        }
    }  
    return (ThreadState) CommonThreadState.getCurrent();
  }

  protected CommonThreadState getCurrentState( Thread thread ) {
    if (thread instanceof ApplicationServerThread) {
      return ((ApplicationServerThread) thread).state;
    }
    return super.getCurrentState(thread);
    
  }

  /**
   * A new state picks up the thread's context container only when
   * ApplicationServer.threadContextContainer holds a ContextContainer.
   */
  protected CommonThreadState newThreadState(Thread thread){
    ThreadState state = new ThreadState( null, thread );
    Object container = (ApplicationServer.threadContextContainer==null)?null:ApplicationServer.threadContextContainer.get();
    if( container instanceof ContextContainer ) {
      state.contextContainer = (ContextContainer) container;
    }
    return state;
  }

  /**
   * Returns the running subject in jaas style. This subject is always read only
   */
  public Subject getCurrentSubject()
  {
    Subject subject = getRunningJAASSubject();

    if ( null == subject)
      subject = getCurrentCombinedSubject();
    // This marks the returned object itself read only. getCombinedSubject copies read-only
    // subjects before adding principals to them.
    if (null != subject)
      subject.setReadOnly();
    return subject;
  }


  /**
   * Returns the subject of the current AccessControlContext, or null.
   * Caches NO_SUBJECT when no subject is found, so the lookup is not repeated.
   */
  private Subject getRunningJAASSubject()
  {
    // NO_SUBJECT is cached to mean "looked up, none found", so a null field always means "not
    // looked up yet".
    if ( null != m_cachedRunningSubject)
    {
      if (NO_SUBJECT == m_cachedRunningSubject)
      {
          return null;
      }
      else
      {
          return m_cachedRunningSubject;
      }
    }

    try
    {
      AccessControlContext ctx = AccessController.getContext();
      m_cachedRunningSubject = Subject.getSubject( ctx );
      if (null == m_cachedRunningSubject)
      {
        m_cachedRunningSubject = NO_SUBJECT;
        return null;
      }
      else
      {
          return (NO_SUBJECT == m_cachedRunningSubject) ? null : m_cachedRunningSubject;
      }
    }
    catch (Throwable t)
    {
	    if (ServerProperties.getApplicationServerDebug())
	      System.out.println("Getting current user from AccessControlContext failed: " + t.getMessage());
    }

    return null;
  }

/**
    Do *NOT* use this method unless you really know what you are doing!
    It does not reflect the state of the thread (propagation).

    Use getUser or getCurrentSubject instead!
*/
  User getCurrentJAASUser() {
     return UserSubjectBridge.getInstance().toUser(getRunningJAASSubject());
  }


  /*
   * Subject for getUser(), or NO_SUBJECT if there is none.
   */
  Subject getCurrentJAASUserSubject() {
    Subject subject = UserSubjectBridge.getInstance().toSubject(getUser());
    // Returns NO_SUBJECT rather than null, so callers always receive a non-null subject.
    return ( null == subject ) ? NO_SUBJECT : subject;
  }


  /**
   * Combine only without a run-as user or role user and when the propagated subject is merged.
   */
  boolean shouldCombine( User existingUser, User runAsUser) {
    if (    null != runAsUser
         || existingUser instanceof RoleUser )
      {
        return false;
      }
      else
      {
        return isPropagatedSubjectMerged();
      }
  }


  /**
   * Returns the current user's subject combined with the propagated subject if merged,
   * otherwise the propagated subject or else the current user's subject.
   */
  Subject getCurrentCombinedSubject() {

    if (isPropagatedSubjectMerged()) {
      return getCombinedSubject(getCurrentJAASUserSubject(), getPropagatedSubject(), false);
    }
    else if (null != getPropagatedSubject()) {
      return getPropagatedSubject();
    }
    else {
      return getCurrentJAASUserSubject();
    }
  }

  /**
   * Copies the principals of fromSubject to toSubject; toSubject is cloned first
   * if requested or if it is read only.
   */
  Subject getCombinedSubject( Subject toSubject,
                    Subject fromSubject,
                    boolean cloneToSubject
                  )
  {

    // With no target, fromSubject itself is returned unless a copy was requested.
    if (null == toSubject) {
      return cloneToSubject ? copyTo(null, fromSubject) : fromSubject;
    }

    // Principals cannot be added to a read-only Subject, so a read-only target is copied first and
    // the caller's object is left unchanged.
    if (cloneToSubject || toSubject.isReadOnly() ) {
      toSubject = copyTo( null, toSubject);
    }
    return copyTo( toSubject, fromSubject);
  }

  /**
   * Only principals are copied; credentials are not. A null fromSubject returns toSubject
   * unchanged, which may be null.
   */
  private static Subject copyTo( Subject toSubject, Subject fromSubject ) {
    if (null == fromSubject) return toSubject;
    if (null == toSubject)   toSubject = new Subject();

    for( Iterator iter = fromSubject.getPrincipals().iterator();
                  iter.hasNext(); ) {
      ((Set)toSubject.getPrincipals()).add(iter.next());
    }
     return toSubject;

  }


  /**
   * May return anonymous user if no user is found
   */
  public User getUser() {


     // Order: servlet run-as role, JAAS subject of the access control context, HTTP or client
     // user, anonymous user. A non-merged propagated subject takes precedence over the stored
     // user.
     User theUser = getRunAsUser();
     if (null != theUser ) return theUser;

    try {
      theUser = getCurrentJAASUser();
      if (null != theUser) return theUser;
    }
    catch (Throwable t) {
      if (ServerProperties.getApplicationServerDebug())
      m_logger.log(Level.WARNING,"Getting current user from AccessControlContext failed: {0}",
                   t.getMessage());
    }

    // These fill the user field as a side effect and run before the propagated user is checked, so
    // the anonymous lookup happens even when a propagated user is returned.
    checkForHttpUser();
    checkForAnonymousUser();

    theUser = getPropagatedUser();
    if (null != theUser) return theUser;

    return user;
  }




  /**
   * Last thing to check is the anonymous user.
   */
  private void checkForAnonymousUser() {
    // Lookup failures are logged and user stays null.
    if (null == user)
    {
      try {
        user =getContextUserManager().getAnonymousUser();
      }
      catch (Exception e) {
        m_logger.log(Level.WARNING,e.getMessage() );
      }
    }
  }



   /**
   * Returns the user of the propagated subject unless that subject is merged.
   */
  private User getPropagatedUser(){

    if ( (null != getPropagatedSubject() ) && (!isPropagatedSubjectMerged()) ) {
      User propUser = UserSubjectBridge.getInstance().toUser(getPropagatedSubject());
      if (null != propUser) return propUser;
    }
    return null;
  }


  /**
   * Takes the user from the servlet request, or else from the application client.
  */
  private void checkForHttpUser(){

    // Used only when no user is cached yet. A request whose application is null falls through to
    // the client-thread branch.
    if (user == null) { // try DorbevelHttpServletRequest.getUserPrincipalInternal()
      if (applicationThread != null && applicationThread.httpHandler != null &&
          applicationThread.httpHandler.request.getApplication() != null) {
        user = applicationThread.httpHandler.request.getUserPrincipalInternal();
      }
      else
      {   //assume thread is a client thread
        ServerApplicationClientLauncherImpl appClientLauncherImpl = ServerApplicationClientLauncherImpl.getCurrentClient();
        if (appClientLauncherImpl != null) {
          user = appClientLauncherImpl.getUser();
        }
      }
    }
  }


  /**
   * Creates a RoleUser for the servlet's run-as role, if there is one.
   */
  private User getRunAsUser(){
    // The RoleUser is stored in runAsUser, so it is built only once per init(). Nothing is created
    // when the servlet has no run-as role name or the role is missing from the application config.
    if (runAsUser == null && applicationThread != null && applicationThread.httpHandler != null && applicationThread.servletInfo != null)
    {
      String runAsRoleName = applicationThread.servletInfo.runAsRoleName;
      if (runAsRoleName != null)
      {
        SecurityRole role = applicationThread.httpHandler.request.getApplication().getConfig().getSecurityRole(runAsRoleName);
        if (role != null)
        {
          runAsUser = new RoleUser(role);
        }
      }
    }
    return runAsUser;
  }

  /**
   * Provides convenient method for null thread state
   */
  public static User getUser(ThreadState threadState)
  {
    // A null argument means the current thread's state.
    if (threadState == null)
    {
      threadState = ThreadState.getCurrentState();
    }
    return  threadState.getUser();
  }

  public String toString () {
    return "thread " + String.valueOf(id);
  }


  /**
   * Follows waitingForState from this thread and names each resource and holder. It stops when a
   * thread waits on nothing or the chain leads back to a thread already listed.
   */
  public String getChainMessage () {
    StringBuffer message = new StringBuffer();
    ThreadState  state   = this;
    ThreadState   wstate = null;
    Object            resource;
    Map               visited = new IdentityHashMap();
    visited.put(this, this);



    // Add first thread's brief and verbose identification
    message.append(String.valueOf(state));
    message.append(" ");
    message.append(state);
    message.append(dump(state));

    for (;;) {
      message.append(" is waiting for");
      resource = state.waitingForResource;

      if (resource != null) {
        message.append(" resource ");
        if (resource instanceof EntityEJBObject) message.append("entity ");
        else if (resource instanceof StatefulSessionEJBObject) message.append("session ");
        else if (resource instanceof EJBObject) message.append("EJB ");
        message.append(String.valueOf(resource));
      } else {
        message.append(" a resource");
      }

      wstate = state.waitingForState;

      if (wstate != null) {
        message.append(" held by ");

        message.append(String.valueOf(wstate));
        message.append(" ");
        message.append(wstate);
        message.append(dump(wstate));

        if (visited.put(wstate, wstate) == null) {
          state = wstate;
          message.append(" who");
          continue;
        }
      }

      break;
    }

    // Return complete string
    return message.toString();
  }


  public void reset () {
    // Handlers are notified before init(), so they still see the state that is about to be
    // cleared.
    makeResetNotifications();
    init();
  }


  public AddressContainer getAddressContainer () {
    // An HTTP request takes precedence over the address stored by setRmiCallingContext.
    if (applicationThread != null && applicationThread.httpHandler != null) {
      return applicationThread.httpHandler.request;
    }

    return m_rmiAddressContainer;
  }


  public ContextContainer getContextContainer () {
    // An explicitly set container wins over the one derived from the HTTP request.
    if (contextContainer != null) {
      return contextContainer;
    }

    if (applicationThread != null && applicationThread.httpHandler != null) {
      return applicationThread.httpHandler.request.getApplication();
    }

    return null;
  }


  public void setContextContainer (ContextContainer contextContainer) {
    this.contextContainer = contextContainer;
  }


  /**
    * Runs the action as the subject of the given user in the current thread
    * @see PrivilegedAction
    * @see Subject
    * @see Subject#doAs(Subject, PrivilegedAction)
    * @param user The user whose subject will perform this action
    * @param action  The action which wil be performed
    * @return The Object returned by action
    */
  public static Object runAs(User user, final PrivilegedAction action )
  {
    OC4JSecurity.assertIsSafe();
    Subject subject = UserSubjectBridge.getInstance().toSubject(user);
    // The cached subject belongs to the caller's context, so it is looked up again inside and after.
    ThreadState state = getCurrentState();
    state.m_cachedRunningSubject = null;
    try {
      return Subject.doAs( subject,  action);
    } finally {
      state.m_cachedRunningSubject = null;
    }
  }



  public Object runAs( final PrivilegedExceptionAction action )
    throws Throwable
  {

    Subject subject = determineRunAsSubject();

    try
    {
      // When the subject is absent or already the running one, the action runs directly instead of
      // through Subject.doAs.
      if ((null == subject) || (subject == getRunningJAASSubject()))
      {
        //dont change subject if from same source, minimize overhead.
        return action.run();
      }
      else
      {
        return Subject.doAs( subject,  action);
      }
    }
    catch( PrivilegedActionException pe )
    {
      // The action's checked exception is rethrown unwrapped.
      throw pe.getCause();
    }
    finally
    {
      // The cached subject reflects the caller's access control context, so it is cleared and
      // looked up again afterwards.
      m_cachedRunningSubject = null;
    }
  }


  /**
    * Returns the appropriate Subject for the base of runAs caller.
    * either runAsUser, full subject <br>
    * If we have a run_as call within our state here
    * (i.e. runing inside a run_as, we should use the stored user
    */
  Subject determineRunAsSubject()throws Exception
  {
    // Called first so that the user field is resolved, even though a running subject or run-as
    // user may decide the result.
    User existingUser = getUser();
    Subject subject = null;

    if (null == runAsUser) {
      subject = getRunningJAASSubject();
      if ( null != subject) {
        return subject;
      }
    }

    if ( null != runAsUser) {
    // when creating runAs, we should create a subject from the user.
      subject = UserSubjectBridge.getInstance().toSubject(runAsUser);
      return subject;
    }

    // Here runAsUser is null and there is no running JAAS subject, so a combine returns the
    // current combined subject.
    if ( shouldCombine(  existingUser,  runAsUser) ) {
      subject = getCombinedSubject( this.getCurrentCombinedSubject(), getRunningJAASSubject(), false);
    }
    else
    {
      subject = getRunningJAASSubject();
      if (null == subject) {
        subject = getPropagatedSubject();
      }

      if ( null == subject) {
        //setup JAAS subject on the fly from any user which would work with JAAS
        subject = UserSubjectBridge.getInstance().toSubject(existingUser);
        if (null == subject) {
          // NO_SUBJECT is non-null, so runAs still passes it to Subject.doAs.
          subject = NO_SUBJECT;
        }
      }
    }
    return subject;
  }


  /**
   * Attribute access is synchronized and the map is created on first write. Null values are stored
   * as HashMap allows.
   */
  public synchronized void setAttribute (String name, Object value) {
    if (attributes == null) {
      attributes = new HashMap();
    }

    attributes.put(name, value);
  }


  public synchronized Object getAttribute (String name) {
    if (attributes == null) {
      return null;
    }

    return attributes.get(name);
  }


  public synchronized Object removeAttribute (String name) {
    if (attributes == null) {
      return null;
    }

    return attributes.remove(name);
  }


  public Calendar getCalendarCache () {
    if (calendarCache == null) {
      // The calendar is cached per thread state, so it is not shared between threads, and it is
      // always set to GMT.
      calendarCache = new GregorianCalendar(HttpDateFormat.GMT_TIMEZONE);
    }
    return calendarCache;
  }

  public Invocation getCurrentInvocation() {
    return _invocation;
  }

  public void setCurrentInvocation(Invocation invocation) {
    _invocation = invocation;
  }

  public InetAddress getInetAddress() {
    return (getAddressContainer() == null) ? null : getAddressContainer().getInetAddress();
  }

  /**
   * The ExecutionContext is stored as this state's context container; the address is returned by
   * getAddressContainer unless an HTTP request is present.
   */
  public void setRmiCallingContext(User user, ExecutionContext executionContext, AddressContainer addressContainer) {
    //re-establish the calling context of this RMI call.
    setAuthenticatingUser(user);
    setContextContainer(executionContext);
    m_rmiAddressContainer = addressContainer;
  }

/**
 * Register the job to perform upon thread state reset.
 *
 * @param handler The job to perform at a "reset" state.
 */
  public static synchronized void registerResetHandler(ThreadResetHandler handler)
  {
      OC4JSecurity.assertIsSafe();
      // Copy-on-write: a notification loop still holds the old array and is not affected.
      // Registering the same handler twice makes it run twice.
      ThreadResetHandler[] newHandlers = new ThreadResetHandler[m_callbackHandlers.length + 1];
      System.arraycopy(m_callbackHandlers, 0, newHandlers, 0, m_callbackHandlers.length);
      newHandlers[m_callbackHandlers.length] = handler;
      m_callbackHandlers = newHandlers;
  }

  private void makeResetNotifications()
  {
      for (int i=0; i<m_callbackHandlers.length; i++)
      {
        m_callbackHandlers[i].cleanup(this.thread);
      }
  }

  public static void unRegisterResetHandler()
  {
      OC4JSecurity.assertIsSafe();
      // Removes all handlers, not a single one.
      m_callbackHandlers = new ThreadResetHandler[0];
  }

  /**
   * Set system context for any code which must run with no context.
   * Returns the current context, to allow this to be re-established later.
   */
  public Object setSystemContext() {
    // Returns the raw field rather than getContextContainer(), so restoring it brings back null
    // when the context came only from the HTTP request.
    Object result = contextContainer;
    contextContainer = ApplicationServer.getInstance().getSystemApplication();
    return result;
  }

  /**
   * Restore the context (presumably) this is called after a finally and
   * clean up is being done
   */
  public void restoreContext( Object context ) {
    contextContainer = (ContextContainer) context;
  }

  /**
   *  Returns the user manager of the context's application, or else the system user manager.
   */
    public UserManager getContextUserManager() throws NamingException {
        UserManager um = null;

        ContextContainer cxc = getContextContainer();
        if (null != cxc) {
          Application application = cxc.getApplication();
          if (null != application) {
            um = application.getUserManager();
          }
        }
        // Falls back to the system user manager and may still return null.
        if (null == um) {
          SecuritySensitive ss = SecuritySensitive.global();
          if (null != ss) {
            um = ss.getSystemUserManager();
          }
        }

        return um;
    }

    public boolean isRemoteFatClient() {
        return false;
    }

    public boolean isInheritable() {
        return inheritable;
    }
   
    public void setInheritable(boolean _inheritable) {
      // Child threads created after this call inherit the state. Setting false leaves the
      // thread-local in place, but getCurrentState ignores it because of the flag.
      if ( _inheritable) {
        if ( m_inheritableThreadState != null) {
          m_inheritableThreadState.set(this);
        }
      }
      this.inheritable = _inheritable;
    }

   /**
   * Returns the authenticating user.
   */

     public User getAuthenticatingUser(){
      return authenticatingUser;
    }

    /**
    * sets the authenticating user, which is the user for the security credentials used to authenticate the request
    *
    * @param pAuthenticatingUser The authenticating user
    */
    public void setAuthenticatingUser(User pAuthenticatingUser){
      authenticatingUser = pAuthenticatingUser;
      // Also passed to setActiveUser, so it becomes the thread's active user.
      setActiveUser( pAuthenticatingUser);
    }
    static Class classForName(String className) {
       try {
              return Class.forName(className);
              } catch (ClassNotFoundException e) {
                // A missing class is reported as an error that carries the lookup failure as its
                // cause.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
              }
    }
  
}
