/*
 * Serves requests on one server-side RMI connection for a single application context, handling
 * naming lookups, binds, unbinds, context listings, class-data fetches, releases of exported
 * objects and remote method calls. A factory resolves the context and execution context, builds
 * the handler and optionally logs a user in. After that, each request arrives through
 * handleSingleRequest or dispatchRequest, which numbers it, fires the read interceptor and routes
 * it by command byte. Every reply is written as a command byte, the request id, interceptor data
 * and a response byte, always while holding the output stream's lock. Objects exported for
 * reference parameters are kept in a shared id-keyed map until released or reset.
 */
package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.io.IOUtils;
import com.dorbevel.net.AccessRegionSet;
import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;
import com.dorbevel.server.ExecutionContext;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.administration.ApplicationClientConnector;
import com.dorbevel.server.administration.RemoteData;
import com.dorbevel.server.rmi.administration.RMIConnectionInfo;
import com.dorbevel.util.LongHashMap;
import com.dorbevel.util.ReleasableResource;
import com.dorbevel.util.ServerProperties;

import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

import oracle.j2ee.rmi.RMIMessages;
import oracle.j2ee.util.LoggingUtils;
import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.rmi.ServerRmiMethodCache;
import oracle.oc4j.rmi.ServerRmiTransport;
import oracle.oc4j.security.SecurityUtil;
import oracle.oc4j.util.TaskLauncher;

/**
 * Holds per-connection state: the authenticated user, the context, a request counter, a method
 * cache and the bound-object map.
 */
public class ServerRmiMessageHandler
{
  private RMIProtocol            m_protocol;
  private RMIServerThreadMediator m_threadMediator;
  private RMIServerContext       m_context;
  /**
   * Read by getActiveUser, createInterceptorContext, establishCallingContext and the lookup access
   * check, so setting it changes the identity used for every later request.
   */
  private User                   m_authenticatingUser;
  /**
   * May be null when the server has no configuration; it is handed to each interceptor context.
   */
  private AccessRegionSet        m_subjectPropagationAccessRegionSet;

  // *
  // * Active Object dictionary.
    // * This is utilized for 'reference parameters'
  // *
    private LongHashMap usedObjects=new LongHashMap();

  private ExecutionContext m_executionContext;
  private TaskLauncher m_launcher;

  /**
   * When set, it replaces the context's class loader in getClassLoader, and so in method decoding.
   */
  private ClassLoader m_overridingClassLoader;
  private static Object idLock=new Object();
  /**
   * Static, so ids from getNextID are unique across all handlers in the class loader, not per
   * connection.
   */
  private static long currentID=300;
  /**
   * Per-handler request counter: dispatchRequest post-increments it, reset sets it back to 0, and
   * getConnectionInfo reports it.
   */
  private int currentCallingCommandID;

  /**
   * Interceptor state passed to the interceptor manager on every read, receive, reply and
   * exception event.
   */
  LongHashMap m_serverInterceptors = new LongHashMap();


  /**
   * Decodes the method of an invocation from the stream; reset clears it together with the request
   * counter.
   */
  private ServerRmiMethodCache m_methodCache = new ServerRmiMethodCache();

  /**
   * Caches the Class object in the static field on first use; classForName turns a missing class
   * into a NoClassDefFoundError.
   */
  private static Logger m_logger = TraceLogger.getLogger(
    ServerRmiMessageHandler.serverRmiMessageHandlerClass == null ?
      ServerRmiMessageHandler.serverRmiMessageHandlerClass = classForName("com.dorbevel.server.rmi.ServerRmiMessageHandler") :
        ServerRmiMessageHandler.serverRmiMessageHandlerClass);

  /**
   * The lock makes read-and-increment atomic, so two threads never receive the same id; the first
   * call returns 300 and the next returns 301.
   */
  static long getNextID()
  {
    synchronized( idLock )
      {
        return currentID++;
      }
  }

  /**
   * Always builds a non-local handler with no preset user, then runs the full login only when
   * credentials are given, so a null argument yields an unauthenticated handler.
   */
  public static ServerRmiMessageHandler createMessageHandler(RMIServer server, String domainName,
                                                             RMIProtocol protocol, TaskLauncher launcher, Credentials credentials)
    throws RMILoginFailedException
  {
    ServerRmiMessageHandler messageHandler = createMessageHandler(server,
                                 domainName,
                                 protocol,
                                 launcher,
                                 false,
                                 null);

    if( null != credentials)
      {
        messageHandler.login(credentials);
      }
    return messageHandler;
  }

  /**
   * Both lookup failures report the same "No such domain/application" message, and an
   * InstantiationException from the server becomes a login failure that names the domain.
   */
  public static ServerRmiMessageHandler createMessageHandler(RMIServer server, String domainName,
                                                             RMIProtocol protocol, TaskLauncher launcher, boolean local, User activeUser)
    throws RMILoginFailedException
  {
    try
    {
      RMIServerContext context = server.getServerContext(domainName, false);

      if (context == null)
      {
        throw new RMILoginFailedException("No such domain/application: \"" + domainName + '"');
      }

      ExecutionContext executionContext = server.getExecutionContext(context);

      if(executionContext == null)
        throw new RMILoginFailedException("No such domain/application: \"" + domainName + '"');

      // getConfig is called twice, and a null configuration leaves the subject-propagation set
      // null.
      AccessRegionSet subjPropARS = null == server.getConfig()? null : server.getConfig().getSubjectPropagationAccessRegionSet();

      // The local flag only selects the LocalServerRmiMessageHandler subclass; both get identical
      // constructor arguments.
      ServerRmiMessageHandler messageHandler = (local)
      ? new LocalServerRmiMessageHandler(protocol, server.getThreadMediator(), context,
                                         executionContext, launcher, subjPropARS)
      : new ServerRmiMessageHandler(protocol, server.getThreadMediator(), context,
                                    executionContext, launcher, subjPropARS);

      if( null != activeUser )
      {
        // Passing null credentials skips the empty-username anonymous fallback, so the given user
        // is stored as it is.
        messageHandler.setAuthenticatingUser(activeUser, null );
      }

      return messageHandler;
    }
    catch (InstantiationException e)
    {
      throw new RMILoginFailedException("Error instantiating application " + domainName + ": \"" + e.getMessage() + '"');
    }
  }

  ServerRmiMessageHandler(RMIProtocol protocol, RMIServerThreadMediator threadMediator,
                          RMIServerContext context, ExecutionContext executionContext,
                          TaskLauncher launcher, AccessRegionSet subjectPropagationAccessRegionSet)
  {
    m_protocol       = protocol;
    m_threadMediator = threadMediator;
    m_context        = context;
    m_executionContext = executionContext;
    m_launcher = launcher;
    m_subjectPropagationAccessRegionSet = subjectPropagationAccessRegionSet;
  }

  /**
   * Changes the calling thread's state as well as the handler: the thread state is reset and bound
   * to this execution context before the user is checked.
   */
  public User login(Credentials credentials)
    throws RMILoginFailedException
  {
    ThreadState threadState = ThreadState.getCurrentState();
    threadState.reset();
    threadState.contextContainer    = m_executionContext;

    // An unknown name gives a null user, except that an empty username is replaced by the
    // anonymous user inside setAuthenticatingUser.
    setAuthenticatingUser(m_executionContext.getUserManager().getUser(credentials.getUsername()), credentials);

    User user = getAuthenticatingUser();

    // The three failure checks each log a different reason but throw the same "Not authorized"
    // text, so the client cannot tell an unknown user from a bad password or a missing login
    // permission.
    if (user == null)
      {
        RMIMessages.infoLoginFailedWithUnknownUser(m_executionContext.getName(), credentials);
        throw new RMILoginFailedException("Not authorized");
      }

    if (user.authenticate(credentials.getPassword()) == false)
      {
        RMIMessages.infoLoginFailedWithBadPassword(m_executionContext.getName(), credentials);
        throw new RMILoginFailedException("Not authorized");
      }

    if (user.hasPermission(new RMIPermission("login")) == false)
      {
        RMIMessages.infoLoginNotPermitted(m_executionContext.getName(), credentials);
        throw new RMILoginFailedException("Not authorized");
      }

    // Reached only after lookup, password and login-permission checks all pass.
    threadState.setAuthenticatingUser( user );

    return user;
  }

  /**
   * Prefers the thread's active user, but falls back to the connection's authenticating user when
   * the thread has none or only an anonymous one. For example, an anonymous thread user on a
   * connection logged in as some user returns that logged-in user.
   */
  public User getActiveUser()
  {
    ThreadState ts = ThreadState.getCurrentState();
    User u = ts.getActiveUser();
    User au = getAuthenticatingUser();
    if( u != au && (null == u || isUserAnonymous(u)) ) u = au;
    return u;
  }

  public User getUser()
  {
    return m_authenticatingUser;
  }

  /**
   * Writes the same field as setAuthenticatingUser but without the anonymous fallback.
   */
  public void setUser(User authenticatingUser)
  {
    m_authenticatingUser = authenticatingUser;
  }

  boolean isUserAnonymous(User u)
  {
    return SecurityUtil.isUserAnonymous(u);
  }

  public User getAuthenticatingUser()
  {
    return m_authenticatingUser;
  }

  /**
   * The anonymous user replaces a null user only when credentials exist and their username is
   * empty; with null credentials a null user stays null.
   */
  void setAuthenticatingUser(User user, Credentials creds)
  {
    m_authenticatingUser = user;

    if ( (m_authenticatingUser == null) && (null != creds) && "".equals( creds.getUsername() ))
    {
      // anonymous
      m_authenticatingUser = m_executionContext.getUserManager().getAnonymousUser();
    }
  }


  public RMIProtocol getProtocol()
  {
    return(m_protocol);
  }

  /**
   * Returns the handler to a fresh state: request ids restart at 0, cached methods are dropped,
   * and every bound object is released and forgotten.
   */
  void reset()
  {
    currentCallingCommandID = 0;
    m_methodCache.reset();
    releaseReleasableObjects();
  }

  /**
   * Releases all bound ReleasableResources and clears the object dictionary.
   */
  private void releaseReleasableObjects()
  {
    synchronized ( usedObjects )
    {
      try
        {
          // Only values that are ReleasableResource instances are released; other bound objects
          // are just dropped when the map is replaced.
          for (Iterator iter = usedObjects.values().iterator(); iter.hasNext();)
          {
            BoundObject bo = (BoundObject)iter.next();
            if (bo.getObject() != null && bo.getObject() instanceof ReleasableResource)
              {
                ((ReleasableResource)bo.getObject()).releaseResource();
              }
          }
        }
      catch( Throwable t )
        {
          // A throw from any release ends the loop and is logged as a warning, and the map is
          // still replaced in the finally block.
          RMIMessages.warningReleaseErrorDuringShutdown(t);
        }
      finally
        {
          // Recreate this hashmap
          usedObjects = new LongHashMap();
        }
    }
  }

  void setOverridingClassLoader( ClassLoader cl )
  {
    m_overridingClassLoader = cl;
  }

  void setContext(RMIServerContext context)
  {
    m_context = context;
  }

  /**
   * Used as the loader for method decoding in handleOrmiRequest.
   */
  ClassLoader getClassLoader()
  {
    return(m_overridingClassLoader != null) ? m_overridingClassLoader : m_context.getClassLoader();
  }

  public RMIServerContext getContext()
  {
    return(m_context);
  }

  /**
   * The new BoundObject supplies its own id, and that id is the map key; a client later names the
   * object by this id in invocations and releases.
   */
  BoundObject bindObject(Object o)
  {
    BoundObject boundObject = new BoundObject(o);

    synchronized ( usedObjects )
      {
        usedObjects.put(boundObject.getId(), boundObject);
      }

    return boundObject;
  }

  /**
   * Returns null for an unknown or already released id, which
   * validateBoundObjectForMethodInvocation turns into an IOException.
   */
  BoundObject getBoundObject(long id)
  {
    synchronized ( usedObjects )
      {
        return((BoundObject)usedObjects.get(id));
      }
  }

  /**
   * Missing values are filled with "Unknown" for the host or null for the user and context, and
   * the request counter is reported as the last field.
   */
  RMIConnectionInfo getConnectionInfo(ServerRmiTransport transport)
  {
    return(new RMIConnectionInfo(
                                 (transport.getAddress() == null) ? "Unknown" : transport.getAddress().getHostName(),
                                 (m_authenticatingUser == null) ? null : m_authenticatingUser.getName(),
                                 transport.getConnectionType(), 0L, 0L,
                                 ((getContext() == null) ? null : getContext().getName()), false, currentCallingCommandID));
  }

  /**
   * Calls into m_protocol, so it needs a non-null protocol.
   */
  public String toString()
  {
    return(
           "ServerRmiMessageHandler[ user=" + m_authenticatingUser +
           " protocol =" + m_protocol.getEffectiveProtocol() + " context=" + m_context + "]");
  }

  /**
   * Handles exactly one request: the first byte read is the command, the rest of the stream is its
   * body.
   */
  public void handleSingleRequest(InputStream in, OutputStream out)
    throws IOException
  {


    RMIServerInputStream iin = new SpecialRMIInputStream(in, this);
    RMIServerOutputStream iout = new SpecialRMIOutputStream(out, this);

    int requestCommand = iin.read();

    dispatchRequest(iin, iout, requestCommand, ThreadState.getCurrentState().getAddressContainer());

    // Only the raw output stream is flushed and closed here, after the handler has written its
    // reply; the input stream is left open.
    out.flush();
    out.close();
  }

  /**
   * The first request after construction or reset gets id 0; every reply echoes this id so the
   * client can match it.
   */
  void dispatchRequest(ClassLoaderObjectInputStream in, RMIServerOutputStream out, int request, AddressContainer addrContainer)
    throws IOException
  {
    // Get the id of the current request
    int currentID = currentCallingCommandID++;

    // Propagate the authenticating user to the current thread
    ThreadState.getCurrentState().setAuthenticatingUser(getAuthenticatingUser());

    // The user is put on the thread first, then the read interceptor gets the stream before the
    // request handler reads the body.
    fireReadRequestContextInterceptor(in, request, currentID);

    handleOrmiRequest(in, out, request, currentID, addrContainer);
  }

  void fireReadRequestContextInterceptor(ClassLoaderObjectInputStream in, int requestCommand, int currentID)
    throws IOException {
    getProtocol().getInterceptorManager()
      .fireReadRequestContextInterceptor(m_serverInterceptors, in, requestCommand, currentID);

  }

  /**
   * The command byte picks one handler; each handler reads its own arguments from the stream and
   * writes its own reply.
   */
  void handleOrmiRequest(ObjectInputStream in, RMIServerOutputStream out, int request, int currentID, AddressContainer addrContainer)
    throws IOException
  {
    switch( request )
      {
      case RMIClientConnection.LOOKUP:
        handleLookupObject(in, out, currentID, addrContainer);
        break;

      case RMIClientConnection.INVOKE:
        handleMethodInvocation(in, out, currentID, addrContainer, getClassLoader());
        break;

      case RMIClientConnection.BIND:
        handleBindObject(in, out, currentID, addrContainer);
        break;

      case RMIClientConnection.UNBIND:
        handleUnbindObject(in, out, currentID, addrContainer);
        break;

      case RMIClientConnection.LIST:
        handleListContext(in, out, currentID, addrContainer);
        break;

      case RMIClientConnection.CLASS_DATA:
        handleGetClassData(in, out, currentID, addrContainer);
        break;

      // Command 8 removes and releases a bound object.
      case 8:
        handleObjectRelease( in, out, currentID, addrContainer);
        break;

      // An unknown command throws instead of replying, ending processing of the stream.
      default:
        throw new IOException("Unknown request command: " + request);
      }
  }

  /**
   * Built fresh for each request, so interceptors see the current authenticating user.
   */
  RMIInterceptorContext createInterceptorContext(AddressContainer addrContainer)
    {
      return new RMIServerInterceptorContext(addrContainer, this.m_subjectPropagationAccessRegionSet,
        getAuthenticatingUser());
    }

  /**
   * Lookup request:
   *
   * String objectName
   * boolean client flag
   */
  private void handleLookupObject(ObjectInputStream in, RMIServerOutputStream out,
                                  int currentID, AddressContainer addrContainer)
    throws IOException
  {
    // Both fields are always read before any check, so the stream stays aligned even when the
    // lookup is rejected.
    String objectName = in.readUTF();
    boolean supportsNonLogging = in.readBoolean();

    // Only when ServerProperties.getRunningInIAS is true and the client did not set the flag is
    // the name compared with "java:comp/ServerAdministrator"; every other case goes on to a normal
    // lookup.
    if (ServerProperties.getRunningInIAS() && !supportsNonLogging)
    {
        // the server administrator may not be looked up by such clients when running in IAS
        if ("java:comp/ServerAdministrator".equals(objectName))
        {
            rejectLookup(out, currentID, 35,
                    "This operation was denied. The "
                    + "admin.jar utility can not be used to perform "
                    + "operations against OPMN managed OC4J instnaces. "
                    + "Please use Enterprise Manager instead. Refer to the "
                    + "Oracle10iAS Admin Guide or the OC4J User's Guide for "
                    + "more details.");
            return;
        }
    }

    Object found;

    try
      {

        // An interceptor failure here is answered with code 7 and the exception text instead of
        // ending the connection.
        getProtocol().getInterceptorManager().fireReceiveRequestInterceptor(m_serverInterceptors, currentID,
                           createInterceptorContext(addrContainer));

        if (m_logger.isLoggable(Level.FINE))
          {
            m_logger.log(Level.FINE, "looking up {0} in context {1}", new Object[] { objectName, m_context.getName() });
          }
        // The lookup runs before the read-access check below, so a denied caller still causes a
        // lookup but receives only the denial.
        found = m_context.lookupRemoteableObject(objectName);
        m_logger.log(Level.FINER, "Found object {0}", found);
      }
    catch (NamingException e)
      {
        // A NamingException without a message is sent with a fixed hint instead of a null message.
        String errorMessage = (e.getMessage() == null) ? "Object lookup problem, check server configuration" : e.getMessage();
        rejectLookup(out, currentID, 7, errorMessage );

        return;
      }
    catch (RMIInterceptorException e)
      {
        rejectLookup(out, currentID, 7, e.toString());

        return;
      }

    // The access check uses the authenticating user, not getActiveUser as bind, unbind and list
    // do.
    synchronized (out)
      {

        if (!m_context.hasReadAccess(objectName, getAuthenticatingUser(), addrContainer ))
          {
            String errorMessage = "Not allowed to look up " + objectName +
              ", check the namespace-access tag setting in orion-application.xml for details";

            writeErrorResponse(out, 9, currentID,
                               35, errorMessage);
          }
        else if (found == null && !m_context.hasRemoteableBindingInParentHierarchy(objectName))
          {
            // Response 1 is chosen only when nothing was found and no remoteable binding exists
            // higher in the name hierarchy.
            writeNormalResponse(out, 9, currentID,
                                1);
          }
        else
          {
            // Response 2 is also sent when found is null but a parent binding exists, in which
            // case the null result is written as the main object.
            writeNormalResponse(out, 9, currentID,
                                2);
            try {
              // If the object cannot be serialized, the header is already out; the failure is only
              // logged and no error reply follows.
              out.writeMainObject(found, objectName);
            } catch (NotSerializableException ne) {

              m_logger.warning("Unable to send found object: " + ne);
              LoggingUtils.logWarningStackTrace(m_logger, ne);
            }
          }

        // Every reply ends with flush then reset; the same pair follows the other flushed writes
        // in this class.
        out.flush();
        out.reset();
      }
  }

  /**
   * Writes a lookup-type error reply with the caller's code and message, under the output lock.
   */
  private void rejectLookup(RMIOutputStream out,
                            int currentID, int code, String errorMessage)
    throws IOException
    {
      synchronized (out)
      {
        writeErrorResponse(out, 9, currentID,
                           code, errorMessage);
        out.flush();
        out.reset();
      }
    }

  /**
   * Reads a name and then a serialized object, which is stored by value through rebind.
   */
  private void handleBindObject(ObjectInputStream in, RMIOutputStream out,
                                int currentID, AddressContainer addrContainer)
    throws IOException
  {
    try
      {
        String bindName;
        Object objectToBind;

        getProtocol().getInterceptorManager().fireReceiveRequestInterceptor(m_serverInterceptors, currentID,
                           createInterceptorContext(addrContainer));


            // rebind is pass-by-value semantics
            bindName = in.readUTF();
            m_logger.log(Level.FINE, "handle bind of name {0}", bindName);

            // Write access is checked before the object is read, so a denied bind never
            // deserializes the client's object.
            if (!m_context.hasWriteAccess(bindName, getActiveUser(), addrContainer))
              {
                synchronized (out)
                  {
                    writeErrorResponse(out, 15, currentID, 23,
                                       "User does not have a bind-permission for " + bindName);
                    out.flush();
                  }

                // the object to bind has not been read, so the request stream cannot be continued
                throw new IOException("User does not have a bind-permission for " + bindName);
              }
            else
              {
                // Deserialized with the stream's class loader; a class missing there surfaces as
                // the ClassNotFoundException handled below.
                objectToBind = in.readObject();

                // Uses rebind, so an existing binding under the same name is replaced.
                m_context.rebind(bindName, objectToBind, 3);

                synchronized (out)
                  {
                    // rebind successful
                    writeNormalResponse(out, 15, currentID, 16);
                    out.flush();
                  }
              }

      }
    catch (ClassNotFoundException e)
      {
        // Class-not-found and naming failures send an error reply and then throw, ending the
        // request stream; an interceptor failure below only replies.
        synchronized (out)
          {
            writeErrorResponse( out, 15, currentID,
                                7, "Class not found: " + e.getMessage());
            out.flush();
          }

        throw new IOException("Class not found: " + e.getMessage());
      }
    catch (NamingException e)
      {
        synchronized (out)
          {
            writeErrorResponse(out, 15, currentID,
                               7, e.getMessage());
            out.flush();
          }

        throw new IOException(e.getMessage());
      }
    catch (RMIInterceptorException e)
      {
        // Unlike the catches above, this one does not rethrow, so processing of the stream
        // continues after the error reply.
        synchronized (out)
          {
            writeErrorResponse(out, 15, currentID,
                               7,
                               e.toString());
            out.flush();
          }
      }
  }

  /**
   * Reads only a name, so a denied unbind can reply and return without desynchronizing the stream.
   */
  private void handleUnbindObject(ObjectInputStream in, RMIOutputStream out,
                                  int currentID, AddressContainer addrContainer)
    throws IOException
  {
    try
      {
        String bindName;

        getProtocol().getInterceptorManager().fireReceiveRequestInterceptor(m_serverInterceptors, currentID,
                           createInterceptorContext(addrContainer));

        bindName = in.readUTF();
        m_logger.log(Level.FINE, "handle unbind of name {0}", bindName);

        // Checked against getActiveUser, the same rule as bind.
        if (!m_context.hasWriteAccess(bindName, getActiveUser(), addrContainer))
          {
            synchronized (out)
              {
                writeErrorResponse(out, 18, currentID, 23,
                                   "User does not have a unbind-permission for " + bindName);
                out.flush();
                // Returning inside the synchronized block still releases the lock.
                return;
              }
          }

        // A NamingException from here is answered with code 7 and then rethrown as an IOException.
        m_context.unbind(bindName);

        synchronized (out)
          {
            // unbind successful
            writeNormalResponse(out, 18, currentID,
                                19);
            out.flush();
          }
      }
    catch (NamingException e)
      {
        synchronized (out)
          {
            writeErrorResponse(out, 18, currentID,
                               7, e.getMessage());
            out.flush();
          }

        throw new IOException(e.getMessage());
      }
    catch (RMIInterceptorException e)
      {
        synchronized (out)
          {
            writeErrorResponse(out, 18, currentID,
                               7,
                               e.toString());
            out.flush();
          }
      }
  }

  /**
   * Reads a name prefix and a resolve-links flag and replies with the listing map built for the
   * active user.
   */
  private void handleListContext(ObjectInputStream in, RMIOutputStream out,
                                 int currentID, AddressContainer addrContainer)
    throws IOException {

    try {
      getProtocol().getInterceptorManager().fireReceiveRequestInterceptor(m_serverInterceptors, currentID,
                         createInterceptorContext(addrContainer));

      String prefix = in.readUTF();
      m_logger.log(Level.FINE, "handle list of context {0}", prefix);

      boolean resolveLinks = in.readBoolean();

      // The listing is filtered by the active user and the caller's address, with the final
      // argument fixed to true.
      Map v = m_context.listLocalContext(prefix, resolveLinks, getActiveUser(), addrContainer, true);

      synchronized (out) {
        writeNormalResponse(out, 39, currentID,
                            34);

        // The whole map is written as one object after response code 34.
        out.writeObject(v);

        out.flush();
        out.reset();
      }
    } catch (RMIInterceptorException rie) {
      synchronized (out) {
        writeErrorResponse(out, 39, currentID,
                           7,
                           rie.toString());
        out.flush();
        out.reset();
      }
    }

  }

  /**
   * Reads a class name and a last-modified time and replies with class bytes from the application
   * client connector, if it returns any.
   */
  private void handleGetClassData(ObjectInputStream in, RMIOutputStream out,
                                  int currentID, AddressContainer addrContainer)
    throws IOException
  {
    try
    {
      getProtocol().getInterceptorManager().fireReceiveRequestInterceptor(m_serverInterceptors, currentID,
                         createInterceptorContext(addrContainer));

      String className = in.readUTF();
      m_logger.log(Level.FINE, "handle get class data for {0}", className);
      long lastModified = in.readLong();

      // If the lookup returns null, the call below throws a NullPointerException, which the inner
      // catch swallows, so the client receives response 0.
      ApplicationClientConnector connector =
      (ApplicationClientConnector) m_context.lookupRemoteableObject("java:comp/ApplicationClientConnector");

      RemoteData rdata = null;

      // Any failure while fetching is ignored and treated as no data.
      try
      {
        rdata = connector.getClassData(className, lastModified);
      }
      catch (Throwable e)
      {
        // ignore
      }

      synchronized (out)
      {
        // Response 0 carries nothing more; response 2 is followed by the timestamp, a length and
        // the bytes.
        int responseNumber = (rdata == null) ? 0 :
                              2;

        writeNormalResponse(out, 41, currentID,
                            responseNumber);

        if (rdata != null)
        {
          // The length is written as -1 for null data, so a client can tell absent data from an
          // empty array, which is written as 0.
          out.writeLong(rdata.getLastModified ());

          if (rdata.getData () == null)
            IOUtils.writeCompressedInt (out, -1);
          else
          {
            IOUtils.writeCompressedInt (out, rdata.getData ().length);
            out.write(rdata.getData ());
          }
        }

        out.flush();
      }
    }
    catch (NamingException e)
    {
      // Naming and interceptor failures become IOExceptions without any reply being written.
      throw new IOException (e.getMessage ());
    }
    catch (RMIInterceptorException e)
    {
      throw new IOException (e.getMessage ());
    }
  }

  /**
   * Removes a bound object by id, releases it when it is a ReleasableResource, and acknowledges
   * with the id.
   */
  private void handleObjectRelease( ObjectInputStream in, RMIOutputStream out,
                                    int currentID, AddressContainer addrContainer )
    throws IOException
  {
    try {
      getProtocol().getInterceptorManager().fireReceiveRequestInterceptor(m_serverInterceptors, currentID,
                         createInterceptorContext(addrContainer));

      long objectId = in.readLong();
    BoundObject boundObj;

    //Remove the object from the cache
    synchronized ( usedObjects )
      {
        // Removed under the map lock but released outside it, so a slow release does not block
        // other map users.
        boundObj = (BoundObject)usedObjects.remove( objectId );
      }

    //Release the resource if required
    if( boundObj!=null && boundObj.getObject() instanceof ReleasableResource )
      {
        ((ReleasableResource)boundObj.getObject()).releaseResource();
      }

    // An unknown or already released id still gets the same acknowledgement.
    synchronized (out)
      {
        writeNormalResponse(out, 52, currentID,
                            0);
        // The id is echoed as seven bytes, not as a full eight-byte long.
        write7byteLong(out, objectId);
        out.flush();
      }
    } catch (RMIInterceptorException rie) {
       throw new IOException(rie.getMessage());
    }
  }

  /**
   * Reads the target object id and checksum, the method and its arguments, then either runs the
   * call here or hands it to the launcher.
   */
  private void handleMethodInvocation( ObjectInputStream in,
                                      RMIOutputStream out, int currentID,
                                      AddressContainer addrContainer,
                                      ClassLoader overridingClassLoader )
    throws IOException
  {
    m_logger.fine("handle a method invocation");
    // The id and checksum are read before the try, so a failure reading them propagates as an
    // IOException.
    long methodObject = in.readLong();
    long methodObjectChecksum = in.readLong();

    try
      {
        Method m;
        // Decoded with the class loader passed in, which handleOrmiRequest takes from
        // getClassLoader.
        m = m_methodCache.readMethod(in, overridingClassLoader);
        Class[] parameterClasses = m.getParameterTypes();

        // Each argument is read by the method's declared parameter type; a count larger than the
        // parameter list raises an index exception, which is sent back as an exception response.
        Object[] parameters = new Object[IOUtils.readCompressedInt(in)];
        for (int i = 0; i < parameters.length; i++)
          {
            parameters[i] = m_protocol.readValue(parameterClasses[i], in);
          }

        // The target is checked only after all arguments are read; an unknown id or wrong checksum
        // throws an IOException, which the catch below rethrows, so no reply is written for it.
        BoundObject boundObject = validateBoundObjectForMethodInvocation(getBoundObject(methodObject), methodObjectChecksum);

        // The reply is not written here; doMethodCall hands off to RmiMethodCall.
        doMethodCall( out, currentID, addrContainer, m, boundObject.getObject(), parameters );
      }
    catch (IOException e)
      {
        throw e;  // I/O failures are rethrown unchanged instead of being sent as an exception response
      }
    catch (Throwable e)
      {
        sendExceptionResponse(e, out, currentID);
      }
  }

  /**
   * Both checks must pass: the id must still be bound and the client's checksum must equal the
   * bound object's checksum.
   */
  private BoundObject validateBoundObjectForMethodInvocation(BoundObject boundObject, long methodObjectChecksum)
    throws IOException
  {
    if (boundObject == null)
      {
        throw new IOException("Invalid/gc'ed object");
      }

    if (boundObject.getChecksum() != methodObjectChecksum)
      {
        throw new IOException("Invalid checksum");
      }

    return(boundObject);
  }

  /**
   * Without a launcher the call runs on the reading thread; with one it may run on another thread,
   * which is why each reply takes the output stream's lock.
   */
  private void doMethodCall(RMIOutputStream out, int currentID, AddressContainer addrContainer,
                            Method m, Object objectToCallOn, Object[] parameters)
  {
      RmiMethodCall methodCall = new RmiMethodCall( this, addrContainer, currentID,
                                                    out, m, objectToCallOn, parameters );

      if( m_launcher == null )
      {
        methodCall.run();
      }
      else
      {
        m_launcher.launch( methodCall );
      }
  }

  /**
   * Sets up invocation state for the current thread.
   */
  void establishCallingContext( ThreadState threadState, AddressContainer addrContainer )
  {
    // Always uses the connection's authenticating user and this handler's execution context.
    m_threadMediator.establishCallingContext(threadState, getAuthenticatingUser(),
                                             m_executionContext,
                                             addrContainer);
  }


  /**
   * Used for failures raised before the call is dispatched; always logged and always flagged as a
   * system exception.
   */
  private void sendExceptionResponse(Throwable t, RMIOutputStream out, int currentID)
    throws IOException
  {
    LoggingUtils.logWarningStackTrace(m_logger, t);

    synchronized (out)
      {
        try
          {
            // flush and reset run in the finally block even if writing the exception fails.
            writeExceptionResponse( out, 10, currentID,
                                    true, t);
          }
        finally
          {
            out.flush();
            out.reset();
          }
      }
  }

  /**
   * Unlike sendExceptionResponse, the caller picks the system-exception flag and nothing is
   * logged.
   */
  void returnException( RMIOutputStream out, int currentID, boolean isSystemException,
                        Throwable e )
    throws IOException
  {
    synchronized (out)
    {
      try
      {
        writeExceptionResponse(out,
                               10, currentID,
                               isSystemException, e);
      }
      finally
      {
        out.flush();
        out.reset();
      }
    }
  }

  /**
   * Writes response 5 followed by the result, encoded by the method's declared return type.
   */
  void returnMethodInvocationResponse(RMIOutputStream out, int currentID, Method m, Object result)
    throws IOException
    {
    synchronized (out)
    {
      try
      {
        writeNormalResponse(out, 10, currentID,
                            5);

        // A NotSerializableException is logged at FINE and swallowed, so the reply may hold only
        // the header.
        m_protocol.writeValue(m.getReturnType(), out, result);
      }
      catch (NotSerializableException e)
      {
        //An error occurred with serialization that was not serious enough to close the connection
        m_logger.log(Level.FINE, "Socket Write Error (3): {0}", e);
      }
      finally
      {
        out.flush();
        out.reset();
      }
    }
  }

  /**
   * Writes the low 56 bits big-endian and drops the top byte; 300 becomes 00 00 00 00 00 01 2C.
   */
  private void write7byteLong(RMIOutputStream out, long value) throws IOException
  {
    out.writeByte((byte) (value >>> 48));
    out.writeByte((byte) (value >>> 40));
    out.writeByte((byte) (value >>> 32));
    out.writeByte((byte) (value >>> 24));
    out.writeByte((byte) (value >>> 16));
    out.writeByte((byte) (value >>> 8));
    out.writeByte((byte) (value >>> 0));
  }

  /**
   * The layout is the request type byte, the compressed request id, the reply interceptor's data,
   * then the response byte.
   */
  private void writeNormalResponse(RMIOutputStream out, int requestType, int currentID, int response)
    throws IOException
  {
    writeCommandByte(out, requestType);
    IOUtils.writeCompressedInt(out, currentID);
      m_protocol.getInterceptorManager().fireSendReplyInterceptor(m_serverInterceptors, out, currentID);
    writeCommandByte(out, response);
  }

  /**
   * A normal header followed by the message as UTF.
   */
  private void writeErrorResponse(RMIOutputStream out, int requestType, int currentID,
                                  int responseType, String message)
    throws IOException
  {
    writeNormalResponse(out, requestType, currentID, responseType);
    out.writeUTF(message);
  }

  /**
   * Same header as writeNormalResponse, but the flag picks between the exception interceptor and
   * the reply interceptor.
   */
  private void writeExceptionResponse(RMIOutputStream out, int requestType, int currentID,
                                      boolean isSystemException, Throwable e)
    throws IOException
    {
    writeCommandByte(out, requestType);
    IOUtils.writeCompressedInt(out, currentID);

    if (isSystemException)
      m_protocol.getInterceptorManager().fireSendExceptionInterceptor(m_serverInterceptors,
                           out,
                           currentID,
                           e);
    else
      m_protocol.getInterceptorManager().fireSendReplyInterceptor(m_serverInterceptors, out, currentID);

    try
      {
        // The value 7 is written as a compressed int where a normal reply writes its response
        // byte.
        IOUtils.writeCompressedInt(out, 7);
        out.writeException(e);
      }
    catch (NotSerializableException notSer)
      {
        // If the exception itself cannot be serialized, the NotSerializableException is written in
        // its place.
        out.writeException(notSer);
      }
    }

  /**
   * One write call carries the command value.
   */
  private void writeCommandByte(RMIOutputStream out, int commandType)
    throws IOException
  {
    out.write(commandType);
  }




  //**************************
  //STATICS:

  static Class serverRmiMessageHandlerClass;

    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError with the cause attached,
     * so it can be used in a static field initializer.
     */
    static Class classForName(String pClassName) {
        try {
            return(Class.forName(pClassName));
        } catch (ClassNotFoundException x) {
            throw((NoClassDefFoundError) new NoClassDefFoundError().initCause(x));
        }
    }


}
