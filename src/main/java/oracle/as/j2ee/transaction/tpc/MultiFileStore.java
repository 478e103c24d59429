/*
 * Keeps the durable log of the two-phase commit engine as one file per logged transaction, plus an
 * append-only file of resource entries. The maps m_channels and m_recoveredFiles and the list
 * m_pool are shared by every method, and each method that touches them is synchronized.
 * Transactions are keyed by NormalXid.toString of their Xid. noteTransaction writes a complete
 * record, noteState appends to it, and noteForget returns the file to the pool or deletes it.
 * recover() must run before noteState or noteForget can reach a transaction read back from disk,
 * because only recover() fills m_recoveredFiles.
 */
package oracle.as.j2ee.transaction.tpc;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.MiddleTierCoordinatorConfiguration;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveringTransactionInfo;
import oracle.j2ee.transaction.TransactionMessages;

/**
 * The file log: a directory with one file per logged transaction (tx<n>.log, emptied files pooled
 * up to min-pool-size) and the resource entries in resources.log.
 */
public class MultiFileStore extends Store
{
  static final String RESOURCE_FILE_NAME = "resources.log";
  static final String FILE_PREFIX = "tx";
  static final String FILE_SUFFIX = ".log";
  /**
   * A relative path, so it is resolved against the process's working directory.
   */
  static final String DEFAULT_LOCATION = "persistence" + File.separator + "transaction";

  private File m_directory;
  private FileStoreWriteUtils m_utils = new FileStoreWriteUtils();
  /** open files of logged transactions, by NormalXid.toString of the transaction's Xid */
  private Map m_channels = new HashMap();
  /** files of transactions read by recover(), by the same key */
  private Map m_recoveredFiles = new HashMap();
  /** emptied files ready for the next transaction */
  private LinkedList m_pool = new LinkedList();
  /**
   * The number of emptied files noteForget keeps for reuse; with 0, every forgotten transaction's
   * file is deleted.
   */
  private int m_minPoolSize;
  /**
   * Exceeding this only triggers one warning; newChannel still opens the extra file.
   */
  private int m_maxOpenFiles;
  private boolean m_maxOpenFilesWarned;
  /**
   * The n of the next new tx<n>.log. It starts above the highest number on disk, so new files
   * never reuse the name of a file left by an earlier run.
   */
  private int m_nextFileNumber;
  private RandomAccessFile m_resourceFile;
  /**
   * Null in the offline store and after shutdown, which makes noteResource do nothing.
   */
  private FileChannel m_resourceChannel;

  /**
   * The online store: the directory of the configured location (created when missing), or
   * DEFAULT_LOCATION when none is configured.
   */
  public MultiFileStore(MiddleTierCoordinatorConfiguration config, String serverId) throws StoreException
  {
    super(serverId);
    String location = config.getLocation();
    // A blank or whitespace-only location counts as none.
    if (location == null || location.trim().equals(""))
    {
      location = DEFAULT_LOCATION;
      TransactionMessages.configNoPathSpecifiedUsingDefault(new File(location).getAbsolutePath());
    }
    m_directory = m_utils.createFile(location, true);
    m_minPoolSize = config.getMinPoolSize();
    m_maxOpenFiles = config.getMaxOpenFiles();
    // For example, if the directory holds tx3.log and tx10.log, the next file is tx11.log; an
    // empty directory starts at tx1.log.
    m_nextFileNumber = highestFileNumber() + 1;
    try
    {
      m_resourceFile = new RandomAccessFile(new File(m_directory, RESOURCE_FILE_NAME), "rw");
      m_resourceChannel = m_resourceFile.getChannel();
      // Moving to the end makes new entries append to those of the previous run instead of
      // overwriting them.
      m_resourceChannel.position(m_resourceChannel.size());
    }
    catch (IOException e)
    {
      StoreException se = new StoreException("Could not open the resource file in " + m_directory.getAbsolutePath());
      // The IOException is kept as the cause, because StoreException is built from a message only.
      se.initCause(e);
      throw se;
    }
  }

  /**
   * The offline store of OfflineTransactionLogTool over an existing log directory; it keeps no
   * emptied files and writes no resource entries.
   */
  public MultiFileStore(String location) throws StoreException
  {
    super(null);
    m_directory = new File(location);
    if (!m_directory.isDirectory())
      throw new StoreException("Transaction log directory not found : " + m_directory.getAbsolutePath());
    // No pooling, so noteForget deletes each file. The limit is never reached, so no warning is
    // given. m_resourceChannel stays null.
    m_minPoolSize = 0;
    m_maxOpenFiles = Integer.MAX_VALUE;
    m_nextFileNumber = highestFileNumber() + 1;
  }

  public String getLogLocation()
  {
    return m_directory.getPath();
  }

  public String toString()
  {
    return "File Store using " + m_directory.getPath();
  }

  boolean providesDurability()
  {
    return true;
  }

  /**
   * Writes the whole transaction (TRANS, PARENT, BRANCH and STATE records) to a file of its own.
   */
  synchronized void noteTransaction(GlobalTransaction gx, int txAction) throws StoreException
  {
    // The record is built in memory first, with the transaction record first, because
    // readTransaction rejects any record that comes before it.
    ArrayList buffers = new ArrayList();
    m_utils.noteTransactionXid(buffers, gx);
    m_utils.noteParentReference(buffers, gx);
    m_utils.noteBranches(buffers, gx);
    m_utils.noteStateWithoutForce(buffers, txAction);
    FileStorePooledFileChannel channel = (FileStorePooledFileChannel) m_channels.get(key(gx));
    try
    {
      // A transaction that already has a file gets it reset and rewritten, not a second file.
      if (channel != null)
        channel.reset();
      else
        channel = newChannel(gx);
    }
    catch (IOException e)
    {
      StoreException se = new StoreException("Could not open a log file for " + gx);
      se.initCause(e);
      throw se;
    }
    channel.setXid(gx.getXid());
    m_utils.forceToDisk(buffers, channel);
  }

  /**
   * Appends a STATE record to the transaction's file; a transaction without a file is not logged
   * and is left alone.
   */
  public synchronized void noteState(GlobalTransaction gtx, int state) throws StoreException
  {
    // Null means the transaction was never written here or was already forgotten, so its state
    // change is dropped.
    FileStorePooledFileChannel channel = channelFor(gtx);
    if (channel == null)
      return;
    ArrayList buffers = new ArrayList();
    m_utils.noteStateWithoutForce(buffers, state);
    m_utils.forceToDisk(buffers, channel);
  }

  /**
   * Removes the transaction's record: its file is emptied into the pool, or deleted when the pool
   * is full.
   */
  public synchronized void noteForget(GlobalTransaction gtx) throws StoreException
  {
    String key = key(gtx);
    // The key is removed from both maps, so a later noteState for this Xid finds no file and does
    // nothing.
    FileStorePooledFileChannel channel = (FileStorePooledFileChannel) m_channels.remove(key);
    File recovered = (File) m_recoveredFiles.remove(key);
    try
    {
      if (channel != null)
      {
        // For example, with min-pool-size 2 and two files already pooled, this file is closed and
        // deleted.
        if (m_pool.size() < m_minPoolSize)
        {
          channel.reset();
          m_pool.add(channel);
        }
        else
        {
          channel.close();
          delete(channel.getFile());
        }
      }
      else if (recovered != null)
      {
        delete(recovered);
      }
    }
    catch (IOException e)
    {
      StoreException se = new StoreException("Could not remove the log file of " + gtx);
      se.initCause(e);
      throw se;
    }
  }

  synchronized void noteResource(RMId rmid, String rlrcName) throws StoreException
  {
    if (m_resourceChannel == null)
      return;
    ArrayList buffers = new ArrayList();
    m_utils.writeRMIdWithRLRCName(rmid, rlrcName, buffers);
    // Each entry ends with a newline, one entry per line.
    m_utils.putNewLine(buffers);
    m_utils.forceResourceEntryToDisk(buffers, m_resourceChannel);
  }

  /**
   * Reads every transaction file of the directory. Empty files are skipped, unreadable ones and
   * files that are not part of the log are reported and skipped.
   */
  public synchronized List recover() throws StoreException
  {
    List list = new LinkedList();
    File[] files = m_directory.listFiles();
    // File.listFiles returns null when the directory is missing or cannot be read.
    if (files == null)
      throw new StoreException("Cannot list the transaction log directory " + m_directory.getAbsolutePath());
    // Sorting is by name, not by number, so tx10.log is read before tx2.log.
    Arrays.sort(files);
    for (int i = 0; i < files.length; i++)
    {
      File file = files[i];
      // The resource entries are read by getRecoveringRMIds instead.
      if (file.getName().equals(RESOURCE_FILE_NAME))
        continue;
      // Directories that happen to be named tx<n>.log are reported here as well.
      if (fileNumber(file.getName()) < 0 || !file.isFile())
      {
        TransactionMessages.warningUnexpectedFileInTxLogDir(file.getPath());
        continue;
      }
      // An empty file holds no transaction, for example a reset pooled file. A file with an open
      // channel belongs to a transaction already live in this store.
      if (file.length() == 0 || isOpen(file))
        continue;
      try
      {
        GlobalTransaction tx = readTransaction(file);
        if (tx == null)
        {
          TransactionMessages.fineEmptyOrCorruptFile("No transaction record in " + file.getPath());
          continue;
        }
        // The file is remembered so that later noteState and noteForget calls for the recovered
        // transaction find it.
        m_recoveredFiles.put(key(tx), file);
        list.add(tx);
      }
      catch (IOException e)
      {
        // One unreadable file is reported and skipped, so it does not stop the others from being
        // recovered.
        TransactionMessages.warningUnableToProcessTxDueToIOEx(file.getPath() + " : " + e);
      }
    }
    return list;
  }

  public synchronized GlobalTransaction recover(Xid xid) throws StoreException
  {
    // Each call rereads the whole directory and registers every file in m_recoveredFiles again.
    Iterator transactions = recover().iterator();
    while (transactions.hasNext())
    {
      GlobalTransaction tx = (GlobalTransaction) transactions.next();
      if (tx.getXid().equals(xid))
        return tx;
    }
    throw new StoreException("Transaction unknown");
  }

  void lockStore()
  {
  }

  /**
   * No peer log is taken over; StoreRecovery.recover ignores the result.
   */
  boolean recoverPeer()
  {
    return false;
  }

  /**
   * The resource entries of resources.log; their keys are remembered so that noteResources does
   * not write them again.
   */
  synchronized List getRecoveringRMIds() throws StoreException
  {
    List rmIds = new LinkedList();
    File file = new File(m_directory, RESOURCE_FILE_NAME);
    // With no resources.log, for example in an offline directory, the list is empty.
    if (!file.exists())
      return rmIds;
    FileStoreInputStream in = null;
    try
    {
      in = new FileStoreInputStream(file);
      while (true)
      {
        RecoveredRMId rmid = in.readRecoveredRMId();
        String location = rmid.getRMFactoryJndiLocation().getJndiLocation();
        // Reading stops at the first entry whose JNDI location is empty, and that entry is not
        // returned.
        if (location.equals(""))
          break;
        rmIds.add(rmid);
        // The key joins the location, the RLRC location and the factory argument, with a null part
        // counting as empty.
        rmIdJndiLocations.add(location + (rmid.getRLRCLocation() == null ? "" : rmid.getRLRCLocation())
                              + (rmid.getRMFactoryArg() == null ? "" : rmid.getRMFactoryArg()));
      }
    }
    catch (IOException e)
    {
      StoreException se = new StoreException("Could not read " + file.getPath());
      se.initCause(e);
      throw se;
    }
    finally
    {
      // Runs on success and on failure; close() does nothing when the stream was never opened.
      close(in, file, null);
    }
    return rmIds;
  }

  public RecoveringTransactionInfo getRecoveringTransactionInfo() throws StoreException
  {
    return new RecoveringTransactionInfo(recover(), getRecoveringRMIds());
  }

  /**
   * Closes the files; files of unfinished transactions stay, emptied ones are deleted and the
   * resource entries are cleared on a clean shutdown.
   */
  public synchronized boolean shutdown(boolean isClean)
  {
    try
    {
      // The files of unfinished transactions are only closed, so the next start's recover() reads
      // them.
      Iterator channels = m_channels.values().iterator();
      while (channels.hasNext())
        ((FileStorePooledFileChannel) channels.next()).close();
      m_channels.clear();
      // Pooled files hold no transaction, so they are deleted.
      while (!m_pool.isEmpty())
      {
        FileStorePooledFileChannel channel = (FileStorePooledFileChannel) m_pool.removeFirst();
        channel.close();
        delete(channel.getFile());
      }
      if (m_resourceChannel != null)
      {
        if (isClean)
        {
          // Truncating and then forcing drops every resource entry on a clean shutdown; an unclean
          // shutdown keeps them for recovery.
          m_resourceChannel.truncate(0);
          m_resourceChannel.force(true);
        }
        m_resourceFile.close();
        m_resourceChannel = null;
      }
      return true;
    }
    catch (IOException e)
    {
      TransactionMessages.warning("IOException while shutting down file store : " + e);
      // The first failure ends shutdown, and the remaining steps are skipped.
      return false;
    }
  }

  private GlobalTransaction readTransaction(File file) throws IOException
  {
    GlobalTransaction tx = null;
    FileStoreInputStream in = new FileStoreInputStream(file);
    try
    {
      int kind;
      while ((kind = in.nextLineType()) != -1)
      {
        // Any record that comes before the one that creates the transaction makes the whole file
        // unreadable, and recover() reports and skips it.
        if (kind != 2 && tx == null)
          throw new IOException("Record before the transaction record in " + file.getPath());
        // Record kinds not listed here are skipped silently.
        switch (kind)
        {
          case 2:
            Xid xid = in.readXid();
            String type = in.readTransactionType();
            tx = new GlobalTransaction(this, xid);
            // The S_NULL marker written for a missing type is turned back into null.
            tx.setType(FileStoreWriteUtils.S_NULL.equals(type) ? null : type);
            break;
          case 1:
            tx.setParentReference(in.readParentReference());
            break;
          case 3:
            Xid branchXid = in.readXid();
            // Branches come back without an XAResource and in state ACTIVE.
            tx.addBranch(null, branchXid, in.readRMId(), XAState.ACTIVE);
            break;
          case 4:
            // Each state record overwrites the previous one, so the last wins; for example, a file
            // with PREPARED and then COMMITTED yields COMMITTED.
            tx.setTransactionState(in.readInt(Integer.MAX_VALUE));
            break;
        }
      }
    }
    finally
    {
      close(in, file, tx);
    }
    return tx;
  }

  private void close(FileStoreInputStream in, File file, GlobalTransaction tx)
  {
    if (in == null)
      return;
    try
    {
      in.close();
    }
    catch (IOException e)
    {
      // A failed close is only reported, and the read result still stands.
      TransactionMessages.warningUnableToCloseInput(file.getPath(), tx == null ? null : NormalXid.toString(tx.getXid()));
    }
  }

  /**
   * The open file of the transaction; a file read back by recover() is opened for appending.
   */
  private FileStorePooledFileChannel channelFor(GlobalTransaction gtx) throws StoreException
  {
    String key = key(gtx);
    FileStorePooledFileChannel channel = (FileStorePooledFileChannel) m_channels.get(key);
    File recovered = (File) m_recoveredFiles.get(key);
    // The file is opened on first use and moved from m_recoveredFiles into m_channels. From then
    // on, noteForget treats it like any other open file and pools or deletes it.
    if (channel == null && recovered != null)
    {
      try
      {
        channel = new FileStorePooledFileChannel(recovered);
      }
      catch (IOException e)
      {
        StoreException se = new StoreException("Could not open " + recovered.getPath());
        se.initCause(e);
        throw se;
      }
      channel.setXid(gtx.getXid());
      m_recoveredFiles.remove(key);
      m_channels.put(key, channel);
    }
    return channel;
  }

  private FileStorePooledFileChannel newChannel(GlobalTransaction gtx) throws IOException
  {
    FileStorePooledFileChannel channel;
    // Pooled files are reused first, so the file counter grows only when the pool is empty.
    if (!m_pool.isEmpty())
    {
      channel = (FileStorePooledFileChannel) m_pool.removeFirst();
    }
    else
    {
      // m_maxOpenFilesWarned makes this warning appear at most once for the life of the store.
      if (m_channels.size() >= m_maxOpenFiles && !m_maxOpenFilesWarned)
      {
        m_maxOpenFilesWarned = true;
        TransactionMessages.warningMaxInPoolExceeded(m_maxOpenFiles);
      }
      // Post-increment: this file takes the current number, and the next new file gets the one
      // after it.
      channel = new FileStorePooledFileChannel(new File(m_directory, FILE_PREFIX + (m_nextFileNumber++) + FILE_SUFFIX));
    }
    m_channels.put(key(gtx), channel);
    return channel;
  }

  private boolean isOpen(File file)
  {
    // A linear scan over all open files, made once for each file that recover() examines.
    Iterator channels = m_channels.values().iterator();
    while (channels.hasNext())
    {
      if (((FileStorePooledFileChannel) channels.next()).getFile().equals(file))
        return true;
    }
    return false;
  }

  private int highestFileNumber()
  {
    int highest = 0;
    String[] names = m_directory.list();
    // An unlistable directory gives 0, and names that are not log files give -1, so the result is
    // never negative.
    for (int i = 0; names != null && i < names.length; i++)
      highest = Math.max(highest, fileNumber(names[i]));
    return highest;
  }

  /**
   * n for a name tx<n>.log, otherwise -1.
   */
  private static int fileNumber(String name)
  {
    // For example, "tx.log" fails the length test and returns -1, "tx1a.log" fails the digit test,
    // and "tx12.log" gives 12.
    if (!name.startsWith(FILE_PREFIX) || !name.endsWith(FILE_SUFFIX)
        || name.length() <= FILE_PREFIX.length() + FILE_SUFFIX.length())
      return -1;
    String digits = name.substring(FILE_PREFIX.length(), name.length() - FILE_SUFFIX.length());
    for (int i = 0; i < digits.length(); i++)
    {
      if (!Character.isDigit(digits.charAt(i)))
        return -1;
    }
    // All-digit strings too large for an int, such as "tx99999999999.log", throw here and also
    // give -1.
    try
    {
      return Integer.parseInt(digits);
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  private static void delete(File file) throws IOException
  {
    // A file that is already gone is not an error.
    if (file.exists() && !file.delete())
      throw new IOException("Could not delete " + file.getPath());
  }

  private static String key(GlobalTransaction gtx)
  {
    // Gives the same string for Xids whose format id and byte arrays are equal, whatever class
    // implements them.
    return NormalXid.toString(gtx.getXid());
  }
}
