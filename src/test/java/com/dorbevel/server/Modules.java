package com.dorbevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.tools.ToolProvider;

import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.server.mbeans.deploy.OC4JDeployerMBean;
import oracle.oc4j.admin.management.shared.SharedModuleType;

/**
 * Builds the archives of the tests' modules from classes compiled here and deploys them through
 * the deployer MBean of the started server.
 */
public class Modules
{
  /**
   * Writes the sources (file name, text pairs) to directory/src and compiles them on the test class
   * path into directory/classes, which it returns.
   */
  public static File compile(File directory, String... sources) throws IOException
  {
    File src = new File(directory, "src");
    File classes = new File(directory, "classes");
    src.mkdirs();
    classes.mkdirs();
    List<String> arguments = new ArrayList<String>(List.of("-d", classes.getPath(), "-cp", System.getProperty("java.class.path")));
    for (int i = 0; i < sources.length; i += 2)
    {
      File source = new File(src, sources[i]);
      Files.writeString(source.toPath(), sources[i + 1]);
      arguments.add(source.getPath());
    }
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
    return classes;
  }

  /**
   * Writes the archive from entries: name, content pairs, the content a String, a byte[] or a File.
   */
  public static File archive(File file, Object... entries) throws IOException
  {
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file)))
    {
      for (int i = 0; i < entries.length; i += 2)
      {
        out.putNextEntry(new JarEntry((String) entries[i]));
        Object content = entries[i + 1];
        out.write(content instanceof String ? ((String) content).getBytes(StandardCharsets.UTF_8)
                  : content instanceof File ? Files.readAllBytes(((File) content).toPath()) : (byte[]) content);
        out.closeEntry();
      }
    }
    return file;
  }

  /**
   * Deploys the .ear and waits for the end of the task.
   */
  public static void deploy(File archive, String name) throws Exception
  {
    deploy(archive, name, SharedModuleType.EAR);
  }

  public static void deploy(File archive, String name, SharedModuleType type) throws Exception
  {
    Notification last = deployment(archive, name, type);
    assertEquals(last.getMessage(), "deploy.completed", last.getType());
  }

  /**
   * Deploys the archive and returns the notification that ends the task.
   */
  public static Notification deployment(File archive, String name, SharedModuleType type) throws Exception
  {
    return run("deploy", new Object[] { archive.getAbsolutePath(), name, null, type, null },
      new String[] { "java.lang.String", "java.lang.String", "java.util.Map",
                     SharedModuleType.class.getName(), ObjectName[].class.getName() });
  }

  public static void undeploy(String name) throws Exception
  {
    Notification last = run("undeploy", new Object[] { name, Boolean.FALSE, null },
      new String[] { "java.lang.String", "boolean", ObjectName[].class.getName() });
    assertEquals(last.getMessage(), "deploy.completed", last.getType());
  }

  /**
   * Runs a task of the deployer MBean and returns the notification that ends it.
   */
  private static Notification run(String operation, Object[] arguments, String[] signature) throws Exception
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    ObjectName deployer = new ObjectName(OC4JDeployerMBean.OBJECT_NAME);
    final LinkedBlockingQueue<Notification> notifications = new LinkedBlockingQueue<Notification>();
    NotificationListener listener = (notification, handback) -> notifications.add(notification);
    mbs.addNotificationListener(deployer, listener, null, null);
    try
    {
      mbs.invoke(deployer, operation, arguments, signature);
      while (true)
      {
        Notification notification = notifications.poll(60, TimeUnit.SECONDS);
        assertNotNull("the " + operation + " task does not end", notification);
        if (!notification.getType().equals("deploy.progress"))
          return notification;
      }
    }
    finally
    {
      mbs.removeNotificationListener(deployer, listener);
    }
  }
}
