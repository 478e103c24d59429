/*
 * Reuses every session, handle and query method of the non-transactional manager unchanged,
 * differing only in reporting itself as transactional.
 */
package oracle.ias.container.persistence;

/**
 * The transactional variant of the InternalPM implementation.
 */
public class TransactionalInternalPM extends NonTransactionalInternalPM
    implements InternalPM {

  protected TransactionalInternalPM(String applicationName,
                                    ClassLoader classLoader) {
    // The parent only stores both values; no TopLink session exists until initSession is called.
    super(applicationName, classLoader);
  }
    
  public boolean isTransactional() {
     return true;
  }
}
