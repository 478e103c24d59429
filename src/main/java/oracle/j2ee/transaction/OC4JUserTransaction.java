/*
 * Marks a JTA UserTransaction subtype that declares no further methods.
 */
package oracle.j2ee.transaction;

import javax.transaction.UserTransaction;

public interface OC4JUserTransaction extends UserTransaction {
}
