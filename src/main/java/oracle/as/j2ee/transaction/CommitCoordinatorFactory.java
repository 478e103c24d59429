package oracle.as.j2ee.transaction;

import com.dorbevel.server.ApplicationServerTransaction;
import com.dorbevel.server.OracleTwoPhaseCommitDriver;
import com.dorbevel.server.TwoPhaseCommitProvider;

import javax.naming.Context;

import oracle.as.j2ee.transaction.tpc.DatabaseStore;
import oracle.as.j2ee.transaction.tpc.MultiFileStore;
import oracle.as.j2ee.transaction.tpc.NullStore;
import oracle.as.j2ee.transaction.tpc.Store;
import oracle.as.j2ee.transaction.tpc.TwoPhaseCommitEngine;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManager;

/**
 * This class has various responsibilities. It creates a store based on the type of
 * co-ordinator configuration passed as a parameter and it creates a <code>Co-ordinator</code> instance for a
 * 2-phase commit.
 */
public class CommitCoordinatorFactory {

    /**
     * Set exactly once by the constructor. createInstance and getStore both delegate to it.
     */
    private ConcreteCommitCoordinatorFactory m_concreteFactory;
    /**
     * Written by MiddleTierConcreteFactory.createStore during construction. It is set only after a
     * multi-file or database store was created successfully.
     */
    private boolean m_coordinatorSupportsLastResourceCommit = false;
    /**
     * True only for the in-database configuration.
     */
    private boolean m_coordinatorDelegatesToDatabase = false;

    /**
     * Read each time a middle-tier coordinator is created. Coordinators created before
     * setRecoveryManager receive null.
     */
    private RecoveryManager m_RecoveryManager = null;

    /**
     * Creates a new co-ordinator factory.
     *
     * @param configuration specifies the configuration for the co-ordinator.
     *
     * @throws CoordinatorCreationException if <code>configuration</code> is an instance
     * of <code>MiddleTierCoordinatorConfiguration</code> and the store could not be created or if
     * <code>configuration</code> was neither a <code>MiddleTierCoordinatorConfiguration</code> or
     * an <code>InDbCoordinatorConfiguration</code>.
     */
    public CommitCoordinatorFactory(CommitCoordinatorConfiguration configuration, String serverId, Context ctx) throws CoordinatorCreationException {

        // instanceof is false for null, so a null configuration ends in the exception below, with
        // "null" in its message.
        if(configuration instanceof MiddleTierCoordinatorConfiguration){
            createMidTierCoordinator(configuration, serverId, ctx);
        }
        else if(configuration instanceof InDbCoordinatorConfiguration){
            createDBCoordinator(configuration, serverId);
        }
        else{
            throw new CoordinatorCreationException("Invalid Commit Coordinator Configuration: "+configuration);
        }
    }

    /**
     * Sets the recovery manager.
     *
     * @param recoveryManager the recovery manager passed to new co-ordinators.
     */
    public void setRecoveryManager(RecoveryManager recoveryManager) {
        m_RecoveryManager = recoveryManager;
    }

    /**
     * Creates an instance of an <code>InDbConcreteFactory</code>.
     * The two-phase commit is delegated to the database.
     *
     * @param configuration specifies the configuration for the in-database co-ordinator.
     */
    private void createDBCoordinator(CommitCoordinatorConfiguration configuration, String serverId) {
        // The naming context is not used on this path. The in-database factory looks up its target
        // only by the configured JNDI location.
        m_concreteFactory = new InDbConcreteFactory((InDbCoordinatorConfiguration)configuration, serverId);
        m_coordinatorDelegatesToDatabase = true;
    }

    /**
     * Creates an instance of a <code>MiddleTierConcreteFactory</code>.
     * The log will be stored in the type specified by configuration.getLogType()
     */
    private void createMidTierCoordinator(CommitCoordinatorConfiguration configuration, String serverId, Context ctx) throws CoordinatorCreationException {
        // A store creation failure propagates out of the constructor, so no factory with an unset
        // delegate is ever returned.
        m_concreteFactory = new MiddleTierConcreteFactory((MiddleTierCoordinatorConfiguration)configuration, serverId, ctx);
    }

    /**
     * Returns whether the co-ordinator supports last resource commit.
     * This is <code>true</code> when a multi-file or database log store is used.
     */
    public boolean coordinatorSupportsLastResourceCommit()
    {
        // False for the null store (log type 2) and for the in-database coordinator.
        return m_coordinatorSupportsLastResourceCommit;
    }

    /**
     * Returns whether the two-phase commit is delegated to the database.
     */
    public boolean coordinatorDelegatesToDatabase() {
        return m_coordinatorDelegatesToDatabase;
    }

    /**
     * Creates a <code>Co-ordinator</code> for a 2 phase commit transaction.
     *
     * @param tx specifies a JTA transaction.
     *
     * @throws CoordinatorCreationException if the <code>Co-ordinator</code> could not be created.
     */
    public TwoPhaseCommitProvider createInstance(ApplicationServerTransaction tx) throws CoordinatorCreationException {
        return m_concreteFactory.createCommitCoordinator(tx);
    }

    /**
     * Gets the store for this <code>CommitCoordinatorFactory</code>.
     *
     * @return the store for this <code>CommitCoordinatorFactory</code>.
     */
    public Store getStore() {
        return m_concreteFactory.getStore();
    }

    /**
     * Interface for concrete transaction co-ordinator factories.
     */
    private interface ConcreteCommitCoordinatorFactory
    {
        public TwoPhaseCommitProvider createCommitCoordinator(ApplicationServerTransaction tx) throws CoordinatorCreationException;
        public Store getStore();
    }

    /**
     * Creates co-ordinators which delegate the two-phase commit to the database.
     */
    private class InDbConcreteFactory implements ConcreteCommitCoordinatorFactory
    {
        private Store m_store;
        private String m_jndiLocation;
        private String m_userName;
        private String m_password;

        /**
         * Creates an instance of an <code>InDbConcreteFactory</code>.
         *
         * @param config the configuration details for the in-database co-ordinator.
         * @param serverId specifies the server id.
         */
        private InDbConcreteFactory(InDbCoordinatorConfiguration config, String serverId)
        {
            // The database runs the two-phase commit, so no log is kept here.
            m_store = new NullStore(serverId);
            m_jndiLocation = config.getLocation();
            m_userName = config.getUserName();
            m_password = config.getPassword();
        }

        /**
         * Creates a <code>Co-ordinator</code> which delegates to the database.
         *
         * @param tx specifies a JTA transaction.
         *
         * @return a <code>Co-ordinator</code> which delegates to the database.
         *
         * @throws CoordinatorCreationException if the <code>Co-ordinator</code> could not be created.
         */
        public TwoPhaseCommitProvider createCommitCoordinator(ApplicationServerTransaction tx) throws CoordinatorCreationException
        {
            // A new driver is built per transaction. No state is shared between transactions.
            OracleTwoPhaseCommitDriver coord = new OracleTwoPhaseCommitDriver();
            coord.setJndiName(m_jndiLocation);
            // Credentials are applied only as a pair. If either one is null, neither is set.
            if(m_userName != null && m_password != null){
                coord.setUserName(m_userName);
                coord.setPassword(m_password);
            }
            coord.setTransactionHandle(tx);
            return coord;
        }

        /**
         * Gets the store for this <code>InDbConcreteFactory</code> which will be a null store.
         *
         * @return the store for this <code>InDbConcreteFactory</code> which will be a null store.
         */
        public Store getStore()
        {
            return m_store;
        }
    }

    /**
     * Creates co-ordinators with a store which is appropriate for the configuration specified.
     */
    private class MiddleTierConcreteFactory implements ConcreteCommitCoordinatorFactory
    {
        private Store m_store;
        private int m_retryCount;

        /**
         * Creates an instance of a <code>MiddleTierConcreteFactory</code>.
         * The log will be stored in the type specified by configuration.getLogType()
         *
         * @param configuration specifies the configuration details for the co-ordinator
         * @param serverId specifies the server Id which uniquely identifies this transaction manager.
         * @param ctx specifies the JNDI naming context
         *
         * @throws CoordinatorCreationException if the store could not be instantiated.
         */
        private MiddleTierConcreteFactory(MiddleTierCoordinatorConfiguration configuration, String serverId, Context ctx) throws CoordinatorCreationException
        {
            // The store is created first, so an invalid log type or store failure throws before
            // the retry count is read.
            createStore(configuration, serverId, ctx);
            m_retryCount = configuration.getRetryCount();
        }

        /**
         * Creates a store based on the log type specified in configuration.
         *
         * @param configuration specifies the configuration for the store to be created
         * @param serverId a globally unique id to represent the server.
         * @param ctx the ApplicationServer JNDI naming context
         */
        private void createStore(MiddleTierCoordinatorConfiguration configuration, String serverId, Context ctx) throws CoordinatorCreationException
        {
            // Log type 0 selects multiple log files, 1 selects a database table, and 2 selects no
            // log. Any other value is rejected.
            switch(configuration.getLogType()){
                case 0:
                    createMultiFileStore(configuration, serverId);
                    // The flag is set only after creation succeeded. A store failure throws first
                    // and leaves it false.
                    m_coordinatorSupportsLastResourceCommit = true;
                    break;
                case 1:
                    createDatabaseStore(configuration, serverId, ctx);
                    m_coordinatorSupportsLastResourceCommit = true;
                    break;
                case 2:
                    // A null store keeps no log, so last resource commit stays unsupported.
                    createNullStore(serverId);
                    break;
                default:
                    throw new CoordinatorCreationException("Invalid log type "+configuration.getLogType());
            }
        }

        /**
         * Creates a null store.
         *
         * @param serverId specifies the server Id.
         */
        private void createNullStore(String serverId)
        {
            m_store = new NullStore(serverId);
        }

        /**
         * Creates a <code>Store</code> instance based on multiple log files.
         *
         * @param configuration specifies the configuration for the store to be created
         * @param serverId a globally unique id to represent the server.
         *
         * @throws CoordinatorCreationException if the store could not be created.
         */
        private void createMultiFileStore(MiddleTierCoordinatorConfiguration configuration, String serverId) throws CoordinatorCreationException
        {
            try
            {
                m_store = new MultiFileStore(configuration, serverId);
            } catch (Store.StoreException e) {
                // This message includes the store's own message. The database variant relies on
                // the cause alone.
                throwCreationException(e, "Could not create the file store : " + e.getMessage());
            }
        }

        /**
         * Creates a <code>Store</code> instance based on a database.
         *
         * @param configuration specifies the configuration for the store to be created
         * @param ctx the ApplicationServer JNDI naming context
         * @param serverId a globally unique id to represent the server.
         *
         * @throws CoordinatorCreationException if the store could not be created.
         */
        private void createDatabaseStore(MiddleTierCoordinatorConfiguration configuration, String serverId, Context ctx) throws CoordinatorCreationException
        {
            try
            {
                m_store = new DatabaseStore(configuration, ctx, serverId);
            } catch (Store.StoreException e) {
                throwCreationException(e, "Could not create the database store");
            }
        }

        /**
         * Throws a new CoordinatorCreationException wrapping <code>e</code>.
         *
         * @param e the cause of the exception which will be thrown
         * @param message expands on the problem
         *
         * @throws CoordinatorCreationException always
         */
        private void throwCreationException(Exception e, String message) throws CoordinatorCreationException
        {
            // The store exception is attached as the cause so its stack trace is kept.
            CoordinatorCreationException ce = new CoordinatorCreationException(message);
            ce.initCause(e);
            throw ce;
        }

        /**
         * Creates a <code>Co-ordinator</code> with the pre-configured store.
         *
         * @param tx specifies a JTA transaction.
         *
         * @return a <code>Co-ordinator</code> with the pre-configured store.
         *
         * @throws CoordinatorCreationException if the <code>Co-ordinator</code> could not be created.
         */
        public TwoPhaseCommitProvider createCommitCoordinator(ApplicationServerTransaction tx) throws CoordinatorCreationException
        {
            // All engines share this factory's single store and retry count. The recovery manager
            // is whatever is set at this moment. The xid, recoverability and type come from each
            // transaction.
            return new TwoPhaseCommitEngine(tx.getXid(), m_store, m_RecoveryManager, m_retryCount, tx.isParticipantRecoverable(), tx.getType()) ;
        }

        /**
         * Gets the store for this <code>CommitCoordinatorFactory</code>.
         *
         * @return the store for this <code>CommitCoordinatorFactory</code>.
         */
        public Store getStore()
        {
            return m_store;
        }
    }
}
