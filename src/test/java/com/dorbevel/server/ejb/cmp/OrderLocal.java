package com.dorbevel.server.ejb.cmp;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the CMP entity of CMPEntityTest: the type of its cmr-field.
 */
public interface OrderLocal extends EJBLocalObject
{
  String getId();
}
