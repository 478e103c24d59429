/*
 * Opens an HTTP or HTTPS listening endpoint through an NIO server socket driver and keeps the
 * ordered array of sites that accepted connections are served against. The constructor calls
 * initHandlers to build and configure the accept handler (bind address, backlog, connection limit,
 * SSL factory, thread pools, accept mode, handler pool) and add it to the driver. It then connects
 * the driver, reads back an OS-chosen port if the configured one was 0, and registers with
 * InternalDispatcher under the port string; destroy removes that registration. run gives the
 * calling thread to the driver loop. The inner accept handler waits for at least one site, makes a
 * request handler per read, and answers over-limit connections with a redirect or 503 reply.
 */
package com.dorbevel.server.http;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;

import com.dorbevel.net.NetUtils;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.OC4JServiceInfo;
import com.dorbevel.ssl.SSLConfig;
import com.dorbevel.util.HTTPProperties;
import com.dorbevel.util.ThreadPool;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;

import oracle.dms.console.DMSConsole;
import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.network.NIOServerSocketDriver;
import oracle.oc4j.network.ServerSocketAcceptHandler;
import oracle.oc4j.network.ServerSocketReadHandler;
import oracle.oc4j.security.OC4JSSLSocketFactory;
import oracle.oc4j.server.InternalDispatcher;

public class HttpConnectionListener
        implements Runnable, InternalDispatcher.InternalListener {
    private static BoundedBuffer handlerBuffer = null;
    private static int maxFreeHandlers = 10;
    
    public Object statLock = new Object();
    
    /**
     * Read once per instance; Boolean.getBoolean is true only when the system property equals
     * "true", ignoring case, so blocking accept is the default.
     */
    private boolean httpUseNonBlockingAccept = Boolean.getBoolean("http.useNonBlockingAccept");
    
    /**
     * Written raw to the socket as a status line, an empty header block and a small HTML body; the
     * text is plain ASCII, so the platform charset used by getBytes does not change the bytes.
     */
    private static final byte[] SERVER_BUSY_MESSAGE = 
                                "HTTP/1.1 503 Service Unavailable\r\n\r\n<HTML><HEAD><TITLE>503 Server too busy</TITLE></HEAD><BODY><H1>503 Server too busy</H1></BODY></HTML>".getBytes();

    protected NIOServerSocketDriver nioDriver;
    protected ServerSocketAcceptHandler httpNIOAcceptHandler;


    /**
     * Overridable factory for the accept handler; initHandlers always passes an InetSocketAddress,
     * which the cast relies on.
     */
    protected ServerSocketAcceptHandler getAcceptHandler(
        NIOServerSocketDriver _nioDriver, SocketAddress _endpoint, int backlog) {
      return new HttpNIOAcceptHandler(_nioDriver, (InetSocketAddress) _endpoint, backlog);
    }    
    
    HttpServer server;
    HttpSiteConfig config;
    ServerSocket socket;
    HttpSite[] sites;
    InetAddress address;
    int port;
    boolean secure;
    boolean alive = true;
    int listeningHandlers;
    public static final int DEFAULT_BACKLOG=30;

    private static Logger m_traceLogger =
            TraceLogger.getLogger(HttpConnectionListener.class);
    
    private static Logger logger = Logger.getLogger(HttpConnectionListener.class.getName());

    public HttpConnectionListener(HttpServer server,
                                  InetAddress address, HttpSiteConfig config) throws IOException,
            InstantiationException {
        this.server = server;
        this.config = config;
        this.address = address;

        // Taken through the overridable getPort(config); a value of 0 asks the OS for a free port,
        // resolved after connect below.
        port = getPort(config);
        secure = config.isSecure();

        nioDriver = new NIOServerSocketDriver();
        // initHandlers adds the accept handler to the driver, so it has to run before connect.
        initHandlers(config.getSSLConfig());
        DMSConsole.getConsole().setProcessID(port);
        nioDriver.connect();
        // Get the port from the accept handler.                        
        if(port == 0) {
            // Example: config port 0, OS binds 45123; the port is written back into config, so
            // getPort() and the dispatcher key "45123" both use the real port.
            port = httpNIOAcceptHandler.getLocalPort();
            config.setPort(port);
        }
        socket = httpNIOAcceptHandler.getServerSocket();
        // Registered under the decimal port string; destroy removes the same key.
        InternalDispatcher.addListener(String.valueOf(port), this);
    }

    private void initHandlers(SSLConfig sslConfig) throws IOException, InstantiationException {
    
        InetSocketAddress address;
        // Compared by reference, so only that exact ZERO_ADDRESS instance binds to the wildcard
        // address; any other address binds to the given interface.
        if(config.getAddress() == NetUtils.ZERO_ADDRESS) {
            address = new InetSocketAddress(port);
        } else {
            address = new InetSocketAddress(config.getAddress(), port);
        }
        httpNIOAcceptHandler = getAcceptHandler(nioDriver, address, server.getConfig().getSocketBacklog());
        httpNIOAcceptHandler.setMaxConnection(server.maxConnections);

        if (secure) {
            // The missing-ssl-config InstantiationException is caught by the Throwable handler
            // below too, so every SSL setup failure reaches the caller as an IOException with the
            // original as cause.
            try {
                if (null == sslConfig) {
                    throw new InstantiationException("web-site with secure=\"true\" must define a ssl-config");
                }

                httpNIOAcceptHandler.setSSLSocketFactory((SSLSocketFactory) OC4JSSLSocketFactory.createSSLSocketFactory(sslConfig), sslConfig);
            } catch (Throwable t) {
                HttpMessages.severeCouldNotCreateSecureHttpListener(t);
                IOException e = new IOException("SSL setup failure: " + t.getMessage());

                e.initCause(t);
                throw e;
            }
        }

        long _maxWait = server.getConfig().getConnectionLimitWaitTimeout();
        // A timeout of zero or less is replaced by a very large value instead of being passed
        // through.
        if(_maxWait <= 0) {
          // no limit configured: wait practically forever
          _maxWait = 4611686018427387L;
        }
        httpNIOAcceptHandler.setMaxWaitingTimeSeconds(_maxWait);
        ThreadPool tp = null;
        // A named pool that cannot be found logs a warning (when WARNING is enabled) and falls
        // back to the request pool below.
        if(config.getThreadPoolNm() != null) {
            tp = ApplicationServer.getInstance().getCustomThreadPool(config.getThreadPoolNm());
            if(tp == null && logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING, "Custom Thread Pool " + config.getThreadPoolNm() + " not found");
            }
        }
        if(tp == null) {
            tp = ApplicationServer.getInstance().getRequestThreadPool();
        }
        httpNIOAcceptHandler.setThreadPool(tp);
        // Emergency and per-connection work both share the application server's general pool,
        // separate from the request pool chosen above.
        httpNIOAcceptHandler.setEmergencyThreadPool(ApplicationServer.getInstance().getThreadPool());
        //use the same thread pool for all connections
        httpNIOAcceptHandler.setConnectionThreadPool(ApplicationServer.getInstance().getThreadPool());
        
        if(httpUseNonBlockingAccept) {
          httpNIOAcceptHandler.setBlockingAccept(false);
        }
        else {
          httpNIOAcceptHandler.setBlockingAccept(true);
        }
        
        setRequestHandlerPool();
        nioDriver.addAcceptHandler(httpNIOAcceptHandler);
    }

    /**
     * Hook for subclasses; the pool size used here is DEFAULT_BACKLOG.
     */
    protected void setRequestHandlerPool() {
      //keep 30 READ handlers in the pool
      httpNIOAcceptHandler.setPoolOptions(true, "HTTP_AND_HTTPS", 0, DEFAULT_BACKLOG);
    }

    public boolean isSecure() {
        return secure;
    }

    /**
     * Works on a sorted copy, so the caller's collection is untouched; elements must be HttpSite
     * and mutually comparable, or the sort or the array copy throws.
     */
    public void setSites(Collection siteCollection) {
        List siteList = new ArrayList(siteCollection);

        Collections.sort(siteList);

        HttpSite[] sites = (HttpSite[]) siteList.toArray(new HttpSite[siteList.size()]);

        this.sites = sites;
    }

    /**
     * Clearing alive makes waitForAlive return false within one polling interval; close errors are
     * ignored so the dispatcher entry is still removed.
     */
    public synchronized void destroy() {
        alive = false;
        nioDriver.setAlive(false);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }

        InternalDispatcher.removeListener(String.valueOf(port));
    }

    public void run() {
        // Blocks the calling thread in the driver's loop.
        nioDriver.run();
    }

    /**
     * Not supported by this listener; always throws an IllegalStateException.
     */
    public void internalDispatch(Socket internalSocket) {
        IllegalStateException _ie = new IllegalStateException("THIS CALL SHOULD NOT BE INVOKED");
        m_traceLogger.log(Level.FINEST,"Exception: ", _ie);
        throw _ie;        
    }

    /**
     * Matches by identity and removes every occurrence; i-- re-checks the slot the next element
     * shifted into. Example: [a,b,a] minus a gives [b,a], then b is kept, then [b]. Unlike the
     * overload below, it does not check sites for null.
     */
    public void remove(HttpSite site) {
        for (int i = 0; i < sites.length; i++)
            if (sites[i] == site) {
                HttpSite[] newSites = new HttpSite[sites.length - 1];
                System.arraycopy(sites, 0, newSites, 0, i);
                System.arraycopy(sites, i + 1, newSites, i, newSites.length - i);
                sites = newSites;
                i--;
            }
    }

    /**
     * Same shrink-and-recheck loop as above, matching by config equality and doing nothing while
     * sites is still null.
     */
    public void remove(HttpSiteConfig siteConfig) {
        for (int i = 0; sites != null && i < sites.length; i++)
            if (sites[i].getConfig().equals(siteConfig)) {
                HttpSite[] newSites = new HttpSite[sites.length - 1];
                System.arraycopy(sites, 0, newSites, 0, i);
                System.arraycopy(sites, i + 1, newSites, i, newSites.length - i);
                sites = newSites;
                i--;
            }
    }

    protected void addFirst(HttpSite site) {
        // Builds a new array instead of writing into the old one, so the site lands at index 0 and
        // existing entries move up by one.
        HttpSite[] newSites = new HttpSite[sites == null ? 1 : sites.length + 1];
        if (sites != null) System.arraycopy(sites, 0, newSites, 1, sites.length);
        newSites[0] = site;
        sites = newSites;
    }

    protected void addLast(HttpSite site) {
        HttpSite[] newSites;
        if (sites == null) newSites = new HttpSite[1];
        else {
            newSites = new HttpSite[sites.length + 1];
            System.arraycopy(sites, 0, newSites, 0, sites.length);
        }
        newSites[newSites.length - 1] = site;
        sites = newSites;
    }

    /**
     * Sites with a host header go to the front; a site bound to a particular address goes to the
     * front only if the current first site has no host header; everything else is appended.
     * Example: with [H] where H has a host header, adding address-bound P gives [H,P].
     */
    public void add(HttpSite site) {
        if (site.hostNameHeader != null)
            addFirst(site);
        else if (site.particularAddress != null && (sites != null && sites.length > 0) && sites[0].hostNameHeader == null)
            addFirst(site);
        else
            addLast(site);
    }

    /**
     * A no-op; handlers are not pooled by this class.
     */
    public static void releaseHandler(HttpRequestHandler handler) {
        // Nothing to release
        return;
    }

    public int getPort(HttpSiteConfig config) {
        return config.getPort();
    }

    public ServerSocket getSocket() {
        return socket;
    }

    public HttpSiteConfig getConfig() {
        return config;
    }

    public InetAddress getInetAddress() {
        return address;
    }

    public int getPort() {
        // After construction config holds the resolved port, so this also reports an OS-chosen
        // port.
        return config.getPort();
    }

    public String getProtocol() {
        if (isSecure())
            return OC4JServiceInfo.HTTPS;
        else
            return OC4JServiceInfo.HTTP;
    }

    /**
     * Inner class, so it reads the enclosing listener's server, sites and alive fields directly.
     */
    public class HttpNIOAcceptHandler extends ServerSocketAcceptHandler {
      /**
       * Each handler created registers its own housekeeping task with the server's task manager
       * during construction.
       */
      public HttpNIOAcceptHandler(NIOServerSocketDriver nioDriver, InetSocketAddress address, int backlog) {
        super(nioDriver, address, backlog);
        //launch the housekeeping task
        server.getTaskManager().addTask(new AcceptHandlerTask());
      }

      /**
       * Blocks until the listener has at least one site or is no longer alive.
       * 
       * Returns true if the listener is alive and ready to accept sockets, false if it
       * is no longer alive or the wait was interrupted.
       */    
        public boolean waitForAlive() {

            // Polls every 250 ms; for example, if the first site is added 600 ms after the call,
            // the loop sees it on its third check and returns true, provided the listener is still
            // alive.
            try {
              while (alive && (sites == null || sites.length < 1)) {
                Thread.yield();
                Thread.sleep(250L);
              }
              
              if(!alive) {
                return false;
              }
              return true;
            } catch(InterruptedException ie) {
              return false;
            }
        }

        protected ServerSocketReadHandler getReadHandler() {
            // A new request handler per call, tied to the enclosing listener's server.
            return new HttpRequestHandler(server);
        }
        
        /**
         * Task that runs the accept handler's housekeeping.
         */
        public class AcceptHandlerTask
                implements Runnable {
            public void run() {
                housekeeping();
            }
        }

        HttpConnectionListener getListener() {
            // Gives code holding the handler access to the enclosing listener.
            return HttpConnectionListener.this;
        }

        public long getIdleSocketTimeout() {
            // Read from HTTPProperties on every call rather than cached.
            return HTTPProperties.getHttpSocketTimeout();
        }
        
      /**
       * Returns true, so that handleDelayedAccepted below is used to reply
       * when the connection limit has been reached.
       */
      protected boolean overwriteHandleDelayedAccepted() {
        return true;
      }

      /**
        * Writes the configured redirect reply, or a simple 503 response, when the
        * connection limit has been reached.
        */
        protected void handleDelayedAccepted(OutputStream os) {
          // The configured redirect reply takes priority over the built-in 503; any write failure
          // is logged at FINEST and swallowed, so the caller never sees an exception from this
          // reply.
          try {
            //use the config value if it exists
            if(server.maxConnectionsRedirectReply != null) {
              os.write(server.maxConnectionsRedirectReply);
            }
            else {
              os.write(SERVER_BUSY_MESSAGE);
            }
          }
          catch(Throwable t) {
            //ignore... just a simple reply
            m_traceLogger.log(Level.FINEST, "Exception: ", t);
          }
        }
        
        
    }
}
