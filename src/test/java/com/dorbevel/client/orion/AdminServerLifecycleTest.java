/*
 * Restarts and then shuts down a server through the admin client, then runs the transaction log
 * commands on the log directory the stopped server left in the copied config. Setup and teardown
 * match the other admin tests. waitFor polls the server's readiness, and the single test depends
 * on its steps running in order: restart, check, shut down, then the log commands.
 */
package com.dorbevel.client.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.client.orion.AdminClients.Result;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * -restart and -shutdown with the admin client, and the transaction log commands run while the
 * server is stopped.
 */
public class AdminServerLifecycleTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private String url;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    url = "ormi://localhost:" + server.getRMIServer().getPort();
  }

  @After
  public void stop()
  {
    server.stop();
  }

  private static void waitFor(ApplicationServer server, boolean ready) throws InterruptedException
  {
    // Polls every 100 ms for up to 300 tries, about 30 seconds. The final assert makes a timeout
    // fail with the state actually seen.
    for (int i = 0; i < 300 && server.isReady() != ready; i++)
      Thread.sleep(100);
    assertEquals(ready, server.isReady());
  }

  @Test
  public void restartThenShutdownThenAnalyzeTheLog() throws Exception
  {
    // A restart replaces the system thread pool, so the old instance is kept and the loop below
    // waits until a different one appears before waiting for readiness.
    Object pools = server.getThreadPool();
    Result result = AdminClients.run(url, "admin", "welcome1", "-restart", "testing");
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.contains("Restart of the server requested"));
    for (int i = 0; i < 300 && server.getThreadPool() == pools; i++)
      Thread.sleep(100);
    waitFor(server, true);
    assertTrue(pools != server.getThreadPool());
    // The client can log in again after the restart.
    result = AdminClients.run(url, "admin", "welcome1", "-version");
    assertEquals(result.toString(), 0, result.code);

    result = AdminClients.run(url, "admin", "welcome1", "-shutdown", "force", "testing");
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.contains("Shutdown of the server requested"));
    // After the forced shutdown the server reports not ready and the singleton instance is
    // cleared.
    waitFor(server, false);
    assertTrue(ApplicationServer.getInstance() == null);

    // The transaction log lives under persistence/transaction in the copied config root.
    String log = new File(folder.getRoot(), "persistence/transaction").getPath();
    assertTrue(log, new File(log).isDirectory());
    // Analysis reads the file store directly, with no URL or login, which is why it works on a
    // stopped server.
    result = AdminClients.run("-analyzeTransactionLogs", "-logType", "file", "-location", log);
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.startsWith("Summary list for file store, location = " + log));
    // The update takes the URL and login plus -branchLocation, mapping jdbc/OldDS to jdbc/NewDS in
    // the stored transactions.
    result = AdminClients.run(url, "admin", "welcome1", "-updateTransactionLogs", "-logType", "file", "-location", log,
                              "-branchLocation", "jdbc/OldDS", "jdbc/NewDS");
    assertEquals(result.toString(), 0, result.code);
    assertTrue(result.output, result.output.startsWith("Updating transactions for file store, location = " + log));
    // Without -location the analysis exits with 1 and prints no summary.
    result = AdminClients.run("-analyzeTransactionLogs", "-logType", "file");
    assertEquals(result.toString(), 1, result.code);
    assertFalse(result.output, result.output.contains("Summary list"));
  }
}
