package com.dorbevel.server.administration;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Hands application clients the classes they lack, bound as java:comp/ApplicationClientConnector.
 */
public interface ApplicationClientConnector extends Remote
{
  /**
   * The bytes of the class when they changed after lastModified, else null.
   */
  public RemoteData getClassData(String className, long lastModified) throws RemoteException;
}
