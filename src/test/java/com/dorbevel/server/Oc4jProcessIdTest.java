/*
 * Checks the process id built from the host name and ORMI port while a server runs, then decodes
 * ids for recovery. An ORMI id gives back its host and port, and an id not starting with ORMI is
 * refused.
 */
package com.dorbevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Oc4jProcessIdTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void idOfThisProcessAndItsDecoding() throws Exception
  {
    ApplicationServer server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    try
    {
      String host = InetAddress.getLocalHost().getHostName();
      Oc4jProcessId id = Oc4jProcessId.currentProcessId();
      assertEquals(host, id.getHost());
      // The unique id is ORMI, host and port joined by underscores, and recreating an id from it
      // yields the same port.
      assertEquals("ORMI_" + host + "_" + ServerFixture.rmiPort, id.getUniqueId());
      assertEquals(ServerFixture.rmiPort,
                   Oc4jProcessId.recreateIdForRecovery(id.getUniqueId()).getOrmiPortForRecovery());
    }
    finally
    {
      server.stop();
    }
    // Decoding needs no running server: ORMI_host1_23791 splits into host host1 and port 23791.
    Oc4jProcessId ormi = Oc4jProcessId.recreateIdForRecovery("ORMI_host1_23791");
    assertEquals("host1", ormi.getHost());
    assertEquals(23791, ormi.getOrmiPortForRecovery());
    try
    {
      // An id starting with OPMN throws NonRecoverableIdException.
      Oc4jProcessId.recreateIdForRecovery("OPMN_host1_7");
      fail("no process manager answers here");
    }
    catch (NonRecoverableIdException expected)
    {
    }
  }
}
