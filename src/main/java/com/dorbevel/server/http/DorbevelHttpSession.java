package com.dorbevel.server.http;

import com.oracle.bricks.j2ee.HttpSessionLocal;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * A session of a web application, found again by its id in the JSESSIONID cookie. It ends when
 * invalidated or when unused longer than its maximum inactive interval. The session of a
 * distributable module in a cluster has its local object there, which its attribute changes and
 * its end go through to the other members.
 */
public class DorbevelHttpSession implements HttpSession
{
  private final HttpApplication application;
  private final String id;
  private final long creationTime = System.currentTimeMillis();
  private volatile long lastAccessedTime = creationTime;
  private volatile long thisAccessTime = creationTime;
  private volatile int maxInactiveInterval;
  private final Map<String, Object> attributes = new HashMap<String, Object>();
  private volatile boolean valid = true;
  private boolean isNew = true;
  private final HttpSessionLocal local;

  /**
   * With local null, a session of this server only.
   */
  DorbevelHttpSession(HttpApplication application, String id, int maxInactiveInterval, HttpSessionLocal local,
                      Map<String, Object> attributes)
  {
    this.application = application;
    this.id = id;
    this.maxInactiveInterval = maxInactiveInterval;
    this.local = local;
    this.attributes.putAll(attributes);
  }

  /**
   * True when another member of the cluster has taken the session over.
   */
  boolean isDropped()
  {
    return local != null && local.isDisconnected();
  }

  /**
   * Marks a request of the session: the session is no longer new.
   */
  synchronized void access()
  {
    lastAccessedTime = thisAccessTime;
    thisAccessTime = System.currentTimeMillis();
    isNew = false;
  }

  boolean isValid()
  {
    return valid;
  }

  /**
   * True when the session was unused longer than its maximum inactive interval.
   */
  boolean isExpired(long now)
  {
    return maxInactiveInterval > 0 && now - thisAccessTime > maxInactiveInterval * 1000L;
  }

  private void checkValid()
  {
    if (!valid)
      throw new IllegalStateException("The session " + id + " is invalidated");
  }

  public long getCreationTime()
  {
    checkValid();
    return creationTime;
  }

  public String getId()
  {
    return id;
  }

  public long getLastAccessedTime()
  {
    return lastAccessedTime;
  }

  public ServletContext getServletContext()
  {
    return application;
  }

  public void setMaxInactiveInterval(int interval)
  {
    maxInactiveInterval = interval;
  }

  public int getMaxInactiveInterval()
  {
    return maxInactiveInterval;
  }

  public javax.servlet.http.HttpSessionContext getSessionContext()
  {
    return null;
  }

  public synchronized Object getAttribute(String name)
  {
    checkValid();
    return attributes.get(name);
  }

  public Object getValue(String name)
  {
    return getAttribute(name);
  }

  public synchronized Enumeration getAttributeNames()
  {
    checkValid();
    return Collections.enumeration(new HashMap<String, Object>(attributes).keySet());
  }

  public String[] getValueNames()
  {
    synchronized (this)
    {
      checkValid();
      return attributes.keySet().toArray(new String[attributes.size()]);
    }
  }

  public void setAttribute(String name, Object value)
  {
    if (value == null)
    {
      removeAttribute(name);
      return;
    }
    Object old;
    synchronized (this)
    {
      checkValid();
      if (local != null)
        local.setAttribute(name, value);
      old = attributes.put(name, value);
    }
    if (value != old && value instanceof HttpSessionBindingListener)
      ((HttpSessionBindingListener) value).valueBound(new HttpSessionBindingEvent(this, name, value));
    if (old != null && old != value && old instanceof HttpSessionBindingListener)
      ((HttpSessionBindingListener) old).valueUnbound(new HttpSessionBindingEvent(this, name, old));
  }

  public void putValue(String name, Object value)
  {
    setAttribute(name, value);
  }

  public void removeAttribute(String name)
  {
    Object old;
    synchronized (this)
    {
      checkValid();
      if (local != null)
        local.setAttribute(name, null);
      old = attributes.remove(name);
    }
    if (old instanceof HttpSessionBindingListener)
      ((HttpSessionBindingListener) old).valueUnbound(new HttpSessionBindingEvent(this, name, old));
  }

  public void removeValue(String name)
  {
    removeAttribute(name);
  }

  /**
   * Ends the session: its attributes are unbound and its application forgets it.
   */
  public void invalidate()
  {
    checkValid();
    String[] names = getValueNames();
    for (int i = 0; i < names.length; i++)
      removeAttribute(names[i]);
    valid = false;
    application.removeSession(id);
    if (local != null)
      local.invalidate();
  }

  public synchronized boolean isNew()
  {
    checkValid();
    return isNew;
  }
}
