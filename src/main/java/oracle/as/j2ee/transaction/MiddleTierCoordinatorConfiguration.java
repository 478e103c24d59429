package oracle.as.j2ee.transaction;

import com.dorbevel.security.SecuritySensitive;
import com.dorbevel.server.InvalidConfigurationException;

import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.transaction.recovery.RecoveryAbandonmentDetail;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MiddleTierCoordinatorConfiguration represents the <code>commit-coordinator
 * </code> block of <code>transaction-manager.xml</code> transaction manager
 * configuration file.
 *
 */
public class MiddleTierCoordinatorConfiguration extends
                                               CommitCoordinatorConfiguration
{
    /**
     * Logs transactions to a file.
     *
     */
    public static final int         FILE_LOG = 0;

    /**
     * Logs transactions to a database.
     *
     */
    public static final int         DATABASE_LOG = 1;

    /**
     * No logging for transactions.
     *
     */
    public static final int         NULL_LOG = 2;

    /**
     * File logging configuration string.
     *
     */
    public static final String      FILE_LOG_STRING = "file";

    /**
     * Database logging configuration string.
     *
     */
    public static final String      DATABASE_LOG_STRING = "database";

    /**
     * Disable logging configuration string.
     *
     */
    public static final String      NULL_LOG_STRING = "none";

    /** type of logging, one of the log type constants */
    private int                     m_logType;

    /** The retry interval used by recovery for this instance */
    private int                     m_recoveryRetryInterval = TransactionManagerConfiguration.DEFAULT_RECOVERY_RETRY_INTERVAL;

    /** the interval between RLRC purges */
    private int                     m_rlrcPurgeInterval = TransactionManagerConfiguration.DEFAULT_RLRC_PURGE_INTERVAL;

    /** minimum number of rows which should be present in the rlrc table before a purge is performed */
    private int                     m_rlrcMinPurgeSize = TransactionManagerConfiguration.DEFAULT_RLRC_MIN_PURGE_SIZE;

    /** Holds the values from the abandonment tags from the configuration file */
    private RecoveryAbandonmentDetail[]             m_recoveryAbandonmentDetail = new RecoveryAbandonmentDetail[0];

    /** minimum number of log files to pool */
    private int                     m_minPoolSize = TransactionManagerConfiguration.DEFAULT_MIN_POOL_SIZE;

    /** maximum number of open log files */
    private int                     m_maxOpenFiles = TransactionManagerConfiguration.DEFAULT_MAX_OPEN_FILES;

    /** open log files to release at a time */
    private int                     m_oldFileReleaseSize = TransactionManagerConfiguration.DEFAULT_OLD_FILE_RELEASE_SIZE;

    /** batch interval for creating records */
    private int                     m_batchCreateInterval = TransactionManagerConfiguration.DEFAULT_BATCH_CREATE_INTERVAL;

    /** batch interval for state table updates */
    private int                     m_batchStateInterval = TransactionManagerConfiguration.DEFAULT_BATCH_STATE_INTERVAL;

    /** interval to purge batch committed transactions */
    private int                     m_batchPurgeInterval = TransactionManagerConfiguration.DEFAULT_BATCH_PURGE_INTERVAL;

    /** the number of retries */
    private int                     m_retryCount = TransactionManagerConfiguration.DEFAULT_RETRY_COUNT;

    /** error message to use when the logging type is invalid */
    private String LOG_TYPE_ERROR_MSG = "Log type missing or invalid , 'file', 'database', or 'none' must be specified in transaction-manager.xml";


    /**
     * Constructs a <code>MiddleTierCoordinatorConfiguration</code> object
     * based on the <code>transaction-manager.xml</code> document node.
     *
     * @param  root                           <code>transaction-manager.xml</code>
     *      document node
     * @exception  InvalidConfigurationException  thrown if this is an invalid
     *      transaction configuration
     */
    public MiddleTierCoordinatorConfiguration(Node root)
            throws InvalidConfigurationException
    {
        super(root);
        // Must run first; the base class reads its own settings from the same document before the
        // middle-tier values below are layered on.
        NodeList    elements = ((Element)root).getElementsByTagName( "commit-coordinator");
        Element     ce = (Element)elements.item( 0);

        String      attribute = null;
        // With no commit-coordinator element, the retry count keeps its default of 1.
        if( ce != null)
        {
            try
            {
                // Under DOM, an absent attribute reads as an empty string, which parseInt rejects,
                // so once commit-coordinator is present retry-count must be given as a number.
                attribute = ce.getAttribute( "retry-count");
                m_retryCount = Integer.parseInt( attribute);
            }
            catch( NumberFormatException e)
            {
                // The value that failed is put in the message so the bad config entry can be
                // found.
                throw new InvalidConfigurationException( "Invalid retry-count specified, " +
                "must be a numeric value of 0 or greater but was " + attribute);
            }
        }

       // Runs whether or not commit-coordinator was found; a missing middle-tier element still
       // fails construction.
       processMiddleTierTag( root);
    } // end constructor


    /**
     * Constructs a <code>MiddleTierCoordinatorConfiguration</code> object with
     * blank parameters.
     *
     */
    public MiddleTierCoordinatorConfiguration()
    {
        // Every other field keeps its initializer default, so a blank configuration does no
        // logging and uses the standard pool, batch and recovery values.
        m_logType = NULL_LOG;
    } // end constructor


    /**
    * Constructs a <code>MiddleTierCoordinatorConfiguration</code> object based on
    * four parameters, where <code>logType</code> is "file", "database", or "none".
    *
    * @param  logType                        "file", "database", or "none"
    *
    * @param  location                       path for file logs or database schema
    *      name
    * @param  identityUser                   username if a connection pool name
    *      is not provided
    * @param  identityPassword               password if a connection pool is not
    *      provided
    * @exception  InvalidConfigurationException  thrown if this is an invalid
    *      transaction configuration
    */
    public MiddleTierCoordinatorConfiguration( String logType,
                                               String location,
                                               String identityUser,
                                               String identityPassword)
            throws InvalidConfigurationException
    {
        // check if the location is null and set it accordingly
        m_location = (location == null) ? "" : location;

        // determine the log type based on the String and verify location is specified
        m_logType = getLogTypeForString( logType);

        // The location was turned from null into an empty string above, so equals is enough here.
        // File and none logging accept an empty location.
        if( m_logType == DATABASE_LOG && m_location.equals( ""))
            throw new InvalidConfigurationException("location must be specified in "
            + "transaction-manager.xml for database logging");

        // store the user name and password
        m_userName = identityUser;
        // The password is kept exactly as passed; only the XML path decodes it.
        m_password = identityPassword;
    } // MiddleTierCoordinatorConfiguration(String,String,String,String)


    /**
     * Constructor for the MiddleTierCoordinatorConfiguration object
     *
     * @param  oldConfig                      configuration information
     * @param  minPoolSize                    minimum number of log files to pool
     * @param  maxOpenFiles                   maximum number of open log files
     * @param  oldFileReleaseSize             open log files to release at a time
     * @param  batchCreateInterval            batch interval for creating records
     * @param  batchStateInterval             batch interval for state table
     *      updates
     * @param  batchPurgeInterval             interval to purge batch
     *      committed transactions
     * @exception  InvalidConfigurationException  thrown if this is an invalid
     *      transaction configuration
     */
    public MiddleTierCoordinatorConfiguration( CommitCoordinatorConfiguration oldConfig,
                                               int minPoolSize,
                                               int maxOpenFiles,
                                               int oldFileReleaseSize,
                                               int batchCreateInterval,
                                               int batchStateInterval,
                                               int batchPurgeInterval)
        throws InvalidConfigurationException
    {
        // Retry count, recovery settings and abandonment details are not taken from oldConfig and
        // keep their defaults.
        m_location = oldConfig.getLocation();
        // The log type travels as a string, so an unknown string from oldConfig makes this
        // constructor throw.
        m_logType = this.getLogTypeForString( oldConfig.getLogTypeString());
        m_userName = oldConfig.getUserName();
        m_password = oldConfig.getPassword();
        m_minPoolSize = minPoolSize;
        m_maxOpenFiles = maxOpenFiles;
        m_oldFileReleaseSize = oldFileReleaseSize;
        m_batchCreateInterval = batchCreateInterval;
        m_batchStateInterval = batchStateInterval;
        m_batchPurgeInterval = batchPurgeInterval;
    } // MiddleTierCoordinatorConfiguration(CommitCoordinatorConfiguration,
    // int,...)


    /**
     * Constructor for the MiddleTierCoordinatorConfiguration object
     *
     * @param  currentConfig  configuration information
     */
    public MiddleTierCoordinatorConfiguration( MiddleTierCoordinatorConfiguration currentConfig)
    {
        // Recovery retry interval, RLRC values and abandonment details are copied as well; the
        // abandonment array is shared with currentConfig.
        m_location = currentConfig.getLocation();
        m_userName = currentConfig.getUserName();
        m_password = currentConfig.getPassword();
        m_logType = currentConfig.getLogType();
        m_minPoolSize = currentConfig.getMinPoolSize();
        m_maxOpenFiles = currentConfig.getMaxOpenFiles();
        m_oldFileReleaseSize = currentConfig.getOldFileReleaseSize();
        m_batchCreateInterval = currentConfig.getBatchCreateInterval();
        m_batchStateInterval = currentConfig.getBatchStateInterval();
        m_batchPurgeInterval = currentConfig.getBatchPurgeInterval();
        m_retryCount = currentConfig.getRetryCount();
        m_recoveryRetryInterval = currentConfig.getRecoveryRetryInterval();
        m_rlrcPurgeInterval = currentConfig.getRLRCPurgeInterval();
        m_rlrcMinPurgeSize = currentConfig.getRLRCMinPurgeSize();
        m_recoveryAbandonmentDetail = currentConfig.getRecoveryAbandonmentDetail();
    } // MiddleTierCoordinatorConfiguration(MiddleTierCoordinatorConfiguration)


    /**
     * The type of coordinator (i.e. "middle-tier")
     *
     * @return    "middle-tier"
     */
    public String getCommitCoordinatorType()
    {
        // Fixed type name for every instance of this class.
        return "middle-tier";
    } // end method getCommitCoordinatorType



    /**
     * Processes the middle-tier tag of the configuration file
     *
     * @param root root node of the configuration file
     */
    private void processMiddleTierTag(Node root) throws InvalidConfigurationException
    {
        // The middle-tier element is required because the log type lives under it.
        NodeList    elements = ((Element)root).getElementsByTagName( "middle-tier");
        Element     ce = (Element)elements.item( 0);

        // A missing middle-tier element gets the same message as a bad log type.
        if (ce == null) throw new InvalidConfigurationException( LOG_TYPE_ERROR_MSG);

        // Log first, then recovery; each reads only its own child element of middle-tier.
        processLogElement( ce);
        processRecoveryElement( ce);
    } // processMiddleTierTag



    /**
     * Processes the log element of the configuration file
     *
     * @param ce node
     */
    private void processLogElement(Element ce) throws InvalidConfigurationException
    {
        NodeList     melements = ce.getElementsByTagName( "log");
        // The parameter is reused to hold the log element from here on.
        ce = (Element)melements.item( 0);

        if (ce != null)
        {
            // get the log settings including the location, type, and file logging values
            m_location = ce.getAttribute( "location");
            // A missing type attribute reads as an empty string, matches no prefix, and throws.
            m_logType = getLogTypeForString(ce.getAttribute( "type"));

            // With "none", location is read but nothing else, and transactions are not
            // recoverable.
            if( m_logType == FILE_LOG) processFileLoggingElement( ce);
            else if( m_logType == DATABASE_LOG) processDBLoggingElement( ce);
                else TransactionMessages.config("No logging configured in transaction-manager.xml  " +
                    "Transactions will not be recoverable.");
        } // end if
        else throw new InvalidConfigurationException( LOG_TYPE_ERROR_MSG);
    } // processLogElement



    /**
     * Processes the recovery element of the configuration file
     *
     * @param ce node
     */
    private void processRecoveryElement(Element ce) throws InvalidConfigurationException
    {
        // Recovery is optional; without it the retry interval, the purge interval and the minimum
        // purge size keep their defaults, and the abandonment array stays empty.
        NodeList  melements = ce.getElementsByTagName( "recovery");
        ce = (Element)melements.item( 0);

        if (ce != null)
        {
            // Each attribute is optional, but a value that is not numeric fails the whole
            // configuration.
            m_recoveryRetryInterval = setRecoveryAttributeFromConfig( ce, "retry-interval", TransactionManagerConfiguration.DEFAULT_RECOVERY_RETRY_INTERVAL);
            m_rlrcPurgeInterval = setRecoveryAttributeFromConfig( ce, "rlrc-purge-interval", TransactionManagerConfiguration.DEFAULT_RLRC_PURGE_INTERVAL);
            m_rlrcMinPurgeSize = setRecoveryAttributeFromConfig( ce, "rlrc-min-purge-size", TransactionManagerConfiguration.DEFAULT_RLRC_MIN_PURGE_SIZE);

            // Matches abandonment elements at any depth under recovery, in document order.
            NodeList abandonMentElements = ce.getElementsByTagName( "abandonment");

            // The array replaces the empty default; no abandonment elements gives a zero-length
            // array, never null.
            m_recoveryAbandonmentDetail = new RecoveryAbandonmentDetail[abandonMentElements.getLength()];

            for (int i = 0; i < abandonMentElements.getLength(); i++)
            {
                Element element = (Element)abandonMentElements.item( i);

                // Entries keep document order, which matters because equals compares them position
                // by position.
                try
                {
                m_recoveryAbandonmentDetail[i] = new RecoveryAbandonmentDetail(element.getAttribute( "type"),
                    element.getAttribute( "participant-location"),
                    Integer.parseInt( element.getAttribute( "count")),
                    Integer.parseInt( element.getAttribute( "time")));
                }
                catch (NumberFormatException e)
                {
                    InvalidConfigurationException ex = new InvalidConfigurationException(
                        "Invalid number format for abandonment count [" + element.getAttribute( "count") +
                        "] or time [" + element.getAttribute( "time") + "]");
                    ex.initCause( e);
                    throw ex;
                }
            } // end for
        } // end if
    } // processRecoveryElement



    /**
     * Gets the attribute from recovery config section
     *
     * @param ce                               Element
     * @param attributeName                    name of the attribute to get
     * @param defaultValue                     default value if one was not provided
     * @return                                 attribute value
     * @exception InvalidConfigurationException if the attribute is not a valid number
     */
    private int setRecoveryAttributeFromConfig( Element ce, String attributeName,
    int defaultValue) throws InvalidConfigurationException
    {
        // Unlike getValidAttributeInt, a malformed value here is an error rather than a silent
        // default.
        String recoveryRetry = ce.getAttribute( attributeName);

        try
        {
            // Only an empty or absent value falls back; for example retry-interval="" gives 300,
            // while retry-interval="5m" throws.
            return ((recoveryRetry != null) && !recoveryRetry.equals( "")) ? Integer.parseInt( recoveryRetry) :
                defaultValue;
        } // end try
        catch (NumberFormatException e)
        {
            InvalidConfigurationException ex = new InvalidConfigurationException(
                "Invalid number format [" + recoveryRetry + "] for " + attributeName);

            // Keeps the parse failure as the cause so the original exception is still reported.
            ex.initCause( e);
            throw ex;
        } // end catch
    } // setRecoveryAttributeFromConfig



    /**
     * Processes the file logging elements of the configuration file
     *
     * @param  ce Element
     */
    private void processFileLoggingElement( Element ce)
    {
        // If the element is absent, the pool values stay as they were.
        NodeList  melements = ce.getElementsByTagName( "file-logging-performance");

        if( melements != null)
        {
            ce = (Element)melements.item( 0);

            if( ce != null)
            {
                // Each attribute falls back on its own, so giving only max-open-files="500" sets
                // that and resets the other two to 40 and 20.
                m_minPoolSize = getValidAttributeInt( ce, "min-pool-size");
                m_maxOpenFiles = getValidAttributeInt( ce, "max-open-files");
                m_oldFileReleaseSize = getValidAttributeInt( ce, "old-file-release-size");
            } // end check for non-null file-logging-performance
        } // end check for non-null file-logging-performance
    } // end processFileLoggingElement



    /**
     * Processes the db logging elements of the configuration file
     *
     * @param ce Element
     */
    private void processDBLoggingElement(Element ce) throws InvalidConfigurationException
    {
        // check location for database
        if( m_location == null || m_location.equals( ""))
            throw new InvalidConfigurationException("location must be specified in "
            + "transaction-manager.xml for database logging");

        // Only the first identity element counts; without one, user name and password stay unset.
        NodeList  melements = ce.getElementsByTagName( "identity");
        Element identityElement = (Element) melements.item( 0);

        if( identityElement != null)
        {
            m_userName = identityElement.getAttribute( "user");
            // The stored password is passed through the global SecuritySensitive decoder before
            // being kept.
            m_password = SecuritySensitive.global().decode( identityElement.getAttribute( "password"));

            // Once identity is given, an empty user is rejected, even though the password may be
            // empty.
            if( (m_userName == null) || m_userName.equals( ""))
                throw new InvalidConfigurationException("user must be specified in "
                    + "transaction-manager.xml for database logging if the identity tag is used");
        }

        // Same fallback rules as file logging: an absent element leaves the batch values
        // unchanged.
        melements = ce.getElementsByTagName( "database-logging-performance");

        if( melements != null)
        {
            ce = (Element)melements.item( 0);

            if( ce != null)
            {
                m_batchCreateInterval = getValidAttributeInt( ce, "batch-create-interval");
                m_batchStateInterval = getValidAttributeInt( ce, "batch-state-interval");
                m_batchPurgeInterval = getValidAttributeInt( ce, "batch-purge-interval");
            } // end check for non-null database-logging-performance
        } // end check for non-null database-logging-performance
    } // end processDBLoggingElement



    /**
     * Get the integer value for the integer attribute
     *
     * @param  element node
     * @param  attribute name
     * @return the attribute value, or its default value if it is not a valid number.
     */
    private int getValidAttributeInt( Element element, String attribute)
    {
    try
    {
        // Parses like Integer.parseInt, so negative values pass through unchanged; only a missing
        // or malformed value falls back.
        return (new Integer( element.getAttribute( attribute))).intValue();
    }
    catch( NumberFormatException nfe)
    {
        // return default values if nothing was set
        if( attribute.equals( "min-pool-size")) return TransactionManagerConfiguration.DEFAULT_MIN_POOL_SIZE;
        else if( attribute.equals( "max-open-files")) return TransactionManagerConfiguration.DEFAULT_MAX_OPEN_FILES;
        else if( attribute.equals( "old-file-release-size")) return TransactionManagerConfiguration.DEFAULT_OLD_FILE_RELEASE_SIZE;
        else if( attribute.equals( "batch-create-interval")) return TransactionManagerConfiguration.DEFAULT_BATCH_CREATE_INTERVAL;
        else if( attribute.equals( "batch-state-interval")) return TransactionManagerConfiguration.DEFAULT_BATCH_STATE_INTERVAL;
        else if( attribute.equals( "batch-purge-interval")) return TransactionManagerConfiguration.DEFAULT_BATCH_PURGE_INTERVAL;
        else return 0;
    }
    } // end getValidAttributeInt



    /**
     * Set the number of retries to use before erroring out a transaction.
     *
     * @param  retryCount the number of retries
     */
    public void setRetryCount( int retryCount)
    {
        // No range check; any int, negative included, is stored.
        m_retryCount = retryCount;
    } // end setRetryCount



    /**
     * Get the number of retries to use before erroring out a transaction.
     *
     * @return    number of retries
     */
    public int getRetryCount()
    {
        return m_retryCount;
    } // end getRetryCount



    /**
     * type of logging is to occur for transactions.
     *
     * @return    logging type as defined by the class constants
     */
    public int getLogType()
    {
        return m_logType;
    } // getLogType



    /**
     * Converts the type of logging configured for transactions to an int.
     *
     * @param  type                           configured logging type
     * @return                                type converted to the int values
     *      supported by the class.
     * @exception  InvalidConfigurationException  thrown if invalid log type is
     *      specified
     */
    private int getLogTypeForString( String type)
        throws InvalidConfigurationException
    {
        // The four-argument constructor passes its argument straight through, so null is rejected
        // here.
        if( type == null)
            throw new InvalidConfigurationException( LOG_TYPE_ERROR_MSG);

        // Prefix match, case-sensitive, tried in this order: "none" gives 2, "database" gives 1,
        // "file" gives 0. Any string starting with "n", such as "no", also means no logging. An
        // empty string or "None" throws.
        if(type.startsWith( "n"))
            return NULL_LOG;
        else if( type.startsWith( "data"))
            return DATABASE_LOG;
        else if( type.startsWith( "file"))
            return FILE_LOG;

        throw new InvalidConfigurationException( LOG_TYPE_ERROR_MSG);
    } // getLogTypeForString



    /**
     * type of logging is to occur for transactions. The string will be "none",
     * "file", or "database"
     *
     * @return    String
     */
    public String getLogTypeString()
    {
        // "invalid" is returned only when m_logType is outside 0 to 2, which the constructors
        // never produce because they throw instead.
        String logType = "invalid";

        if( m_logType == FILE_LOG)
            logType = FILE_LOG_STRING;
        else if( m_logType == DATABASE_LOG)
            logType = DATABASE_LOG_STRING;
        else if( m_logType == NULL_LOG)
            logType = NULL_LOG_STRING;

        return logType;
    } // end getLogTypeString



    /**
     * Compares two commit coordinator configurations, including the middle-tier
     * specific values.
     *
     * @param  changedConfig   changed configuration
     * @param  originalConfig  original configuration
     * @return                 true if configurations are equal
     */
    boolean equals( CommitCoordinatorConfiguration changedConfig,
                    CommitCoordinatorConfiguration originalConfig)
   {
      // Both casts happen only after the base comparison passes; a configuration of another
      // subclass then throws ClassCastException. Both arguments are middle-tier here, so the call
      // resolves to the private overload.
      if( super.equals( changedConfig, originalConfig)
      && equals( (MiddleTierCoordinatorConfiguration)changedConfig,
                 (MiddleTierCoordinatorConfiguration)originalConfig))
         return true;
      else
         return false;
   } // end method equals


    /**
     * Indicates if two configurations are equal.
     *
     * @param  obj  configuration information for comparison
     * @return      true if both configuration information are equal
     */
    public boolean equals(Object obj)
    {
        // The private two-argument overload is the most specific match here, so only middle-tier
        // values are compared; base values such as location are left out.
        return (obj instanceof MiddleTierCoordinatorConfiguration) &&
                equals( this, (MiddleTierCoordinatorConfiguration)obj);
    } // end method equals


    /**
     * Compares the middle-tier specific values of two configurations.
     *
     * @param  changedConfig   changed configuration
     * @param  originalConfig  original configuration
     * @return                 true if configurations are equal
     */
    private boolean equals( MiddleTierCoordinatorConfiguration changedConfig,
                            MiddleTierCoordinatorConfiguration originalConfig)
    {
        // compare values
        boolean isAllButAbandonmentEqual =
                  changedConfig.getRetryCount() ==
                  originalConfig.getRetryCount()
        && changedConfig.getMaxOpenFiles() ==
           originalConfig.getMaxOpenFiles()
        && changedConfig.getMinPoolSize() ==
           originalConfig.getMinPoolSize()
        && changedConfig.getOldFileReleaseSize() ==
           originalConfig.getOldFileReleaseSize()
        && changedConfig.getBatchCreateInterval() ==
           originalConfig.getBatchCreateInterval()
        && changedConfig.getBatchStateInterval() ==
           originalConfig.getBatchStateInterval()
        && changedConfig.getBatchPurgeInterval() ==
           originalConfig.getBatchPurgeInterval()
        && changedConfig.getRecoveryRetryInterval() ==
           originalConfig.getRecoveryRetryInterval()
        && changedConfig.getRLRCPurgeInterval() ==
           originalConfig.getRLRCPurgeInterval()
        && changedConfig.getRLRCMinPurgeSize() ==
           originalConfig.getRLRCMinPurgeSize();

        // Scalar fields are checked first so the array walk is skipped when they already differ.
        if( !isAllButAbandonmentEqual)
        {
            return false;
        }

        RecoveryAbandonmentDetail[] changedRecoveryAbandonmentDetail = changedConfig.getRecoveryAbandonmentDetail();
        RecoveryAbandonmentDetail[] originalRecoveryAbandonmentDetail = originalConfig.getRecoveryAbandonmentDetail();

        // Arrays of different length are unequal, so a missing recovery element (empty array)
        // differs from any configured abandonment list.
        if( changedRecoveryAbandonmentDetail.length != originalRecoveryAbandonmentDetail.length)
        {
            return false;
        } // end if

        // The comparison depends on order: the same details in a different order compare unequal.
        // Entries of the original array must be non-null since their equals is called.
        for( int i = 0; i < originalRecoveryAbandonmentDetail.length; i++)
        {
            if( !originalRecoveryAbandonmentDetail[ i].equals( changedRecoveryAbandonmentDetail[ i]))
            {
                return false;
            } // end if
        } // end for

        return true;
    } // end method equals

    /**
     * Returns the min pool size
     *
     * @return The minPoolSize value
     */
    public int getMinPoolSize()
    {
        return m_minPoolSize;
    }


    /**
     * Gets the maxOpenFiles attribute
     *
     * @return   the maxOpenFiles
     */
    public int getMaxOpenFiles()
    {
        return m_maxOpenFiles;
    }


    /**
     * Gets the oldFileReleaseSize attribute
     *
     * @return   the oldFileReleaseSize
     */
    public int getOldFileReleaseSize()
    {
        return m_oldFileReleaseSize;
    }


    /**
     * Gets the batchCreateInterval attribute
     *
     * @return   the batchCreateInterval
     */
    public int getBatchCreateInterval()
    {
        return m_batchCreateInterval;
    }


    /**
     * Gets the batchStateInterval attribute
     *
     * @return   the batchStateInterval
     */
    public int getBatchStateInterval()
    {
        return m_batchStateInterval;
    }


    /**
     * Gets the batchPurgeInterval attribute
     *
     * @return   the batchPurgeInterval
     */
    public int getBatchPurgeInterval()
    {
        return m_batchPurgeInterval;
    }


    /**
     * Sets the minPoolSize attribute
     *
     * @param  minPoolSize  The new minPoolSize value
     */
    public void setMinPoolSize( int minPoolSize)
    {
        m_minPoolSize = minPoolSize;
    }


    /**
     * Sets the maxOpenFiles attribute
     *
     * @param  maxOpenFiles The new maxOpenFiles value
     */
    public void setMaxOpenFiles( int maxOpenFiles)
    {
        m_maxOpenFiles = maxOpenFiles;
    }


    /**
     * Sets the oldFileReleaseSize attribute
     *
     * @param  oldFileReleaseSize  The new oldFileReleaseSize value
     */
    public void setOldFileReleaseSize( int oldFileReleaseSize)
    {
        m_oldFileReleaseSize = oldFileReleaseSize;
    }


    /**
     * Sets the batchCreateInterval attribute
     *
     * @param  batchCreateInterval  The new batchCreateInterval value
     */
    public void setBatchCreateInterval( int batchCreateInterval)
    {
        m_batchCreateInterval = batchCreateInterval;
    }


    /**
     * Sets the batchStateInterval attribute
     *
     * @param  batchStateInterval  The new batchStateInterval value
     */
    public void setBatchStateInterval( int batchStateInterval)
    {
        m_batchStateInterval = batchStateInterval;
    }


    /**
     * Sets the batchPurgeInterval attribute
     *
     * @param  batchPurgeInterval  The new batchPurgeInterval value
     */
    public void setBatchPurgeInterval( int batchPurgeInterval)
    {
        m_batchPurgeInterval = batchPurgeInterval;
    }


    /**
     * Returns the RecoveryAbandonmentDetail populated from config file
     *
     * @return The recoveryAbandonmentDetail value
     */
    public RecoveryAbandonmentDetail[] getRecoveryAbandonmentDetail()
    {
        // Returns the stored array itself, not a copy; changes made by callers show up in this
        // configuration and in equals.
        return m_recoveryAbandonmentDetail;
    }


    /**
     * Sets the recoveryAbandonmentDetail attribute
     *
     * @param  recoveryAbandonmentDetail  The new recoveryAbandonmentDetail value
     */
    public void setRecoveryAbandonmentDetail(RecoveryAbandonmentDetail[] recoveryAbandonmentDetail)
    {
        // The array is stored as given; equals reads its length, so null would fail there.
        m_recoveryAbandonmentDetail = recoveryAbandonmentDetail;
    }

    /**
     * Gets the recoveryRetryInterval attribute
     *
     * @return   the recoveryRetryInterval
     */
    public int getRecoveryRetryInterval( )
    {
        return m_recoveryRetryInterval;
    } // getRecoveryRetryInterval





    /**
     * Gets the rlrcPurgeInterval attribute
     *
     * @return   the rlrcPurgeInterval
     */
    public int getRLRCPurgeInterval()
    {
        return m_rlrcPurgeInterval;
    } // getRLRCPurgeInterval



    /**
     * Gets the rlrcMinPurgeSize attribute
     *
     * @return   the rlrcMinPurgeSize
     */
    public int getRLRCMinPurgeSize()
    {
        return m_rlrcMinPurgeSize;
    } // getRLRCMinPurgeSize



    /**
     * Sets the recoveryRetryInterval attribute
     *
     * @param  recoveryRetryInterval  The new recoveryRetryInterval value
     */
    public void setRecoveryRetryInterval( int recoveryRetryInterval)
    {
        m_recoveryRetryInterval = recoveryRetryInterval;
    } // setRecoveryRetryInterval



    /**
     * Sets the rlrcPurgeInterval attribute
     *
     * @param  rlrcPurgeInterval  The new rlrcPurgeInterval value
     */
    public void setRLRCPurgeInterval( int rlrcPurgeInterval)
    {
        m_rlrcPurgeInterval = rlrcPurgeInterval;
    } // setRLRCPurgeInterval



    /**
     * Sets the rlrcMinPurgeSize attribute
     *
     * @param  rlrcMinPurgeSize  The new rlrcMinPurgeSize value
     */
    public void setRLRCMinPurgeSize( int rlrcMinPurgeSize)
    {
        m_rlrcMinPurgeSize = rlrcMinPurgeSize;
    } // setRLRCMinPurgeSize

} // end of class

// end of file
