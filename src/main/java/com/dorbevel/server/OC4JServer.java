package com.dorbevel.server;

import java.io.File;

/**
 * Starts the server: reads server.xml from the configuration directory (config/ unless
 * -config names another), starts the ApplicationServer and keeps running until it is stopped.
 */
public class OC4JServer
{
  /**
   * No process manager starts this server.
   */
  public static boolean getOPMNEnabled()
  {
    return false;
  }

  public static void main(String[] args) throws Exception
  {
    File configDirectory = new File("config");
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equals("-config") && i + 1 < args.length)
        configDirectory = new File(args[++i]);
      else
      {
        System.err.println("Usage: OC4JServer [-config <configuration directory>]");
        System.exit(1);
      }
    }

    ApplicationServer server =
      new ApplicationServer(new XMLApplicationServerConfig(new File(configDirectory, "server.xml")));
    final ApplicationServer started = server;
    Runtime.getRuntime().addShutdownHook(new Thread()
    {
      public void run()
      {
        started.stop();
        System.out.println("Application server stopped");
      }
    });
    try
    {
      server.start();
    }
    catch (InstantiationException e)
    {
      // what started before the failure must not keep the process alive
      e.printStackTrace();
      System.exit(1);
    }
    System.out.println("Application server started from " + configDirectory.getAbsolutePath());
    server.waitForStop();
  }
}
