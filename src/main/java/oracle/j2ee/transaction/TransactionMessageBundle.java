/*
 * Maps each JTA log message key to an English pattern whose numbered placeholders, from {0}
 * upward, are filled with arguments at logging time. One static table of key and text pairs is
 * built when the class is initialized, and getContents returns it. Keys are grouped by hundreds:
 * 000xx mostly for calls naming a transaction and thread, 001xx for general transaction logging,
 * 003xx for timeout and limit settings, 004xx and 008xx for recovery, 006xx for the log file
 * store, 007xx for the XA driver path, 00901 for resource XAExceptions and 99999 as a plain
 * pass-through.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/** English Message Bundle for transaction messages
 */

public class TransactionMessageBundle extends LogMessageBundle 
                                      implements TransactionMessageIDs
{

    /**
     * Each row is a two-element array of key string and pattern, and a pattern reads arguments up
     * to its highest placeholder: 00013 uses transaction, flag and thread as {0}, {1}, {2}, and
     * 00120 uses six. Placeholders need not appear in order; 00108 prints {1} before {0}, so
     * arguments (tx1, PREPARING) give "...but is PREPARING transaction: tx1". Likewise 00303 takes
     * the rejected value and then the fallback, so (-5, 30) gives "Invalid time-out value, -5,
     * specified, using transaction-timeout value of 30". Keys 00714 and 99999 just echo one
     * argument.
     */
    static private final Object[][] CONTENTS =
        {
            // Logging with Transaction, Thread Id
            {"J2EE JTA-00001", "Begin returning Transaction : {0} on Thread: [{1}], "},
            {"J2EE JTA-00002", "Begin could not start a transaction on Thread: [{0}]"},
            {"J2EE JTA-00003", "Unable to store transaction-manager.xml config changes : {0}"},
            {"J2EE JTA-00004", "Waiting for the following {0} in-doubt transaction {1} to complete : {2}"},
            {"J2EE JTA-00005", "Administratively Rolling Back Transaction: {0}"},
            {"J2EE JTA-00006", "Rolling back transaction: {0} on Thread: {1}"},
            {"J2EE JTA-00007", "Committing transaction: {0} on Thread: {1}" },
            {"J2EE JTA-00008", "Setting transaction timeout to: {0} on Thread: {1}"},
            {"J2EE JTA-00009", "Marking transaction rollback only: {0} on Thread: {1}"},
            {"J2EE JTA-00010", "Resuming transaction: {0} on Thread: {1}"},
            {"J2EE JTA-00011", "Suspending transaction: {0} on Thread: {1}"},
            {"J2EE JTA-00012", "Forget called for Xid: {0} on Thread: {1}"},
            {"J2EE JTA-00013", "End called on Transaction: {0} with flag: {1} on Thread: {2}"},
            {"J2EE JTA-00014", "Preparing Transaction: {0} on Thread: {1}"},
            {"J2EE JTA-00015", "Before Completion notification made on Transaction: {0} on Thread: {1}"},
            {"J2EE JTA-00016", "Commit inflowed for Transaction: {0} onePhase: {1} on Thread: {2}"},
            {"J2EE JTA-00017", "Rollback inflowed for Transaction: {0} on Thread: {1}"},
            {"J2EE JTA-00018", "Heuristic Rollback on Transaction: {0}"},
            {"J2EE JTA-00019", "Heuristic Commit on Transaction: {0}"},

            //TX Logging
            {"J2EE JTA-00101", "Transaction begin was successful"},
            {"J2EE JTA-00102", "Attempting to enlist Single Phase Commit Resource"},
            {"J2EE JTA-00103", "Successfully enlisted Single Phase Commit Resource"},
            {"J2EE JTA-00104", "{0} : Enlistment of resource failed. {1}"},

            {"J2EE JTA-00106", "Rolling back transaction : {0} due to {1}"},
            {"J2EE JTA-00107", "Error in resource driver during rollback: {0}"},
            {"J2EE JTA-00108", "Operation requires transaction to be in ACTIVE state but is {1} transaction: {0} "},
            {"J2EE JTA-00109", "Transaction has been marked for rollback: {0}"},
            {"J2EE JTA-00110", "Rolling Back due to {0}"},
            {"J2EE JTA-00112", "Error rolling back transaction {0}"},
            {"J2EE JTA-00113", "Could not reconstruct transaction from store after protocol error: {0} \n xid : {1}"},
            {"J2EE JTA-00114", "{0} State = {1}"},
            {"J2EE JTA-00115", "An exception occurred while making afterCompletion notifications: {0}"},
	        {"J2EE JTA-00116", "mode is {0}"},
	        {"J2EE JTA-00117", "Error in Synchronization.beforeCompletion() {0}"},
            {"J2EE JTA-00118", "Rollback due to exception during coordinator creation failed in one or more resources {0}"},
            {"J2EE JTA-00119", "An invalid Xid was inflowed to the transaction manager: {0}"},  
            {"J2EE JTA-00120", "Enlisting resource: {0}, unwrapped resource: {1}, transaction: {2}, branch: {3}, factory: {4} on thread: {5}"},
            {"J2EE JTA-00121", "An exception occurred while making ProtocolError notifications: {0}"},
            {"J2EE JTA-00122", "Setting isolation-level of transaction: {0}, to {1}, on thread: {2}"},          
                
            // Logging without Transaction, Thread Id
            {"J2EE JTA-00111", "Error in XAResource during end: {0}"},

            // Timeouts/Heuristic times
            {"J2EE JTA-00301", "Setting transaction-timeout to {0}"},
            {"J2EE JTA-00302", "No time-out value specified, using timeout value of {0}"},
            {"J2EE JTA-00303", "Invalid time-out value, {0}, specified, using transaction-timeout value of {1}"},
            {"J2EE JTA-00304", "Setting max-concurrent-transactions to {0}"},
            {"J2EE JTA-00305", "No max-concurrent-transactions value specified, using value of {0}"},
            {"J2EE JTA-00306", "Invalid retry count value, {0}, specified, using existing retry count value of {1}"},
            
            // Recovery
            {"J2EE JTA-00401", "Coordinator cannot proceed with transaction {0} due to xaerr error code."},
            {"J2EE JTA-00402", "Coordinator is attempting to rollback transaction {0} due to unexpected error code."},
            {"J2EE JTA-00403", "Cannot log INVALID state for protocol violation on transaction {0}"},
            {"J2EE JTA-00404", "Could not find recovery manager to complete {0} following communication failure for branch {1}"},
            {"J2EE JTA-00405", "Could not forget branch {0} for transaction {1}"},
			{"J2EE JTA-00406", "Sending transaction to RecoveryManager due to RMFAIL or RMERR: TX={0} Branch={1}"},
	
	        // PERFORMANCE
	        {"J2EE JTA-00601", "No transaction log path specified, using {0}"},
	        {"J2EE JTA-00602", "Unable to close input for file :{0} for xid:{1}"},
	         
	        {"J2EE JTA-00601", "No transaction log path specified, using filepath: {0}"},
	        {"J2EE JTA-00603", "Unable to process transaction due to IOException : {0}"},
	        {"J2EE JTA-00604", "Empty or corrupted file processed StoreException : {0}"},
	        {"J2EE JTA-00605", "Ignoring unexpected file in transaction log directory : {0}"},
	        {"J2EE JTA-00606",
	         "Batch forget thread for transaction log file store is null, an attempt will be made to reconstruct : {0}"
	        },
	        
	        {"J2EE JTA-00607",
	          "IOException during archival of old transaction logs, file handle may still be open : {0}"},
	        {"J2EE JTA-00608",
	         "Failure occurred during batch purge of transaction logs : {0}"}, 	
	        {"J2EE JTA-0060", "max-open-files value of {0} has been exceeded.  If this message persists the value should be increased for optimal performance"},
            
            //ORACLE XA DRIVERs
            {"J2EE JTA-00701", "{0} is not an instance of OracleXAResource.  In order for non Oracle XAResources to participate in two-phase commit, the middle-tier coordinator must be specified in transaction-manager.xml"},
            {"J2EE JTA-00702", "{0} is not an instance of XAResourceWrapper"},
            {"J2EE JTA-00703", "XAResource is null"},
            {"J2EE JTA-00704", "dblink = {0}"},
            {"J2EE JTA-00705", "No datasource found for OracleTwoPhaseCommitDriver {0}"},
            {"J2EE JTA-00706", "OracleTwoPhaseCommitDriver datasource = {0}"},
            {"J2EE JTA-00707", "Trying to get the connection : {0} {1}"},
            {"J2EE JTA-00708", "Primary error = {0} and Secondary error = {1}"},
            {"J2EE JTA-00709", "Added resource Xid for {0}"},
            {"J2EE JTA-00710", "OracleTwoPhaseCommitDriver.rollbackResource XAException during rollback cleanup {0}"},
            {"J2EE JTA-00711", "SQLException during creation of in-database coordinator connection = {0}"},
            {"J2EE JTA-00712", "XAException while cleaning up XAResource wrapper {0} : {1}"},
            {"J2EE JTA-00713", "dblink in OracleMultiPhaseArgs = {0}"},
            {"J2EE JTA-00714", "{0}"},
            {"J2EE JTA-00715", "Added element {0} into dblinks"},

            {"J2EE JTA-00801", "Unable to fully reconstruct all branches for transaction : {0} - {1}"},
            {"J2EE JTA-00802", "Transaction {0} is not resolvable due to the inability to reconstruct one or more branches and will be added back to the recovery queue : {1}"},
            {"J2EE JTA-00803", "Transaction {0} is not resolvable due to {1}"},
            {"J2EE JTA-00804", "Protocol error attempting to recover {0}  Protocoleror :  {1}"},
            {"J2EE JTA-00805", "Recovery scan failed for {0}.  This may be due to inadequate privileges. If this is the case, in order to insure future attempts to recover do not fail, verify the xa-recovery-config specified has adequate privileges to conduct a XAResource.recover call (such as select on DBA_PENDING_TRANSACTIONS privileges in the case of Oracle) : {1}"},
            {"J2EE JTA-00806", "No appropriate protocol handler exists"},

            {"J2EE JTA-00901", "Coordinator caught XAException thrown from resource during Action: {0}. Exception Msg: {1} - Error Code: {2} - Branch: {3} - Thread: {4} .  This XAException may be expected  during recovery) "},

            {"J2EE JTA-99999", "{0}"},
        };

    /**
     * In 00006 through 00017 the thread id is the last argument: committing transaction X on
     * thread T uses 00007 with (X, T), while 00013 and 00016 put a flag or onePhase value between
     * them. Row order follows the section comments rather than numeric order, so 00111 comes after
     * 00122.
     */
    protected Object[][] getContents()
    {
        // Hands back the static array itself, not a copy, so every instance and every call share
        // the same rows, and a change to an element of the returned array would be seen by all
        // later readers.
        return CONTENTS;
    }
}
