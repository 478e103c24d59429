/*
 * Signs JAAS subjects for a signer named in a JNDI-style environment and verifies them against
 * users read from a copied server.xml, with no server running. signSubject returns a separate
 * signed Subject and leaves the input's public credentials empty. verifySubject accepts the
 * untouched signed copy and rejects a changed principal set, a wrong signer password, an unknown
 * signer and an unsigned subject. signSubject returns null when given no environment.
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
import java.security.Principal;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;
import javax.security.auth.Subject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OC4JSigningHandlerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Supplies both the principals placed in subjects and the users that verifySubject checks
   * against.
   */
  private UserManager users;

  @Before
  public void readUsers() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.getRoot());
    users = new XMLApplicationServerConfig(new File(config, "server.xml")).getUserManagerConfig();
  }

  /**
   * Signer identity in JNDI form: SECURITY_PRINCIPAL holds the signer's name and
   * SECURITY_CREDENTIALS holds its password.
   */
  private static Hashtable<String, String> signer(String name, String password)
  {
    Hashtable<String, String> env = new Hashtable<String, String>();
    env.put(Context.SECURITY_PRINCIPAL, name);
    env.put(Context.SECURITY_CREDENTIALS, password);
    return env;
  }

  private Subject subjectOf(String user)
  {
    Set<Principal> principals = Collections.singleton(users.getUser(user));
    // Not read-only, with empty public and private credential sets, holding one principal from the
    // user list.
    return new Subject(false, principals, Collections.emptySet(), Collections.emptySet());
  }

  @Test
  public void signedSubjectVerifiesAndAChangedPrincipalDoesNot() throws Exception
  {
    OC4JSigningHandler handler = OC4JSigningHandler.getInstance();
    Subject subject = subjectOf("user");
    Subject signed = handler.signSubject(subject, signer("admin", "welcome1"));

    assertTrue(subject.getPublicCredentials().isEmpty());
    OC4JSigningHandler.Signature signature = handler.getProspectiveSigner(signed);
    assertEquals("admin", signature.getSigner());
    // No context id was supplied, and the signature reports an empty string for it.
    assertEquals("", signature.getContextId());
    assertTrue(handler.verifySubject(signed, users));

    // Swapping user for admin after signing must break verification, so the signature covers the
    // principal set.
    signed.getPrincipals().clear();
    signed.getPrincipals().add(users.getUser("admin"));
    assertFalse(handler.verifySubject(signed, users));
  }

  @Test
  public void wrongKeyUnknownSignerAndUnsignedSubjectsFail() throws Exception
  {
    OC4JSigningHandler handler = OC4JSigningHandler.getInstance();
    // Signing with a wrong password, or as a name not in the user list, produces nothing that
    // verifies.
    assertFalse(handler.verifySubject(handler.signSubject(subjectOf("user"), signer("admin", "wrong")), users));
    assertFalse(handler.verifySubject(handler.signSubject(subjectOf("user"), signer("nobody", "x")), users));
    assertFalse(handler.verifySubject(subjectOf("user"), users));
    assertNull(handler.signSubject(subjectOf("user"), null));
  }
}
