/*
 * Runs the admin client against a server started fresh for each test and checks its exit codes and
 * printed output. Each server runs from a config copied into a temporary folder. start reads the
 * ORMI port from the running server to build the URL, so the tests rely on it having run first,
 * and stop ends the server after every test. Every run goes through AdminClients, whose Result
 * carries the exit code and the captured output.
 */
package com.dorbevel.client.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.client.orion.AdminClients.Result;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The admin client's own rules against a started server: the login, the password asked for, the
 * usage, the return codes of wrong commands, and the commands without arguments.
 */
public class AdminMainTest
{
  /**
   * Each test gets a fresh root holding the copied config, so edits such as the one to
   * principals.xml do not carry over into other tests.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private String url;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    // The port is read from the started server's RMI server rather than assumed, so the URL
    // matches whatever the copied config set.
    url = "ormi://localhost:" + server.getRMIServer().getPort();
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void versionAndUpdateConfig() throws Exception
  {
    Result result = AdminClients.run(url, "admin", "welcome1", "-version");
    // The assertion message is the whole Result, so a failing code shows the output along with it.
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.startsWith("dorbevel application server "));

    // the password is asked for when the third word is a command
    result = AdminClients.runWithInput("welcome1\n", url, "admin", "-version");
    // With only two words before the command, the client prompts for the password and reads it
    // from the given input; the prompt precedes the banner, hence contains rather than startsWith.
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.contains("Password: dorbevel application server "));

    // The file is edited in the copied config on disk while the server runs.
    java.nio.file.Path principals = new java.io.File(folder.getRoot(), "principals.xml").toPath();
    // Inserting right after the opening users tag adds carol, with password c, in group users.
    java.nio.file.Files.writeString(principals, java.nio.file.Files.readString(principals).replace("<users>",
      "<users><user username=\"carol\" password=\"c\"><group-membership group=\"users\"/></user>"));
    result = AdminClients.run(url, "admin", "welcome1", "-updateConfig");
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.contains("The server checked its configuration for updates"));
    // Checks that the reload reached the live user manager, not only that the message was printed.
    assertTrue(server.getSystemApplication().getUserManager().getUser("carol").authenticate("c"));
  }

  @Test
  public void refusedLoginsAndWrongCommands() throws Exception
  {
    Result result = AdminClients.run(url, "admin", "wrong", "-version");
    // Exit codes differ by cause: 12 for a wrong password, 18 for a valid user who may not
    // administer, 10 for an unknown command (followed by the usage), 11 for a missing argument and
    // 9 for a deploy without -deploymentName.
    assertEquals(result.toString(), 12, result.code);
    assertTrue(result.output, result.output.contains("Not authorized"));
    result = AdminClients.run(url, "user", "welcome2", "-version");
    assertEquals(result.toString(), 18, result.code);
    assertTrue(result.output, result.output.contains("The user user may not administer the server"));

    result = AdminClients.run(url, "admin", "welcome1", "-unknown");
    assertEquals(result.toString(), 10, result.code);
    assertTrue(result.output, result.output.contains("Illegal command -unknown\nUsage: "));
    result = AdminClients.run(url, "admin", "welcome1", "-undeploy");
    assertEquals(result.toString(), 11, result.code);
    assertTrue(result.output, result.output.contains("Missing argument for : application name"));
    result = AdminClients.run(url, "admin", "welcome1", "-deploy", "-file", "app.ear");
    assertEquals(result.toString(), 9, result.code);
    assertTrue(result.output, result.output.contains("-deploymentName is not specified"));

    result = AdminClients.run(url, "admin", "welcome1", "-site");
    // Retired commands still exit 0 and only print a notice.
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.contains("-site command is no longer supported"));
    result = AdminClients.run(url, "admin", "welcome1", "-application", "system", "-addUser");
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.contains("This command is no longer supported. Please use JAZN admin tool"));

    // -help is given alone, with no URL or login, and prints the usage.
    result = AdminClients.run("-help");
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.startsWith("Usage: "));
  }
}
