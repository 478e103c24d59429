package com.oracle.bricks;

import com.dorbevel.server.ApplicationConfig;
import com.dorbevel.server.cluster.ServerIdentification;
import com.dorbevel.server.http.HttpApplicationConfig;
import com.dorbevel.server.rmi.RMIServer;
import com.dorbevel.server.rmi.RMIServerConfig;
import com.oracle.bricks.j2ee.JGroupConfig;
import com.oracle.bricks.j2ee.SessionManager;
import com.oracle.bricks.j2ee.SessionManagerPrototypeImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.clustering.ClusteringTraceLogger;

import org.jgroups.ChannelException;

/**
 * Factory to create and return {@link com.oracle.bricks.j2ee.SessionManager SessionManager}.
 * Creating the {@link com.oracle.bricks.j2ee.SessionManager SessionManager} requires two parameters.
 * One must be a {@link java.lang.String String} containing the "type" of <code>SessionManager</code> to create.
 * The other must be a {@link com.oracle.bricks.j2ee.JGroupConfig JGroupConfig} containing the configuration for the <code>SessionManager</code>.
 * The "type" of <code>SessionManager</code> is registered with this class prior to creating <code>SessionManager</code> instances.
 */
public class SessionManagerFactory
{
    // cached class object used to obtain the trace logger
    static Class sessionManagerFactoryClass;

    /**
     * sessionManagerFactoryClass is still null here during class initialization, so the class is
     * always loaded by name. A failed load surfaces as NoClassDefFoundError and aborts
     * initialization of this class.
     */
    private final static Logger m_logger =
            ClusteringTraceLogger.getTraceLogger(
                    sessionManagerFactoryClass == null ?
                    (sessionManagerFactoryClass = loadClass("com.oracle.bricks.SessionManagerFactory")) : sessionManagerFactoryClass);

    /* the managers are stored per group name in a WeakHashMap.
    */
    private final static WeakHashMap namedManagers = new WeakHashMap(5);

    /**
     * Hashtable containing information about the local RMI service. This information is
     * obtained from {@link RMIServerConfig RMIServerConfig}. The Hashtable contains one or
     * two key-value pairs. The non-secure RMI service information is always present
     * with a {@link ServerIdentification ServerIdentification} object as value and a
     * key of <code>NON_SECURE_LOCATION</code>. If an SSL port is configured, the secure
     * service information is also present with the <code>ServerIdentification</code> object as
     * the value and a key of <code>SECURE_LOCATION</code>. The table is built once and
     * then reused for every <code>Manager</code>.
     */
    protected static Hashtable localRmiInfo = null;



    /**
     * Maps a type string to its prototype. Hashtable synchronizes each call on its own,
     * independent of the namedManagers lock.
     */
    private static final Hashtable factories = new Hashtable();

    /**
     * This block must stay below the m_logger and factories declarations. register() uses both,
     * and static initializers run in textual order, so moving it up would hit null fields.
     */
    static
    {
        initDefaultPrototypes();
    }

    /**
     * create(JGroupConfig) depends on this "j2ee" registration. Unregistering it makes that method
     * return null.
     */
    private static void initDefaultPrototypes()
    {
        ManagerPrototypeIntf j2eePrototype = SessionManagerPrototypeImpl.getInstance();
        register("j2ee", j2eePrototype);
    }



    //------------------------------------------------------------------------------------------//

    /**
     * Registers a {@link ManagerPrototypeIntf ManagerPrototypeIntf} with a {@link String String} indicating
     * the "type" of prototype this class is.
     *
     * @param type a <code>String</code> indicating the "type" of <code>Manager</code> the prototype can create.
     * @param prototype a prototype (or factory) that can create a <code>SessionManager</code>.
     *
     * @return The previous prototype registered with this factory. <code>null</code> indicates that the input
     * <code>prototype</code> was unique to this factory.
     */
    public static ManagerPrototypeIntf register( String type, ManagerPrototypeIntf prototype )
    {
        // Hashtable rejects null keys and values, so a null type or prototype throws
        // NullPointerException. An existing entry is replaced, not kept.
        ManagerPrototypeIntf mProto = (ManagerPrototypeIntf) factories.put( type, prototype );

        // The message is only built when a replacement happened and FINE is enabled.
        if ((mProto != null) && m_logger.isLoggable(Level.FINE) )
        {
            m_logger.log(Level.FINE, new StringBuffer().append("Previous ").append(mProto).append(" replaced by: ").append(prototype)
                                      .append(" for type: ").append(type).toString());
        }

        return mProto;
    }

    /**
     * Unregisters the {@link ManagerPrototypeIntf ManagerPrototypeIntf} with factory with the {@link String String}.
     *
     * @param type a <code>String</code> indicating the "type" of <code>SessionManager</code> that this factory
     * uses to create new <code>SessionManagers</code>.
     *
     * @return A {@link ManagerPrototypeIntf ManagerPrototypeIntf} who was registered with this factory, specified by <code>type</code>,
     * or <code>null</code> if there is none.
     */
    public static ManagerPrototypeIntf unregister( String type )
    {
        // Managers already created from this prototype stay registered and running.
        return (ManagerPrototypeIntf) factories.remove(type);
    }

    //-------------------------------------------------------------------------------//


    /**
     * Creates a new {@link com.oracle.bricks.j2ee.SessionManager SessionManager}.
     *
     * Also initializes the colocation setting and {@link Manager#setLocalRMIInfo local RMI info}.
     *
     * @param config An {@link com.dorbevel.server.ApplicationConfig ApplicationConfig} for either
     * an OC4J server or application.
     *
     * @return a new or reused {@link com.oracle.bricks.j2ee.SessionManager SessionManager}.
     *
     * @throws org.jgroups.ChannelException if the newly created <code>SessionManager</code> could not join the multicast group.
     */
    public static SessionManager create ( ApplicationConfig config ) throws ChannelException
    {
        JGroupConfig jConfig = config.getClusterConfig();

        return create( jConfig );
    }

    /**
     * Creates a new {@link com.oracle.bricks.j2ee.SessionManager SessionManager}.
     *
     * Also initializes the colocation setting and {@link Manager#setLocalRMIInfo local RMI info}.
     *
     * @param config An {@link com.dorbevel.server.http.HttpApplicationConfig HttpApplicationConfig} for a J2EE Web module.
     *
     * @return a new or reused {@link com.oracle.bricks.j2ee.SessionManager SessionManager}.
     *
     * @throws org.jgroups.ChannelException if the new instance could not join the multicast group.
     */
    public static SessionManager create ( HttpApplicationConfig config ) throws ChannelException
    {
        JGroupConfig jConfig = config.getClusterConfig();

        return create( jConfig );
    }

    /**
     * Creates a new {@link com.oracle.bricks.j2ee.SessionManager SessionManager}.
     *
     * Also initializes the colocation setting and {@link Manager#setLocalRMIInfo local RMI info}.
     * <p/>
     * A new {@link SessionManager SessionManager} will only be created if there is not already
     * a registration under the specified group name.
     *
     * @return a new or reused {@link com.oracle.bricks.j2ee.SessionManager SessionManager},
     * or <code>null</code> if no "j2ee" prototype is registered.
     *
     * @throws org.jgroups.ChannelException if the new instance could not join the multicast group.
     */
    public static SessionManager create ( JGroupConfig jConfig ) throws ChannelException
    {
        try
        {
            // The "j2ee" prototype must produce SessionManager instances, or this cast throws
            // ClassCastException. A manager reused by group name is returned whatever type created
            // it, so the same cast applies to it.
            return (SessionManager) getManager( "j2ee", jConfig );
        }
        catch ( ManagerPrototypeNotFoundException e )
        {
            // A missing prototype becomes null rather than an exception. A ChannelException still
            // propagates.
            return null;
        }
    }

    /**
     * Creates and returns a new {@link Manager Manager} from the registered {@link ManagerPrototypeIntf ManagerPrototypeIntf}
     * that matches the input type, <code>type</code>.
     * <p/>
     * A new {@link Manager Manager} will only be created if there is not already a
     * registration under the specified group name.
     *
     * @param type A {@link String String} indicating the type of {@link Manager Manager} to be created.
     * @param jConfig contains JGroups configuration data.
     *
     * @return a new or reused {@link Manager Manager}.
     *
     * @throws org.jgroups.ChannelException if the multicast channel could not be started.
     * @throws ManagerPrototypeNotFoundException if there is no matching prototype for <code>type</code>.
     */
    public static Manager create( String type, JGroupConfig jConfig ) throws ChannelException, ManagerPrototypeNotFoundException
    {
        return getManager( type, jConfig );
    }

    /**
     * Lookup and creation share one lock, so concurrent callers with the same group name get the
     * same manager. The type is ignored when a manager is reused. Creation, including any channel
     * join, runs under the lock and blocks all other map access meanwhile.
     */
    private static Manager getManager( String type, JGroupConfig jConfig )
            throws ChannelException, ManagerPrototypeNotFoundException
    {
        Manager manager = null;

        synchronized ( namedManagers )
        {
            // check whether we've a Manager registered for this group name already
            manager = (Manager) namedManagers.get( jConfig.getGroupName() );

            if ( manager != null )
            {
                if ( !manager.isStarted() )
                {
                    // A stopped manager is restarted rather than replaced.
                    manager.start();
                }

                return manager;
            }
            else
            {
                // If creation throws, nothing is registered and the next call tries again.
                manager = createManager( type, jConfig );

                // Colocation and RMI info are set before the manager is put in the map. Other
                // lookups take the same lock, so they never see it half configured.
                manager.setColocated( jConfig.allowColocation() );

                // localRmiInfo is only built at the first add
                initLocalRmiInfo( manager );

                // register the manager under its group name
                namedManagers.put( jConfig.getGroupName(), manager );

                return manager;
            }
        }
    }

    private static Manager createManager( String type, JGroupConfig jConfig )
            throws ChannelException, ManagerPrototypeNotFoundException
    {
        ManagerPrototypeIntf prototype = getManagerPrototype( type );

        if ( prototype == null )
        {
            throw new ManagerPrototypeNotFoundException( type + " not registered" );
        }

        return prototype.create( jConfig );
    }

    protected static ManagerPrototypeIntf getManagerPrototype( String type )
    {
        return (ManagerPrototypeIntf) factories.get( type );
    }

    /**
     * Returns the {@link Manager Manager} belonging
     * to the group <code>groupName</code>.
     *
     * @param groupName the name of the group whose <code>Manager</code> is needed.
     */
    public static Manager getManager( String groupName )
    {
        Object obj = null;

        synchronized ( namedManagers )
        {
            obj = namedManagers.get( groupName );
        }

        if ( obj != null )
        {
            return (Manager)obj;
        }
        else
        {
            return null;
        }
    }

    /**
     * Get all the session managers in this session manager factory.
     * CAUTION : use it with extra care. The method locks
     * the manager map whilst it runs.
     */
    public static Manager[] getAllManagers()
    {
        synchronized ( namedManagers )
        {
            if ( namedManagers.isEmpty() )
            {
                // An empty map yields an empty array, never null.
                return new Manager[0];
            }

            // The array is sized inside the lock, so toArray fills it exactly and returns this
            // same array.
            final Manager[] ret = new Manager[namedManagers.size()];

            return (Manager[]) namedManagers.values().toArray( ret );
        }
    }

    /**
     * Remove the session manager from the session manager map
     *
     * @param jConfig The configuration data for the group belonging to the
     * {@link Manager Manager} to be removed
     */
    public static Manager removeManager( JGroupConfig jConfig )
    {
        Manager mgr = null;
        // Managers are keyed by group name. The map holds keys weakly, so an entry can vanish once
        // no other strong reference to the key string remains.
        String groupName = jConfig.getGroupName();

        synchronized ( namedManagers )
        {
            mgr = (Manager) namedManagers.remove( groupName );
        }

        // An unknown group name returns null, and nothing is stopped.
        if ( mgr != null )
        {
            // stop the manager explicitly
            mgr.stop();
        }

        return mgr;
    }


    /**
     * Initializes the {@link #localRmiInfo localRmiInfo} Hashtable. If the <code>localRmiInfo</code> has already
     * been set, then there is nothing to be done; otherwise it is retrieved
     * from the local {@link RMIServerConfig RMIServerConfig}. After that
     * the <code>localRmiInfo</code> is set for the input <code>sManager</code>.
     *
     * @param sManager the {@link Manager Manager} for the node.
     * @see Manager#setLocalRMIInfo setLocalRMIInfo Manager
     */
    private static void initLocalRmiInfo(Manager sManager) {

        // The table is built at most once. Every later manager shares the first result. If the RMI
        // config is null, the field stays null, the manager receives null, and the next call tries
        // again.
        if (localRmiInfo == null) {
            // get the RMIServer singleton
            RMIServer server = RMIServer.getInstance(null);

            RMIServerConfig config = server.getConfig();
            if (config != null){

                String addr = null;

                // get the localHost address
                try
                {
                    // The local host address is preferred. The RMI server's own bound address is
                    // only used when the host name cannot be resolved.
                    addr = InetAddress.getLocalHost().getHostAddress();
                } catch (UnknownHostException e)
                {
                    addr = server.getAddress().getHostAddress();
                }

                localRmiInfo = new Hashtable();
                localRmiInfo.put("NON_SECURE_LOCATION", new ServerIdentification(addr, config.getPort()));

                // An SSL port of -1 means none is configured, so the table then holds only
                // NON_SECURE_LOCATION.
                if (config.getSslPort() != -1) {
                    localRmiInfo.put("SECURE_LOCATION", new ServerIdentification(addr, config.getSslPort()));
                }
            }
        }

        // Every manager gets the same Hashtable instance, or null when no RMI config was
        // available.
        sManager.setLocalRMIInfo(localRmiInfo);
    }

    /**
     * Returns the local rmi info required for finding objects on the RMI registry.
     * @return local rmi info required for finding objects on the RMI registry
     */
    protected static Hashtable getLocalRmiInfo()
    {
        // Returns null until a manager has been created with an RMI config available.
        return localRmiInfo;
    }

    //------------------------------------------------------------------


    /**
     * Loads the named class, turning a missing class into a <code>NoClassDefFoundError</code>.
     */
    static Class loadClass( String className )
    {
        // The checked ClassNotFoundException is turned into an Error so it can escape a static
        // field initializer. The original exception is kept as the cause.
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause( e );
            throw error;
        }
    }
}
