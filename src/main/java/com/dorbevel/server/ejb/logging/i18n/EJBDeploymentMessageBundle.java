/*
 * Supplies the English log patterns of EJB deployment through LogMessageBundle, keyed by the KEY_
 * constants of EJBMessageIDs that EJBDeploymentMessages logs. The placeholders of each row fix how
 * many arguments a caller must pass and in what order. Most rows take the context as {0}, some
 * split it across {0} and {1}, and a few take no context at all.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The English deployment messages EJB-03001 to 03049, the base that the other locales translate.
 * A row starting "[{0}]" takes the context ("application:module" or "application:module:bean")
 * as its first argument.
 */
public class EJBDeploymentMessageBundle extends LogMessageBundle
  implements EJBMessageIDs
{
  /**
   * The key values live in EJBMessageIDs, so the order of the rows carries no meaning. The
   * placeholders are the contract with the logging calls. KEY_MULTIPLE_PM_ENTRIES takes the
   * context as {0} and the manager name as {1}, as warningMultiplePMEntries passes them.
   * KEY_TIMEOUT_TRANSACTION_TYPE takes the module context as {0} and the bean as {1}.
   * KEY_BEAN_TYPE_MISMATCH instead takes an already joined "module:bean" as {0}, the file as {1}
   * and the tag as {2}. KEY_OLD_COMPILE keeps a colon after {0}, so a {0} of "shop" prints
   * "[shop:]". Rows without a bracket, such as KEY_PM_CLASS_NOT_FOUND, expect no context, so their
   * {0} is the class name.
   */
  private static final Object[][] CONTENTS = {
    { KEY_NO_BEANS_IN_EJBMODULE, "[{0}] EJB module contains no beans." },
    { KEY_MULTIPLE_PM_ENTRIES, "[{0}] Defining more than one persistence-manager entry is not supported. The persistence manager is already set to {1}." },
    { KEY_EX_NOTIFYING_PLUGGABLEPMS, "[{0}] Exception while notifying the persistence manager (operation {1}): {2}." },
    { KEY_GETTING_DATASOURCENAME_FAILED, "[{0}] Exception while getting the default data source name: {1}." },
    { KEY_PM_NAME_REMOVED, "[{0}] pm-name is not supported. Name the persistence manager with the name of <persistence-manager> instead." },
    { KEY_NATIVE_CMP_DEPRECATED, "The value ''native_cmp'' is deprecated and will be removed in a future release. Use ''orion'' instead." },
    { KEY_TAGS_FOR_STATEFUL, "[{0}] The {1} tag is valid only for stateful session beans." },
    { KEY_DEPLOYMENT_MODULE_DEPLOYED, "[{0}:{1}] Deploying module {2}: {3}." },
    { KEY_ERROR_LOADING_MODULE, "[{0}:{1}] Error loading module {2}: {3}." },
    { KEY_PM_CLASS_NOT_FOUND, "Cannot load the persistence manager class {0}." },
    { KEY_ILLEGAL_ACCESS_PM_CLASS, "Illegal access while instantiating the persistence manager class: {0}." },
    { KEY_PM_NOT_IMPLEMENTED_INTERFACE, "The persistence manager class does not implement the PersistenceManager interface: {0}." },
    { KEY_BIND_MDB_HOME, "[{0}] Creating the message-driven home." },
    { KEY_BIND_REMOTE_HOME, "[{0}] Binding the remote home at JNDI location {1}." },
    { KEY_BIND_REMOTE_BEAN_FACTORY, "[{0}] Binding the remote bean factory at JNDI location {1}." },
    { KEY_BIND_LOCAL_HOME, "[{0}] Binding the local home at JNDI location {1}." },
    { KEY_BIND_LOCAL_BEAN_FACTORY, "[{0}] Binding the local bean factory at JNDI location {1}." },
    { KEY_UNBIND_HOME, "[{0}] Unbinding {1}." },
    { KEY_NOTIFY_PMS, "[{0}] Notifying the persistence manager (operation {1})." },
    { KEY_UNABLE_LOAD_CLASS, "[{0}] Cannot load the class file: {1}." },
    { KEY_METHOD_PARAMS_IGNORED, "[{0}] The <method-params> tag is ignored for the {1} tag because the signature is well known." },
    { KEY_TIMEOUT_TRANSACTION_TYPE, "[{0}:{1}] ejbTimeout supports only the transaction types NOTSUPPORTED and REQUIRESNEW. Defaulting to NOTSUPPORTED." },
    { KEY_CREATE_TRANSACTION_TYPE, "[{0}:{1}] Ignoring the transaction attributes of the session home''s create method." },
    { KEY_OLD_PESSIMISTIC_LOCKING_MODE, "[{0}] The old_pessimistic locking mode is not supported. The default locking mode is used instead." },
    { KEY_PERSISTENCE_MANAGER_WITH_NO_CMP, "[{0}] The jar contains no CMP entity beans. The <persistence-manager> given is ignored." },
    { KEY_OLD_COMPILE, "[{0}:] The system property ejbdeploy.batch is no longer supported. The batch-compile attribute of orion-application.xml sets the batch compile mode per application." },
    { KEY_DEPLOYMENT_FAILURE, "[{0}] Error while deploying the EJB module: {1}" },
    { KEY_PM_NAME_ENABLED, "[{0}] Persistence manager override {1} selected. Test mode enabled; not for production use." },
    { KEY_IGNORING_PM, "[{0}] Persistence manager override selected. Ignoring the {1} configuration." },
    { KEY_IGNORING_EJBQL, "Test mode: ignoring unsupported or invalid EJB-QL string: {0}." },
    { KEY_DISABLE_FINDER, "[{0}] Test mode: disabling finder {1}." },
    { KEY_DISABLE_SELECT, "[{0}] Test mode: disabling select method {1}." },
    { KEY_USE_JAAS, "[{0}] The USE_JAAS flag is deprecated. Configure JAAS support with the <jazn> tag in orion-application.xml." },
    { KEY_INITIALIZING_PERSISTENCE_UNIT_MGR, "[{0}] Initializing the PersistenceUnitManager." },
    { KEY_PARSING_PERSISTENCE_XML, "[{0}] Parsing the META-INF/persistence.xml file of persistence root {1}." },
    { KEY_INITIALIZING_ENTITY_MANAGER_FACTORY, "[{0}] Initializing the EntityManagerFactory named {1} with persistence provider {2}." },
    { KEY_DESTROYING_PERSISTENCE_UNIT_MGR, "[{0}] Destroying the PersistenceUnitManager." },
    { KEY_CLOSING_ENTITY_MANAGER_FACTORY, "[{0}] Closing the EntityManagerFactory named {1}." },
    { KEY_USING_TOPLINK_PREVIEW_PP, "The preview persistence provider is enabled, and persistence.xml is not supported." },
    { KEY_BINDING_ENTITY_MANAGER_FACTORY, "[{0}] Binding the EntityManagerFactory named {1} in the application''s JNDI namespace at {2}." },
    { KEY_INTERCEPTOR_ANNOT_DEPRECATED, "[{0}] The @Interceptor annotation is deprecated. Use @Interceptors instead." },
    { KEY_LIFECYCLE_CALLBACK_CLASS_TAG, "[{0}] - The <{1}> subtag <{2}> is not supported in this release; it is taken as the component class." },
    { KEY_IGNORED_TAG, "The <{0}> subtag <{1}> is not supported and is ignored." },
    { KEY_MISSING_SESSION_BEAN_TYPE, "[{0}] - Bean {1} does not declare its session bean type (stateless or stateful)" },
    { KEY_BEAN_TYPE_MISMATCH, "[{0}] - The bean type is wrongly redefined in {1} as {2}." },
    { KEY_SESSION_BIZ_INTERFACE_NOT_DEFINED, "[{0}] - The session bean defines no business interface for client access. The bean cannot be reached or used at run time." },
    { KEY_TX_TYPE_MISMATCH, "[{0}] - The bean''s transaction management type is wrongly overridden in the XML with {1}. Its behavior at run time is therefore undefined." },
    { KEY_RESET_SFSB_REPLICATION_TRIGGER, "Replication trigger reset from {0} to {1}." },
  };

  /**
   * The static array itself is returned, so a new key needs only a row here to resolve. A locale
   * bundle of the same base name that lacks a key falls back to this English text through the
   * ResourceBundle parent chain.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
