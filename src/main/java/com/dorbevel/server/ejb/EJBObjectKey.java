/*
 * Lets a key object report the bean descriptor it belongs to.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;

public interface EJBObjectKey
{
	public BeanDescriptor getBeanDescriptor();
}
