package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.rmi.RmiCommandSource;
import oracle.oc4j.rmi.RmiTransport;

/**
 * One ORMI connection, of the server or of a client. Its thread checks that the connection may
 * start, then reads messages and hands each to processReceivedCommand until the connection ends.
 * Connection-level commands (isCommand) are handled here: 60 switches the session to the domain
 * named by the UTF string that follows.
 */
public abstract class RMIConnection implements Runnable, RmiCommandSource
{
  static final int DOMAIN_SETTING_COMMAND = 60;

  private static final Logger s_logger = TraceLogger.getLogger(RMIConnection.class);

  private final RMIProtocol m_protocol;
  private volatile boolean m_disconnected;
  private String m_disconnectReason;

  protected RMIConnection(RMIServer server)
  {
    this(new RMIProtocol(server.getInterceptorManager()));
  }

  protected RMIConnection(RMIProtocol protocol)
  {
    m_protocol = protocol;
  }

  public RMIProtocol getProtocol()
  {
    return m_protocol;
  }

  /**
   * A connection that may not start is ended; listenForOrmiCommands then returns at once, so
   * that what subclasses do after it is done for every connection.
   */
  public void run()
  {
    boolean started = false;
    try
    {
      started = mayStartConnectionThread();
    }
    catch (IOException e)
    {
      disconnect(e.toString(), false);
    }
    catch (RuntimeException e)
    {
      disconnect(e.toString(), true);
    }
    if (started)
      initializeConnectionThread();
    else
      disconnect("Connection refused", false);
    listenForOrmiCommands();
  }

  /**
   * Whether the connection may go on; on false it was ended already.
   */
  protected boolean mayStartConnectionThread() throws IOException
  {
    return true;
  }

  protected void initializeConnectionThread()
  {
  }

  /**
   * Reads and processes messages until the connection ends.
   */
  protected void listenForOrmiCommands()
  {
    while (!m_disconnected)
    {
      try
      {
        RmiCommandSource.MessageIn message = receiveInputMessage();
        processReceivedCommand(message.getCommand(), message.getInputStream());
      }
      catch (InterruptedIOException e)
      {
        if (isDisconnectOnInterrupt())
          disconnect("Idle timeout: " + e.getMessage(), false);
      }
      catch (IOException e)
      {
        disconnect(e.toString(), false);
      }
      catch (RuntimeException e)
      {
        disconnect(e.toString(), true);
      }
    }
  }

  protected RmiCommandSource.MessageIn receiveInputMessage() throws IOException
  {
    return getProtocol().getMessageIn(this, getTransport());
  }

  protected abstract void processReceivedCommand(int command, ClassLoaderObjectInputStream in)
    throws IOException;

  protected abstract RmiTransport getTransport();

  /**
   * Whether a read timeout ends the connection.
   */
  protected boolean isDisconnectOnInterrupt()
  {
    return false;
  }

  public boolean isCommand(int command)
  {
    return command == DOMAIN_SETTING_COMMAND;
  }

  public void handleOrmiCommand(int command, ClassLoaderObjectInputStream in) throws IOException
  {
    if (command == DOMAIN_SETTING_COMMAND)
      receiveDomainSetting(in.readUTF());
    else
      throw new IOException("Unknown connection command: " + command);
  }

  protected void receiveDomainSetting(String domainName) throws IOException
  {
    throw new IOException("Domain setting not supported");
  }

  /**
   * Ends the connection once: closes it and resets its state.
   *
   * @param reason why, kept and logged
   * @param abnormal log the reason as a warning rather than a trace
   */
  public void disconnect(String reason, boolean abnormal)
  {
    synchronized (this)
    {
      if (m_disconnected)
        return;
      m_disconnected = true;
      m_disconnectReason = reason;
    }
    s_logger.log(abnormal ? Level.WARNING : Level.FINE, "ORMI connection ended: {0}", reason);
    resetState(reason);
  }

  public boolean isDisconnected()
  {
    return m_disconnected;
  }

  public String getDisconnectReason()
  {
    return m_disconnectReason;
  }

  /**
   * Closes the network connection.
   */
  protected void resetState(String disconnectReason)
  {
    RmiTransport transport = getTransport();
    if (transport != null)
      transport.closeConnection();
  }
}
