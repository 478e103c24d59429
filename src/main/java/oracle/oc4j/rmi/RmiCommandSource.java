package oracle.oc4j.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;

/**
 * A connection that receives the messages of the remote protocol.
 */
public interface RmiCommandSource
{
  /**
   * A received message: its command byte and the stream its body is read from.
   */
  public static class MessageIn
  {
    private final int m_command;
    private final ClassLoaderObjectInputStream m_in;

    public MessageIn(int command, ClassLoaderObjectInputStream in)
    {
      m_command = command;
      m_in = in;
    }

    public int getCommand()
    {
      return m_command;
    }

    public ClassLoaderObjectInputStream getInputStream()
    {
      return m_in;
    }
  }
}
