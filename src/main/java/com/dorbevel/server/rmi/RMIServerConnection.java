package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.io.IOUtils;
import com.dorbevel.net.AccessRegionSet;
import com.dorbevel.net.NetworkConnection;
import com.dorbevel.net.SocketNetworkConnection;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.rmi.administration.RMIConnectionInfo;
import com.dorbevel.util.OC4JRuntimeProperties;
import com.dorbevel.util.ThreadPoolThread;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.Map;

import oracle.j2ee.rmi.RMIMessages;
import oracle.oc4j.common.CommonThreadState;
import oracle.oc4j.rmi.Authenticatable;
import oracle.oc4j.rmi.RmiCommandSource;
import oracle.oc4j.rmi.RmiTransport;
import oracle.oc4j.rmi.ServerRmiTransport;
import oracle.oc4j.util.Closeable;
import oracle.ons.ONS;

/** Represents a server connection, in which a client is represented
 * by an OC4J RMI Client.
 */
public class RMIServerConnection extends RMIConnection
        implements Authenticatable, Closeable
{
    private RMIServer               m_server;

    private ClassLoader             m_overridingLoader;
    private ServerRmiMessageHandler m_handler;
    private ServerRmiTransport      m_transport;
    private WeakReference           m_memberOfLRUMap;

    /**
     * Creates a server connection over an accepted network connection.
     * @param server The RMI server owning this connection.
     * @param connection The underlying network connection.
     */
    RMIServerConnection(RMIServer server, NetworkConnection connection )
            throws IOException
    {
        super(server);

        m_server = server;
        setTimeout(server, connection);
        if (isServletThread())
        {
            m_overridingLoader = Thread.currentThread().getContextClassLoader();
        }
        m_transport = ServerRmiTransport.createRmiTransport(connection);
        m_transport.openConnection(connection, getProtocol());
    }

    void setLRUMapMembership( Map map ) throws IOException
    {
        m_memberOfLRUMap = new WeakReference(map);
    }

    boolean isMemberOfLRUMap()
    {
        return( null != m_memberOfLRUMap );
    }

    void notifyIsActive()
    {
        Map map = isMemberOfLRUMap()?
                                    (Map) m_memberOfLRUMap.get() : null;
        if( null != map )  map.get(this);
    }

    private boolean isServletThread()
    {
        return( CommonThreadState.getCurrent().isServletRequestThread() );
    }

    private void setTimeout( RMIServer server, NetworkConnection connection )
            throws IOException
    {
        if (server.getConfig() != null &&
                server.getConfig().getServerConnectionTimeout() > 0)
            connection.setTimeout(server.getConfig().getServerConnectionTimeout() * 1000);
    }

//   >  oracle.oc4j.rmi.Authenticatable

    public RMIConnectionInfo getConnectionInfo()
    {
        return m_handler.getConnectionInfo( m_transport );
    }

    /**
     * On input connections, creates the message handler and
     * authenticates the supplied credentials.
     *
     * @param domainName context/domain
     * @param credentials supplied credentials for authentication
     * @throws RMILoginFailedException if authentication fails
     */
    public void authenticateConnection( String domainName,
                                    Credentials credentials )
            throws RMILoginFailedException
    {
        m_handler = ServerRmiMessageHandler.
                createMessageHandler( m_server, domainName, getProtocol(),
                                      m_server.getRequestThreadPool(), null);
        m_handler.setOverridingClassLoader( m_overridingLoader );
        if( isOpmnLocalAdminConnection( credentials.getUsername(),
                                        credentials.getPassword() ) )
            m_handler.setUser( m_server.getUserManager().getAdminUser() );
        else
            m_handler.login( credentials );
    }

    /**
     * Called from the RMI context when it is closed
     * to shutdown this session if appropriate.
     */
    void closeContext( RMIContext context, String disconnectMessage )
    {
        if( context.equals( m_handler.getContext() )) {
            disconnect( disconnectMessage , false );
        }
    }

    protected void createMessageHandler() throws InstantiationException
    {
        m_handler = new ServerRmiMessageHandler
                    ( getProtocol(), m_server.getThreadMediator(),
                      (RMIServerContext) m_server.getDefaultContext(),
                      null, null, getSubjectPropagationAccessRegionSet() );
    }

    /**
     * Retrieves the associated ARS used to determine whether a sending
     *  client is a trusted server.
     * @return RMIServerInterceptorContext.SUBJ_ID_PROP_TAG configuration ARS,
     *          or <code>null</code> if none configured.
     */
    private AccessRegionSet getSubjectPropagationAccessRegionSet()
    {
        return( null == m_server.getConfig() )?
                    null :
                    m_server.getConfig().getSubjectPropagationAccessRegionSet();
    }

    /**
     * Spawns thread to receive commands from this connection.
     * @see #mayStartConnectionThread
     */
    void startConnection()
    {
        m_server.getConnectionThreadPool().launch( this );
    }


    /**
     * Performs the protocol checks and, if they pass, registers
     * this connection with the server.
     */
    protected boolean mayStartConnectionThread() throws IOException
    {
        // Perform protocol checks. If fails, then will have sent
        //  exception to the client if possible.
        boolean ok = makeProtocolChecks();
        if( ok ) m_server.addHandler( this );
        return( ok );
    }

    /**
     * Constructs a class-specific thread name from a (Poolable)Thread
     * @param thread the thread to be named
     * @return the thread name
     */
    protected String getConnectionThreadName( Thread thread )
    {
        return( new StringBuffer().append("RMIConnectionThread-")
                  .append( ((ThreadPoolThread)thread).getInternalId() ).toString());
    }

    /**
     * Hook method for specific connection classes to completely 
     * initialize connection threads before receiving work on them
     */
    protected void initializeConnectionThread()
    {
        ThreadState tstate = ThreadState.getCurrentState();
        tstate.thread.setName( "RMIConnectionThread" );
    }


    public ServerRmiMessageHandler getHandler()
    {
        return m_handler;
    }

    public void processReceivedCommand(
                int command, ClassLoaderObjectInputStream in )
            throws IOException
    {
        // Have processed command so update idle status.
        notifyIsActive();
        if( isCommand( command ) ) handleOrmiCommand( command, in );
        else
            m_handler.dispatchRequest( in,
                        (RMIServerOutputStream) m_transport.getObjectOutputStream(),
                        command, m_transport.getAddressContainer() );
    }


    protected void receiveDomainSetting( String domainName )
    {
        RMIServerContext context = m_server.getServerContext( domainName, false );
        m_handler.setContext(context);
    }


    /** Answers peer server pings or accepts the client handshake.
     *  returns <code>true</code> if checks passed and <code>false</code> otherwise.
     */
    private boolean makeProtocolChecks() throws IOException, EOFException
    {
        try {
            if (m_transport.getProtocolType( getProtocol() ) == RMIProtocol.PEER_PING_CONNECTION)
            {
                // currently assuming all pings are peer server pings
               m_server.writePeerServerIdentifications(m_transport.getOutputStream(),
                                                       m_transport.getClusteredApplicationName());
               disconnect( "Done", false );
               return( false );
            }
            m_transport.acceptClientHandshake(getProtocol(), this, this );
        } catch( RMILoginFailedException lfex ) {
            // 11: login failed
            IOUtils.writeCompressedInt(m_transport.getOutputStream(), 11);
            IOUtils.writeUTF(m_transport.getOutputStream(), lfex.getMessage());
            m_transport.getOutputStream().flush();
            disconnect( lfex.getMessage(), false );
            return( false );
        }
        return(true);
    }

    /**
     * Authenticates local admin connections from this host against
     * the formfactor entry.
     */
    protected boolean isOpmnLocalAdminConnection(String userName, String password)
    {
        boolean specialConnection = false;

        if( null != userName && null != password && m_server.isLocalhostAdmin() )
        {
            try
            {
                // Connection from LOCAL_ADDRESS to LOCAL_ADDRESS?
                InetAddress myAddress;
                InetAddress peerAddress;
                try
                {
                    SocketNetworkConnection snc = (SocketNetworkConnection) m_transport.getAddressContainer();
                    myAddress = snc.getLocalAddress();
                    peerAddress = snc.getInetAddress();
                }
                catch( ClassCastException cce )
                {
                    peerAddress = m_transport.getAddressContainer().getInetAddress();
                    myAddress = InetAddress.getLocalHost();
                }
                if( myAddress.equals(peerAddress) )
                {
                    String oracleHome = getFormFactorHome();

                    // Valid admin password and username?
                    if( null != oracleHome
                        && myAddress.equals(RMIServer.LOCAL_ADDRESS)
                        && "admin".equals( userName )
                        && password.equals( readFormFactor( oracleHome ) ) )
                        specialConnection = true;
                }
            }
            catch( Exception ignored )
            {
                RMIMessages.finerThrowable( ignored );
            }
        }
        return( specialConnection );
    }

    static String getFormFactorHome()
    {
        String oracleHome = OC4JRuntimeProperties.getOracleOc4jLocalhome();

        if( null == oracleHome )
            oracleHome = OC4JRuntimeProperties.getOracleOnsOraclehome();

        return( oracleHome );
    }

    private static String readFormFactor( String oraclehome )
            throws IOException
    {
        try
        {
            return( ONS.readFormFactor( oraclehome ) );
        }
        catch( java.lang.NoClassDefFoundError err )
        {
            // Fallback method for non-ONS. Handles: read .formfactor file
            String formfactor = null;
            String fname = getFormFactorFileName( oraclehome );

            FileInputStream fis;
            try
            {
                fis = new FileInputStream( fname );
            }
            catch( Exception exn )
            {
                throw new IOException( "Unable to open formfactor file " + fname );
            }

            int len;
            try
            {
                byte[] buffer = new byte[48];
                len = fis.read(buffer);
                if (len > 0)
                    formfactor = new String(buffer, 0, len);
                fis.close();
            }
            catch(java.io.IOException ioex)
            {
                if( ioex.getMessage().equals( "End of stream encountered" ) )
                    throw new IOException( "No entry found in formfactor file " + fname );
                else
                    throw new IOException( "I/O error encountered reading formfactor file " + fname );
            }
            finally
            {
                try
                { fis.close();  }
                catch( IOException ignored )
                { /* ignored */ }
            }
            if( len > 0 )
                return( formfactor );
            else
               throw new IOException( "No entry found in formfactor file " + fname );
        }
        catch( RuntimeException ex )
        {
            if( ex.getClass().getName().equals("oracle.ons.ONSException") )
                throw new IOException( "ONS reports: " + ex.getMessage() );
            else
                throw ex;
        }
    }


    static String getFormFactorFileName( String oraclehome )
    {
        String fname = oraclehome + File.separator +
                "opmn" + File.separator + "conf" + File.separator + ".formfactor";
        return( fname );
    }

    /**
     * Reclaims the transport resources, calls {@link RMIConnection#resetState}
     * and resets the message handler.
     */
    protected void resetState( String disconnectReason )
    {
        m_transport.reclaimResources();
        super.resetState( disconnectReason );

        // Clean out context-related stores
        if( null != m_handler ) m_handler.reset();
    }

    protected boolean isDisconnectOnInterrupt()
    {
        return( true );
    }

    protected RmiTransport getTransport()
    {
        return( m_transport );
    }

    protected RmiCommandSource.MessageIn receiveInputMessage()
            throws IOException
    {
        return( getProtocol().getMessageIn( this, getTransport() ) );
    }

    /** Removes this connection from the server once listening for commands ends.
     */
    protected void listenForOrmiCommands()
    {
        super.listenForOrmiCommands();

        m_server.removeHandler( this );

    }

   /** Closes the connection.
    *
    * For application server LRU class.
    */
    public void close() throws IOException
    {
        disconnect("LRU connection", false );
    }
}
