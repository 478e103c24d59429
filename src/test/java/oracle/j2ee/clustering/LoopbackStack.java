package oracle.j2ee.clustering;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Random;

/**
 * A JGroups TCP stack on 127.0.0.1 for tests: the members' channels listen from a free port up
 * and find each other there, never by multicast.
 */
public class LoopbackStack
{
  static
  {
    System.setProperty("java.net.preferIPv4Stack", "true");
  }

  public static String properties() throws IOException
  {
    int base = freePorts(6);
    return "TCP(bind_addr=127.0.0.1;start_port=" + base + ")"
      + ":TCPPING(timeout=1000;initial_hosts=127.0.0.1[" + base + "];port_range=5;num_initial_members=2)"
      + ":MERGE2:FD_SOCK:VERIFY_SUSPECT:pbcast.NAKACK(use_mcast_xmit=false;gc_lag=0):UNICAST"
      + ":pbcast.STABLE:pbcast.GMS(print_local_addr=false):FC:FRAG2";
  }

  /**
   * The first of count free ports in a row, above the ports that ServerFixture hands out and below
   * the system's outgoing-connection range.
   */
  private static int freePorts(int count) throws IOException
  {
    Random random = new Random();
    search: while (true)
    {
      int base = 31000 + random.nextInt(1700);
      for (int port = base; port < base + count; port++)
      {
        try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")))
        {
        }
        catch (IOException e)
        {
          continue search;
        }
      }
      return base;
    }
  }
}
