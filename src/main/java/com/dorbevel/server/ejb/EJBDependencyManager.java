/*
 * Chooses JNDI locations for a bean's injected references. It overrides DependencyManager for EJB
 * references, and for the EntityManager when the deployment has no persistence unit manager.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.DependencyManager;
import com.dorbevel.server.deployment.InjectableReference;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EJBReference;

import oracle.oc4j.configuration.J2EEContextDescriptor;

public class EJBDependencyManager
 	extends DependencyManager
{
  BeanDescriptor beanDescriptor;
  
  public EJBDependencyManager (BeanDescriptor beanDescriptor, J2EEContextDescriptor ctxDescriptor, Class componentClass) {
  	super(ctxDescriptor, componentClass);
  	this.beanDescriptor=beanDescriptor;
  }
  
  protected String getLocation(InjectableReference injectableReference) {
    if (injectableReference instanceof EJBReference) {
      StringBuffer sb = new StringBuffer();
      // Example: a reference named "ejb/Cart" maps to "java:comp/env/ejb/Cart".
      sb.append("java:comp/env/").append(injectableReference.getName());
      return sb.toString();
    }
    else
    if (injectableReference.getReferenceClass().equals("javax.persistence.EntityManager") && beanDescriptor.getPackage().getDeployment().getPersistenceUnitManager() == null) {
      return "java:comp/ejb/EntityManager";
    }
    else
      return super.getLocation(injectableReference);
  }
}
