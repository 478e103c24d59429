package oracle.ias.container.persistence;

import java.sql.Timestamp;

import oracle.toplink.threetier.ClientSession;
import oracle.toplink.tools.schemaframework.TableCreator;

/**
 * InternalPM <code>InternalPM</code> defines APIs that should be implemented by
 * transactional and non transactional internal persistence manager.
 */
public interface InternalPM{
	
	/**
	 * Gets the clientSession of this service.
	 * @return ClientSession
	 */
	ClientSession getClientSession();
	
	/**
	 * Writes object to datastore.
	 * @param aDomainObject to be written.
	 */
	void writeObject(Object aDomainObject);
	
	/**
	 * Deletes an object from datastore.
	 * @param aDomainObject to be deleted.
	 */
	void deleteObject(Object aDomainObject);
	
	/**
	 * Retrieves an object from datastore.
	 * @param aClass class of the object.
	 * @param pk primary key of object.
	 * 
	 * @return Object which was retrieved.
	 */
	Object selectById(Class aClass,Object pk);
		
	/**
	 * Refreshes an object read from datastore.
	 * @param domainObject to be refreshed
	 * 
	 * @return Object which was refreshed.
	 */
	Object refreshObject(Object domainObject);
	
	
	/**
	 * Checks if this InternalPM is initialized.
	 * @return true if initialized otherwise false.
	 */
	boolean isInitialized();
	
	/**
	 * Checks if this InternalPM is a transactional PM.
	 * @return true if transactional otherwise false.
	 */
	boolean isTransactional();
	
	/**
	 * Checks if debug is on for this InternalPM
	 * @return true if debug is on.
	 */
	boolean isDebug();
	
	/**
	 * Destroys this InternalPM.
	 *
	 */
	void destroy();
	
	/**
	 * Initializes Client Session.
	 * @param appName name of application
	 * @param baseDirPath path of base directory.
	 * @param debug if doing debugging.
	 */
	void initSession(String appName,String baseDirPath, boolean debug);
	
	/**
	 * Creates tables in datastore.
	 * @param aTableCreator creator of the tables.
	 */
	void createTables(TableCreator aTableCreator);
	
	/**
	 * Gets the default datasource name.
	 * @return String
	 */
	String getDefaultDataSourceName();
	
	String getSessionName();
	
	/**
	 * InternalPMManager.remove matches this value against the application being removed, so it
	 * must equal the appName given at creation; matching instances are destroyed.
	 */
	String getApplicationName();
	
	Timestamp getDatabaseTimeStamp();
}
