/*
 * Checks that CsiV2Support builds credentials and names only through an installed implementation.
 * With the instance cleared, createGSSUPName returns null. After a server starts from a copied
 * configuration, the factory methods return a PasswordCredential and a GSSUPName carrying the
 * given user, password and realm.
 */
package oracle.oc4j.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import oracle.oc4j.corba.iiop.security.GSSUPName;
import oracle.oc4j.corba.security.auth.login.PasswordCredential;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsiV2SupportTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void serverStartInstallsTheImplementationThatMakesCredentialsAndNames() throws Exception
  {
    // The instance is cleared first, in case an earlier server in the same JVM installed one.
    CsiV2Support.setInstance(null);
    assertNull(CsiV2Support.createGSSUPName("admin", "default"));

    ApplicationServer server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    try
    {
      char[] password = "welcome1".toCharArray();
      PasswordCredential credential =
        (PasswordCredential) CsiV2Support.createPasswordCredential("admin", password, "default");
      assertEquals("admin", credential.getUsername());
      assertEquals("welcome1", credential.getPassword());
      assertEquals("default", credential.getRealm());
      // The caller's char array is still intact after the credential is made.
      assertArrayEquals("welcome1".toCharArray(), password);

      GSSUPName name = (GSSUPName) CsiV2Support.createGSSUPName("admin", "default");
      assertEquals("admin", name.getName());
      assertEquals("default", name.getRealm());
    }
    finally
    {
      server.stop();
    }
  }
}
