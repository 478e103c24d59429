package oracle.oc4j.security;

import com.dorbevel.security.UserManager;
import com.dorbevel.server.Application;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.http.AJPHttpServletRequest;
import com.dorbevel.server.http.DorbevelHttpServletRequest;
import com.dorbevel.server.http.HttpApplication;
import com.dorbevel.server.http.HttpApplicationConfig;
import com.dorbevel.server.http.HttpRequestHandler;
import com.dorbevel.server.http.deployment.ServletDescriptor;
import com.dorbevel.util.Base64Utils;
import com.dorbevel.util.ByteString;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;
import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.security.jazn.ApplicationServerProxy;

/**
 * OC4J implementation of the server proxy. An operation operFoo of the
 * application server proxy is implemented here as doOperFoo with the same
 * parameters.
 */
public class ApplicationServerProxyImpl extends ApplicationServerProxy 
{
    /**
     * HttpRequestHandler access for this request.
     * @return the request handler of the current application thread, or null
     */
    private HttpRequestHandler getHttpRequestHandler()
    {
        // Only threads that carry an application thread have an HTTP handler. Every other thread
        // yields null.
        ThreadState threadState = ThreadState.getCurrentState();
        if (threadState.applicationThread != null)
            return threadState.applicationThread.httpHandler;
        else
            return null;
    }

    /**
     * HttpApplication access for this request
     * @return the HttpApplication of the current request, or null
     */
    private HttpApplication getHttpApplication()
    {
        HttpServletRequest request = getHttpServletRequest();
        // Only Dorbevel requests know their HttpApplication. Any other request type, and a missing
        // request, gives null.
        if (request != null && request instanceof DorbevelHttpServletRequest)
            return ((DorbevelHttpServletRequest) request).getApplication();
        else
            return null;
    }

    /**
     * HttpApplicationConfig access for this request
     * @return the HttpApplicationConfig of the current request, or null
     */
    private HttpApplicationConfig getHttpApplicationConfig()
    {
        HttpApplication htpApp = getHttpApplication();
        if (htpApp != null)
            return htpApp.getConfig();
        else
            return null;
    }

    /**
     * Application access for this request
     * @return the Application of the current thread, or null
     */
    private Application getApplication()
    {
        ThreadState ts = ThreadState.getCurrentState();
        // Either the thread state or its context container may be absent. Both cases return null
        // instead of throwing.
        if (ts == null || ts.contextContainer == null)
            return null;

        try 
        {
          return ts.contextContainer.getApplication();
        }
        catch ( NamingException ne )
        {
          // A naming failure is printed and treated as no application, so callers only ever see
          // null.
          ne.printStackTrace();
          return null;
        }
    }

    /**
     * Return the current servlet descriptor
     * @return current servlet descriptor
     */
    private final ServletDescriptor getServletDescriptor(Servlet currentServlet) 
    {
        ServletDescriptor descriptor = null;
        // A servlet without a ServletConfig has no name to look up, so no descriptor is returned.
        if (currentServlet.getServletConfig() != null) 
        {
            String servletname = currentServlet.getServletConfig().getServletName();
            // The servlet name from the config is the key into the current request's application
            // config.
            descriptor = getHttpApplicationConfig().getServletDescriptor(servletname, false);
        }
        return descriptor;
    }

    /**
     * Gets the name of this Application
     */
    public String doGetApplicationName() 
    {
        // The HTTP application of the current request wins. Otherwise the application of the
        // thread's context container is used. Each branch repeats its lookup for the return value.
        if (getHttpApplication() != null)
            return getHttpApplication().getName();
        else if (getApplication() != null)
            return getApplication().getName();

        return null;
    }

    /**
     * Gets the HTTP servlet request for the current thread.
     * @return the HttpServletRequest for the current thread or null if one does not exist
     */
    public HttpServletRequest doGetHttpServletRequest()
    {
        HttpRequestHandler handler = getHttpRequestHandler();
        if (handler != null)
            return handler.request;
        else
            return null;
    }

    /**
     * Gets the HTTP servlet response.
     * @return the HttpServletResponse for the current thread or null if one does not exist
     */
    public HttpServletResponse doGetHttpServletResponse()
    {
        HttpRequestHandler handler = getHttpRequestHandler();
        if (handler != null)
            return handler.response;
        else
            return null;
    }

    /**
     * Gets the session for the current thread, if one does not
     * exist it creates if the create flag is true, otherwise it just returns null.
     */
    public HttpSession doGetHttpSession(boolean create)
    {
        HttpServletRequest request = doGetHttpServletRequest();
        // Without a current request no session is created, even when create is true.
        if (request != null)
            return request.getSession(create);
        else
            return null;
    }

    /**
     * Gets the "run as role" for the particular servlet.
     * 
     * @param hreq the current request for this role
     * @return the declared run as role for the particular servlet,
     * otherwise null.
     */
    public String doGetRunAsRole(HttpServletRequest hreq)
    {
        // A null request also returns null here, because instanceof is false for null.
        if (!(hreq instanceof DorbevelHttpServletRequest))
            return null;

        // The run-as role comes from the descriptor of the request's currentPostFilterServlet.
        ServletDescriptor descriptor = getServletDescriptor(((DorbevelHttpServletRequest)hreq).currentPostFilterServlet); 
        if (descriptor != null)
            return descriptor.getRunAsRoleName();
        else
            return null;
    }

    /**
     * Determines if the HttpServletRequest hreq was issued to a
     * HttpApplication resource that is specified at the application level 
     * to be secured.
     * 
     * @param hreq the request object
     */
    public boolean doGetIsRegionProtected(HttpServletRequest hreq)
    {
        HttpApplication happ = null;
        DorbevelHttpServletRequest sreq = null;

        // Any request that is not an Dorbevel request counts as unprotected.
        if ( hreq != null && hreq instanceof DorbevelHttpServletRequest)
        {
            sreq = (DorbevelHttpServletRequest)hreq;
            happ = sreq.getApplication();

            if ( happ!= null )
                if ( happ.getProtectedRegion(sreq.getRequestURIWithoutContext(), sreq.getMethod()) != null )
                    return true;
        }

        return false;
    }

    /**
     * Forces the user of the supplied HttpServletRequest to be "logged out" by setting the remote user to null.
     * Requests of another type are left unchanged.
     *
     * @param request the request object
     */
    public void doInvalidateUser(HttpServletRequest request)
    {
        DorbevelHttpServletRequest sreq = null;

        if ( request != null && request instanceof DorbevelHttpServletRequest)
        {
            sreq = (DorbevelHttpServletRequest)request;
            // Only the remote user is cleared. The session, if any, is not touched here.
            sreq.setRemoteUser(null);
        }
    }


    /**
     * Accesses the "groups" for a particular role name.
     *
     * @param roleName the name of the security role
     * @return the groups of the role, or null
     */
    public List doGetGroupsForRole(String roleName)
    {
        // Returns null when the current request has no HTTP application or the role name is
        // unknown.
        HttpApplicationConfig htpAppConfig = getHttpApplicationConfig();
        if ( htpAppConfig != null )
        {
            SecurityRole srole = htpAppConfig.getSecurityRole(roleName);
            if( srole != null )
                return srole.getGroups();
        }

        return null;
    }

    /**
     * Transform SSL Cert into a java.security.cert.X509Certificate[] type
     * and put on the request as an attribute.
     * @param request
     * @param attributeName
     */
    public void doSetCertificateAsAttribute(ServletRequest request, String attributeName)
    {
        // Only AJP requests carry the client certificate as raw bytes. All other requests get no
        // attribute.
        if (!(request instanceof AJPHttpServletRequest))
            return;

        try 
        {
            ByteString sslcert = ((AJPHttpServletRequest) request).getSSLCert();
            if ( sslcert == null )
            {
               return;
            } 

            // structure the information into a X509Certificate[]
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The bytes may hold several certificates back to back. Each generateCertificate call
            // consumes one of them from the stream.
            ByteArrayInputStream bais = new ByteArrayInputStream(sslcert.getBytes());
            // The array holds every certificate read, in stream order. With empty bytes it is
            // empty and is still set as the attribute.
            List certList = new ArrayList();
            Certificate cert = null;

            // every certificate read is kept
            while (bais.available() > 0) 
            {
                cert = cf.generateCertificate(bais);
                certList.add(cert);
            }
            X509Certificate[] certArray = (X509Certificate[]) certList.toArray(new X509Certificate[certList.size()]);
          
            // set the certificate as an attribute
            request.setAttribute(attributeName, certArray);
        }
        catch (CertificateException ce) 
        {
          // Any parse failure is printed, and the attribute is not set because setAttribute is
          // skipped.
          ce.printStackTrace();
        }
        catch (Exception e) 
        {
          e.printStackTrace();
        }
    }

    /**
     *
     * @param username
     * @param password
     * @param realm
     * @return the password credential
     */
    public Object doCreatePasswordCredential(String username,
                                             char[] password,
                                             String realm)
    {
        // Delegates to CsiV2Support. CsiV2SupportImpl.enableImplementation is what installs an
        // implementation there.
        return CsiV2Support.createPasswordCredential(username, password, realm);
    }

    /**
     *
     * @param name
     * @param realm
     * @return the GSSUP name
     */
    public Object doCreateGSSUPName(String name, String realm)
    {
        return CsiV2Support.createGSSUPName(name, realm);
    }

    /**
     *
     * @param chars
     * @return the decoded bytes
     */
    public byte[] doBase64Decode(char[] chars)
    {
       return Base64Utils.decode(chars);
    }

    /**
     * Return the owning user manager for application.
     *
     * @return active user manager for Application
     */
    public UserManager doGetUserManager()
    {
      // Returns null when the thread has no application; see getApplication.
      Application app = getApplication();

      return ( app != null ? app.getUserManager() : null );
    }

    /**
     * Return the application Root Directory Path
     *
     * @return the Application Root Directory, or null
     */
    public String doGetApplicationRootDirectoryPath()
    { 
      Application app = getApplication();

      return ( app != null ? app.getapplicationRootDirectoryPath() : null );
    }
}
