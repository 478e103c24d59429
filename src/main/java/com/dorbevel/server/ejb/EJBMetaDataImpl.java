/*
 * Base EJBMetaData that serializes only the home handle and the interface class names. The home
 * and Class objects stay transient and are rebuilt on first access after deserialization.
 */
package com.dorbevel.server.ejb;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;

/**
 *  This is the superclass for the EJBMetaData objects which are passed out through
 *  EJBHome.getMetaData()
 */
abstract class EJBMetaDataImpl
 	implements EJBMetaData, Serializable
{
	private HomeHandle m_homeHandle;
  private String m_homeClassName;
  private String m_remoteClassName;
	
	/**
	 * Transient fields are null after deserialization; the getters refill them lazily.
	 */
	private transient EJBHome m_home;
	private transient Class m_homeInterface;
	private transient Class m_remoteInterface;
	
	protected EJBMetaDataImpl( EJBHome home
													 , Class	 homeInterface
													 , Class	 remoteInterface
                           )
	  throws RemoteException
	{
  	m_home				= home;
  	m_homeInterface	  = homeInterface;
  	m_remoteInterface = remoteInterface;
  	
  	// The home must be non-null here, since its handle is taken at construction.
  	m_homeHandle	= m_home.getHomeHandle();
  	
  	m_homeClassName 	 = homeInterface.getName();
  	m_remoteClassName  = remoteInterface.getName();
	}
	
	public EJBHome getEJBHome()
	{
		if (m_home == null)  
			m_home = loadHome();
		return m_home;
	}

	private EJBHome loadHome()
	{
		try
		{
		  // A RemoteException from the handle is rethrown as an unchecked EJBException with the
		  // cause attached.
		  return m_homeHandle.getEJBHome();
    } 
    catch (RemoteException e)
		{
			throw (EJBException) new EJBException(e).initCause(e);	
	  }
  }
	
	public Class getHomeInterfaceClass()
	{
		if (m_homeInterface == null)
			m_homeInterface = loadClass(m_homeClassName);
		return m_homeInterface;
	}
	
	public Class getRemoteInterfaceClass()
	{
		if (m_remoteInterface == null)
			m_remoteInterface = loadClass(m_remoteClassName);
		return m_remoteInterface;
  }
	
	protected Class loadClass(String className)
	{
		try
		{
			// Classes resolve through the calling thread's context class loader, so the result
			// depends on where the getter is first called.
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			return loader.loadClass(className);
    } 
    catch (ClassNotFoundException e)
		{
			// Failure becomes an unchecked RuntimeException carrying the exception's text.
			throw new RuntimeException(e.toString());	
	  }
  }
}
