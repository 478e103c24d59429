package com.dorbevel.server.rmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * What travels in place of a remote object: its id and checksum on the server, and its remote
 * interfaces, either in full (type id -1, the receiver adds them to its table of types) or as the
 * index of a type the stream carried before.
 */
public class ObjectInfo implements Serializable
{
  long id;
  long checksum;
  int typeID;
  transient RMIInterfaceType type;

  public ObjectInfo()
  {
  }

  void initObjectInfo(long id, long checksum, int typeID, RMIInterfaceType type)
  {
    this.id = id;
    this.checksum = checksum;
    this.typeID = typeID;
    this.type = type;
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.defaultWriteObject();
    if (typeID < 0)
      out.writeObject(type);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    if (typeID < 0)
      type = (RMIInterfaceType) in.readObject();
  }
}
