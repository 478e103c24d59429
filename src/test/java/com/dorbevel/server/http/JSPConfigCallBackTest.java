/*
 * Starts a server from a configuration copied straight into the temporary folder, then reads two
 * default JSP settings through JSPConfigCallBack. It changes three settings and persists them, and
 * finally checks the text of global-web-application.xml in that folder for the new values.
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.nio.file.Files;

import oracle.oc4j.admin.management.callbackinterfaces.JSPConfigCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The global JSP settings: read from and stored into the global web application descriptor.
 */
public class JSPConfigCallBackTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    // The configuration is copied into the folder root itself, which is where the stored
    // descriptor is read from below.
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void settingsAreStoredInTheDescriptor() throws Exception
  {
    JSPConfigCallBack jsp = new JSPConfigCallBack();
    // These expected defaults come from the copied configuration.
    assertEquals("recompile", jsp.getrunMode());
    assertTrue(jsp.getJspPrintNull());
    jsp.setJspTimeout(30);
    jsp.setdebug(true);
    jsp.setextraImportList("a.b.*");
    assertTrue(jsp.getdebug());
    // The descriptor file is read only after persistUpdates, which is the call expected to write
    // the changes.
    jsp.persistUpdates();

    String stored = Files.readString(new File(folder.getRoot(), "global-web-application.xml").toPath());
    assertTrue(stored, stored.contains("jsp-timeout=\"30\""));
    // This checks only that the setting name and the import value appear somewhere in the text,
    // not the exact markup around them.
    assertTrue(stored, stored.contains("debug_mode") && stored.contains("a.b.*"));
  }
}
