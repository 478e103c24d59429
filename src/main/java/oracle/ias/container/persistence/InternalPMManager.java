package oracle.ias.container.persistence;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * InternalPMManager <code>InternalPMManager</code> creates 
 * InternalPM instances through InternalPMFactory and manages them.
 */
public class InternalPMManager {
	private static InternalPMManager managerInstance = null;
	/**
	 * Keyed by the caller's key, not by application name, so one application may own several
	 * entries in each map.
	 */
	private Map transactionalPM = new HashMap();
	private Map nonTransactionalPM = new HashMap();
	
	/**
	 * Creates a InternalPMManager.
	 */
	private InternalPMManager(){
		// The constructor stores itself, so later getInstance calls return this instance.
		managerInstance = this;
	}
	
	/**
	 * Gets the only instance of InternalPMManager
	 * @return InternalPMManager
	 */
	public static synchronized InternalPMManager getInstance(){
		if(managerInstance == null)
			return new InternalPMManager();
		else
			return managerInstance;
	}
	
	/**
	 * Gets transactional InternalPM.
	 * @param appName name of application.
	 * @param key key to look up InternalPM.
	 * @param classLoader class loader of the application.
	 * @return InternalPM
	 */
	public InternalPM getTransactionalPM(String appName,String key,ClassLoader classLoader){
		// Created and cached on first use; later calls with the same key return the cached
		// instance even if appName or classLoader differ.
		synchronized(transactionalPM) {
			InternalPM aPM = getInternalTransactionalPM(key);
			if(aPM == null){
				aPM = InternalPMFactory.getInstance().createTransactionalInternalPM(appName, classLoader);
				addToTransactionalPM(key,aPM);
			}
			return aPM;
		}
	}

	/**
	 * Gets non transactional InternalPM.
	 * @param appName name of application.
	 * @param key key to look up InternalPM.
	 * @param classLoader class loader of the application.
	 * @return InternalPM
	 */
	public InternalPM getNonTransactionalPM(String appName,String key,ClassLoader classLoader){
		// Created and cached on first use; later calls with the same key return the cached
		// instance even if appName or classLoader differ.
		synchronized(nonTransactionalPM) {
			InternalPM aPM = getInternalNonTransactionalPM(key);
			if(aPM == null){
				aPM = InternalPMFactory.getInstance().createNonTransactionalInternalPM(appName, classLoader);
				addToNonTransactionalPM(key,aPM);
			}
			return aPM;
		}
	}
	
	/**
	 * Destroys and removes all InternalPMs of application appName.
	 * @param appName name of application.
	 */
	public void remove(String appName){
		// appName must not be null, since equals is called on it. Non-transactional instances are
		// always removed before transactional ones.
		synchronized(nonTransactionalPM) {
			Set nonTransactionalKeySet = nonTransactionalPM.keySet();
			Iterator nonTransactionalKeyIterator = nonTransactionalKeySet.iterator();
			while(nonTransactionalKeyIterator.hasNext()){
				String key = (String)nonTransactionalKeyIterator.next();
				InternalPM aNonTxPM = getInternalNonTransactionalPM(key);
				// Null values are skipped; entries of other applications stay in the map.
				if(aNonTxPM != null && appName.equals(aNonTxPM.getApplicationName())){
					aNonTxPM.destroy();
					// Removing through the iterator avoids ConcurrentModificationException while
					// the key set is being walked.
					nonTransactionalKeyIterator.remove();
				}
			}
		}
		synchronized(transactionalPM) {
			Set transactionalKeySet = transactionalPM.keySet();
			Iterator transactionalKeyIterator = transactionalKeySet.iterator();
			while(transactionalKeyIterator.hasNext()){
				String key = (String)transactionalKeyIterator.next();
				InternalPM aTxPM = getInternalTransactionalPM(key);
				if(aTxPM != null && appName.equals(aTxPM.getApplicationName())){
					aTxPM.destroy();
					transactionalKeyIterator.remove();
				}
			}
		}
	}
	
	/**
	 * Gets transactional InternalPM based on the given key.
	 * @param key key to the request InternalPM.
	 * @return InternalPM
	 */
	private InternalPM getInternalTransactionalPM(Object key){
		return (InternalPM)transactionalPM.get(key);
	}

	/**
	 * Gets non transactional InternalPM based on the given key.
	 * @param key key to the request InternalPM.
	 * @return InternalPM
	 */
	private InternalPM getInternalNonTransactionalPM(Object key){
		return (InternalPM)nonTransactionalPM.get(key);
	}
	
	/**
	 * Adds InternalPM to transactional map.
	 * @param key key to InternalPM
	 * @param persistenceManager actual InternalPM to be added.
	 */
	private void addToTransactionalPM(Object key,InternalPM persistenceManager){
		// Replaces any instance already under the key without destroying it.
		transactionalPM.put(key, persistenceManager);
	}
	
	/**
	 * Adds InternalPM to non transactional map.
	 * @param key key to InternalPM
	 * @param persistenceManager actual InternalPM to be added.
	 */
	private void addToNonTransactionalPM(Object key,InternalPM persistenceManager){
		// Replaces any instance already under the key without destroying it.
		nonTransactionalPM.put(key, persistenceManager);
	}
}
