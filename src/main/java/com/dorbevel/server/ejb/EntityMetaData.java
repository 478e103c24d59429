/*
 * Metadata for an entity bean's home: it adds the primary key class to what EJBMetaDataImpl holds
 * and always reports that the bean is not a session bean. The class object is transient while its
 * name is kept, so after deserialization getPrimaryKeyClass reloads the class by name through
 * loadClass on its first call and caches it.
 */
package com.dorbevel.server.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

class EntityMetaData extends EJBMetaDataImpl {
  private String  m_primaryKeyClassName;
  private transient Class   m_primaryKeyClass;

  public EntityMetaData(EJBHome home,
                        Class homeInterface,
                        Class remoteInterface,
                        Class primaryKeyClass) throws RemoteException {
    super(home, homeInterface, remoteInterface);
    m_primaryKeyClass = primaryKeyClass;
    m_primaryKeyClassName = primaryKeyClass.getName();
  }

  public Class getPrimaryKeyClass() {
    if (m_primaryKeyClass==null)
    {
      m_primaryKeyClass=loadClass(m_primaryKeyClassName);
    }
    return m_primaryKeyClass;
  }

  public boolean isSession() {
    return false;
  }

  public boolean isStatelessSession() {
    return false;
  }
}
