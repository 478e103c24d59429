package oracle.oc4j.security;

import com.dorbevel.ssl.SSLConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Makes the SSL socket factory of a secure listener from its SSL settings: a TLS context with
 * the key and certificate of the configured key store (any type the JDK reads: PKCS12, JKS).
 */
public class OC4JSSLSocketFactory
{
  /**
   * A javax.net.ssl.SSLSocketFactory; its sockets layered over accepted ones act as the server.
   */
  public static Object createSSLSocketFactory(SSLConfig config)
    throws IOException, GeneralSecurityException
  {
    SSLMessages.logReadingKeystore(config.getKeyStore());
    char[] password = config.getKeyStorePassword() == null ? null : config.getKeyStorePassword().toCharArray();
    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
    try (InputStream in = new FileInputStream(config.getKeyStore()))
    {
      keyStore.load(in, password);
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keyStore, password);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(keyManagers.getKeyManagers(), null, null);
    return context.getSocketFactory();
  }
}
