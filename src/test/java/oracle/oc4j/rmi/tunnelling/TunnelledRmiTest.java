/*
 * Starts a fresh server before each test and drives its HTTP tunnel in two ways. The first test
 * launches the admin client in a separate JVM with the tunnel URL as its server. The second test
 * posts raw requests to a tunnel servlet registered at run time. An unauthenticated POST gets a
 * 401, a session cookie and a Diffie-Hellman public key. The client then derives an AES key from
 * the shared secret, encrypts the password with GCM, and posts it back with the same cookie and
 * header.
 */
package oracle.oc4j.rmi.tunnelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.client.orion.AdminMain;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.oc4j.util.NamedParameterList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ORMI tunnelled over HTTP: the admin client with an http URL runs -version through the
 * system application's TunnelledRmiServlet, a wrong password is refused, and the key exchange
 * login of a servlet without Basic authentication lets a client in.
 */
public class TunnelledRmiTest
{
  /**
   * JUnit creates a new folder for each test, so every server starts from its own copy of the
   * configuration.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  /**
   * Tunnel endpoint on the fixture's HTTP port, passed to the admin client as its server URL.
   */
  private String url;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    url = "http://localhost:" + ServerFixture.httpPort + "/servlet/rmi";
  }

  /**
   * JUnit runs this after every test even when the test fails, so servers do not accumulate across
   * tests.
   */
  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void adminClientVersionThroughTheTunnel() throws Exception
  {
    // The arguments become the client's command line. result[0] is the exit status and result[1]
    // is everything the client printed.
    String[] result = admin(url, "admin", "welcome1", "-version");
    // The client's output is the assertion message, so a failed run shows what it printed.
    assertEquals(result[1], "0", result[0]);
    assertTrue(result[1], result[1].startsWith("dorbevel application server "));

    // The same command with a wrong password must end with exit status 12 and a refusal message.
    result = admin(url, "admin", "wrong", "-version");
    assertEquals(result[1], "12", result[0]);
    assertTrue(result[1], result[1].contains("Not authorized"));
  }

  @Test
  public void keyExchangeLogin() throws Exception
  {
    // A second tunnel servlet is registered at its own path with an empty init-parameter map. The
    // assertions below expect it to challenge with the KeyExchange scheme.
    server.getHttpServer().addServlet("/servlet/rmikx", "rmikx", new TunnelledRmiServlet(),
                                      Collections.<String, String>emptyMap());
    URL tunnel = new URL("http://localhost:" + ServerFixture.httpPort + "/servlet/rmikx");
    // Both posts send these same six bytes as the body. The final reply must start with the same
    // four letters.
    byte[] header = { 'O', 'R', 'M', 'I', 1, 0 };

    // No Authorization and no Cookie header, so the server must refuse with 401 and set a session
    // cookie.
    HttpURLConnection connection = post(tunnel, null, null, header);
    assertEquals(401, connection.getResponseCode());
    // Keeps only the name=value pair before the first ';' and drops attributes such as Path. That
    // pair is sent back unchanged, so the second post reaches the session that issued the
    // challenge.
    String cookie = connection.getHeaderField("Set-Cookie").split(";")[0];
    String challenge = connection.getHeaderField("WWW-Authenticate");
    assertTrue(challenge, challenge.startsWith("KeyExchange realm=ORMI, key="));

    // the client's half of the exchange, with the JDK
    PublicKey serverKey = KeyFactory.getInstance("DH").generatePublic(
      new X509EncodedKeySpec(NamedParameterList.parse(challenge).getBase64Decoded("key")));
    // The client's key pair uses the group parameters taken from the server's key, because a DH
    // agreement needs both sides on the same p and g.
    KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
    generator.initialize(((DHPublicKey) serverKey).getParams());
    KeyPair keyPair = generator.generateKeyPair();
    KeyAgreement agreement = KeyAgreement.getInstance("DH");
    agreement.init(keyPair.getPrivate());
    // lastPhase true completes a two-party agreement, and generateSecret then yields the secret
    // both sides share.
    agreement.doPhase(serverKey, true);
    // SHA-256 of the shared secret gives 32 bytes, and copyOf keeps the first 16 as an AES-128
    // key. The login succeeds only if the server derives the same key.
    SecretKeySpec key = new SecretKeySpec(
      Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), 16), "AES");
    // A random 12-byte nonce, the usual GCM IV size. GCM must never reuse an IV under the same
    // key.
    byte[] iv = new byte[12];
    new SecureRandom().nextBytes(iv);
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    // A 128-bit tag means doFinal appends 16 tag bytes to the ciphertext. The 8 bytes of
    // "welcome1" therefore give 24 bytes.
    cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
    byte[] encrypted = cipher.doFinal("welcome1".getBytes(StandardCharsets.UTF_8));
    // The IV goes ahead of the ciphertext in one array: 12 + 24 = 36 bytes here.
    byte[] password = new byte[iv.length + encrypted.length];
    System.arraycopy(iv, 0, password, 0, iv.length);
    System.arraycopy(encrypted, 0, password, iv.length, encrypted.length);

    // The list's string form, after the KeyExchange scheme name, becomes the Authorization header
    // of the second post.
    NamedParameterList credentials = NamedParameterList.create();
    credentials.put("key", keyPair.getPublic().getEncoded());
    credentials.put("username", "admin");
    credentials.put("password", password);
    connection = post(tunnel, "KeyExchange " + credentials, cookie, header);
    // A 200 and a reply starting with ORMI show that the login was accepted and the tunnel
    // answered the header.
    assertEquals(200, connection.getResponseCode());
    byte[] reply = read(connection.getInputStream());
    assertEquals("ORMI", new String(reply, 0, 4, StandardCharsets.ISO_8859_1));
  }

  /**
   * Sends a POST with optional Authorization and Cookie headers. It returns without reading the
   * response, so the caller decides between the status, the headers and the body.
   */
  private static HttpURLConnection post(URL url, String authorization, String cookie, byte[] body)
    throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    connection.setRequestMethod("POST");
    // Must be set before getOutputStream, which otherwise throws ProtocolException.
    connection.setDoOutput(true);
    if (authorization != null)
      connection.setRequestProperty("Authorization", authorization);
    if (cookie != null)
      connection.setRequestProperty("Cookie", cookie);
    // Closing the stream ends the request body.
    try (OutputStream out = connection.getOutputStream())
    {
      out.write(body);
    }
    return connection;
  }

  private static byte[] read(InputStream in) throws Exception
  {
    // try-with-resources closes the stream even if reading throws.
    try (InputStream input = in)
    {
      return input.readAllBytes();
    }
  }

  /**
   * Runs the admin client in a JVM of its own; its exit code and its output.
   */
  private static String[] admin(String... args) throws Exception
  {
    // Runs the java binary of the current JVM with this test's class path, so the child loads the
    // same classes as the test.
    java.util.List<String> command = new java.util.ArrayList<String>(Arrays.asList(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), AdminMain.class.getName()));
    command.addAll(Arrays.asList(args));
    // stderr is merged into stdout, so one read collects all output and the child cannot block on
    // an unread stderr pipe.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // The child's stdin is closed at once, so any read of input sees end of stream instead of
    // waiting.
    process.getOutputStream().close();
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // Blocks until the child closes its output. waitFor then limits the wait for exit to 120
    // seconds.
    process.getInputStream().transferTo(output);
    assertTrue("client still running", process.waitFor(120, TimeUnit.SECONDS));
    return new String[] { String.valueOf(process.exitValue()), output.toString(StandardCharsets.UTF_8) };
  }
}
