package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.io.IOUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.WriteAbortedException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;

import oracle.oc4j.rmi.ClientRmiTransport;
import oracle.oc4j.rmi.MessageOut;

/**
 * A client's ORMI connection to one domain of a server, as one user. Requests are numbered in the
 * order they are sent, as the server numbers them. Over a streamed transport (a socket) a thread
 * of the connection reads the replies, which may come in any order; over a discrete transport
 * (in-VM) each request is sent alone and its reply read at once. A class the client lacks is
 * asked for with the class data request, over a connection of its own: this one may be busy
 * reading the reply that needs the class.
 */
public class RMIClientConnection extends RMIConnection
{
  static final int LOOKUP = 3;
  static final int INVOKE = 4;
  static final int BIND = 14;
  static final int UNBIND = 17;
  static final int LIST = 30;
  static final int CLASS_DATA = 40;

  private final RMIClient m_client;
  private final ClientRmiTransport m_transport;
  private final ClassLoader m_classLoader;
  private final Object m_sendLock = new Object();
  private final Map<Integer, Pending> m_pending = new HashMap<Integer, Pending>();
  private boolean m_streamed;
  private int m_nextRequestId;
  private String m_username, m_password, m_domainName;

  RMIClientConnection(RMIClient client, ClientRmiTransport transport)
  {
    super(new RMIProtocol(client.getInterceptorManager()));
    m_client = client;
    m_transport = transport;
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    m_classLoader = new ClassLoader(loader != null ? loader : RMIClientConnection.class.getClassLoader())
    {
      protected Class<?> findClass(String name) throws ClassNotFoundException
      {
        byte[] data = getClassData(name);
        return defineClass(name, data, 0, data.length);
      }
    };
  }

  /**
   * Connects and logs in; over a streamed transport starts reading replies.
   */
  void connect(String username, String password, String domainName)
    throws IOException, AuthenticationException
  {
    m_username = username;
    m_password = password;
    m_domainName = domainName;
    m_transport.connectToServer(this, getProtocol(), username, password, domainName);
    m_streamed = m_transport.getObjectOutputStream() != null;
    if (m_streamed)
    {
      Thread reader = new Thread(this, "ORMI client " + m_transport.getLocation());
      reader.setDaemon(true);
      reader.start();
    }
  }

  ClassLoader getClassLoader()
  {
    return m_classLoader;
  }

  protected ClientRmiTransport getTransport()
  {
    return m_transport;
  }

  /**
   * Fails the waiting requests and leaves the client's cache.
   */
  protected void resetState(String disconnectReason)
  {
    super.resetState(disconnectReason);
    List<Pending> failed;
    synchronized (m_pending)
    {
      failed = new ArrayList<Pending>(m_pending.values());
      m_pending.clear();
    }
    for (Pending pending : failed)
      pending.fail(new IOException("Connection closed: " + disconnectReason));
    m_client.removeHandler(this);
  }

  /**
   * Reads one reply of the streamed transport and hands it to the request waiting for it.
   */
  protected void processReceivedCommand(int type, ClassLoaderObjectInputStream in)
    throws IOException
  {
    int requestId = IOUtils.readCompressedInt(in);
    Pending pending;
    synchronized (m_pending)
    {
      pending = m_pending.remove(requestId);
    }
    if (pending == null)
      throw new IOException("Reply to an unknown request " + requestId);
    Reply reply;
    try
    {
      reply = readReply(type, in, pending.method);
    }
    catch (IOException e)
    {
      // the connection ends, but the request was no longer pending: fail it here
      pending.fail(e);
      throw e;
    }
    catch (RuntimeException e)
    {
      pending.fail(new IOException("Cannot read the reply: " + e, e));
      throw e;
    }
    pending.complete(reply);
  }

  /**
   * Reads the part of a reply after its request id: the reply contexts, the status and what the
   * status carries.
   */
  private Reply readReply(int type, ObjectInputStream in, Method method) throws IOException
  {
    getProtocol().getInterceptorManager().readReplyContext(in);
    Reply reply = new Reply(in.read());
    try
    {
      switch (type)
      {
      case 9:
        if (reply.status == 2)
          reply.value = in.readObject();
        else if (reply.status != 1)
          reply.message = in.readUTF();
        break;
      case 10:
        if (reply.status == 5)
          reply.value = getProtocol().readValue(method.getReturnType(), in);
        else if (reply.status == 7)
        {
          try
          {
            reply.exception = (Throwable) in.readObject();
          }
          catch (WriteAbortedException e)
          {
            // an exception that is not serializable: the server sends its NotSerializableException next
            reply.exception = new UnmarshalException("The server could not send the exception: " + e.detail,
                                                     (Exception) in.readObject());
          }
        }
        else
          throw new IOException("Unknown invocation reply status " + reply.status);
        break;
      case 15:
      case 18:
        if (reply.status != 16 && reply.status != 19)
          reply.message = in.readUTF();
        break;
      case 39:
        if (reply.status == 34)
          reply.value = in.readObject();
        else
          reply.message = in.readUTF();
        break;
      case 41:
        if (reply.status == 2)
        {
          in.readLong();
          int length = IOUtils.readCompressedInt(in);
          if (length >= 0)
          {
            reply.value = new byte[length];
            in.readFully((byte[]) reply.value);
          }
        }
        break;
      default:
        throw new IOException("Unknown reply type " + type);
      }
    }
    catch (ClassNotFoundException e)
    {
      reply.exception = new UnmarshalException("Class of the reply not found: " + e.getMessage(), e);
    }
    catch (WriteAbortedException e)
    {
      // the server could not write the value (not serializable): its stream carries the
      // exception in place of the value, so the reply is complete and the stream goes on
      reply.exception = new UnmarshalException("The server could not send the reply: " + e.detail, e);
    }
    return reply;
  }

  /**
   * Sends a request and returns its reply.
   */
  private Reply request(int command, Method method, Body body) throws IOException
  {
    if (m_streamed)
    {
      Pending pending = new Pending(method);
      synchronized (m_sendLock)
      {
        synchronized (m_pending)
        {
          if (isDisconnected())
            throw new IOException("Connection closed: " + getDisconnectReason());
          m_pending.put(m_nextRequestId++, pending);
        }
        RMIOutputStream out = m_transport.getObjectOutputStream();
        try
        {
          writeRequest(out, command, body);
          out.flush();
          out.reset();
        }
        catch (IOException e)
        {
          disconnect(e.toString(), false);
          throw e;
        }
      }
      return pending.await();
    }

    synchronized (m_sendLock)
    {
      if (isDisconnected())
        throw new IOException("Connection closed: " + getDisconnectReason());
      MessageOut message = m_transport.createDiscreteMessageOut(this);
      writeRequest(message.getOutputStream(), command, body);
      int requestId = m_nextRequestId++;
      IOException sendFailure = null;
      try
      {
        message.send();
      }
      catch (IOException e)
      {
        // the server may have replied before it dropped the session
        sendFailure = e;
        if (m_transport.getInputStream().available() == 0)
        {
          disconnect(e.toString(), false);
          throw e;
        }
      }
      try
      {
        ClassLoaderObjectInputStream in =
          m_transport.createObjectInputStream(m_transport.getInputStream(), this);
        int type = in.read();
        if (IOUtils.readCompressedInt(in) != requestId)
          throw new IOException("Reply out of order");
        return readReply(type, in, method);
      }
      catch (IOException e)
      {
        disconnect(e.toString(), false);
        throw e;
      }
      finally
      {
        if (sendFailure != null)
          disconnect(sendFailure.toString(), false);
      }
    }
  }

  private void writeRequest(RMIOutputStream out, int command, Body body) throws IOException
  {
    out.write(command);
    getProtocol().getInterceptorManager().writeRequestContext(out, command);
    body.write(out);
  }

  private static NamingException communicationFailure(IOException e)
  {
    CommunicationException ce = new CommunicationException(e.getMessage());
    ce.setRootCause(e);
    return ce;
  }

  private static NamingException refusal(Reply reply)
  {
    return reply.status == 23 || reply.status == 35 ? new NoPermissionException(reply.message)
                                                   : new NamingException(reply.message);
  }

  // ---- the requests

  /**
   * The object bound to the name; remote objects come back as proxies.
   */
  Object lookup(final String name) throws NamingException
  {
    Reply reply;
    try
    {
      reply = request(LOOKUP, null, out -> {
        out.writeUTF(name);
        out.writeBoolean(true);
      });
    }
    catch (IOException e)
    {
      throw communicationFailure(e);
    }
    if (reply.status == 1)
      throw new NameNotFoundException(name);
    if (reply.status != 2)
      throw refusal(reply);
    if (reply.exception != null)
    {
      NamingException ne = new NamingException("Cannot read the object bound to " + name);
      ne.setRootCause(reply.exception);
      throw ne;
    }
    return reply.value;
  }

  /**
   * Binds the object, replacing what the name held. A refusal ends the connection.
   */
  void bind(final String name, final Object object) throws NamingException
  {
    Reply reply;
    try
    {
      reply = request(BIND, null, out -> {
        out.writeUTF(name);
        out.writeObject(object);
      });
    }
    catch (IOException e)
    {
      throw communicationFailure(e);
    }
    if (reply.status != 16)
    {
      // the server closes the connection after the refusal: the next call opens a new one
      disconnect("Bind refused: " + reply.message, false);
      throw refusal(reply);
    }
  }

  void unbind(final String name) throws NamingException
  {
    Reply reply;
    try
    {
      reply = request(UNBIND, null, out -> out.writeUTF(name));
    }
    catch (IOException e)
    {
      throw communicationFailure(e);
    }
    if (reply.status != 19)
      throw refusal(reply);
  }

  /**
   * The names directly below the prefix, with the class names of their objects.
   */
  Map list(final String prefix) throws NamingException
  {
    Reply reply;
    try
    {
      reply = request(LIST, null, out -> {
        out.writeUTF(prefix);
        out.writeBoolean(false);
      });
    }
    catch (IOException e)
    {
      throw communicationFailure(e);
    }
    if (reply.status != 34)
      throw refusal(reply);
    return (Map) reply.value;
  }

  /**
   * The class file the domain's application has for the name, asked for over a new connection
   * to the domain as the same user.
   */
  private byte[] getClassData(final String name) throws ClassNotFoundException
  {
    RMIClientConnection connection = new RMIClientConnection(m_client, m_transport.cloneTransport());
    try
    {
      connection.connect(m_username, m_password, m_domainName);
      Object data = connection.request(CLASS_DATA, null, out -> {
        out.writeUTF(name);
        out.writeLong(0);
      }).value;
      if (data == null)
        throw new ClassNotFoundException(name);
      return (byte[]) data;
    }
    catch (IOException | NamingException e)
    {
      throw new ClassNotFoundException(name, e);
    }
    finally
    {
      connection.disconnect("Class data read", false);
    }
  }

  /**
   * Invokes the method on the server object behind the proxy; what the method throws is thrown
   * here.
   */
  Object invoke(final RemoteInvocationHandler target, final Method method, final Object[] args)
    throws Throwable
  {
    Reply reply;
    try
    {
      reply = request(INVOKE, method, out -> {
        out.writeLong(target.getId());
        out.writeLong(target.getChecksum());
        oracle.oc4j.rmi.ServerRmiMethodCache.writeMethod(out, method);
        Class[] types = method.getParameterTypes();
        IOUtils.writeCompressedInt(out, args.length);
        for (int i = 0; i < args.length; i++)
          getProtocol().writeValue(types[i], out, args[i]);
      });
    }
    catch (InterruptedIOException e)
    {
      throw new RemoteException("Interrupted while calling " + method.getName(), e);
    }
    catch (IOException e)
    {
      throw new RemoteException("ORMI call of " + method.getName() + " failed: " + e.getMessage(), e);
    }
    if (reply.exception != null)
      throw reply.exception;
    return reply.value;
  }

  /**
   * The proxy of a server object that a reply carried.
   */
  Object createProxy(ObjectInfo info)
  {
    String name = info instanceof NamedObjectInfo ? ((NamedObjectInfo) info).name : null;
    return Proxy.newProxyInstance(m_classLoader, info.type.getInterfaces(m_classLoader),
                                  new RemoteInvocationHandler(this, info.id, info.checksum, name));
  }

  /**
   * Writes the body of a request.
   */
  interface Body
  {
    void write(RMIOutputStream out) throws IOException;
  }

  /**
   * A reply as read: its status and what the status carried.
   */
  static class Reply
  {
    final int status;
    Object value;
    String message;
    Throwable exception;

    Reply(int status)
    {
      this.status = status;
    }
  }

  /**
   * A request waiting for its reply.
   */
  static class Pending
  {
    final Method method;
    private Reply reply;
    private IOException failure;
    private boolean done;

    Pending(Method method)
    {
      this.method = method;
    }

    synchronized void complete(Reply reply)
    {
      this.reply = reply;
      done = true;
      notifyAll();
    }

    synchronized void fail(IOException failure)
    {
      if (done)
        return;
      this.failure = failure;
      done = true;
      notifyAll();
    }

    synchronized Reply await() throws IOException
    {
      try
      {
        while (!done)
          wait();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
        throw new InterruptedIOException("Interrupted while waiting for the reply");
      }
      if (failure != null)
        throw failure;
      return reply;
    }
  }
}
