/*
 * Unchecked exception for internal persistence errors, so callers need not declare it.
 */
package oracle.ias.container.persistence;

public class InternalPersistenceException extends RuntimeException {

	public InternalPersistenceException() {
	}

	public InternalPersistenceException(String message) {
		super(message);
	}
}
