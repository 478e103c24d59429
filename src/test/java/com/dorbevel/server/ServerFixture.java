package com.dorbevel.server;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts a server from a copy of the shipped config/ directory, so that tests may change it. The
 * copy's JMX connector, its ORMI server and its web sites listen on free ports, and its
 * transaction log and the databases of its data sources are kept in the copy.
 */
public class ServerFixture
{
  public static int jmxPort;
  public static int rmiPort;
  public static int httpPort;
  public static int httpsPort;

  public static File copyConfig(File target) throws IOException
  {
    for (File file : new File("config").listFiles())
      if (file.isFile())
        Files.copy(file.toPath(), new File(target, file.getName()).toPath(),
                   StandardCopyOption.REPLACE_EXISTING);
    jmxPort = freePort();
    File serverXml = new File(target, "server.xml");
    Files.writeString(serverXml.toPath(), Files.readString(serverXml.toPath())
      .replace("<jmx-connector port=\"9999\"/>", "<jmx-connector port=\"" + jmxPort + "\"/>")
      .replace("temp-directory=\"../work\"", "temp-directory=\"work\""));
    rmiPort = freePort();
    File rmiXml = new File(target, "rmi.xml");
    Files.writeString(rmiXml.toPath(), Files.readString(rmiXml.toPath())
      .replace("port=\"23791\"", "port=\"" + rmiPort + "\""));
    httpPort = freePort();
    File siteXml = new File(target, "default-web-site.xml");
    Files.writeString(siteXml.toPath(), Files.readString(siteXml.toPath())
      .replace("port=\"8888\"", "port=\"" + httpPort + "\""));
    httpsPort = freePort();
    File secureSiteXml = new File(target, "secure-web-site.xml");
    Files.writeString(secureSiteXml.toPath(), Files.readString(secureSiteXml.toPath())
      .replace("port=\"4443\"", "port=\"" + httpsPort + "\""));
    File transactionManagerXml = new File(target, "transaction-manager.xml");
    Files.writeString(transactionManagerXml.toPath(), Files.readString(transactionManagerXml.toPath())
      .replace("location=\"../work/transaction-log\"", "location=\"persistence/transaction\""));
    File dataSourcesXml = new File(target, "data-sources.xml");
    Files.writeString(dataSourcesXml.toPath(), Files.readString(dataSourcesXml.toPath())
      .replace("${temp-directory}", target.getAbsolutePath().replace('\\', '/')));
    return target;
  }

  private static int nextPort = 20000 + new java.util.Random().nextInt(10000);

  /**
   * A free port below the range the system hands out to outgoing connections, so that no client
   * connection takes it before the server listens on it.
   */
  public static synchronized int freePort() throws IOException
  {
    while (true)
    {
      int port = nextPort++;
      try (ServerSocket socket = new ServerSocket(port))
      {
        return port;
      }
      catch (IOException e)
      {
        // taken: try the next one
      }
    }
  }

  public static ApplicationServer start(File configDirectory) throws Exception
  {
    ApplicationServer server =
      new ApplicationServer(new XMLApplicationServerConfig(new File(configDirectory, "server.xml")));
    server.start();
    return server;
  }
}
