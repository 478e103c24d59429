package oracle.as.j2ee.transaction;

import com.dorbevel.server.InvalidConfigurationException;
import com.dorbevel.xml.XMLConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.j2ee.transaction.ThresholdEventDetail;
import oracle.j2ee.transaction.TransactionManagerConfigurationDetail;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.transaction.recovery.RecoveryAbandonmentDetail;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class to manage the read/write of the transaction-manager.xml file.
 */
public class TransactionManagerConfiguration extends XMLConfig {

    private static final String SCHEMA_NAMESPACE_LOCATION = 
                    "http://www.w3.org/2001/XMLSchema-instance";
                    
    private static final String SCHEMA_LOCATION = 
                    "http://xmlns.oracle.com/oracleas/schema/transaction-manager-10_0.xsd";
                    
    private static final String TRANSACTIONMANAGER = 
                    "transaction-manager";
                    
    private static final String TRANSACTIONTIMEOUT = 
                    "transaction-timeout";
                    
    private static final String MAXCONCURRENTTXS = 
                    "max-concurrent-transactions";
    
    private static final String COMMITCOORDINATOR = 
                    "commit-coordinator";
                    
    private static final String RETRYCOUNT = 
                    "retry-count";
                    
    public static final String DATABASE_COORDINATOR = 
                    "database";
                    
    public static final String MIDDLETIER_COORDINATOR = 
                    "middle-tier";
                    
    static final String LOG = 
                    "log";
                    
    static final String TYPE = 
                    "type";
                    
    static final String LOCATION = 
                    "location";
                    
    static final String IDENTITY = 
                    "identity";
                    
    static final String USER = 
                    "user";
                    
    static final String PASSWORD = 
                    "password";
                    
    static final String FILE_LOGGING_PERFORMANCE = 
                    "file-logging-performance";
                    
    static final String MIN_POOL_SIZE = 
                    "min-pool-size";
                    
    static final String MAX_OPEN_FILES = 
                    "max-open-files";
                    
    static final String OLD_FILE_RELEASE_SIZE =
                    "old-file-release-size";
                    
    static final String DATABASE_LOGGING_PERFORMANCE = 
                    "database-logging-performance";
                    
    static final String BATCH_CREATE_INTERVAL = 
                    "batch-create-interval";
                    
    static final String BATCH_STATE_INTERVAL = 
                    "batch-state-interval";
                    
    static final String BATCH_PURGE_INTERVAL = 
                    "batch-purge-interval";

    private static final String EVENTS = 
                    "events";

    private static final String THRESHOLD_STAT = 
                    "threshold-stat";

    private static final String THRESHOLD = 
                    "threshold";

    private static final String REPEAT_INTERVAL = 
                    "repeat-interval";
                    
    public static final String RECOVERY = 
                    "recovery";
                    
    public static final String RETRY_INTERVAL = 
                    "retry-interval";
                    
    public static final String RLRC_PURGE_INTERVAL = 
                        "rlrc-purge-interval";
                        
    public static final String RLRC_MIN_PURGE_SIZE = 
                        "rlrc-min-purge-size";
                        
    public static final String ABANDONMENT = 
                    "abandonment";
                    
    public static final String PARTICIPANT_LOCATION = 
                    "participant-location";
                    
    public static final String TIME = 
                    "time";
                    
    public static final String COUNT =
                    "count";                                       
                    
    public static final int DEFAULT_TX_TIMEOUT = 
                    30;
                    
    public static final int NO_TRANSACTIONS_DUE_TO_SHUTDOWN = 
                    0;
                    
    public static final int UNLIMITED_MAX_CONCURRENT_TRANSACTIONS = 
                    -1;

    public static final int DEFAULT_MAX_CONCURRENT_TRANSACTIONS = 
                    UNLIMITED_MAX_CONCURRENT_TRANSACTIONS;

    public static final int DEFAULT_MIN_POOL_SIZE =
                    40;
                    
    public static final int DEFAULT_MAX_OPEN_FILES = 
                    250;
                    
    public static final int DEFAULT_OLD_FILE_RELEASE_SIZE =
                    20;
                    
    public static final int DEFAULT_BATCH_CREATE_INTERVAL =
                    10;
                
    public static final int DEFAULT_BATCH_STATE_INTERVAL =
                    10;
                
    public static final int DEFAULT_BATCH_PURGE_INTERVAL =
                    100;
                
    public static final int DEFAULT_RETRY_COUNT =
                    1;
                
    public static final int DEFAULT_RECOVERY_RETRY_INTERVAL =
                    300;
                
    public static final int DEFAULT_RLRC_PURGE_INTERVAL =
                    10;
                    
    public static final int DEFAULT_RLRC_MIN_PURGE_SIZE =
                    1000;

    // The root node of the transaction configuration dom.
    private Node m_rootNode; 
     
    // The configuration representation for the current commit
    // coordinator when the transaction-manager was started.
    private CommitCoordinatorConfiguration m_configuration;
    
    // The configuration changes for the CommitCoordinatorConfiguration.  This represents
    // a modification of the startup configuration, and is maintained separately so that
    // any displays of the running configuration can be properly separated from changes
    // that have been made. The changed coordinator configuration is written out only
    // during shutdown.
    private CommitCoordinatorConfiguration m_changedConfiguration;
    
    // The value of the transaction timeout during the current or most recent run.
    private int m_timeout; 
    
    // The value of the max transactions during the current or most recent run.
    private int m_maxConcurrentTx;
                    
    // Set to true if there are modified values that need to be written to the configuration file.
    private boolean m_coordConfigChanged = false;
    
    // Set to true if the transaction manager is in the process of shutting down.
    private boolean m_shuttingDown = false;
    
    private Document m_document; // The document to use for the configuration.
    
    private Element m_thresholdEventsDom; // The threshold events element in the transaction-manager.xml.
    
    // The following arrays are for the threshold events in the current or most recent run.
    // No initializers: XMLConfig's constructor runs postInit, which fills these, before field
    // initializers of this class would run and reset them.
    private String[] m_thresholdStatisticName;
    /**
     * These arrays are parallel: index i of each array describes the same threshold event.
     */
    private int[] m_threshold;
    private int[] m_repeatInterval;

    private static final String INVALID_COORD_TYPE = "Invalid coordinator type indicated, " +
                                                    "'middle-tier' or 'database' must be specified in transaction-manager.xml";
    private static final String UNABLE_TO_WRITE_FILE = "Unable to write to transaction-manager.xml file";
    private static final String CANNOT_CREATE_PARSER = "Cannot create parser for commmit coordinator factory";    
    private static final String CANNOT_CREATE_FACTORY = "Cannot create commmit coordinator factory";    
    static final String NO_COORD_TYPE_SPECIFIED = "No coordinator type indicated, " +
                                                    "'middle-tier' or 'database' must be specified in transaction-manager.xml";

    /**
     * Create the transaction manager configuration.
     * @param file the persisted configuration file
     */
    public TransactionManagerConfiguration(URL file) throws IOException, SAXException, InstantiationException {
        super(file);
    }
    
    public void create(URL file) {
    }
    
    /**
     * After loading, creates the respective type of CommitCoordinator configuration
     * based on the entry point found in the file.
     * @exception InstantiationException if error occurs
     */
    protected void postInit() throws InstantiationException {
        // create our XML document
        try {
            // start from scratch
            Element elementTM = setTMConfig();

            // add the coordinator information
            Element coordinator = m_document.createElement(COMMITCOORDINATOR);    
            // The coordinator element is attached before it is filled. It is the first child of
            // transaction-manager, ahead of the events element added later, and writeConfig relies
            // on it being the first child.
            elementTM.appendChild(coordinator);
            
            // get the internal representation for the commit coordinator configuration
            if (((Element)m_rootNode).getElementsByTagName(DATABASE_COORDINATOR).getLength() > 0) {
                m_configuration = new InDbCoordinatorConfiguration(m_rootNode);
            } else if (((Element)m_rootNode).getElementsByTagName(MIDDLETIER_COORDINATOR).getLength() > 0) {
                m_configuration = new MiddleTierCoordinatorConfiguration(m_rootNode);
            } else {
                throw new InvalidConfigurationException(NO_COORD_TYPE_SPECIFIED);
            }
            
            // create a complete dom tree for the coordinator
            getCoordinatorConfigFromTMConfig(coordinator, m_configuration);

            // load the threshold events into the system
            setThresholdEventsFromConfig(elementTM);
        } catch (ParserConfigurationException e) {
            InstantiationException ie = new InstantiationException(CANNOT_CREATE_PARSER + e.getMessage());
            // The parser failure is kept as the cause so its stack trace survives the conversion.
            ie.initCause(e);
            throw ie;
        } catch (InvalidConfigurationException e) {
            InstantiationException ie = new InstantiationException(CANNOT_CREATE_FACTORY + e.getMessage());
            ie.initCause(e);
            throw ie;
        }
    }
    
    /** 
     * Initializes a DOM tree that contains the transaction-manager configuration.
     * @precondition  m_rootNode has been set.
     * @postcondition m_document may be used to access DOM.
     * @return The "transaction-manager" Element we created 
     */
    private Element setTMConfig() throws  ParserConfigurationException,  InvalidConfigurationException {
        // New document and DocumentBuilder
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

        // New DOM Documents
        m_document = db.newDocument();
        
        // A null root means no main node was parsed, so there is no coordinator to read.
        // m_document has already been created at this point.
        if (m_rootNode == null) {
            throw new InvalidConfigurationException(NO_COORD_TYPE_SPECIFIED);
        }
        
        Element elementTM = m_document.createElement(TRANSACTIONMANAGER);
        
        // Declare the schema instance namespace and the schema location
        elementTM.setAttribute("xmlns:xsi", SCHEMA_NAMESPACE_LOCATION);
        // Both attributes are set by literal qualified name, so the xsi prefix is declared in the
        // written text.
        elementTM.setAttribute("xsi:noNamespaceSchemaLocation", SCHEMA_LOCATION);

        // Set the transaction timeout value from the one specified in the persisted configuration file.
        setTransactionTimeoutFromConfig();
        // This records the timeout after any fallback to the default.
        elementTM.setAttribute(TRANSACTIONTIMEOUT, "" + getTransactionTimeout());

        // The value read below falls back to the current m_maxConcurrentTx when the attribute is
        // blank, so it must be preset first. A missing attribute then yields -1, meaning
        // unlimited.
        m_maxConcurrentTx = DEFAULT_MAX_CONCURRENT_TRANSACTIONS;            
        
        // Set the max transaction value from the one specified in the persisted configuration file.
        setMaxConncurrentTxFromConfig();
        // This records the validated value, or the preset default if the attribute was blank.
        elementTM.setAttribute(MAXCONCURRENTTXS, "" + m_maxConcurrentTx);
        
        m_document.appendChild(elementTM);
        return elementTM;
    }
    
    /**
     * Get the transaction timeout from the persisted configuration file.
     * It will be updated in the new configuration next time the file is saved
     */
    private void setTransactionTimeoutFromConfig() {
        String txTimeout = ((Element)m_rootNode).getAttribute(TRANSACTIONTIMEOUT);
        // DOM getAttribute returns an empty string for an absent attribute, so the blank check
        // also covers a missing transaction-timeout.
        if (txTimeout == null || txTimeout.trim().equals("")) {
            setTransactionTimeout(DEFAULT_TX_TIMEOUT);
            TransactionMessages.configNoTxTimeoutValueSpecified(getTransactionTimeout());
        } else {
            // Values below 1 fall back to DEFAULT_TX_TIMEOUT. For example, "0" or "-5" give 30 and
            // "120" gives 120. A non-numeric value throws NumberFormatException, which postInit
            // does not convert.
            if ((new Integer(txTimeout)).intValue() < 1) {
                setTransactionTimeout(DEFAULT_TX_TIMEOUT);
                TransactionMessages.configInvalidTxTimeoutValueSpecified(
                    new Long(txTimeout), getTransactionTimeout());
            } else {
            
                setTransactionTimeout(new Integer(txTimeout));
                TransactionMessages.configSettingTransactionTimeoutTo(getTransactionTimeout());
            }
        }
    }
    
    /**
     * Lays out the commit coordinator dom structure for inclusion in the configuration
     * DOM from the given commit coordinator configuration representation.
     * If an invalid coordinator type name is specified, an InvalidConfigurationException
     * is thrown.
     * @param coordinator the dom element for the commit coordinator
     * @param coordCfging the configuration representation for the commit coordinator
     * @return the dom tree for the coordinator.
     * @throws InvalidConfigurationException
     */
    private Element getCoordinatorConfigFromTMConfig(Element coordinator, CommitCoordinatorConfiguration coordCfging) throws InvalidConfigurationException {

        if (coordCfging.getCommitCoordinatorType().equals(DATABASE_COORDINATOR)) {
            return getInDBCoordElement(coordinator, coordCfging);
        } else if (coordCfging.getCommitCoordinatorType().equals(MIDDLETIER_COORDINATOR)) {
            return getMiddleTierCoordElement(coordinator, (MiddleTierCoordinatorConfiguration) coordCfging);
        }
        
        // This is reached when the configuration reports a type other than the two known
        // coordinator names.
        throw new InvalidConfigurationException(INVALID_COORD_TYPE);
    }

    /**
     * Set up the DOM configuration in the standard way for the middle tier transaction manager
     * coordinator, with the configuration attributes as specified by the given configuration
     * object.
     * @param coordinator is the commit coordinator dom element.
     * @param coordCfging is the internal representation for the commit coordinator.
     * @return the complete dom structure for the commit coordinator.
     */
    private Element getMiddleTierCoordElement(Element coordinator, MiddleTierCoordinatorConfiguration coordCfging) {
        // The retry count goes on the commit-coordinator element itself, not on its middle-tier
        // child.
        coordinator.setAttribute(RETRYCOUNT, "" + coordCfging.getRetryCount());

        Element middletierCoordinator = m_document.createElement(MIDDLETIER_COORDINATOR);        
        coordinator.appendChild(middletierCoordinator);
        
        Element log = m_document.createElement(LOG);
        log.setAttribute(TYPE, coordCfging.getLogTypeString());
        log.setAttribute(LOCATION, coordCfging.getLocation());
        middletierCoordinator.appendChild(log);
        
        // The identity element is written only for a non-blank user name. The password attribute
        // is written alongside it as returned.
        if (coordCfging.getUserName() != null && !coordCfging.getUserName().trim().equals("")) {
            Element middletierCoordIdentity = m_document.createElement(IDENTITY);
            middletierCoordIdentity.setAttribute(USER, coordCfging.getUserName());
            middletierCoordIdentity.setAttribute(PASSWORD, coordCfging.getPassword());
            log.appendChild(middletierCoordIdentity);
        }

        // A log type other than "file" or "database" gets no performance element.
        if (coordCfging.getLogTypeString().equals("file")) {
            // log type is file.
            Element middletierCoordPerf = m_document.createElement(FILE_LOGGING_PERFORMANCE);
            middletierCoordPerf.setAttribute(MAX_OPEN_FILES, "" + coordCfging.getMaxOpenFiles());
            middletierCoordPerf.setAttribute(MIN_POOL_SIZE, "" + coordCfging.getMinPoolSize());  
            middletierCoordPerf.setAttribute(OLD_FILE_RELEASE_SIZE, "" + coordCfging.getOldFileReleaseSize());
            log.appendChild(middletierCoordPerf);
        } else if (coordCfging.getLogTypeString().equals("database")) {
            // log type is database table.
            Element middletierCoordPerf = m_document.createElement(DATABASE_LOGGING_PERFORMANCE);
            middletierCoordPerf.setAttribute(BATCH_CREATE_INTERVAL, "" + coordCfging.getBatchCreateInterval());
            middletierCoordPerf.setAttribute(BATCH_STATE_INTERVAL, "" + coordCfging.getBatchStateInterval());  
            middletierCoordPerf.setAttribute(BATCH_PURGE_INTERVAL, "" + coordCfging.getBatchPurgeInterval());
            log.appendChild(middletierCoordPerf);
        }
        
        Element recovery = m_document.createElement(RECOVERY);
        recovery.setAttribute(RETRY_INTERVAL, "" + coordCfging.getRecoveryRetryInterval());
        recovery.setAttribute(RLRC_PURGE_INTERVAL, "" + coordCfging.getRLRCPurgeInterval());
        recovery.setAttribute(RLRC_MIN_PURGE_SIZE, "" + coordCfging.getRLRCMinPurgeSize());
        
        RecoveryAbandonmentDetail[] recAbanDetails = coordCfging.getRecoveryAbandonmentDetail();
        // A null detail array gives a recovery element with no abandonment children.
        if (recAbanDetails != null) {
            for (int ii = 0; ii < recAbanDetails.length; ii++) {
                Element abandonment = m_document.createElement(ABANDONMENT);
                abandonment.setAttribute(TYPE, recAbanDetails[ii].getType());
                abandonment.setAttribute(PARTICIPANT_LOCATION, recAbanDetails[ii].getParticipantLocation());
                abandonment.setAttribute(TIME, "" + recAbanDetails[ii].getTime());
                abandonment.setAttribute(COUNT, "" + recAbanDetails[ii].getCount());
                recovery.appendChild(abandonment);
            }
        }
        // Recovery is appended after log, so the log element always comes first.
        middletierCoordinator.appendChild(recovery);
        
        return middletierCoordinator;
    }
    
    /**
     * Set up the DOM configuration in the standard way for the in-database transaction manager
     * coordinator, with the configuration attributes as specified by the given configuration
     * object.
     * @param coordinator is the commit coordinator dom element.
     * @param coordCfging is the internal representation for the commit coordinator.
     * @return the complete dom structure for the commit coordinator.
     */
    private Element getInDBCoordElement(Element coordinator, CommitCoordinatorConfiguration coordCfging) {
        Element inDBCoordinator = m_document.createElement(DATABASE_COORDINATOR);
        inDBCoordinator.setAttribute(LOCATION, coordCfging.getLocation());
        coordinator.appendChild(inDBCoordinator);

        // As in the middle-tier case, the identity is added only for a non-blank user name.
        if (coordCfging.getUserName() != null && !coordCfging.getUserName().trim().equals("")) {        
            Element inDBCoordIdentity = m_document.createElement(IDENTITY);
            inDBCoordIdentity.setAttribute(USER, coordCfging.getUserName());
            inDBCoordIdentity.setAttribute(PASSWORD, coordCfging.getPassword());
            inDBCoordinator.appendChild(inDBCoordIdentity);
        }

        return inDBCoordinator;
    }

    /**
     * Read the configuration xml file and set up threshold events specified
     * in the configuration.
     * @exception InvalidConfigurationException if the configuration file contains invalid entries.
     */
    private void setThresholdEventsFromConfig(Element elementTM) throws InvalidConfigurationException {
        // The events element is created even when the file has no thresholds, because later add
        // and lookup calls work on it.
        m_thresholdEventsDom = m_document.createElement(EVENTS);
        elementTM.appendChild(m_thresholdEventsDom);
        m_thresholdStatisticName = new String[0];
        m_threshold = new int[0];
        m_repeatInterval = new int[0];
        
        // This finds every element named threshold anywhere below the root, not only those inside
        // an events element.
        NodeList elements = ((Element)m_rootNode).getElementsByTagName(THRESHOLD);
        int numberOfThresholdEvents = elements.getLength();
        
        // With no threshold elements the three arrays stay at length 0. The empty events element
        // is still appended, so later lookups on m_thresholdEventsDom always have an element to
        // search.
        if (numberOfThresholdEvents <= 0) {
            return;
        }
        
        m_thresholdStatisticName = new String[numberOfThresholdEvents];
        m_threshold = new int[numberOfThresholdEvents];
        m_repeatInterval = new int[numberOfThresholdEvents];

        for (int ii = 0; ii < numberOfThresholdEvents; ++ii) {
            Element ce = (Element) elements.item(ii);

            m_thresholdStatisticName[ii] = ce.getAttribute(THRESHOLD_STAT);
            // A missing attribute reads as an empty string and throws NumberFormatException.
            m_threshold[ii] = new Integer(ce.getAttribute(THRESHOLD)).intValue(); 
            m_repeatInterval[ii] = new Integer(ce.getAttribute(REPEAT_INTERVAL)).intValue();
            // Passing false appends a copy of each configured event to the new document's events
            // element.
            addOrUpdateThresholdEventToConfigXML(false, m_thresholdStatisticName[ii],
                                        m_threshold[ii], m_repeatInterval[ii]);
        }
    }

    /**
     * Return an array containing the threshold statistic names
     * read from the configuration file.
     * @return an array containing the threshold statistic names read from the configuration file
     */
    public String[] getThresholdStatisticNamesFromConfig() {
        // The internal array is returned directly, so a caller that writes into it changes this
        // object's state. The same holds for the two getters below.
        return m_thresholdStatisticName;
    }

    /**
     * Return an array containing the thresholds read from the configuration file.
     * @return an array containing the thresholds read from the configuration file
     */
    public int[] getThresholdsFromConfig() {
        return m_threshold;
    }

    /**
     * Return an array containing the repeat notification times read from the configuration file.
     * @return an array containing the repeat intervals read from the configuration file
     */
    public int[] getRepeatIntervalFromConfig() {
        return m_repeatInterval;
    }

    /**
     * Abstract method in XMLConfig to parse the root of the deployment document
     */
    protected synchronized void parseDeploymentRootNodeValue(String name, String value) throws InstantiationException {
    }

    /**
     * Override to record the root node of the main deployment document.
     * 
     * @param node a node of the main deployment document; its parent becomes the root node
     */
    protected synchronized void parseDeploymentMainNode(Node node) throws InstantiationException {
        // Only the first node's parent becomes the root; later calls leave it unchanged.
        if (m_rootNode == null) {
            m_rootNode = node.getParentNode();
        }
    }

    /**
     * Override of base class method; no document type verification is done.
     */
    protected void verifyDocumentType(String name) throws InstantiationException {
    }

    /**
     * Set the max concurrent transactions from the value specified in the configuration file.
     * It will be updated in next configuration on the next save.                
     * @exception InvalidConfigurationException if the configuration file contains invalid entry.
     */
    private void setMaxConncurrentTxFromConfig() throws InvalidConfigurationException {
        m_maxConcurrentTx = getValidMaxConcurrentTransactionsValue(
            ((Element)m_rootNode).getAttribute(MAXCONCURRENTTXS));
        TransactionMessages.configSettingMaxConcurrentTo(
            m_maxConcurrentTx == UNLIMITED_MAX_CONCURRENT_TRANSACTIONS? 
                    "unlimited" : "" + m_maxConcurrentTx);
    }
    
    /**
     * Make sure max concurrent transactions is set to a valid value.
     * @param maxConcurrentTxValue is the String value which has the max transaction value.
     * @return the integer value for the max transaction value.
     * @throws InvalidConfigurationException when the value passed is an invalid number for max
     * transactions.
     */
    public int getValidMaxConcurrentTransactionsValue(String maxConcurrentTxValue) throws InvalidConfigurationException {
        if (maxConcurrentTxValue == null || maxConcurrentTxValue.trim().equals("")) {
            // Blank input keeps whatever value is current. During startup that is the preset
            // default.
            int currentMaxTxValue = getMaxConncurrentTransactions();

            TransactionMessages.configValidGettingMaxConcurrent(
                currentMaxTxValue + 
                    (currentMaxTxValue == UNLIMITED_MAX_CONCURRENT_TRANSACTIONS? " (unlimited)" : ""));
            return currentMaxTxValue;
        }
        
        // Accepted values are -1 (unlimited) and any value of 1 or more. For example, "0" and "-2"
        // throw here, "-1" returns unlimited and "50" returns 50. A non-numeric string throws
        // NumberFormatException from the parse, not InvalidConfigurationException.
        if ((new Integer(maxConcurrentTxValue)).intValue() < 1 
                && (new Integer(maxConcurrentTxValue)).intValue() != UNLIMITED_MAX_CONCURRENT_TRANSACTIONS) {
                
            throw new InvalidConfigurationException("Invalid max-concurrent-transactions value, " +
                        (new Long(maxConcurrentTxValue)).longValue() + ", specified.");
        }
        
        return new Integer(maxConcurrentTxValue);        
    }

    /**
     * Set the transaction timeout value.
     * @param timeout the transaction timeout.
     */
    public void setTransactionTimeout(int timeout) {
        m_timeout = timeout;
    }
    
    /**
     * Return the transaction timeout value.
     * @return the transaction timeout.
     */
    public int getTransactionTimeout() {
        return m_timeout;
    }
    
    /**
     * Set the maximum concurrent transactions.  The value is written as an attribute
     * the next time the configuration is saved.
     * @param value the maximum number of concurrent transactions.
     * @exception InvalidConfigurationException declared for invalid values.
     */
    public void setMaxConcurrentTransactions(int value) throws InvalidConfigurationException {
        // No range check is done here. The value is stored as given and written on the next save.
        m_maxConcurrentTx = value;
    }
    
    /**
     * Return the maximum concurrent transactions.
     * @return the maximum concurrent transactions.
     */
    public int getMaxConncurrentTransactions() {
        return m_maxConcurrentTx;
    }
    
    /**
     * Return whether the coordinator configuration has been changed
     * from the original values found at startup.
     * @return true if the transaction manager coordinator configuration has been changed.
     */
    public boolean isCoordConfigChanged() {
        return m_coordConfigChanged;
    }
    
    /**
     * Set flag that says that the coordinator configuration has changed.
     * @param coordConfigChanged is true if configuration has changed.
     */
    public void setCoordConfigChanged(boolean coordConfigChanged) {
        m_coordConfigChanged = coordConfigChanged;
    }
    
    /**
     * Return true if the transaction manager is in the process of shutting down.
     * @return true if transaction manager is in the process of shutting down
     */
    public boolean isTMShuttingDown() {
        return m_shuttingDown;
    }
    
    /**
     * Set the shutdown flag in the transaction manager configuration.
     * @param shuttingDown if true, indicate that the transaction manager
     *        is in the process of shutting down.
     */
    public void setTMShuttingDown(boolean shuttingDown) {
        m_shuttingDown = shuttingDown;
    }
    
    /**
     * Get the commit coordinator configuration for the current transaction manager.
     * @return the commit coordinator configuration for the current transaction manager.
     */
    public CommitCoordinatorConfiguration getCommitCoordinatorConfiguration() {
        return m_configuration;
    }
    
    /**
     * Add/update the threshold event in the configuration
     * object.
     * @param exists If true, then the given threshold already exists in the configuration.
     * @param thresholdStatisticName is the threshold statistic name.
     * @param threshold is the threshold value.
     * @param repeatNotificationInterval is the repeat notification interval for the threshold.
     * @throws InvalidConfigurationException when the threshold value is an invalid number.
     */
    public void addOrUpdateThresholdEventToConfigXML(boolean exists, 
                                                     String thresholdStatisticName, 
                                                     int threshold, 
                                                     int repeatNotificationInterval) 
                                                     throws InvalidConfigurationException {

        // With exists false, a new element is appended even if one with the same statistic name is
        // already present.
        if (exists == true) {
            NodeList thresholdEventNodes = m_thresholdEventsDom.getElementsByTagName(THRESHOLD);

            for (int ii = 0; ii < thresholdEventNodes.getLength(); ++ii) {
                Element element = (Element) thresholdEventNodes.item(ii);

                // Every event with a matching statistic name is updated. If none matches, nothing
                // is added. Only the DOM changes; the arrays returned by the getters keep the
                // values read from the file.
                if (element.getAttribute(THRESHOLD_STAT).equals(thresholdStatisticName) == true) {
                    // update the threshold event
                    element.setAttribute(THRESHOLD_STAT, thresholdStatisticName);
                    element.setAttribute(THRESHOLD, "" + threshold);
                    element.setAttribute(REPEAT_INTERVAL, "" + repeatNotificationInterval);
                }
            }
        } else {
            appendThresholdEventToEventsElement(thresholdStatisticName, threshold, repeatNotificationInterval);
        }
    }
    
    /**
     * Append the input threshold event to the events element in the
     * configuration object.
     * @param thresholdStatisticName is the threshold statistic name.
     * @param threshold is the threshold value.
     * @param repeatNotificationInterval is the repeat notification interval for the threshold.
     */
    private void appendThresholdEventToEventsElement(String thresholdStatisticName, int threshold, 
                                                     int repeatNotificationInterval) {
        Element newThresholdEventElement = m_document.createElement(THRESHOLD);
        newThresholdEventElement.setAttribute(THRESHOLD_STAT, thresholdStatisticName);
        newThresholdEventElement.setAttribute(THRESHOLD, "" + threshold);
        newThresholdEventElement.setAttribute(REPEAT_INTERVAL, "" + repeatNotificationInterval);

        m_thresholdEventsDom.appendChild(newThresholdEventElement);
    }

    /**
     * Set the recovery-retry-interval for middle tier transaction manager coordinator configuration.
     * @param interval the retry interval in seconds; must be greater than 0
     * @throws InvalidConfigurationException
     */
    public void setRecoveryRetryInterval(int interval) throws InvalidConfigurationException {
        validateIsMiddleTierConfig("setRecoveryRetryInterval");

        // Zero and negative intervals are rejected before any pending copy is made or changed.
        if (interval <= 0) {
            throw new InvalidConfigurationException("recovery retry-interval must be greater than 0");
        }
        
        // A copy is made only when no change is pending, so successive edits build up on the same
        // changed configuration instead of dropping earlier ones.
        if (!isCoordConfigChanged()) {
            m_changedConfiguration =  new MiddleTierCoordinatorConfiguration((MiddleTierCoordinatorConfiguration)m_configuration);
        }
        
        ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setRecoveryRetryInterval(interval);
        // The two-argument equals compares the pending copy with the startup configuration. A
        // setting changed back to its startup value clears the flag, and the next edit then starts
        // again from a fresh copy of m_configuration.
        setCoordConfigChanged(!m_changedConfiguration.equals(m_changedConfiguration, m_configuration));
    }
    
    /**
     * Get the recovery-retry-interval for middle tier transaction manager coordinator configuration.
     * @return int value
     */
    public int getRecoveryRetryInterval() {
        // This reads the startup configuration, not pending changes. For an in-database
        // coordinator the cast throws ClassCastException; the same applies to the getters below.
        return ((MiddleTierCoordinatorConfiguration) m_configuration).getRecoveryRetryInterval();
    }

    /**
     * Get the recovery-rlrc-purge-interval for middle tier transaction manager coordinator configuration.
     * @return int value
     */
    public int getRLRCPurgeInterval() {
        return ((MiddleTierCoordinatorConfiguration) m_configuration).getRLRCPurgeInterval();
    }
    
    /**
     * Get the recovery-rlrc-min-purge-size for middle tier transaction manager coordinator configuration.
     * @return int value
     */
    public int getRLRCMinPurgeSize() {
        return ((MiddleTierCoordinatorConfiguration) m_configuration).getRLRCMinPurgeSize();
    }
    
    /**
     * Get the array of recovery abandonment details for middle tier transaction manager coordinator configuration.
     * @return RecoveryAbandonmentDetail[] detail array
     */
    public RecoveryAbandonmentDetail[] getRecoveryAbandonmentDetails() {
        return ((MiddleTierCoordinatorConfiguration) m_configuration).getRecoveryAbandonmentDetail();
    }

    /**
     * Update the recovery abandonment details for middle tier transaction manager coordinator configuration.
     * @param recoveryAbandonmentDetails the recovery abandonment details
     * @param operationName the operation name reported if the coordinator is not middle-tier
     * @exception InvalidConfigurationException
     */
    public void updateRecoveryAbandonmentToConfigXML(
                    RecoveryAbandonmentDetail[] recoveryAbandonmentDetails, 
                    String operationName) throws InvalidConfigurationException {
        validateIsMiddleTierConfig(operationName);
        
        if (!isCoordConfigChanged()) {
            m_changedConfiguration = new MiddleTierCoordinatorConfiguration((MiddleTierCoordinatorConfiguration)m_configuration);
        }

        ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setRecoveryAbandonmentDetail(recoveryAbandonmentDetails);
        setCoordConfigChanged(!m_changedConfiguration.equals(m_changedConfiguration, m_configuration));
    }
    
    /**
     * Get the transaction manager configuration details.
     * The returned TransactionManagerConfigurationDetail instance has
     * startup configuration values if configuration changes have not been
     * made, otherwise returns the configuration data for any initiated changes.
     * @return TransactionManagerConfigurationDetail for the transaction manager configuration.
     * @throws InvalidConfigurationException if a configuration problem exists in the detail
     */
    public TransactionManagerConfigurationDetail getTransactionManagerConfigurationDetail() throws InvalidConfigurationException {
        // m_changedConfiguration is never reset to null once set. After a change is reverted, the
        // pending copy is still reported, but it equals the startup values.
        return getTMConfigDetailForCoordConfigType((m_changedConfiguration != null)? 
                                                    m_changedConfiguration : m_configuration);
    }
    
    /**
     * Create and return a configuration detail APIType representing the given configuration information.
     * @param coordCfging is the commit coordinator configuration type to report.
     * @return configuration detail
     * @throws com.dorbevel.server.InvalidConfigurationException
     */
    public TransactionManagerConfigurationDetail getTMConfigDetailForCoordConfigType(
                    CommitCoordinatorConfiguration coordCfging) throws InvalidConfigurationException {
        String coordinatorType = coordCfging.getCommitCoordinatorType();
        boolean isMiddleTier = coordinatorType.equals(MIDDLETIER_COORDINATOR);
        
        // The retry count and all file and batch tuning values are reported as 0 for an
        // in-database coordinator.
        return new TransactionManagerConfigurationDetail(
            coordinatorType,
            coordCfging.getLogTypeString(), 
            coordCfging.getLocation(), 
            coordCfging.getUserName(), 
            coordCfging.getPassword(),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getRetryCount() : 0),
            getTransactionTimeout(),
            getMaxConncurrentTransactions(),
            getThresholdEventsForConfigurationDetail(),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getMinPoolSize() : 0),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getMaxOpenFiles() : 0),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getOldFileReleaseSize() : 0),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getBatchCreateInterval() : 0),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getBatchStateInterval() : 0),
            (isMiddleTier? ((MiddleTierCoordinatorConfiguration)coordCfging).getBatchPurgeInterval() : 0));            
    }
    
    /**
     * Returns the threshold events from the configuration
     * file in form of the APIType  ThresholdEventDetail for each
     * returned, if any.
     * @return ThresholdEventDetail array; empty when no threshold events.
     */
    public ThresholdEventDetail[] getThresholdEventsForConfigurationDetail() throws InvalidConfigurationException {      
        ThresholdEventDetail[] thresholdDetails = null;

        NodeList thresholdEventNodes = m_thresholdEventsDom.getElementsByTagName(THRESHOLD);
        // The result is sized from the DOM, so it is empty rather than null when there are no
        // threshold events. It reflects updates made through addOrUpdateThresholdEventToConfigXML.
        thresholdDetails = new ThresholdEventDetail[thresholdEventNodes.getLength()];
        for (int ii = 0; ii < thresholdEventNodes.getLength(); ++ii) {
            Element element = (Element) thresholdEventNodes.item(ii);
            
            thresholdDetails[ii] = new ThresholdEventDetail(element.getAttribute(THRESHOLD_STAT),
                new Integer(element.getAttribute(THRESHOLD)), new Integer(element.getAttribute(REPEAT_INTERVAL)));
        }
        
        return thresholdDetails;
    }
    
    /**
     * Configure the commit coordinator for running in either middle-tier or
     * database coordinator mode.
     * @param coordType the coordinator type; 'database' selects the in-database
     *                  coordinator, anything else the middle-tier coordinator.
     * @param logType the middle-tier coordinator logging type.
     * @param location the location of the directory or table for middle-tier 
     *                 logging or the jdbc url.
     * @param userName is the username if logging to database of in-database coordinator.
     * @param password is the user's password if logging to database of in-database coordinator.
     * @param retryCount is the number of attempts to try to complete a tx before mark in doubt (MIDDLE-TIER ONLY).
     * @throws InvalidConfigurationException if configuration details are invalid.
     */
    public void configureCoordinator(String coordType, String logType, String location, 
                                     String userName, String password, int retryCount) throws InvalidConfigurationException {
        // This locks on this object, the same monitor the synchronized parse methods use.
        synchronized (this) {
            // Any type other than "database" builds a middle-tier configuration.
            if (coordType.equals(DATABASE_COORDINATOR)) {
                m_changedConfiguration = new InDbCoordinatorConfiguration(location, userName, password);
            } else {
                m_changedConfiguration = 
                    new MiddleTierCoordinatorConfiguration(logType, location, userName, password); 
                // A negative retry count is only logged. The new configuration keeps the retry
                // count it was constructed with.
                if (retryCount < 0) {
                    TransactionMessages.configInvalidRetryCount(retryCount, 
                                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).getRetryCount());
                } else {
                    ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setRetryCount(retryCount);
                }         
            } 
    
            // This replaces any pending coordinator change. The flag then records whether the new
            // configuration differs from the startup one.
            setCoordConfigChanged(!m_changedConfiguration.equals(m_changedConfiguration, m_configuration));
        }
    }

    /**
     * Configure the commit coordinator file logging performance tuning parameters.
     * Only valid for a middle-tier coordinator configuration.
     * @param minPoolSize the minimum file pool size if non-transactional purge is done.
     * @param maxOpenFiles the maximum number of open files.
     * @param oldFileReleaseSize is the minimum number of files released to the pool in advance of exceeding the min pool size.
     * @throws InvalidConfigurationException if configuration details are invalid.
     */
    public void configureFileLoggingPerformance(int minPoolSize, int maxOpenFiles, 
                                            int oldFileReleaseSize) 
                                            throws InvalidConfigurationException {    
        synchronized (this) {
            validateIsMiddleTierConfig("configureFileLoggingPerformance");
            
            if (!isCoordConfigChanged()) {
                // Only the three file-logging values come from the caller here. The batch-interval
                // arguments are given as -1.
                m_changedConfiguration = new MiddleTierCoordinatorConfiguration(m_configuration,
                                                minPoolSize, maxOpenFiles, oldFileReleaseSize, -1, -1, -1);
            } else {
                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setMinPoolSize(minPoolSize);
                
                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setMaxOpenFiles(maxOpenFiles);
    
                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setOldFileReleaseSize(oldFileReleaseSize);
            }
            setCoordConfigChanged(!m_changedConfiguration.equals(m_changedConfiguration, m_configuration));
        }
    }

    /**
     * Configure the commit coordinator database logging performance tuning parameters.
     * Only valid for a middle-tier coordinator configuration.
     * @param batchCreateInterval the logging batch creation interval.
     * @param batchStateInterval the logging batch state interval.
     * @param batchPurgeInterval the logging batch purge interval.
     * @throws InvalidConfigurationException if configuration details are invalid.
     */
    public void configureDatabaseLoggingPerformance(int batchCreateInterval, 
                                            int batchStateInterval, 
                                            int batchPurgeInterval) 
                                            throws InvalidConfigurationException {
        synchronized (this) {
            validateIsMiddleTierConfig("configureDatabaseLoggingPerformance");
            
            if (!isCoordConfigChanged()) {
                // Only the three batch intervals come from the caller here. The file-logging
                // arguments are given as -1.
                m_changedConfiguration = new MiddleTierCoordinatorConfiguration(m_configuration,
                                                    -1, -1, -1, batchCreateInterval, batchStateInterval, batchPurgeInterval);
            } else {
    
                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setBatchCreateInterval(batchCreateInterval);
    
                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setBatchStateInterval(batchStateInterval);
    
                ((MiddleTierCoordinatorConfiguration) m_changedConfiguration).setBatchPurgeInterval(batchPurgeInterval);
            }
            setCoordConfigChanged(!m_changedConfiguration.equals(m_changedConfiguration, m_configuration));
        }
    }
    
    private void validateIsMiddleTierConfig(String operationName) throws InvalidConfigurationException {
        // The call is rejected if the pending configuration is in-database. It is also rejected
        // whenever the startup configuration is in-database, even after configureCoordinator has
        // set a middle-tier configuration as pending.
        if ((isCoordConfigChanged() && (m_changedConfiguration instanceof InDbCoordinatorConfiguration)) ||
            (m_configuration instanceof InDbCoordinatorConfiguration)) {
            throw new InvalidConfigurationException(operationName + " operation pertains to middle-tier coordinator only");
        }
    }
    
    protected void writeConfig(PrintWriter out) throws IOException
    {
        try {        
            // update the TM config
            Element elementTM = (Element)m_document.getElementsByTagName(TRANSACTIONMANAGER).item(0);            
            // These two attributes always come from the current fields, so runtime changes to the
            // timeout or max transactions are saved on every write.
            elementTM.setAttribute(TRANSACTIONTIMEOUT, "" + getTransactionTimeout());
            elementTM.setAttribute(MAXCONCURRENTTXS, "" + m_maxConcurrentTx);

            // Pending coordinator changes reach the file only while shutting down, so saves during
            // a run keep the startup coordinator section. Timeout and max-concurrent-transactions
            // above are rewritten on every save.
            if (m_coordConfigChanged  && m_shuttingDown) {
                // update the coordinator config, and put the updated DOM back into the tree
                Element element = (Element)m_document.getElementsByTagName(COMMITCOORDINATOR).item(0);
                Element dom = getCoordinatorConfigFromTMConfig(element, m_changedConfiguration);
                // The coordinator builders call appendChild on this element, so the rebuilt child
                // is already in the tree when this runs. DOM replaceChild first removes it from
                // that position and then puts it in place of the first child. The first child is
                // the startup coordinator element appended in postInit, so the element ends with
                // one coordinator child again.
                element.replaceChild(dom, element.getChildNodes().item(0));
            }
            
            StringWriter sw = new StringWriter();
            Source source = new DOMSource(m_document);
            Result result = new StreamResult(sw);
            // The document is serialized into a string first, so nothing is written to out if the
            // transformation fails partway.
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            xformer.transform(source, result);

            StringBuffer sb = sw.getBuffer();
            
            // write the document
            out.println(sb.toString());
        } catch (Exception ioe) {
            // Every failure, including transformer and runtime exceptions, is reported as an
            // IOException with the original as its cause.
            IOException ice = new IOException(UNABLE_TO_WRITE_FILE + ioe.getMessage());
            ice.initCause(ioe);
            throw ice;
        }
    }
}
