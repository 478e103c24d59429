package oracle.ias.container.persistence;

/**
 * InternalPMFactory <code>InternalPMFactory</code> is the 
 * factory class for InternalPM.
 */
public class InternalPMFactory {
	private static InternalPMFactory factoryInstance = null;
	
	/**
	 * Creates a InternalPMFactory.
	 */
	private InternalPMFactory(){
		// The constructor stores itself, so later getInstance calls return this instance.
		factoryInstance = this;
	}
	
	/**
	 * Gets the only instance of InternalPMFactory
	 * @return InternalPMFactory
	 */
	public static InternalPMFactory getInstance(){
		if(factoryInstance == null)
			return new InternalPMFactory();
		else
			return factoryInstance;
	}
	
	/**
	 * Creates non Transactional InternalPM.
	 * @param appName Name of application.
	 * @param classLoader class loader of the application.
	 * @return InternalPM
	 */
	public InternalPM createNonTransactionalInternalPM(String appName,ClassLoader classLoader){
		// A new instance on every call; reuse per key is handled by InternalPMManager.
		return new NonTransactionalInternalPM(appName, classLoader);
	}
	
	/**
	 * Creates transactional InternalPM.
	 * @param appName Name of application.
	 * @param classLoader class loader of the application.
	 * @return InternalPM
	 */
	public InternalPM createTransactionalInternalPM(String appName,ClassLoader classLoader){
		// A new instance on every call; reuse per key is handled by InternalPMManager.
		return new TransactionalInternalPM(appName, classLoader);
	}
}
