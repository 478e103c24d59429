/*
 * Logs EJB deployment warnings and traces by message key. Each public method builds an argument
 * array whose first element names the module or the bean and hands it to log. log checks the level
 * before calling logException of the parent class. The keys come from EJBMessageIDs and select
 * patterns in EJBDeploymentMessageBundle, so each array must match the placeholders of its
 * pattern.
 */
package com.dorbevel.server.ejb.logging;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EJBPackage;
import com.dorbevel.server.ejb.logging.i18n.EJBDeploymentMessageBundle;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.CustomerLogger;

/**
 * The deployment messages of EJB modules, logged by key through EJBDeploymentMessageBundle.
 */
public class EJBDeploymentMessages extends EJBMessages implements EJBMessageIDs
{
  /**
   * Created once for the class with EJBDeploymentMessageBundle as its resource bundle, so the keys
   * logged below are looked up there.
   */
  private static Logger m_logger =
    CustomerLogger.getLogger("oracle.j2ee.ejb.deployment", EJBDeploymentMessageBundle.class.getName());

  public static void warningGetBeansFromEJBModule(EJBPackage pkg)
  {
    log(Level.WARNING, KEY_NO_BEANS_IN_EJBMODULE, new Object[] { contextOf(pkg) }, null);
  }

  public static void warningMultiplePMEntries(EJBPackage pkg, String pmName)
  {
    log(Level.WARNING, KEY_MULTIPLE_PM_ENTRIES, new Object[] { contextOf(pkg), pmName }, null);
  }

  public static void warningNotifyingPluggablePMs(EJBPackage pkg, String operation, Exception e)
  {
    // The exception is passed twice: as text in {2} through String.valueOf, which gives "null" for
    // a null exception, and as the thrown object that carries its stack trace.
    log(Level.WARNING, KEY_EX_NOTIFYING_PLUGGABLEPMS, new Object[] { contextOf(pkg), operation, String.valueOf(e) }, e);
  }

  public static void finerNotifyPMs(EJBPackage pkg, String operation)
  {
    log(Level.FINER, KEY_NOTIFY_PMS, new Object[] { contextOf(pkg), operation }, null);
  }

  /**
   * Its pattern starts "[{0}:{1}]": the module's context, then the bean's name.
   */
  public static void warningInvalidTimeoutTransactionType(BeanDescriptor desc)
  {
    // contextOf gives "application:module" and getBeanName the bean. Application "shop", module
    // "orders" and bean "Cart" print "[shop:orders:Cart]".
    log(Level.WARNING, KEY_TIMEOUT_TRANSACTION_TYPE, new Object[] { contextOf(desc.getEJBPackage()), getBeanName(desc) }, null);
  }

  public static void warningPersistenceManagerWithNoCMP(EJBPackage pkg)
  {
    log(Level.WARNING, KEY_PERSISTENCE_MANAGER_WITH_NO_CMP, new Object[] { contextOf(pkg) }, null);
  }

  public static void warningPmNameSelected(EJBPackage pkg, String pmName)
  {
    log(Level.WARNING, KEY_PM_NAME_ENABLED, new Object[] { contextOf(pkg), pmName }, null);
  }

  public static void warningIgnoringPm(EJBPackage pkg, String pmName)
  {
    log(Level.WARNING, KEY_IGNORING_PM, new Object[] { contextOf(pkg), pmName }, null);
  }

  public static void warningUseJaas(EJBPackage pkg)
  {
    log(Level.WARNING, KEY_USE_JAAS, new Object[] { contextOf(pkg) }, null);
  }

  public static void warningBeanTypeMismatch(BeanDescriptor desc, String file, String tag)
  {
    // Here the bean is joined into {0} itself, because this pattern has only "[{0}]" for the
    // context and takes the file as {1} and the tag as {2}.
    log(Level.WARNING, KEY_BEAN_TYPE_MISMATCH,
        new Object[] { contextOf(desc.getEJBPackage()) + ":" + getBeanName(desc), file, tag }, null);
  }

  /**
   * "application:module", or the module alone when it has no application yet.
   */
  private static String contextOf(EJBPackage pkg)
  {
    String application = getApplicationName(pkg);
    // Application "shop" with module "orders" gives "shop:orders"; a null application gives
    // "orders".
    return (application == null) ? getModuleName(pkg) : application + ":" + getModuleName(pkg);
  }

  private static void log(Level level, String key, Object[] params, Throwable thrown)
  {
    // logException is skipped whenever the logger is not enabled for this level, so filtered
    // messages cost only this check.
    if (m_logger.isLoggable(level))
      logException(m_logger, level, key, params, thrown);
  }
}
