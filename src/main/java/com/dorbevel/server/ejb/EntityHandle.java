/*
 * Serializable handle to an entity bean that keeps the JNDI binding path of its home and the
 * bean's primary key. With these two values the EJBObject can be found again once the cached
 * reference is gone. getEJBObject returns the cached object when present. Otherwise it creates an
 * InitialContext and resolves the object through the static getEJBObject, which looks up the home
 * and then either asks an EntityEJBHome for a lazy instance or calls findByPrimaryKey by
 * reflection. Each failure is reported as an OracleRemoteException.
 */
package com.dorbevel.server.ejb;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import oracle.oc4j.rmi.OracleRemoteException;

public class EntityHandle implements Handle, Serializable
{
	public static final long serialVersionUID = 3586458424780631535L;

	public String		homePath;
	public Object		key;
	/**
	 * Transient, so it is null after deserialization and is rebuilt from homePath and key on the
	 * next getEJBObject call.
	 */
	public transient EJBObject object;

	public EntityHandle(RemoteDBEntityEJBObject object)
		throws RemoteException
	{
		this.object		= object;
		this.key		= object.getPrimaryKey();
		this.homePath	= object.getMyHome().OC4J_getBindingPath();
	}

	public EJBObject getEJBObject() throws RemoteException
	{
		// Check to see if we have it cached locally
		if (object != null)
			return object;

		try
		{
			//create an initial context
			Context ctx = new InitialContext();
			// The resolved object is cached, so later calls on this handle skip the naming lookup.
			object = getEJBObject(homePath, key, ctx);
			return object;
		}
		catch (NamingException e)
		{
			RemoteException re = new OracleRemoteException("Error creating InitialContext: " + e.getMessage(), e);
			throw re;
		}
	}

	//-- Handy method to avoid replicating this when
	//-- resolving the Handle
	public static EJBObject getEJBObject(String path, Object key, Context context)
		throws RemoteException
	{
		try
		{
			//lookup the home object
			Object	home = context.lookup(path);

			if (home instanceof EntityEJBHome)
			{
				EntityEJBHome entityHome = (EntityEJBHome)home;
				return (EJBObject)entityHome.getLazyInstance(key);
			}
			else
			{
				//-- lookup the findByPrimaryKey method
				Method [] methods = home.getClass().getMethods();

				for(int i = 0; i < methods.length; i++)
				{
					if(methods[i].getName().equals("findByPrimaryKey"))
					{
						try
						{
							Object response = methods[i].invoke(home, key);
							return (EJBObject)response;
						}
						catch(InvocationTargetException e)
						{
							// The reflection wrapper is unwrapped so the cause is the exception
							// the finder itself threw.
							RemoteException re = new OracleRemoteException("Error invoking findByPrimaryKey(...)", e.getTargetException());
							throw re;
						}
						catch(Throwable t)
						{
							RemoteException re = new OracleRemoteException("Error invoking findByPrimaryKey(...)", t);
							throw re;
						}
					}
				}
			}

			//-- No findByPrimaryKey method on the home
			throw new OracleRemoteException("findByPrimaryKey(...) method not found in home object");
		}
		catch(EJBException e)
		{
			// An EJBException from getLazyInstance or the finder passes on its wrapped cause, and
			// its message is appended in parentheses only when it has one.
			throw new OracleRemoteException(
				"The EJBObject could not be found within the home"+(e.getMessage() == null ? "" : (" ("+e.getMessage()+")")),
				e.getCausedByException());
		}
		catch(NameNotFoundException e)
		{
			// This catch must come before the NamingException one because NameNotFoundException is
			// a subclass; naming the path separates a missing binding from other lookup errors.
			throw new OracleRemoteException("The EJBHome could not be found at location '"+path+"' (possibly due to connection errors)", e);
		}
		catch(NamingException e)
		{
			RemoteException re = new OracleRemoteException("Error looking up EJBHome at location '"+path+"': "+e, e);
			throw re;
		}
	}
}
