package oracle.oc4j.sql.security;

import java.util.Arrays;
import java.util.Iterator;

import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

import oracle.oc4j.sql.spi.ConnectionRequestInfoImpl;

/**
 * Finds the user and password a managed connection is made with: the container's subject first,
 * the application's request info otherwise.
 */
public class CredentialUtility
{
  /**
   * The subject's private PasswordCredential for this factory (or for no factory), or null.
   */
  public static PasswordCredential getCredentialFromSubject(ManagedConnectionFactory mcf, Subject subject)
  {
    if (subject == null)
      return null;
    Iterator credentials = subject.getPrivateCredentials(PasswordCredential.class).iterator();
    while (credentials.hasNext())
    {
      PasswordCredential credential = (PasswordCredential) credentials.next();
      ManagedConnectionFactory owner = credential.getManagedConnectionFactory();
      if (owner == null || owner.equals(mcf))
        return credential;
    }
    return null;
  }

  /**
   * The subject's credential, or one made from the request info's user and password; null when
   * there is neither.
   */
  public static PasswordCredential getCredential(ManagedConnectionFactory mcf, Subject subject,
                                                 ConnectionRequestInfoImpl connectionRequestInfo)
  {
    PasswordCredential credential = getCredentialFromSubject(mcf, subject);
    if (credential == null && connectionRequestInfo != null && connectionRequestInfo.getUser() != null)
    {
      String password = connectionRequestInfo.getPassword();
      credential = new PasswordCredential(connectionRequestInfo.getUser(),
                                          password == null ? new char[0] : password.toCharArray());
      credential.setManagedConnectionFactory(mcf);
    }
    return credential;
  }

  /**
   * Same user and same password; two nulls are equal.
   */
  public static boolean areCredentialsEqual(PasswordCredential first, PasswordCredential second)
  {
    if (first == null || second == null)
      return first == second;
    return first.getUserName().equals(second.getUserName())
           && Arrays.equals(first.getPassword(), second.getPassword());
  }
}
