package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.io.IOUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.OutputStream;

import oracle.oc4j.rmi.RmiCommandSource;
import oracle.oc4j.rmi.RmiTransport;

/**
 * The formats of the remote protocol that both ends share: the connection header, the
 * credentials, the command of a message, and method values.
 * <p>
 * A connection header is the four bytes "ORMI", the compressed protocol version and the
 * compressed connection type: 0 for a normal connection, others (228: peer ping) special.
 * Credentials are the user name and the password as UTF strings.
 */
public class RMIProtocol
{
  public static final int STANDARD_CONNECTION = 0;
  public static final int PEER_PING_CONNECTION = 228;
  static final byte[] MAGIC = { 'O', 'R', 'M', 'I' };
  static final int VERSION = 1;

  private final RMIInterceptorManager m_interceptorManager;

  public RMIProtocol(RMIInterceptorManager interceptorManager)
  {
    m_interceptorManager = interceptorManager;
  }

  public RMIInterceptorManager getInterceptorManager()
  {
    return m_interceptorManager;
  }

  public String getEffectiveProtocol()
  {
    return "ormi/" + VERSION;
  }

  /**
   * Writes the header of a normal connection.
   */
  public void writeConnectionHeader(OutputStream out) throws IOException
  {
    writeConnectionHeader(out, STANDARD_CONNECTION);
  }

  public void writeConnectionHeader(OutputStream out, int connectionType) throws IOException
  {
    out.write(MAGIC);
    IOUtils.writeCompressedInt(out, VERSION);
    IOUtils.writeCompressedInt(out, connectionType);
  }

  /**
   * Reads the peer's header and returns its connection type; a type other than the normal one
   * is handed to the validation first.
   */
  public int readConnectionHeader(InputStream in, ConnectionTypeValidation validation)
    throws IOException, RMILoginFailedException
  {
    for (int i = 0; i < MAGIC.length; i++)
    {
      int b = in.read();
      if (b < 0)
        throw new EOFException();
      if (b != MAGIC[i])
        throw new RMILoginFailedException("Not an ORMI connection");
    }
    int version = IOUtils.readCompressedInt(in);
    if (version != VERSION)
      throw new RMILoginFailedException("Unsupported ORMI protocol version " + version);
    int connectionType = IOUtils.readCompressedInt(in);
    if (connectionType != STANDARD_CONNECTION)
      validation.validateConnectionType(connectionType);
    return connectionType;
  }

  /**
   * The client's side of receiveCredentials; a null user name logs in as anonymous.
   */
  public void sendCredentials(OutputStream out, String username, String password)
    throws IOException
  {
    IOUtils.writeUTF(out, username == null ? "" : username);
    IOUtils.writeUTF(out, password == null ? "" : password);
  }

  public Credentials receiveCredentials(InputStream in, OutputStream out) throws IOException
  {
    String username = IOUtils.readUTF(in);
    String password = IOUtils.readUTF(in);
    return new PlainCredentials(username, password);
  }

  /**
   * Reads the command byte of the next message of the transport's object stream.
   */
  public RmiCommandSource.MessageIn getMessageIn(RMIConnection connection, RmiTransport transport)
    throws IOException
  {
    ClassLoaderObjectInputStream in = transport.getObjectInputStream();
    int command = in.read();
    if (command < 0)
      throw new EOFException("Connection closed by peer");
    return new RmiCommandSource.MessageIn(command, in);
  }

  /**
   * Reads a parameter or result of the type: primitives as such, others as objects, void as
   * nothing.
   */
  public Object readValue(Class type, ObjectInput in) throws IOException, ClassNotFoundException
  {
    if (!type.isPrimitive())
      return in.readObject();
    if (type == void.class)
      return null;
    if (type == int.class)
      return in.readInt();
    if (type == long.class)
      return in.readLong();
    if (type == boolean.class)
      return in.readBoolean();
    if (type == double.class)
      return in.readDouble();
    if (type == float.class)
      return in.readFloat();
    if (type == short.class)
      return in.readShort();
    if (type == byte.class)
      return in.readByte();
    return in.readChar();
  }

  public void writeValue(Class type, RMIOutputStream out, Object value) throws IOException
  {
    if (!type.isPrimitive())
      out.writeObject(value);
    else if (type == void.class)
      return;
    else if (type == int.class)
      out.writeInt((Integer) value);
    else if (type == long.class)
      out.writeLong((Long) value);
    else if (type == boolean.class)
      out.writeBoolean((Boolean) value);
    else if (type == double.class)
      out.writeDouble((Double) value);
    else if (type == float.class)
      out.writeFloat((Float) value);
    else if (type == short.class)
      out.writeShort((Short) value);
    else if (type == byte.class)
      out.writeByte((Byte) value);
    else
      out.writeChar((Character) value);
  }

  /**
   * Decides whether a special connection type may go on.
   */
  public interface ConnectionTypeValidation
  {
    public void validateConnectionType(int connectionType) throws RMILoginFailedException;
  }

  /**
   * Credentials as read from the connection.
   */
  static class PlainCredentials implements Credentials
  {
    private final String username;
    private final String password;

    PlainCredentials(String username, String password)
    {
      this.username = username;
      this.password = password;
    }

    public String getUsername()
    {
      return username;
    }

    public String getPassword()
    {
      return password;
    }

    public String toString()
    {
      return "Credentials[" + username + "]";
    }
  }
}
