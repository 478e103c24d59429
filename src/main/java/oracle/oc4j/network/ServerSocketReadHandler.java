package oracle.oc4j.network;

import java.io.IOException;
import java.net.Socket;

/**
 * Serves one accepted connection: the accept handler gives it the socket on a pool thread and
 * closes the socket when handle returns.
 */
public abstract class ServerSocketReadHandler
{
  public abstract void handle(Socket socket) throws IOException;
}
