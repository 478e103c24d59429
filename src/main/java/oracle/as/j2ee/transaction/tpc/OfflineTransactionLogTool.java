/*
 * Runs an offline command that lists or rewrites the global transactions recorded in a file-based
 * or database transaction log. The constructor does all the work: it consumes the argument list,
 * keeps the options in the fields, then calls analyzeTransactionLogs or updateTransactionLogs.
 * Both begin with isDBLog, which checks the required options and picks the store kind. Analysis
 * only prints what Store.recover() returns. An update of a database store runs SQL UPDATE
 * statements over JDBC. An update of a file store swaps each matching branch RMId for an
 * UpdateRMId, then rewrites the transaction with noteForget followed by noteTransaction.
 */
package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.client.orion.AdminCommandException;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import oracle.jdbc.driver.OracleDriver;

/**
 * This class is the implementation for the offline transaction recovery commands analyzeTransactionLogs and updateTransactionLogs.
 */

public class OfflineTransactionLogTool
{
  /**
   * Only the first letter matters: a value starting with d or D, such as "db" or "Database",
   * selects the database store, and any other value selects the file store.
   */
  String m_logType;
  /**
   * For a file store this goes to MultiFileStore. For a database store it is the JDBC URL given to
   * DriverManager and DatabaseStore.
   */
  String m_location;
  String m_username;
  String m_password;
  /**
   * Each pair is filled from two values that follow one option, old first and new second. A null
   * old value means that kind of update was not requested.
   */
  String m_instanceIdOld;
  String m_instanceIdNew;
  String m_rmidLocationOld;
  String m_rmidLocationNew;
  String m_rmidArgOld;
  String m_rmidArgNew;
  boolean m_isUpdate;
  /**
   * Replaced by the two-argument constructor, so output goes to System.out unless a stream is
   * given.
   */
  PrintStream m_printStream = System.out;


  /**
   * Runs the whole command before returning. Elements are removed from the list as they are read,
   * so the list must be modifiable.
   */
  public OfflineTransactionLogTool(List arguments, PrintStream printStream) throws AdminCommandException
  {
    m_printStream = printStream;
    parseArgsAndAnalyzeOrUpdate(arguments);
  }

  public OfflineTransactionLogTool(List arguments) throws AdminCommandException
  {
    parseArgsAndAnalyzeOrUpdate(arguments);
  }

  /**
   * A later repeat of an option overwrites the earlier value. Example: [-updateTransactionLogs,
   * -logType, file, -location, /tx, -branchLocation, jdbc/A, jdbc/B] sets m_isUpdate to true,
   * m_rmidLocationOld to "jdbc/A" and m_rmidLocationNew to "jdbc/B".
   */
  private void parseArgsAndAnalyzeOrUpdate(List arguments) throws AdminCommandException
  {
    String nextArg;

    // determine if analyze or update
    nextArg = getNextArgument(arguments, "command");
    if (nextArg.equals("-analyzeTransactionLogs"))
    {
      m_isUpdate = false;
    }
    else if (nextArg.equals("-updateTransactionLogs"))
    {
      m_isUpdate = true;
    }
    else
    {
      throw new AdminCommandException("Unknown command :" + nextArg);
    }

    // A null description makes an empty list return null, which ends the loop instead of throwing.
    while ((nextArg = getNextArgument(arguments, null)) != null)
    {
      if (nextArg.equals("-logType"))
      {
        m_logType = getNextArgument(arguments, "-logType");
      }
      else if (nextArg.equals("-location"))
      {
        m_location = getNextArgument(arguments, "-location");
      }
      else if (nextArg.equals("-username"))
      {
        m_username = getNextArgument(arguments, "-username");
      }
      else if (nextArg.equals("-password"))
      {
        m_password = getNextArgument(arguments, "-password");
      }
      else if (nextArg.equals("-instanceId"))
      {
        m_instanceIdOld = getNextArgument(arguments, "-instanceId");
        // If the new value is missing, getNextArgument throws and nothing is analyzed or updated.
        m_instanceIdNew = getNextArgument(arguments, "-instanceId");
      }
      else if (nextArg.equals("-branchLocation"))
      {
        m_rmidLocationOld = getNextArgument(arguments, "-branchLocation");
        m_rmidLocationNew = getNextArgument(arguments, "-branchLocation");
      }
      else if (nextArg.equals("-branchArg"))
      {
        m_rmidArgOld = getNextArgument(arguments, "-branchArg");
        m_rmidArgNew = getNextArgument(arguments, "-branchArg");
      }
      else
      {
        throw new AdminCommandException("Unknown argument : " + nextArg);
      }
    }

    // Runs only after every argument has been read, so isDBLog can check the options as a set.
    if (m_isUpdate)
    {
      updateTransactionLogs();
    }
    else
    {
      analyzeTransactionLogs();      
    }
  }

   /**
    * Removes and returns the head of the list. On a null or empty list it returns null when
    * description is null, and otherwise throws an exception with code 11 that names the option.
    */
   private String getNextArgument(List args, String description) throws AdminCommandException
  {
    if (args != null && !args.isEmpty())
    {
      return (String) args.remove(0);
    }
    else
    {
      if (description != null)
      {
        throw new AdminCommandException("Missing argument for : " + description, 11);
      }
      return null;
    }
  }

  PrintStream getPrintStream()
  {
    return m_printStream;
  }

  /**
   * Changes nothing in the store: it prints a header, then each recovered transaction on its own
   * line after a blank line and a tab.
   */
  public void analyzeTransactionLogs() throws AdminCommandException
  {
    boolean isDBLog = isDBLog();

    Store store;
    getPrintStream().println ("Summary list for " + (isDBLog ? "database store, location = " : "file store, location = ") + m_location);

    store = getStore(isDBLog);
    Iterator transactions = getTransactionsFromStore(store);

    while (transactions.hasNext())
    {
      GlobalTransaction tx = (GlobalTransaction) transactions.next();
      getPrintStream().println ("\n\t " + tx.toString());
    }

  }

  /**
   * logType is checked before location, so only the first missing one is reported; the empty
   * string means nothing is missing. A database store also needs username and then password. For
   * example, "-logType db" given without -username fails with a message ending in "-username".
   */
  private boolean isDBLog() throws AdminCommandException
  {
    boolean isDBLog;
    String missingInfo = (m_logType == null ? "-logType" : (m_location == null ? "-location" : ""));
    if (!missingInfo.equals(""))
    {
      throw new AdminCommandException("Missing arguments for -analyzeTransactionLogs : " + missingInfo);
    }

    isDBLog = (m_logType.startsWith("d") || m_logType.startsWith("D"));
    if (isDBLog)
    {
      missingInfo = (m_username == null ? "-username" : (m_password == null ? "-password" : ""));
      if (!missingInfo.equals(""))
      {
        throw new AdminCommandException("Missing arguments for -analyzeTransactionLogs database store : " + missingInfo);
      }
    }
    return isDBLog;
  }

  /**
   * Updates the instanceId or the RMId for instances of GlobalTransaction stored in stable-storage.
   * The store could either be a file-based or database-based store. A database store is updated
   * directly through SQL; the instanceId can only be updated in a database store.
   * For a file store, the RMId of each branch whose location or arg matches the old value is updated.
   *
   * @throws AdminCommandException if anything goes wrong. Typically this exception wraps the real exception.
   */

  public void updateTransactionLogs() throws AdminCommandException
  {
    // validate the arguments and determine the kind of store
    boolean isDBLog = isDBLog();

    // The rest of this method handles only file stores, because a database store is updated wholly
    // through SQL.
    if (isDBLog)
    {
      updateDBStoreTransactionLogs();
      return;
    }

    Store store;

    getPrintStream().println ("Updating transactions for " + (isDBLog ? "database store, location = " : "file store, location = ") + m_location);

    // Rejects an -instanceId request before any store is opened.
    if (m_instanceIdOld != null && !isDBLog)
    {
      throw new AdminCommandException("Update of instanceId does not apply to file store, only database store");
    }
    store = getStore(isDBLog);
    Iterator transactions = getTransactionsFromStore(store);

    // update the logs for all transactions
    // If DB log, update if the old instanceId is not null and matches the stored one.
    // OR the old branchLocation matches the branch location
    // OR the old branchArg matches the branch arg
    while (transactions.hasNext())
    {
      GlobalTransaction tx = (GlobalTransaction) transactions.next();

      // determine if instanceId needs to be updated.
      boolean txRequiresUpdate = isTxInstanceToBeUpdated(isDBLog, store, tx, m_instanceIdOld, m_instanceIdNew);

      // determine if rmid location or arg need to be updated
      for (int i=0; i < tx.numberOfBranches(); i++)
      {
        // Each branch is matched on its own. A transaction is rewritten if any one of its branches
        // matches.
        Branch branch = tx.getBranch(i);
        boolean rmidLocationRequiresUpdate = false;
        boolean rmidArgRequiresUpdate = false;
        // A null location stops the whole run. Transactions already rewritten stay rewritten.
        RMFactoryJndiLocation rmFactoryJndiLocation = branch.getRmId().getRMFactoryJndiLocation();
        if (rmFactoryJndiLocation == null)
        {
          throw new AdminCommandException ("RM location is null for branch : " + branch);
        }
        // The comparison is called on the stored location, so when no -branchLocation was given
        // (null old value) it never matches.
        if ((rmFactoryJndiLocation.getJndiLocation()).equals(m_rmidLocationOld))
        {
          rmidLocationRequiresUpdate = true;
        }
        String rmFactoryArg = branch.getRmId().getRMFactoryArg();
        // Example: a branch with location "jdbc/A" and a null arg, with -branchLocation jdbc/A
        // jdbc/B, sets only the location flag, so the new RMId reports "jdbc/B" and a null arg.
        if (rmFactoryArg != null &&
            rmFactoryArg.equals(m_rmidArgOld))
        {
          rmidArgRequiresUpdate = true;
        }
        if (rmidLocationRequiresUpdate || rmidArgRequiresUpdate)
        {
          txRequiresUpdate = true;
          try
          {
            // The two flags decide which part takes the new value; UpdateRMId supplies the
            // branch's own value for the other part.
            RMId rmid = new UpdateRMId(rmidLocationRequiresUpdate, rmFactoryJndiLocation.getJndiLocation(), m_rmidLocationNew,
                                       rmidArgRequiresUpdate     , rmFactoryArg     , m_rmidArgNew);
            // This changes only the branch held in memory. The store is written in the
            // txRequiresUpdate block below.
            branch.setRMId(rmid);
          }
          catch (Exception exception)
          {
            AdminCommandException adminException = new AdminCommandException("Error updating rmid for transaction " + tx);
            adminException.initCause(exception);
            throw adminException;
          }
        }
      }
      if (txRequiresUpdate)
      {
        // Read before noteForget so that the new record keeps the state the transaction had.
        int state = tx.getTransactionState();
        try
        {
          String txString = tx.toString();
          // The old record is removed and a new one is written from the changed branches. The line
          // is printed only after both calls succeed.
          store.noteForget(tx);
          store.noteTransaction(tx, state);
          getPrintStream().println ("\t updated : " + txString);
        }
        catch (Store.StoreException storeException)
        {
          AdminCommandException adminCommandException = new AdminCommandException ("Exception while updating log for transaction : " + tx);
          adminCommandException.initCause(storeException);
          throw adminCommandException;
        }
      }
    }
  }

  /**
   * Works through JDBC and opens no Store. Up to three pairs of UPDATE statements run in the order
   * instanceId, branch location, branch arg. Each pair runs only if its old value was given, and
   * it changes only the rows that equal that old value.
   */
  public void updateDBStoreTransactionLogs() throws AdminCommandException
  {
    Connection connection;
    try
    {
      // Registers the driver so that DriverManager.getConnection can resolve the URL held in
      // m_location.
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      AdminCommandException adminCommandException = new AdminCommandException ("SQLException while obtaining connection to update database store");
      adminCommandException.initCause(e);
      throw adminCommandException;
    }
    try
    {
      // With the JDBC default of auto-commit, each statement takes effect on its own, so a failure
      // in a later step leaves the earlier ones applied.
      connection = DriverManager.getConnection(m_location, m_username, m_password);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      AdminCommandException adminCommandException = new AdminCommandException ("SQLException while obtaining connection to update database store");
      adminCommandException.initCause(e);
      throw adminCommandException;
    }
    try
    {
    // do the instanceId first
    try
    {
      // The instance id is changed in both OC4J_TX and OC4J_RESOURCES, so the two tables keep the
      // same value.
      if (m_instanceIdOld != null)
      {
        PreparedStatement prepareTx = connection.prepareStatement("update OC4J_TX set INSTANCE = ? where INSTANCE = ?");
        prepareTx.setString(1, m_instanceIdNew);
        prepareTx.setString(2, m_instanceIdOld);
        prepareTx.execute();
        prepareTx.close();
        PreparedStatement prepareResources = connection.prepareStatement("update OC4J_RESOURCES set INSTANCE = ? where INSTANCE = ?");
        prepareResources.setString(1, m_instanceIdNew);
        prepareResources.setString(2, m_instanceIdOld);
        prepareResources.execute();
        prepareResources.close();
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      AdminCommandException adminCommandException = new AdminCommandException ("SQLException while updating instanceId of database store");
      adminCommandException.initCause(e);
      throw adminCommandException;
    }

    // do the rmid location next
    try
    {
      // Branch locations are stored in the JNDINAME columns of OC4J_TX_BRANCH and OC4J_RESOURCES.
      if (m_rmidLocationOld != null)
      {
        PreparedStatement prepareTxBranch     = connection.prepareStatement("update OC4J_TX_BRANCH set JNDINAME = ? where JNDINAME = ?");
        prepareTxBranch.setString(1, m_rmidLocationNew);
        prepareTxBranch.setString(2, m_rmidLocationOld);
        prepareTxBranch.execute();
        prepareTxBranch.close();
        PreparedStatement prepareResources = connection.prepareStatement("update OC4J_RESOURCES set JNDINAME = ? where JNDINAME = ?");
        prepareResources.setString(1, m_rmidLocationNew);
        prepareResources.setString(2, m_rmidLocationOld);
        prepareResources.execute();
        prepareResources.close();
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      AdminCommandException adminCommandException = new AdminCommandException ("SQLException while updating branchLocation of database store");
      adminCommandException.initCause(e);
      throw adminCommandException;
    }

    try
    {
      // do the rmid arg last
      if (m_rmidArgOld != null)
      {
        PreparedStatement prepareTxBranch     = connection.prepareStatement("update OC4J_TX_BRANCH set ARG = ? where ARG = ?");
        prepareTxBranch.setString(1, m_rmidArgNew);
        prepareTxBranch.setString(2, m_rmidArgOld);
        prepareTxBranch.execute();
        prepareTxBranch.close();
        PreparedStatement prepareResources = connection.prepareStatement("update OC4J_RESOURCES set ARG = ? where ARG = ?");
        prepareResources.setString(1, m_rmidArgNew);
        prepareResources.setString(2, m_rmidArgOld);
        prepareResources.execute();
        prepareResources.close();
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      AdminCommandException adminCommandException = new AdminCommandException ("SQLException while updating branchArg of database store");
      adminCommandException.initCause(e);
      throw adminCommandException;
    }
    }
    finally
    {
      // A failure to close is only printed. This keeps any exception thrown inside the try from
      // being replaced.
      try
      {
        connection.close();
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * For a database store it recovers just this transaction's xid, so that store.serverId() holds
   * the instance stored for it. If that equals instanceIdOld, it sets the store's server id to the
   * new value and returns true. For a file store it returns false and leaves the store alone.
   */
  private boolean isTxInstanceToBeUpdated(boolean DBLog, Store store, GlobalTransaction tx, String instanceIdOld, String instanceIdNew) throws AdminCommandException
  {
    // If DB log, update if the old instanceId is not null and matches the stored one.
    if (DBLog)
    {
      try
      {
        // refresh the store so we can find the instanceId of this transaction
        store.recover(tx.getXid());
      }
      catch (Store.StoreException storeException)
      {
        AdminCommandException adminCommandException = new AdminCommandException ("Exception while retrieving record from database store for transaction : " + tx);
        adminCommandException.initCause(storeException);
        throw adminCommandException;
      }
      if ((instanceIdOld != null) && (store.serverId().equals(instanceIdOld)))
      {
        ((DatabaseStore) store).setServerId(instanceIdNew);
        return true;
      }
    }
    return false;
  }

  /**
   * Builds a DatabaseStore from the URL and credentials, or a MultiFileStore from the location.
   * Any failure is wrapped as "Error creating store" with the original as its cause.
   */
  private Store getStore(boolean DBLog) throws AdminCommandException
  {
    Store store;
    try
    {
      if (DBLog)
      {
        store = new DatabaseStore(m_location, m_username, m_password);
      }
      else
      {
        store = new MultiFileStore(m_location);
      }
    }
    catch (Exception exception)
    {
      AdminCommandException adminException = new AdminCommandException("Error creating store");
      adminException.initCause(exception);
      throw adminException;
    }
    return store;
  }

  /**
   * Returns an iterator over every transaction that recover() finds in the store. A StoreException
   * is wrapped with the original as its cause.
   */
  private Iterator getTransactionsFromStore(Store store) throws AdminCommandException
  {
    Iterator transactions;
    try
    {
      transactions = (store.recover()).iterator();
    }
    catch (Store.StoreException storeException)
    {
      AdminCommandException adminException = new AdminCommandException("Error getting transaction list from store");
      adminException.initCause(storeException);
      throw adminException;
    }
    return transactions;
  }

  /**
   * A fixed replacement RMId. For the location and for the arg separately, it returns the new
   * value when that part's flag is set, and otherwise the branch's own value given at
   * construction.
   */
  private class UpdateRMId implements RMId
  {
    private boolean m_rmidLocationRequiresUpdate;
    private String  m_rmidLocationOld;
    private String  m_rmidLocationNew;
    private boolean m_rmidArgRequiresUpdate;
    private String  m_rmidArgOld;
    private String  m_rmidArgNew;

    public UpdateRMId(boolean rmidLocationRequiresUpdate, String rmidLocationOld, String rmidLocationNew,
                      boolean rmidArgRequiresUpdate     , String rmidArgOld     , String rmidArgNew)
    {
      m_rmidLocationRequiresUpdate = rmidLocationRequiresUpdate ;
      m_rmidLocationOld            = rmidLocationOld            ;
      m_rmidLocationNew            = rmidLocationNew            ;
      m_rmidArgRequiresUpdate      = rmidArgRequiresUpdate      ;
      m_rmidArgOld                 = rmidArgOld                 ;
      m_rmidArgNew                 = rmidArgNew                 ;
    }

    public RMFactoryJndiLocation getRMFactoryJndiLocation()
    {
      // A new location wrapper is built on each call.
      return (m_rmidLocationRequiresUpdate ? new UpdateRMFactoryJndiLocation(m_rmidLocationNew) : new UpdateRMFactoryJndiLocation(m_rmidLocationOld));
    }

    public String getRMFactoryArg()
    {
      return (m_rmidArgRequiresUpdate ? m_rmidArgNew : m_rmidArgOld);
    }

    /**
     * Example: location "jdbc/B" with arg "x" gives "RMId(jdbc/B ,x)", and with a null arg gives
     * "RMId(jdbc/B )".
     */
    public String toString()
    {
      String rmArg = "";
      if (getRMFactoryArg() != null)
      {
        rmArg = "," + getRMFactoryArg();
      }
      return "RMId(" + getRMFactoryJndiLocation().toString() + " " + rmArg + ")";
    }
  }

  /**
   * Holds a plain location string, which toString returns for use in UpdateRMId.toString.
   */
  private class UpdateRMFactoryJndiLocation implements RMFactoryJndiLocation
  {
    String m_jndiLocation;
    UpdateRMFactoryJndiLocation(String jndiLocation)
    {
      m_jndiLocation = jndiLocation;
    }
    public String getJndiLocation()
    {
      return m_jndiLocation;
    }

    public String toString()
    {
      return m_jndiLocation;
    }
  }
}
