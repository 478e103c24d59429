package com.dorbevel.server;

import java.util.Locale;

import javax.management.MBeanParameterInfo;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.as.j2ee.transaction.tpc.NormalXid;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManagerAdmin;
import oracle.oc4j.admin.management.mbeans.J2EEManagedObjectBase;

/**
 * The transaction manager's MBean (JSR-77 JTAResource): it lists the transactions under recovery,
 * abandons them, sets the recovery retry interval, and sends the transaction manager's events.
 */
public class ApplicationServerTransactionManagerAdmin extends J2EEManagedObjectBase
{
  public static final String ABANDON_RECOVERY_EVENT = "jtaAbandonRecoveryEvent";

  private ApplicationServerTransactionManager m_transactionManager;
  private long m_sequence;

  /**
   * Registers under "oc4j:j2eeType=JTAResource,name=JTAResource,J2EEServer=standalone".
   */
  public ApplicationServerTransactionManagerAdmin(ApplicationServerTransactionManager transactionManager)
  {
    super();
    m_transactionManager = transactionManager;
    setBaseObjectName(":j2eeType=JTAResource,name=JTAResource,J2EEServer=standalone");
    init();
  }

  /**
   * Only describes the MBean in the given locale.
   */
  private ApplicationServerTransactionManagerAdmin(Locale loc)
  {
    super(loc);
    init();
  }

  private void init()
  {
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
      ("recoveringTransactions", "[Ljava.lang.String;", getLocalizedMessage("jta_recoveringTransactions"),
       true, false, false));
    addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
      ("recoveryRetryInterval", "int", getLocalizedMessage("jta_recoveryRetryInterval"),
       true, true, false));
    addModelMBeanOperationInfo(new ModelMBeanOperationInfo
      ("abandonRecovery", getLocalizedMessage("jta_abandonRecovery"),
       new MBeanParameterInfo[] {
         new MBeanParameterInfo("xid", "java.lang.String", getLocalizedMessage("jta_abandonRecovery_xid")) },
       "void", ModelMBeanOperationInfo.ACTION));
    addModelMBeanNotificationInfo(new ModelMBeanNotificationInfo
      (new String[] { ABANDON_RECOVERY_EVENT }, Notification.class.getName(),
       getLocalizedMessage("jta_abandonRecoveryEvent")));
  }

  public String getDescription()
  {
    return getLocalizedMessage("jta_description");
  }

  private RecoveryManagerAdmin recoveryAdmin()
  {
    if (m_transactionManager.getRecoveryManager() == null)
      throw new IllegalStateException("The commit coordinator of transaction-manager.xml runs no recovery");
    return m_transactionManager.getRecoveryManager().getRecoveryManagerAdmin();
  }

  /**
   * The Xids (as NormalXid.toString gives them) of the transactions the recovery manager still
   * has to complete.
   */
  public String[] getrecoveringTransactions()
  {
    GlobalTransaction[] transactions = recoveryAdmin().getCopyOfTransactions();
    String[] xids = new String[transactions.length];
    for (int i = 0; i < transactions.length; i++)
      xids[i] = NormalXid.toString(transactions[i].getXid());
    return xids;
  }

  /**
   * Stops recovering the transaction with this Xid (as listed in recoveringTransactions) and
   * forgets it in the log.
   */
  public void abandonRecovery(String xid)
  {
    GlobalTransaction[] transactions = recoveryAdmin().getCopyOfTransactions();
    for (int i = 0; i < transactions.length; i++)
    {
      if (NormalXid.toString(transactions[i].getXid()).equals(xid))
        recoveryAdmin().abandonRecovery(transactions[i].getXid());
    }
  }

  public int getrecoveryRetryInterval() throws InvalidConfigurationException
  {
    return recoveryAdmin().getrecoveryRetryInterval();
  }

  /**
   * Applies from the recovery manager's next pause; transaction-manager.xml gets the new interval
   * when the server stops.
   */
  public void setrecoveryRetryInterval(int seconds) throws InvalidConfigurationException
  {
    m_transactionManager.getConfiguration().setRecoveryRetryInterval(seconds);
    recoveryAdmin().setrecoveryRetryInterval(seconds);
  }

  /**
   * Sends a notification of the given type (such as jtaAbandonRecoveryEvent) with the message,
   * and the value as user data, to the listeners of the registered transaction manager MBean.
   */
  public void fireEvent(String type, long value, String message) throws MalformedObjectNameException
  {
    ApplicationServerTransactionManagerAdmin registered = m_transactionManager.getAdmin();
    if (registered == null)
      return;
    Notification notification;
    synchronized (registered)
    {
      notification = new Notification(type, registered.getObjectName(), ++registered.m_sequence,
                                      System.currentTimeMillis(), message);
    }
    notification.setUserData(value);
    registered.fireEvent(notification);
  }
}
