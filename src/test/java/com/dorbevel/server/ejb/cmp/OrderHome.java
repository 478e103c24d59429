/*
 * Remote home of the order entity: create takes the id, customer and amount, and the finders
 * return one order by id or a Collection of one customer's orders.
 */
package com.dorbevel.server.ejb.cmp;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the CMP entity of CMPEntityTest.
 */
public interface OrderHome extends EJBHome
{
  Order create(String id, String customer, int amount) throws CreateException, RemoteException;

  Order findByPrimaryKey(String id) throws FinderException, RemoteException;

  Collection findByCustomer(String customer) throws FinderException, RemoteException;
}
