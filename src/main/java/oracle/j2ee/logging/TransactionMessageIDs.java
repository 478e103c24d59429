/*
 * Lists String constants, each joining the prefix "J2EE JTA-" to a number, laid out in blocks by
 * hundreds (000xx, 001xx, 003xx, 004xx, 006xx, 007xx, 008xx, 009xx) plus a catch-all at 99999.
 * Apart from the two EXITING entries and GENERIC, each name opens with a word matching a
 * java.util.logging level name: SEVERE, WARNING, INFO, CONFIG or FINE. That level lives only in
 * the name; the value holds no level. The fields carry no state or call order and, as interface
 * fields, are implicitly public, static and final.
 */
package oracle.j2ee.logging;

/**
 * Message IDs for transaction component
 */
public interface TransactionMessageIDs {

  /**
   * EXITING is not a java.util.logging level name. These two constants take the first numbers,
   * 00001 and 00002, and are otherwise ordinary constants.
   */
  static final String EXITING_BEGIN_TX_STARTED                               = "J2EE JTA-00001";
  static final String EXITING_BEGIN_TX_NOT_STARTED                           = "J2EE JTA-00002"; 
  static final String SEVERE_UNABLE_TO_STORE_CONFIG                          = "J2EE JTA-00003";                                                                                                  
  static final String INFO_WAITING_FOR_INDOUBTS                              = "J2EE JTA-00004";
  static final String INFO_ADMIN_ROLLBACK                                    = "J2EE JTA-00005"; 
  static final String FINE_ROLLBACK                                          = "J2EE JTA-00006"; 
  static final String FINE_COMMIT                                            = "J2EE JTA-00007";
  static final String FINE_SET_TIMEOUT                                       = "J2EE JTA-00008";
  static final String FINE_SET_ROLLBACK_ONLY                                 = "J2EE JTA-00009";
  
   /**
    * The extra space before this declaration, as before FINE_SET_TXSTATE, is indentation only; the
    * field is declared exactly like its neighbours.
    */
   static final String FINE_RESUME                                           = "J2EE JTA-00010";
  static final String FINE_SUSPEND                                           = "J2EE JTA-00011";
  static final String FINE_FORGET                                            = "J2EE JTA-00012"; 
  static final String FINE_END                                               = "J2EE JTA-00013";
  static final String FINE_PREPARE                                           = "J2EE JTA-00014";
  static final String FINE_BEFORE_COMPLETION                                 = "J2EE JTA-00015";  
  static final String FINE_INFLOW_COMMIT                                     = "J2EE JTA-00016";
  static final String FINE_INFLOW_ROLLBACK                                   = "J2EE JTA-00017";
  static final String FINE_HEURISTIC_ROLLBACK                                = "J2EE JTA-00018";  
  static final String FINE_HEURISTIC_COMMIT                                  = "J2EE JTA-00019";

  /**
   * The second block starts at 00101. The tab characters in the padding before the equals sign
   * belong to the layout, not the value, which is exactly "J2EE JTA-00101".
   */
  static final String FINE_TX_CREATED					                     = "J2EE JTA-00101";
  static final String FINE_ENLIST_SINGLEPHASE_RESOURCE                       = "J2EE JTA-00102";
  
  static final String FINE_ENLIST_SINGLEPHASE_RESOURCE_SUCCESSFUL            = "J2EE JTA-00103"; 
  static final String WARNING_ENLIST_RESOURCE_FAILED                         = "J2EE JTA-00104"; 
  /**
   * This entry takes 00106 right after 00104, and no constant here holds 00105, so numbers within
   * a block are not contiguous. Code must not compute one identifier from another by adding one,
   * but must name the constant it wants.
   */
  static final String FINE_ROLLINGBACK                                       = "J2EE JTA-00106"; 

  
  static final String WARNING_ERROR_DURING_ROLLBACK                          = "J2EE JTA-00107";                                                                                                  
  static final String WARNING_OPERATION_CALLED_ON_INACTIVE                   = "J2EE JTA-00108";
  static final String WARNING_TRANSACTION_MARKED_FOR_ROLLBACK                = "J2EE JTA-00109"; 
  static final String FINE_FORCING_ROLLINGBACK_DUE_TO                        = "J2EE JTA-00110";                                                                                                  
  static final String WARNING_XAEX_DURING_END                                = "J2EE JTA-00111";
  static final String WARNING_ERROR_ROLLINGBACK_DUE_TO                       = "J2EE JTA-00112"; 
  static final String WARNING_COULD_NOT_RECONSTRUCT_FROM_STORE_ON_PROTO      = "J2EE JTA-00113";

   static final String FINE_SET_TXSTATE                                      = "J2EE JTA-00114"; 
  static final String WARNING_ERROR_DURING_AFTERCOMPLETION_NOTIFICATIONS     = "J2EE JTA-00115";                                                                                                  
  static final String FINE_DELISTRESOURCE_MODE_IS                            = "J2EE JTA-00116"; 
  static final String WARNING_ERROR_IN_BEFORE_COMPLETION                     = "J2EE JTA-00117";

  static final String WARNING_ROLLBACK_DUE_TO_COORDINATORCREATIONEX_FAILED   = "J2EE JTA-00118";                                                                                                
  static final String WARNING_INVALID_INFLOWED_XID                           = "J2EE JTA-00119"; 
  
  static final String FINE_ENLIST_RESOURCE                                   = "J2EE JTA-00120";
  static final String WARNING_ERROR_DURING_PROTOCOLERROR_NOTIFICATIONS      = "J2EE JTA-00121";
  static final String FINE_SETTING_ISOLATION_LEVEL                           = "J2EE JTA-00122";
  
  /**
   * CONFIG entries occupy 00301 to 00306 without gaps. As compile-time constant strings they can
   * serve as case labels in a switch on a String, where two labels with the same value would be
   * rejected by the compiler.
   */
  static final String CONFIG_SETTING_TX_TIMEOUT_TO                           = "J2EE JTA-00301";

  
  
  static final String CONFIG_NO_TIMEOUT_SPECIFIED                            = "J2EE JTA-00302";
  static final String CONFIG_INVALID_TIMEOUT_SPECIFIED                       = "J2EE JTA-00303";
  static final String CONFIG_SETTING_MAX_CONCURRENT_TO                       = "J2EE JTA-00304";                                                                                                  
  static final String CONFIG_NO_MAX_CONCURRENT_SPECIFIED                     = "J2EE JTA-00305"; 
  static final String CONFIG_INVALID_RETRYCOUNT_SPECIFIED                    = "J2EE JTA-00306";                                                                                                  

  /**
   * The 004xx block holds six codes, 00401 to 00406, with no gaps.
   */
  static final String SEVERE_COORDINATOR_CANT_PROCEED                        = "J2EE JTA-00401";
  static final String WARNING_COORDINATOR_RB                                 = "J2EE JTA-00402";
  static final String SEVERE_CANT_LOG_INVALID_STATE                          = "J2EE JTA-00403";                                                                                                  
  static final String SEVERE_COULD_NOT_FIND_RECOVERMGR                       = "J2EE JTA-00404"; 
  static final String WARNING_COULD_NOT_FORGET_BRANCH                        = "J2EE JTA-00405";
  static final String INFO_SENDING_RMFAIL_TO_RM                              = "J2EE JTA-00406";

  
  /**
   * The 006xx entries from here run 00601 to 00608 in order.
   */
  static final String CONFIG_NO_PATH_SPECIFIED_USING_DEFAULT                 = "J2EE JTA-00601";
  static final String WARNING_UNABLE_TO_CLOSE_INPUT                          = "J2EE JTA-00602";
  static final String WARNING_UNABLE_TO_PROCESS_TX_DUE_TO_IOEX               = "J2EE JTA-00603";                                                                                                  
  static final String FINE_EMPTY_OR_CORRUPT_FILE                             = "J2EE JTA-00604"; 
  static final String WARNING_UNEXPECTED_FILE_IN_TX_LOGDIR                   = "J2EE JTA-00605";
  static final String SEVERE_BATCHFORGETTHREAD_IS_NULL                       = "J2EE JTA-00606";
  
  static final String WARNING_IOEX_DURING_ARCHIVAL                           = "J2EE JTA-00607";
  static final String WARNING_NOTE_FORGET_BATCH_FAILED                       = "J2EE JTA-00608"; 
  static final String WARNING_MAX_IN_POOL_EXCEEDED                           = "J2EE JTA-0060";                                                                                                  
  
  /**
   * The 007xx block holds fifteen codes, 00701 to 00715, without gaps.
   */
  static final String WARNING_NONORACLEXARESOURCE                            = "J2EE JTA-00701";
  static final String WARNING_NONXARESOURCEWRAPPER                           = "J2EE JTA-00702";
  static final String WARNING_XARESOURCE_ISNULL                              = "J2EE JTA-00703";                                                                                                  
  static final String FINE_DBLINK_EQUALS                                     = "J2EE JTA-00704"; 
  static final String WARNING_NO_DS_FOUND_FOR_JNDI                           = "J2EE JTA-00705";
  static final String FINE_ORACLETWOPHASECOMMITDRIVER_EQUALS                 = "J2EE JTA-00706";                                                                                                  
  static final String FINE_ATTEMPTING_TO_CREATE_CONN_FOR_JNDI_AND_USER       = "J2EE JTA-00707"; 
  static final String WARNING_ERROR_DURING_THINTWOPHASE                      = "J2EE JTA-00708";
  static final String FINE_ADDED_RESOURCE_FOR_DBLINK                         = "J2EE JTA-00709";                                                                                                  
  static final String WARNING_EXCEPTION_DURING_ROLLBACK_CLEANUP              = "J2EE JTA-00710";  
  static final String WARNING_SQLEXCEPTION_DURING_INDBCOORD_CREATION         = "J2EE JTA-00711";
  static final String WARNING_XAEXCEPTION_DURING_WRAPPER_CLEANUP             = "J2EE JTA-00712";
  static final String FINE_DBLINK_IN_MULTIPHASEARGS                          = "J2EE JTA-00713";
  static final String FINE_XID                                               = "J2EE JTA-00714";
  static final String FINE_ADDED_ELEMENT_INTO_DBLINKS                        = "J2EE JTA-00715";

  /**
   * The 008xx block holds six codes, 00801 to 00806.
   */
  static final String WARNING_UNABLE_TO_RECONSTRUCT_BRANCHES                 = "J2EE JTA-00801";
  static final String WARNING_TX_UNRESOLVABLE_ADDING_BACK_TO_QUE             = "J2EE JTA-00802";
  static final String SEVERE_TX_UNRESOLVABLE                                 = "J2EE JTA-00803";                                                                                                  
  static final String SEVERE_PROTO_ATTEMPTING_TO_RESOLVE                     = "J2EE JTA-00804"; 
  static final String WARNING_RECOVERY_SCAN_FAILED                           = "J2EE JTA-00805";
  static final String FINE_NO_APPROPRIATE_PROTOCOL_HANDLER_EXISTS            = "J2EE JTA-00806";                                                                                                  

  /**
   * The 009xx block has a single code, 00901, so its next free number is 00902.
   */
  static final String WARNING_XAEXCEPTION                                    = "J2EE JTA-00901"; 
  /**
   * GENERIC takes 99999, far above every block, so it cannot collide with a block's next number.
   * As a string it also orders after every other value here, since its first digit after the
   * prefix, 9, is higher than the 0 that each other value starts with.
   */
  static final String GENERIC                                                = "J2EE JTA-99999";

}
