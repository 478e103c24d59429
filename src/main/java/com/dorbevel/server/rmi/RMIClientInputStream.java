package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's reply stream: replaces the object infos the server sends for its remote objects
 * with proxies, keeping the table of the types this stream carried.
 */
public class RMIClientInputStream extends ClassLoaderObjectInputStream
{
  private final RMIClientConnection m_connection;
  private final List<RMIInterfaceType> m_types = new ArrayList<RMIInterfaceType>();

  public RMIClientInputStream(InputStream in, RMIClientConnection connection) throws IOException
  {
    super(in, connection.getClassLoader());
    m_connection = connection;
    enableResolveObject(true);
  }

  protected Object resolveObject(Object object) throws IOException
  {
    if (!(object instanceof ObjectInfo))
      return object;
    ObjectInfo info = (ObjectInfo) object;
    if (info.typeID < 0)
      m_types.add(info.type);
    else if (info.typeID < m_types.size())
      info.type = m_types.get(info.typeID);
    else
      throw new IOException("Unknown remote type " + info.typeID);
    return m_connection.createProxy(info);
  }
}
