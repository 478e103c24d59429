package com.oracle.jgroups;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;

/**
 * Turns the objects sent through a channel into bytes and back. A plain object is written with
 * writeObject, so a message holding one is an ordinary serialized stream; a Marshalled object is
 * written as its class followed by what it writes itself.
 */
public class ObjectMarshaller
{
  private final ObjectInputOutputStreamFactory streamFactory;

  public ObjectMarshaller()
  {
    this(new ObjectInputOutputStreamFactory()
    {
      public ObjectOutputStream getNewObjectOutputStream(ByteArrayOutputStream baos) throws IOException
      {
        return new ObjectOutputStream(baos);
      }

      public ObjectInputStream getNewObjectInputStream(ByteArrayInputStream bais) throws IOException
      {
        return new ObjectInputStream(bais);
      }
    });
  }

  /**
   * A marshaller whose streams come from the factory, for objects that need their own streams.
   */
  public ObjectMarshaller(ObjectInputOutputStreamFactory streamFactory)
  {
    this.streamFactory = streamFactory;
  }

  public byte[] objectToByteBuffer(Object object) throws IOException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ObjectOutputStream out = streamFactory.getNewObjectOutputStream(baos);
    writeExternal(out, object);
    out.close();
    return baos.toByteArray();
  }

  public Object objectFromByteBuffer(byte[] buffer) throws IOException, ClassNotFoundException
  {
    ObjectInputStream in = streamFactory.getNewObjectInputStream(new ByteArrayInputStream(buffer));
    try
    {
      return readExternal(in);
    }
    finally
    {
      in.close();
    }
  }

  public void writeExternal(ObjectOutput out, Object object) throws IOException
  {
    if (object instanceof Marshalled)
    {
      out.writeObject(object.getClass());
      ((Marshalled) object).writeExternal(out, this);
    }
    else
      out.writeObject(object);
  }

  public Object readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    Object object = in.readObject();
    if (!(object instanceof Class) || !Marshalled.class.isAssignableFrom((Class) object))
      return object;
    Marshalled marshalled;
    try
    {
      Constructor constructor = ((Class) object).getDeclaredConstructor();
      constructor.setAccessible(true);
      marshalled = (Marshalled) constructor.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IOException("Cannot create " + ((Class) object).getName() + ": " + e, e);
    }
    marshalled.readExternal(in, this);
    return marshalled;
  }

  /**
   * An object that writes and reads its own state, with the marshaller for the objects it holds;
   * it needs a constructor without arguments.
   */
  public interface Marshalled
  {
    public void writeExternal(ObjectOutput out, ObjectMarshaller customMarshaller) throws IOException;

    public void readExternal(ObjectInput in, ObjectMarshaller customMarshaller)
      throws IOException, ClassNotFoundException;
  }

  /**
   * Makes the object streams a marshaller writes to and reads from.
   */
  public interface ObjectInputOutputStreamFactory
  {
    public ObjectOutputStream getNewObjectOutputStream(ByteArrayOutputStream baos) throws IOException;

    public ObjectInputStream getNewObjectInputStream(ByteArrayInputStream bais) throws IOException;
  }
}
