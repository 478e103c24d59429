package com.dorbevel.server.connector.deployment;

import com.dorbevel.server.connector.ApplicationConnectionManager;
import com.dorbevel.server.connector.ContainerAuthenticationData;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ValidatingManagedConnectionFactory;

import oracle.j2ee.connector.ConnectionPoolConnFactoryContext;
import oracle.j2ee.connector.ConnectorMessageBundle;
import oracle.j2ee.util.CustomerLogger;
import oracle.j2ee.util.LoggingUtils;

/**
 * A pool of managed connections, shared by the connection managers of the data sources that use
 * one connection pool. It holds at most max-connections (none when negative); a request beyond
 * that waits up to the wait timeout for a connection to come back and then fails (JCA-00005). Free
 * connections unused for the inactivity timeout are closed, down to min-connections.
 */
public class SharedConnectionPool
{
  private static final Logger LOGGER =
    CustomerLogger.getLogger("oracle.j2ee.connector", ConnectorMessageBundle.class.getName());

  private static Timer s_timer;

  private String m_name;
  private int m_minConnections = 0;
  private int m_maxConnections = -1;
  private int m_initialLimit = 0;
  private int m_inactivityTimeout = 0;
  private int m_waitTimeout = 0;

  /**
   * The free connections, the most recently used first.
   */
  private LinkedList m_free = new LinkedList();
  private Map m_inUse = new IdentityHashMap();
  /**
   * Connections in use when the pool was refreshed: closed when they come back.
   */
  private Map m_stale = new IdentityHashMap();
  /**
   * Connections made for a caller with its own authentication (transaction recovery): not counted,
   * not reused, closed with the pool.
   */
  private List m_unpooled = new ArrayList();
  private int m_creating = 0;
  private boolean m_closed = false;

  private ManagedConnectionFactory m_fillFactory;
  private ConnectionRequestInfo m_fillRequestInfo;
  private TimerTask m_reaper;

  public SharedConnectionPool(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * The limits in connections and seconds; a minimum above a non-negative maximum is lowered to it.
   */
  public synchronized void setLimits(int minConnections, int maxConnections, int initialLimit,
                                     int inactivityTimeout, int waitTimeout)
  {
    m_maxConnections = maxConnections;
    m_minConnections = (maxConnections >= 0 && minConnections > maxConnections) ? maxConnections : minConnections;
    m_initialLimit = initialLimit;
    m_inactivityTimeout = inactivityTimeout;
    m_waitTimeout = waitTimeout;
  }

  private int total()
  {
    return m_free.size() + m_inUse.size() + m_creating;
  }

  /**
   * Opens the initial connections (the larger of initial-limit and min-connections) with the
   * factory and request info, which also serve to keep the minimum later. A failure is logged;
   * the pool then opens connections on demand.
   */
  public void fill(ManagedConnectionFactory mcf, ConnectionRequestInfo connectionRequestInfo)
  {
    synchronized (this)
    {
      if (m_fillFactory == null)
      {
        m_fillFactory = mcf;
        m_fillRequestInfo = connectionRequestInfo;
      }
      if (m_reaper == null && m_inactivityTimeout > 0)
      {
        m_reaper = new TimerTask()
        {
          public void run()
          {
            reap();
          }
        };
        timer().schedule(m_reaper, 1000, 1000);
      }
    }
    try
    {
      addConnections(Math.max(m_initialLimit, m_minConnections));
    }
    catch (ResourceException e)
    {
      LOGGER.log(Level.WARNING, "Cannot open the initial connections of pool " + m_name + ": " + e, e);
    }
  }

  private static synchronized Timer timer()
  {
    if (s_timer == null)
      s_timer = new Timer("Connection pool inactivity", true);
    return s_timer;
  }

  /**
   * Opens free connections until the pool holds the given number.
   */
  private void addConnections(int count) throws ResourceException
  {
    while (true)
    {
      ManagedConnectionFactory mcf;
      ConnectionRequestInfo requestInfo;
      synchronized (this)
      {
        if (m_closed || m_fillFactory == null || total() >= count
            || (m_maxConnections >= 0 && total() >= m_maxConnections))
          return;
        m_creating++;
        mcf = m_fillFactory;
        requestInfo = m_fillRequestInfo;
      }
      ManagedConnection mc = null;
      try
      {
        mc = mcf.createManagedConnection(null, requestInfo);
      }
      finally
      {
        synchronized (this)
        {
          m_creating--;
          if (mc != null && m_closed)
            destroy(mc);
          else if (mc != null)
            m_free.addFirst(new FreeConnection(mc));
          notifyAll();
        }
      }
    }
  }

  /**
   * A connection for the connection manager: a free one that the factory matches to the request,
   * else a new one while there is room, else one that comes back within the wait timeout. With
   * container authentication data (recovery) a connection of its own is made.
   */
  public ManagedConnection getManagedConnection(ApplicationConnectionManager acm, ConnectionPoolConnFactoryContext context)
    throws ResourceException
  {
    ManagedConnectionFactory mcf = context.getManagedConnectionFactory();
    ConnectionRequestInfo requestInfo = context.getConnectionRequestInfo();
    ContainerAuthenticationData authenticationData = context.getContainerAuthenticationData();
    if (authenticationData != null)
    {
      ManagedConnection mc = mcf.createManagedConnection(authenticationData.getSubject(), requestInfo);
      synchronized (this)
      {
        m_unpooled.add(mc);
      }
      return mc;
    }

    long deadline = System.currentTimeMillis() + m_waitTimeout * 1000L;
    boolean waiting = false;
    synchronized (this)
    {
      while (true)
      {
        if (m_closed)
          throw new ResourceException("The connection pool " + m_name + " is closed");
        ManagedConnection match = matchFree(mcf, requestInfo);
        if (match != null)
        {
          m_inUse.put(match, match);
          return match;
        }
        if (m_maxConnections < 0 || total() < m_maxConnections)
        {
          m_creating++;
          break;
        }
        if (!m_free.isEmpty())
        {
          // full of free connections of other users: one makes room
          destroy(((FreeConnection) m_free.removeLast()).m_connection);
          continue;
        }
        long remaining = deadline - System.currentTimeMillis();
        if (remaining <= 0)
          throw new ResourceException(LoggingUtils.logAndReturnMessage(LOGGER, Level.WARNING, "J2EE JCA-00005",
                                                                       new Object[] { Thread.currentThread().getName() }));
        if (!waiting && LOGGER.isLoggable(Level.FINE))
          LOGGER.log(Level.FINE, "J2EE JCA-00004", new Object[] { Thread.currentThread().getName(), Long.valueOf(remaining) });
        waiting = true;
        try
        {
          wait(remaining);
        }
        catch (InterruptedException e)
        {
          throw new ResourceException(e.toString(), e);
        }
      }
    }

    ManagedConnection mc = null;
    try
    {
      mc = mcf.createManagedConnection(null, requestInfo);
      return mc;
    }
    finally
    {
      synchronized (this)
      {
        m_creating--;
        if (mc != null)
          m_inUse.put(mc, mc);
        notifyAll();
      }
    }
  }

  /**
   * Drops the free connections the factory reports invalid, then lets it match the rest.
   */
  private ManagedConnection matchFree(ManagedConnectionFactory mcf, ConnectionRequestInfo requestInfo)
    throws ResourceException
  {
    if (m_free.isEmpty())
      return null;
    Set candidates = new LinkedHashSet();
    for (Iterator i = m_free.iterator(); i.hasNext(); )
      candidates.add(((FreeConnection) i.next()).m_connection);
    if (mcf instanceof ValidatingManagedConnectionFactory)
    {
      Set invalid = ((ValidatingManagedConnectionFactory) mcf).getInvalidConnections(candidates);
      if (invalid != null)
      {
        for (Iterator i = invalid.iterator(); i.hasNext(); )
        {
          ManagedConnection mc = (ManagedConnection) i.next();
          removeFree(mc);
          candidates.remove(mc);
          destroy(mc);
        }
      }
    }
    ManagedConnection match = mcf.matchManagedConnections(candidates, null, requestInfo);
    if (match != null)
      removeFree(match);
    return match;
  }

  private void removeFree(ManagedConnection mc)
  {
    for (Iterator i = m_free.iterator(); i.hasNext(); )
    {
      if (((FreeConnection) i.next()).m_connection == mc)
        i.remove();
    }
  }

  /**
   * A connection comes back: cleaned up and free again, or closed when it is invalid, stale or the
   * pool is closed.
   */
  public void releaseManagedConnection(ManagedConnection mc)
  {
    boolean close;
    synchronized (this)
    {
      if (m_inUse.remove(mc) == null)
        return;
      close = m_closed || m_stale.remove(mc) != null;
    }
    if (!close)
    {
      try
      {
        mc.cleanup();
      }
      catch (ResourceException e)
      {
        close = true;
      }
    }
    synchronized (this)
    {
      if (close)
        destroy(mc);
      else
        m_free.addFirst(new FreeConnection(mc));
      notifyAll();
    }
  }

  /**
   * A connection in use that broke: closed and not given out again.
   */
  public void destroyManagedConnection(ManagedConnection mc)
  {
    synchronized (this)
    {
      m_inUse.remove(mc);
      m_stale.remove(mc);
      notifyAll();
    }
    destroy(mc);
  }

  /**
   * Closes the free connections now and those in use when they come back.
   */
  public void refresh()
  {
    List free;
    synchronized (this)
    {
      free = new ArrayList(m_free);
      m_free.clear();
      m_stale.putAll(m_inUse);
      notifyAll();
    }
    for (Iterator i = free.iterator(); i.hasNext(); )
      destroy(((FreeConnection) i.next()).m_connection);
  }

  /**
   * Closes every connection of the pool, in use or not; the pool gives out none after.
   */
  public void close()
  {
    List all = new ArrayList();
    synchronized (this)
    {
      m_closed = true;
      if (m_reaper != null)
        m_reaper.cancel();
      for (Iterator i = m_free.iterator(); i.hasNext(); )
        all.add(((FreeConnection) i.next()).m_connection);
      all.addAll(m_inUse.keySet());
      all.addAll(m_unpooled);
      m_free.clear();
      m_inUse.clear();
      m_stale.clear();
      m_unpooled.clear();
      notifyAll();
    }
    for (Iterator i = all.iterator(); i.hasNext(); )
      destroy((ManagedConnection) i.next());
  }

  /**
   * Closes the free connections unused for the inactivity timeout, keeping the minimum, and opens
   * connections when the pool holds fewer than the minimum.
   */
  private void reap()
  {
    List idle = new ArrayList();
    synchronized (this)
    {
      long limit = System.currentTimeMillis() - m_inactivityTimeout * 1000L;
      for (Iterator i = m_free.descendingIterator(); i.hasNext() && total() > m_minConnections; )
      {
        FreeConnection free = (FreeConnection) i.next();
        if (free.m_freeSince <= limit)
        {
          i.remove();
          idle.add(free.m_connection);
        }
      }
    }
    for (Iterator i = idle.iterator(); i.hasNext(); )
      destroy((ManagedConnection) i.next());
    try
    {
      addConnections(m_minConnections);
    }
    catch (ResourceException e)
    {
      LOGGER.log(Level.FINE, "Cannot keep the minimum of pool " + m_name + ": " + e, e);
    }
  }

  private static void destroy(ManagedConnection mc)
  {
    try
    {
      mc.destroy();
    }
    catch (ResourceException e)
    {
      LOGGER.log(Level.FINE, "Closing a pooled connection failed: " + e, e);
    }
  }

  /**
   * A free connection with the time it came back.
   */
  private static class FreeConnection
  {
    final ManagedConnection m_connection;
    final long m_freeSince = System.currentTimeMillis();

    FreeConnection(ManagedConnection connection)
    {
      m_connection = connection;
    }
  }
}
