/*
 * Local-interface form of a database entity EJB object. It builds the base with the remote flag
 * set to false and exposes the home as an EJBLocalHome. The _X and _Y methods adapt the local API
 * for callers that expect RemoteException or a plain boolean. getLocalReference records the home
 * binding path and the primary key in a LocalEntityBeanReferenceHolder.
 */
package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public abstract class LocalDBEntityEJBObject extends DBEntityEJBObject implements EJBLocalObject
{
	public LocalDBEntityEJBObject(DorbevelEntityContext ctx, boolean init)
	{
		super(ctx, init, false);	// not remote
	}

	public LocalDBEntityEJBObject()
	{
		super();
	}

	public EJBLocalHome getEJBLocalHome() throws EJBException
	{
		return (EJBLocalHome)getEJBHome_X();
	}

	public Object getPrimaryKey_X()
		throws RemoteException
	{
		try
		{
			return getPrimaryKey();
		}
		catch(EJBException e)
		{
			// EJBException is unchecked; converting it lets the _X contract report the failure as
			// a RemoteException with the original as cause.
			throw new RemoteException(e.toString(), e);
		}
	}

	public boolean isIdentical_Y(AbstractEJBObject other)
	{
		try
		{
			// If other is not an EJBLocalObject the cast fails, and that failure, like any failure
			// inside isIdentical, yields false instead of an exception.
			return this.isIdentical((EJBLocalObject)other);
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public void remove_X()
		throws RemoveException, RemoteException
	{
		try
		{
			this.remove();
		}
		catch(EJBException e)
		{
			// Unlike getPrimaryKey_X, this keeps only the text of the EJBException and not the
			// exception itself as cause.
			throw new RemoteException(e.toString());
		}
	}

	public LocalEntityBeanReferenceHolder getLocalReference()
	{
		LocalEntityBeanReferenceHolder ref = new LocalEntityBeanReferenceHolder();
		ref.homePath	 = getMyHome().OC4J_getBindingPath();
		ref.primaryKey = this.getPrimaryKey();
		return ref;
	}
}
