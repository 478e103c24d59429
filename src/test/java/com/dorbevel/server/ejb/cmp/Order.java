/*
 * Remote view of the order entity: its customer, an amount that can be read and set, and child
 * orders added, removed and listed by id; adding and removing declare FinderException.
 */
package com.dorbevel.server.ejb.cmp;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 * Remote interface of the CMP entity of CMPEntityTest.
 */
public interface Order extends EJBObject
{
  String getCustomer() throws RemoteException;

  int getAmount() throws RemoteException;

  void setAmount(int amount) throws RemoteException;

  void addChild(String id) throws FinderException, RemoteException;

  void removeChild(String id) throws FinderException, RemoteException;

  ArrayList childIds() throws RemoteException;
}
