/*
 * Checks SecurityUtil against users read from a copied server.xml, with no server started. The XML
 * user manager is neither JAZN nor null, and converting null gives null. A null user counts as
 * anonymous while the admin user does not. A random alphanumeric password is a 16-char array: 15
 * lowercase letters or digits followed by a NUL.
 */
package oracle.oc4j.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.security.UserManager;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.XMLApplicationServerConfig;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecurityUtilTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void xmlUsersAreNotJAZNAndRandomPasswordsEndInZero() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.getRoot());
    UserManager users = new XMLApplicationServerConfig(new File(config, "server.xml")).getUserManagerConfig();
    assertFalse(SecurityUtil.isJAZN(users));
    assertNull(SecurityUtil.toJAZN(null));
    assertFalse(SecurityUtil.isNull(users));
    assertTrue(SecurityUtil.isUserAnonymous(null));
    assertFalse(SecurityUtil.isUserAnonymous(users.getUser("admin")));

    char[] password = SecurityUtil.createRandomAlphaNumPassword();
    assertEquals(16, password.length);
    // Index 15 holds '\0', and the random characters occupy indexes 0 to 14.
    assertEquals('\0', password[15]);
    assertTrue(new String(password, 0, 15).matches("[0-9a-z]{15}"));
  }
}
