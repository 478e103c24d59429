/*
 * Rewrites class bytes at load time for classes registered by name. Registered remote interfaces
 * gain java.rmi.Remote and registered serializable classes gain java.io.Serializable through
 * MarkerInterfaceEnhancer. Registered entity beans go through the supplied entity transformer.
 * Callers fill the name sets and set the entity transformer before those classes load.
 * processClass then handles each registered name once, removing it and dropping a set once it
 * empties.
 */
package com.dorbevel.server.ejb;

import com.oracle.server.ejb.entitymanager.ClassTransformer;

import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.classloader.util.ClassPreprocessor;

public class EJBClassTransformer
implements ClassPreprocessor
{
  /**
   * Each set is created on first registration and set back to null when its last name is
   * processed, so null means nothing is left to transform.
   */
  Set remoteInterfaces;
  Set serializableClasses;
  Set entityBeans;
  ClassTransformer entityTransformer;
  
  public void addRemoteInterfaceNames(Collection names) {
    if (remoteInterfaces == null)
      remoteInterfaces = new HashSet();
      
    remoteInterfaces.addAll(names);
  }
  
  public void addSerializableClassName(String name) {
    if (serializableClasses == null)
      serializableClasses = new HashSet();
      
    serializableClasses.add(name);
  }

  public void addSerializableClassNames(Collection names) {
    if (serializableClasses == null)
      serializableClasses = new HashSet();
      
    serializableClasses.addAll(names);
  }

  public void addEntityBeanName(String name) {
    if (entityBeans == null)
      entityBeans = new HashSet();
      
    entityBeans.add(name);
  }
  
  public void setEntityTransformer(ClassTransformer entityTransformer)
  {
    this.entityTransformer = entityTransformer;
  }
  
  public ClassPreprocessor initialize(ClassLoader loader) {
    return this;
  }
  
  public byte[] processClass(String name, byte[] bytes, int start, int len, ProtectionDomain pd, java.lang.ClassLoader loader) {
    byte[] result = null;

    // Only the first matching set applies: a name registered in several sets gets just the remote
    // interface transform.
    if (remoteInterfaces != null && remoteInterfaces.contains(name)) {
      // The marker interface class is loaded once and cached in a static field.
      result = MarkerInterfaceEnhancer.transformClass(
        name, bytes, 
        remoteInterfaceClass == null ? (remoteInterfaceClass = classForName("java.rmi.Remote")) : remoteInterfaceClass);

      // Removing the name means a second load of the same class passes through unchanged.
      remoteInterfaces.remove(name);
      if (remoteInterfaces.size() == 0)
        remoteInterfaces = null;
    }
    else
    if (serializableClasses != null && serializableClasses.contains(name)) {
      result = MarkerInterfaceEnhancer.transformClass(
        name, bytes, 
        serializableInterfaceClass == null ? (serializableInterfaceClass = classForName("java.io.Serializable")) : serializableInterfaceClass);
        
      serializableClasses.remove(name);
      if (serializableClasses.size() == 0)
        serializableClasses = null;
    }
    else
    if (entityBeans != null && entityBeans.contains(name)) {
      result = entityTransformer.transform(name, bytes);

      entityBeans.remove(name);
      if (entityBeans.size() == 0) {
        entityBeans = null;
        // The transformer is released with the last entity bean, so setEntityTransformer must be
        // called before any registered entity class loads.
        entityTransformer = null;
      }
    }

    // Unmatched classes, or a null result from a transformer, return the original bytes.
    if (result != null)
      return result;
    else
      return bytes;
  }
  
  static Class remoteInterfaceClass, serializableInterfaceClass;
  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, keeping the original as cause.
   */
  static Class classForName (String c) {
    try {
      return Class.forName(c);
    } catch (ClassNotFoundException cnfex) {
      NoClassDefFoundError e = new NoClassDefFoundError();
      e.initCause(cnfex);
      throw e;
    }
  }
}
