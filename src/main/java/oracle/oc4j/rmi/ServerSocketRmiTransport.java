package oracle.oc4j.rmi;

import com.dorbevel.net.NetworkConnection;

class ServerSocketRmiTransport extends ServerRmiTransport
{
  ServerSocketRmiTransport(NetworkConnection networkConnection)
  {
    super(networkConnection);
  }

  public boolean equalsNetworkConnection(RmiTransport otherTransport)
  {
    if (null == m_connection)
    {
      return(null == otherTransport.m_connection);
    }
    else
    {
      if (null == otherTransport.m_connection)
      {
        return(false);
      }
      else
      {
        if (m_connection.getInetAddress().equals(otherTransport.m_connection.getInetAddress()))
        {
          if (m_connection.getPort() != otherTransport.m_connection.getPort())
          {

            return(false);
          }
        }
        else
        {
          return(false);
        }
      }
    }

    return(true);
  }

  public int hashCodeNetworkConnection()
  {
    return(null == m_connection
      ? -1
      : m_connection.getInetAddress().hashCode() +
        m_connection.getPort());
  }

  /**
   * Check if this transport is equal to another transport.
   *
   * @param obj The object to check if it is equal to us.
   */
  public boolean equals(Object obj)
  {
    return(   equalsClass(obj)
           && equalsNetworkConnection((RmiTransport)obj));
  }

  /**
   * The hashcode of this object, must be consistent with equals.
   */
  public int hashCode()
  {
    return(getClass().hashCode() + hashCodeNetworkConnection());
  }

  public void reclaimResources()
  {
  }
}
