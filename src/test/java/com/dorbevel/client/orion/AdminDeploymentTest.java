/*
 * Deploys an .ear built by AdminClients and runs the admin client's start, stop, restart, module
 * update and undeploy commands, checking server state and files after each and the exit codes of
 * the failing cases. It also deploys through the server administrator looked up over JNDI with the
 * archive sent as bytes, and checks that a web-module binding survives a server restart and is
 * removed from server.xml on undeploy. A resource adapter is deployed so that its admin object is
 * bound in JNDI, then undeployed so that it is unbound.
 */
package com.dorbevel.client.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.client.orion.AdminClients.Result;
import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.administration.ApplicationServerAdministrator;
import com.dorbevel.server.administration.RemoteData;
import com.dorbevel.server.connector.deployment.QueueAdminObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deploys, starts, stops and undeploys applications and connectors with the admin client.
 */
public class AdminDeploymentTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config;
  private ApplicationServer server;
  private String url;

  @Before
  public void start() throws Exception
  {
    // one level down, so that ../applications stays in the folder
    config = ServerFixture.copyConfig(folder.newFolder("config"));
    server = ServerFixture.start(config);
    url = "ormi://localhost:" + server.getRMIServer().getPort();
  }

  @After
  public void stop()
  {
    server.stop();
  }

  private Result admin(String... command) throws Exception
  {
    // Only URL, user and password precede the command, so tests add -application themselves where
    // needed.
    String[] args = new String[command.length + 3];
    args[0] = url;
    args[1] = "admin";
    args[2] = "welcome1";
    System.arraycopy(command, 0, args, 3, command.length);
    // This helper does not assert success, so tests can check failing exit codes.
    return AdminClients.run(args);
  }

  private void assertSuccess(Result result)
  {
    assertEquals(result.toString(), 0, result.code);
  }

  @Test
  public void applicationIsDeployedStoppedStartedRestartedAndUndeployed() throws Exception
  {
    File ear = AdminClients.ear(folder.newFolder());
    // -bindWebApp binds the ear's web modules to the named site as part of deployment.
    Result result = admin("-deploy", "-file", ear.getPath(), "-deploymentName", "shop", "-bindWebApp", "default-web-site");
    assertSuccess(result);
    assertTrue(result.output, result.output.contains("Deployed shop, its web modules bound to default-web-site"));
    assertTrue(server.isApplicationStarted("shop"));
    // web.war is the module name given in the ear's application.xml.
    assertEquals("default-web-site", server.getApplication("shop").getModule("web.war").getWebSite());

    assertSuccess(admin("-application", "default", "-stop"));
    assertFalse(server.isApplicationStarted("default"));
    assertSuccess(admin("-application", "default", "-start"));
    assertTrue(server.isApplicationStarted("default"));
    assertSuccess(admin("-application", "shop", "-stop"));
    assertFalse(server.isApplicationStarted("shop"));
    assertSuccess(admin("-application", "shop", "-start"));
    assertTrue(server.isApplicationStarted("shop"));
    // Restart must replace the application object, which the identity check below proves.
    Object before = server.getApplication("shop");
    assertSuccess(admin("-application", "shop", "-restart"));
    assertTrue(server.isApplicationStarted("shop"));
    assertTrue(before != server.getApplication("shop"));
    result = admin("-application", "nothing", "-stop");
    // An unknown application exits with 15; stopping the system application is refused with 16.
    assertEquals(result.toString(), 15, result.code);
    assertTrue(result.output, result.output.contains("Unable to find the administrator for application nothing"));
    result = admin("-application", "system", "-stop");
    assertEquals(result.toString(), 16, result.code);
    assertTrue(result.output, result.output.contains("Error ApplicationStopCommand: The system application cannot be stopped"));

    // The new ejb.jar has a different deployment descriptor, and the update must place it under
    // the deployment directory.
    File ejb = AdminClients.archive(new File(folder.newFolder(), "ejb.jar"), "META-INF/ejb-jar.xml", "<ejb-jar>new</ejb-jar>");
    assertSuccess(admin("-application", "shop", "-updateEJBModule", "ejb.jar", "-file", ejb.getPath()));
    // Deployment files lie under the folder root, one level above config, in
    // application-deployments/<name>.
    assertTrue(new File(folder.getRoot(), "application-deployments/shop/ejb.jar").isFile());

    result = admin("-undeploy", "shop");
    assertSuccess(result);
    assertFalse(server.getApplicationNames().contains("shop"));
    // Undeploy also removes the archive copied into applications.
    assertFalse(new File(folder.getRoot(), "applications/shop.ear").exists());
    result = admin("-undeploy", "shop");
    // A second undeploy of the same name exits with 19.
    assertEquals(result.toString(), 19, result.code);
    assertTrue(result.output, result.output.contains("could not be undeployed because it does not exist"));

    // an archive from another host comes as its content
    Hashtable env = new Hashtable();
    // The client context factory logs in as the admin user over the same ORMI URL as the admin
    // client.
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.dorbevel.naming.ApplicationClientInitialContextFactory");
    env.put(Context.PROVIDER_URL, url);
    env.put(Context.SECURITY_PRINCIPAL, "admin");
    env.put(Context.SECURITY_CREDENTIALS, "welcome1");
    Context context = new InitialContext(env);
    ApplicationServerAdministrator administrator =
      (ApplicationServerAdministrator) context.lookup("java:comp/ServerAdministrator");
    // RemoteData carries the archive bytes and their modification time, so the given path need not
    // exist on the server host.
    administrator.deploy("remote", "/elsewhere/remote.ear", new RemoteData(Files.readAllBytes(ear.toPath()), ear.lastModified()),
                         null, null, null, null);
    assertTrue(server.isApplicationStarted("remote"));
    context.close();
  }

  @Test
  public void webModuleBindingHoldsAfterARestartAndIsRemovedByUndeploy() throws Exception
  {
    assertSuccess(admin("-deploy", "-file", AdminClients.ear(folder.newFolder()).getPath(), "-deploymentName", "shop"));
    // Binds the web module to secure-web-site with context root /store after deployment.
    assertSuccess(admin("-bindWebApp", "shop", "web", "secure-web-site", "/store"));
    // The server is restarted from the same config to show that the binding was saved.
    server.stop();
    server = ServerFixture.start(config);
    Application.Module web = server.getApplication("shop").getModule("web.war");
    assertEquals("secure-web-site", web.getWebSite());
    assertEquals("/store", web.getContextRoot());

    assertSuccess(admin("-undeploy", "shop"));
    // Undeploy takes the web-app binding out of server.xml.
    assertFalse(Files.readString(new File(config, "server.xml").toPath()).contains("<web-app"));
  }

  @Test
  public void connectorIsDeployedAndUndeployed() throws Exception
  {
    // ra.xml declares a Queue admin object with a QueueName property, and oc4j-ra.xml binds one
    // instance at jms/AdminQueue with QueueName set to orders.
    File rar = AdminClients.archive(new File(folder.newFolder(), "queues.rar"),
      "META-INF/ra.xml", "<connector><resourceadapter><adminobject>"
      + "<adminobject-interface>javax.jms.Queue</adminobject-interface>"
      + "<adminobject-class>" + QueueAdminObject.class.getName() + "</adminobject-class>"
      + "<config-property><config-property-name>QueueName</config-property-name>"
      + "<config-property-type>java.lang.String</config-property-type></config-property>"
      + "</adminobject></resourceadapter></connector>",
      "META-INF/oc4j-ra.xml", "<oc4j-connector-factories><adminobject-config location=\"jms/AdminQueue\">"
      + "<adminobject-class>" + QueueAdminObject.class.getName() + "</adminobject-class>"
      + "<config-property name=\"QueueName\" value=\"orders\"/></adminobject-config></oc4j-connector-factories>");
    Result result = admin("-deployconnector", "-file", rar.getPath(), "-name", "queues", "-grantAllPermissions");
    assertSuccess(result);
    // The bound object is the configured admin object, with its property set from oc4j-ra.xml.
    assertEquals("orders", ((QueueAdminObject) server.getRMIServer().getDefaultContext().lookup("jms/AdminQueue")).getQueueName());

    assertSuccess(admin("-undeployconnector", "-name", "queues"));
    try
    {
      server.getRMIServer().getDefaultContext().lookup("jms/AdminQueue");
      // Reaching this line means the name is still bound, which fails the test.
      assertTrue("still bound", false);
    }
    catch (NameNotFoundException e)
    {
      // unbound with the connector
    }
  }
}
