package com.dorbevel.server.ejb;

import com.dorbevel.server.rmi.SingletonHolder;

import java.io.IOException;
import java.io.OutputStream;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.SessionContext;

/**
 *  This specialized output stream is only used within the core EJB system
 *  no EJBObject or EJBHome will go through here without modification
 *  from {@link EJBOutputStream#replaceObject(Object)} to {@link SingletonHolder}
 *  <br>
 *  The core version has additional cases to cover: local session beans,
 *  local entity beans and local homes
 */
public class EJBInternalOutputStream
  extends EJBOutputStream
{
  public EJBInternalOutputStream(OutputStream out)
    throws IOException
  {
    super(out);

    enableReplaceObject (true);
  }

  /**
   * This subclass also replaces local EJBObjects and local homes with serializable holders
   */
  protected Object replaceObject(Object object )
    throws IOException
  {
    return replaceEJBObject (object, sessionContext);
  }

  public static Object replaceEJBObject  (Object object, StatefulSessionContext sessionContext)
    throws IOException
  {
    if ( object instanceof SessionContext )
      return  new SingletonHolder("sessionContext");
    else if ( object instanceof EJBLocalObject )
    {
      if ( object instanceof EntityEJBObject )
      {
        return ((LocalDBEntityEJBObject)object).getLocalReference();
      } else if (object instanceof LocalStatefulSessionEJBObject) {
        return ((LocalStatefulSessionEJBObject) object).getLocalReference();
      } else if (object instanceof LocalStatelessSessionEJBObject) {
        return new SingletonHolder("session:local:" + ((LocalStatelessSessionEJBObject) object).getLocalReference());
      } else {
        return object;
      }

    } else if (object instanceof EJBLocalHome) {
      LocalEJBHomeReferenceHolder holder = new LocalEJBHomeReferenceHolder();
      holder.homePath = ((AbstractEJBHome) object).OC4J_getBindingPath();

      return holder;
    } else
      return EJBOutputStream.replaceEJBObject (object, sessionContext);
  }
}
