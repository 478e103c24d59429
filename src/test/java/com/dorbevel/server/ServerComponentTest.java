/*
 * Checks how a server component reads its assembly descriptor from the module context and its
 * deployment descriptor from the module or the deployment directory. It also checks how isDeployed
 * compares the descriptors' times. The Module subclass records the assembly root name and each
 * deployment node it is handed. The calls run in the order setContext, setDeploymentContext, init,
 * initDeployment.
 */
package com.dorbevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.naming.file.FileContext;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Node;

public class ServerComponentTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Keeps the names of the elements it is given.
   */
  static class Module extends ServerComponent
  {
    /**
     * Set only from the assembly descriptor's root, never the deployment one.
     */
    String assemblyRoot;
    /**
     * Names of deployment nodes in the order they arrive; the test compares their list text, such
     * as [written].
     */
    List<String> deploymentNodes = new ArrayList<String>();

    public String getAssemblyDescriptorPath()
    {
      // Path relative to the module context.
      return "META-INF/module.xml";
    }

    public String getDeploymentDescriptorPath()
    {
      // Found under META-INF of the module while the deployment directory lacks it, and at the
      // deployment directory's root once written there.
      return "server-module.xml";
    }

    public void writeConfig(PrintWriter out)
    {
      // The non-ASCII é checks that getConfigContent encodes the written config as UTF-8, two
      // bytes for that character.
      out.print("<module>\u00e9</module>");
    }

    protected void parseRootNode(Node node, boolean deployment) throws InstantiationException
    {
      // Only the assembly root is recorded, and the call to super still runs for both kinds.
      if (!deployment)
        assemblyRoot = node.getNodeName();
      super.parseRootNode(node, deployment);
    }

    public void parseDeploymentMainNode(Node node)
    {
      deploymentNodes.add(node.getNodeName());
    }
  }

  @Test
  public void readsBothDescriptorsAndTellsWhenStale() throws Exception
  {
    File moduleDir = folder.newFolder("module");
    File deployDir = folder.newFolder("deploy");
    new File(moduleDir, "META-INF").mkdirs();
    // The DOCTYPE names an unreachable host; init must still succeed, so reading does not depend
    // on fetching that DTD.
    Files.writeString(new File(moduleDir, "META-INF/module.xml").toPath(),
      "<?xml version=\"1.0\"?>\n<!DOCTYPE module SYSTEM \"http://unreachable.invalid/module.dtd\">\n<module><bean/></module>");
    Files.writeString(new File(moduleDir, "META-INF/server-module.xml").toPath(), "<server-module><from-module/></server-module>");
    // The assembly descriptor is aged by one minute so the deployment time written later is newer.
    new File(moduleDir, "META-INF/module.xml").setLastModified(System.currentTimeMillis() - 60000);

    Module module = new Module();
    module.setContext(new FileContext(moduleDir));
    module.setDeploymentContext(new FileContext(deployDir));
    module.init();
    assertEquals("module", module.assemblyRoot);
    module.initDeployment();
    // With the deployment directory empty, the copy under META-INF of the module is parsed and
    // isDeployed returns a non-null message.
    assertEquals("[from-module]", module.deploymentNodes.toString());
    assertNotNull(module.isDeployed());

    long written = System.currentTimeMillis();
    // deployment-time holds the write time in hexadecimal milliseconds, later than the assembly's
    // time, so isDeployed returns null.
    Files.writeString(new File(deployDir, "server-module.xml").toPath(),
      "<server-module deployment-time=\"" + Long.toHexString(written) + "\"><written/></server-module>");
    module = new Module();
    module.setContext(new FileContext(moduleDir));
    module.setDeploymentContext(new FileContext(deployDir));
    module.init();
    module.initDeployment();
    assertEquals("[written]", module.deploymentNodes.toString());
    assertNull(module.isDeployed());

    // Moving the assembly's time a minute past the deployment time makes isDeployed name that file
    // as touched.
    new File(moduleDir, "META-INF/module.xml").setLastModified(written + 60000);
    assertTrue(module.isDeployed().startsWith("META-INF/module.xml has been touched"));
    assertEquals("<module>\u00e9</module>", new String(module.getConfigContent(), "UTF-8"));
  }
}
