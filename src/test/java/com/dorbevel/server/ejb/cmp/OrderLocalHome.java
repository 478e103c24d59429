package com.dorbevel.server.ejb.cmp;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the CMP entity of CMPEntityTest.
 */
public interface OrderLocalHome extends EJBLocalHome
{
  OrderLocal findByPrimaryKey(String id) throws FinderException;
}
