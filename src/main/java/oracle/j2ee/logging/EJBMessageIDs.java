/*
 * Declares a fixed table of String constants, each an identifier made of the prefix "J2EE EJB-"
 * followed by a number whose leading digits pick a family. Entries with related names, such as the
 * MDB, binding, pooling, passivation, transaction, interceptor and timer ones, share a numeric
 * block. Nothing here runs, and there is no shared state or call order. As interface fields every
 * constant is implicitly public, static and final, so callers use them by name or inherit the
 * names by implementing the interface.
 */
package oracle.j2ee.logging;

/**
 * Message IDs for ejb component
 */
public interface EJBMessageIDs {
  /**
   * Each value is a compile-time constant, so the compiler copies the string itself into every
   * class that names it. Changing a value here reaches an already compiled caller only once that
   * caller is recompiled too, and until then old and new classes can disagree on the identifier.
   */
  static final String KEY_AUTO_CREATE_TABLE                 = "J2EE EJB-00001";
  static final String KEY_AUTO_DELETE_TABLE                 = "J2EE EJB-00002";
  /**
   * The three SQL constants sit on consecutive numbers, 00003 to 00005, between the data source
   * and wrapper entries; the language does not group them, so any grouping lives only in the
   * numbering and names.
   */
  static final String KEY_SQL_STATE                         = "J2EE EJB-00003";
  static final String KEY_SQL_MESSAGE                       = "J2EE EJB-00004";
  static final String KEY_SQL_VENDOR                        = "J2EE EJB-00005";
  static final String KEY_ERROR_GET_DATASOURCENAME          = "J2EE EJB-00006";
  static final String KEY_ERROR_GET_DATASOURCETYPE          = "J2EE EJB-00007";
  static final String KEY_ERROR_CREATE_WRAPPER_DIR          = "J2EE EJB-00008";
  static final String KEY_ERROR_WRITE_PERMISSION            = "J2EE EJB-00009";
  static final String KEY_GENERATED_STUBS                   = "J2EE EJB-00010";
  /**
   * The number jumps here from 00010 to 02001: the first two digits mark the family, and each
   * family restarts its count at 001, so 02001 is the first entry of its block rather than the
   * eleventh of the file.
   */
  static final String KEY_NULL_HOME_FROM_EJBPACKAGE         = "J2EE EJB-02001";
  static final String KEY_NULL_SFSOBJECT                    = "J2EE EJB-02002";
  static final String KEY_DUPLICATE_TABLE_CREATION          = "J2EE EJB-02003";
  static final String KEY_TIMEOUT                           = "J2EE EJB-02004";
  static final String KEY_INSTANCE_THRESHOLD                = "J2EE EJB-02005";
  static final String KEY_MEMORY_THRESHOLD                  = "J2EE EJB-02006";
  static final String KEY_NAMING_EXCEPTION                  = "J2EE EJB-02007";
  static final String KEY_MDB_RETRY_EXCEEDED                = "J2EE EJB-02008";
  static final String KEY_MDB_PROVIDER_EXCEPTION            = "J2EE EJB-02009";
  static final String KEY_MDB_ONMESSAGE_EXCEPTION           = "J2EE EJB-02010";
  static final String KEY_MDB_MESSAGE_RECEIVED              = "J2EE EJB-02011";
  static final String KEY_MDB_RETRY_CONNECTION              = "J2EE EJB-02012";
  static final String KEY_MDB_SHUTDOWN_EXCEPTION            = "J2EE EJB-02013";
  static final String KEY_MDB_NO_CONSUMERS                  = "J2EE EJB-02014";
  static final String KEY_MDB_RETRY_PAUSE                   = "J2EE EJB-02015";
  /**
   * This block runs 02001 to 02015 and then goes straight to 02020, so numbers inside a family
   * need not be contiguous. The compiler never checks that two constants hold different strings,
   * so a new entry could reuse a number without any error; every value in this interface is
   * currently distinct.
   */
  static final String KEY_CMT_USERTRANSACTION               = "J2EE EJB-02020";
  /**
   * Values are exact strings: "J2EE EJB-3001", without the leading zero, or with different spacing
   * or case, would be a different identifier from this one, and every 0xxxx code in this interface
   * keeps the five-digit padded form.
   */
  static final String KEY_NO_BEANS_IN_EJBMODULE             = "J2EE EJB-03001";
  static final String KEY_MULTIPLE_PM_ENTRIES               = "J2EE EJB-03002";
  static final String KEY_EX_NOTIFYING_PLUGGABLEPMS         = "J2EE EJB-03003";
  static final String KEY_GETTING_DATASOURCENAME_FAILED     = "J2EE EJB-03004";
  static final String KEY_PM_NAME_REMOVED                   = "J2EE EJB-03005";
  static final String KEY_NATIVE_CMP_DEPRECATED             = "J2EE EJB-03006";
  static final String KEY_TAGS_FOR_STATEFUL                 = "J2EE EJB-03007";
  static final String KEY_DEPLOYMENT_MODULE_DEPLOYED        = "J2EE EJB-03008";
  static final String KEY_ERROR_LOADING_MODULE              = "J2EE EJB-03009";
  static final String KEY_PM_CLASS_NOT_FOUND                = "J2EE EJB-03010";
  static final String KEY_ILLEGAL_ACCESS_PM_CLASS           = "J2EE EJB-03011";
  static final String KEY_PM_NOT_IMPLEMENTED_INTERFACE      = "J2EE EJB-03012";
  static final String KEY_BIND_MDB_HOME                     = "J2EE EJB-03013";
  static final String KEY_BIND_REMOTE_HOME                  = "J2EE EJB-03014";
  static final String KEY_BIND_REMOTE_BEAN_FACTORY          = "J2EE EJB-03015";
  static final String KEY_BIND_LOCAL_HOME                   = "J2EE EJB-03016";
  static final String KEY_BIND_LOCAL_BEAN_FACTORY           = "J2EE EJB-03017";
  static final String KEY_UNBIND_HOME                       = "J2EE EJB-03018";
  static final String KEY_NOTIFY_PMS                        = "J2EE EJB-03019";
  static final String KEY_UNABLE_LOAD_CLASS                 = "J2EE EJB-03020";
  static final String KEY_METHOD_PARAMS_IGNORED             = "J2EE EJB-03021";
  static final String KEY_TIMEOUT_TRANSACTION_TYPE          = "J2EE EJB-03022";
  static final String KEY_CREATE_TRANSACTION_TYPE           = "J2EE EJB-03023";
  static final String KEY_OLD_PESSIMISTIC_LOCKING_MODE      = "J2EE EJB-03024";
  static final String KEY_PERSISTENCE_MANAGER_WITH_NO_CMP   = "J2EE EJB-03025";
  static final String KEY_OLD_COMPILE                       = "J2EE EJB-03026";
  static final String KEY_DEPLOYMENT_FAILURE                = "J2EE EJB-03027";
  static final String KEY_PM_NAME_ENABLED                   = "J2EE EJB-03028";
  static final String KEY_IGNORING_PM                       = "J2EE EJB-03029";
  static final String KEY_IGNORING_EJBQL                    = "J2EE EJB-03030";
  static final String KEY_DISABLE_FINDER                    = "J2EE EJB-03031";
  static final String KEY_DISABLE_SELECT                    = "J2EE EJB-03032";
  static final String KEY_USE_JAAS                          = "J2EE EJB-03033";      
  static final String KEY_INITIALIZING_PERSISTENCE_UNIT_MGR = "J2EE EJB-03034";  
  static final String KEY_PARSING_PERSISTENCE_XML           = "J2EE EJB-03035";  
  static final String KEY_INITIALIZING_ENTITY_MANAGER_FACTORY = "J2EE EJB-03036";  
  static final String KEY_DESTROYING_PERSISTENCE_UNIT_MGR   = "J2EE EJB-03037";
  static final String KEY_CLOSING_ENTITY_MANAGER_FACTORY    = "J2EE EJB-03038";  
  static final String KEY_USING_TOPLINK_PREVIEW_PP          = "J2EE EJB-03039"; 
  static final String KEY_BINDING_ENTITY_MANAGER_FACTORY    = "J2EE EJB-03040"; 
  static final String KEY_INTERCEPTOR_ANNOT_DEPRECATED      = "J2EE EJB-03041";
  static final String KEY_LIFECYCLE_CALLBACK_CLASS_TAG      = "J2EE EJB-03042";
  static final String KEY_IGNORED_TAG                       = "J2EE EJB-03043";  
  static final String KEY_MISSING_SESSION_BEAN_TYPE         = "J2EE EJB-03044";
  static final String KEY_BEAN_TYPE_MISMATCH                = "J2EE EJB-03045";
  static final String KEY_SESSION_BIZ_INTERFACE_NOT_DEFINED = "J2EE EJB-03046";
  static final String KEY_TX_TYPE_MISMATCH                  = "J2EE EJB-03047";  
  /**
   * This entry takes 03049 directly after 03047, leaving 03048 unassigned, so the 03xxx block
   * holds 48 codes across 03001 to 03049.
   */
  static final String KEY_RESET_SFSB_REPLICATION_TRIGGER    = "J2EE EJB-03049";
  static final String KEY_GET_DATASOURCE_TYPE               = "J2EE EJB-04001";
  static final String KEY_CAN_NOT_CLEAN_BATCH               = "J2EE EJB-04002";  
  static final String KEY_UNCLOSED_CONNECTION               = "J2EE EJB-04003";
  static final String KEY_EJB3_JDK15                        = "J2EE EJB-05001";
  static final String KEY_WEBSERVICES_ANNOTATION            = "J2EE EJB-05002";
  static final String KEY_FAIL_WEBSERVICES_ANNOTATION_LISTENER = "J2EE EJB-05003";  
  /**
   * From 05004 to 05010 the names follow parts of a bean declaration (its name, endpoint, listener
   * and four interface kinds), and their values differ only in the last two digits.
   */
  static final String KEY_EJB_NAME                          = "J2EE EJB-05004";
  static final String KEY_WS_ENDPOINT                       = "J2EE EJB-05005";    
  static final String KEY_MESSAGE_LISTENER_INTERFACE        = "J2EE EJB-05006";
  static final String KEY_LOCAL_INTERFACE                   = "J2EE EJB-05007";
  static final String KEY_REMOTE_INTERFACE                  = "J2EE EJB-05008";  
  static final String KEY_LOCAL_HOME_INTERFACE              = "J2EE EJB-05009";
  static final String KEY_REMOTE_HOME_INTERFACE             = "J2EE EJB-05010";  
  /**
   * Blocks 06xxx and 07xxx each hold ten codes, 001 to 010, with no numbers skipped.
   */
  static final String KEY_INITIALIZING_POOLING              = "J2EE EJB-06001";
  static final String KEY_SHUTDOWN_BEAN_POOL                = "J2EE EJB-06002";
  static final String KEY_EXPIRING_BEAN_INSTANCES           = "J2EE EJB-06003";
  static final String KEY_MIN_INSTANCES_UPDATED             = "J2EE EJB-06004";
  static final String KEY_MAX_INSTANCES_UPDATED             = "J2EE EJB-06005";
  static final String KEY_ALLOCATE_CONTEXT                  = "J2EE EJB-06006";
  static final String KEY_RELEASE_CONTEXT                   = "J2EE EJB-06007";
  static final String KEY_CREATE_CONTEXT                    = "J2EE EJB-06008";
  static final String KEY_DESTROY_CONTEXT                   = "J2EE EJB-06009";
  static final String KEY_TIMEOUT_REACHED                   = "J2EE EJB-06010";  
  static final String KEY_ENTITY_CONTEXT_DESTROYED          = "J2EE EJB-07001";
  static final String KEY_ENTITY_CONTEXT_PASSIVATED         = "J2EE EJB-07002";
  static final String KEY_ERROR_SFSB_PASSIVATION            = "J2EE EJB-07003";
  static final String KEY_SFSB_CONTEXT_INSTANCE             = "J2EE EJB-07004";
  static final String KEY_SFSB_TIMED_OUT                    = "J2EE EJB-07005";
  static final String KEY_SFSB_SESSION_INFO                 = "J2EE EJB-07006";
  static final String KEY_SFSB_SERIALIZING_SESSION          = "J2EE EJB-07007";
  static final String KEY_SFSB_EJBACTIVATE                  = "J2EE EJB-07008";
  static final String KEY_SFSB_PASSIVATING_SESSIONS         = "J2EE EJB-07009";
  static final String KEY_INVALIDATING_SESSIONS             = "J2EE EJB-07010";  
  static final String KEY_TRANSACTION_FOR_ROLLBACK          = "J2EE EJB-08001";
  static final String KEY_TX_END_ERROR                      = "J2EE EJB-08002";
  static final String KEY_TX_RESUME_ERROR                   = "J2EE EJB-08003";
  static final String KEY_SYNC_MSG                          = "J2EE EJB-08004";
  static final String KEY_RETRY_MSG                         = "J2EE EJB-08005";
  static final String KEY_METHOD_EXCEPTION                  = "J2EE EJB-08006";
  static final String KEY_OPEN_TRANSACTION                  = "J2EE EJB-08007";  
  /**
   * The 09xxx block holds twelve codes, 09001 to 09012, and is the last five-digit block in this
   * interface.
   */
  static final String KEY_RMIIIOP_BEANS_AVAILABLE           = "J2EE EJB-09001";
  static final String KEY_RMIIIOP_BEANS_NOT_AVAILABLE       = "J2EE EJB-09002";
  static final String KEY_CANNOT_CREATE_HOME                = "J2EE EJB-09003";
  static final String KEY_CANNOT_CREATE_OBJ                 = "J2EE EJB-09004";
  static final String KEY_CANNOT_REGISTER_EJB_HOME          = "J2EE EJB-09005";
  static final String KEY_CANNOT_UNREGISTER_EJB_HOME        = "J2EE EJB-09006";
  static final String KEY_ERROR_WHILE_UNDEPLOYING           = "J2EE EJB-09007";  
  static final String KEY_CANNOT_CREATE_POA                 = "J2EE EJB-09008";
  static final String KEY_CANNOT_SET_SERVANT_LOCATOR        = "J2EE EJB-09009";
  static final String KEY_CANNOT_CREATE_SERVANT             = "J2EE EJB-09010";
  static final String KEY_CANNOT_READ_EJB_ID                = "J2EE EJB-09011";
  static final String KEY_CANNOT_CHECK_IDENTITY             = "J2EE EJB-09012";  
  /**
   * The numeric part grows to six digits from here, 100001 onward, so code that assumes a fixed
   * five-digit suffix after "J2EE EJB-" would cut these short. Compared as plain strings they
   * still order after "J2EE EJB-09012", since the first differing character is 1 against 0, and
   * 110001 in turn orders after 100009.
   */
  static final String KEY_GET_USER_INTERCEPTORS_START       = "J2EE EJB-100001";
  static final String KEY_GET_DEFAULT_INTERCEPTORS          = "J2EE EJB-100002";
  static final String KEY_GET_CLASS_INTERCEPTORS            = "J2EE EJB-100003";
  static final String KEY_GET_METHOD_INTERCEPTORS           = "J2EE EJB-100004";
  static final String KEY_GET_USER_INTERCEPTORS_END         = "J2EE EJB-100005";  
  /**
   * Codes 100006 to 100009 continue the same run right after 100005, so the START and END pairs,
   * 100001 with 100005 and 100006 with 100009, enclose by number the codes named between them.
   */
  static final String KEY_RUNTIME_INTERCEPTOR_BINDING_START = "J2EE EJB-100006";
  static final String KEY_AUGMENT_RUNTIME_INTERCEPTOR_BINDING = "J2EE EJB-100007";
  static final String KEY_OVERRIDE_RUNTIME_INTERCEPTOR_BINDING  = "J2EE EJB-100008";
  static final String KEY_RUNTIME_INTERCEPTOR_BINDING_END   = "J2EE EJB-100009";  
  /**
   * Timer codes open a further six-digit family at 110001, differing from the interceptor family
   * in the second digit.
   */
  static final String KEY_EJB_TIMER_EXCEPTION                = "J2EE EJB-110001";
  static final String KEY_EJB_TIMER_MAX_CONCURRENT_TIMER     = "J2EE EJB-110002";
}
