/*
 * Starts the server from a copied configuration and adds a servlet to the HTTP server. It then
 * makes an HTTPS request that trusts only the certificates in the configuration's own PKCS12 key
 * store. The reply must show the https scheme and the servlet's init parameter, which proves the
 * secure site served the servlet. The server is stopped in finally whether or not an assertion
 * fails.
 */
package com.dorbevel.server.http;

import static org.junit.Assert.assertEquals;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The secure site of config/ answers over HTTPS with the certificate of its key store; a servlet
 * added to the system application serves there.
 */
public class HttpsSiteTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void secureSiteServesOverHttps() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.newFolder("config"));
    ApplicationServer server = ServerFixture.start(config);
    try
    {
      // The last argument supplies the servlet's init parameters, which getInitParameter("who")
      // reads back.
      server.getHttpServer().addServlet("/hello", "hello", new HttpServlet()
      {
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
        {
          response.getWriter().print("hello " + request.getScheme() + " " + getInitParameter("who"));
        }
      }, Collections.singletonMap("who", "there"));

      // The trust store is loaded from the key store file in the copied configuration, so the
      // client trusts that certificate instead of the default trust store.
      KeyStore trusted = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(new File(config, "keystore.p12")))
      {
        trusted.load(in, "welcome1".toCharArray());
      }
      TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trust.init(trusted);
      SSLContext context = SSLContext.getInstance("TLS");
      // No key managers are given, so the client presents no certificate of its own. The null
      // random lets the context use its default source.
      context.init(null, trust.getTrustManagers(), null);
      HttpsURLConnection connection =
        (HttpsURLConnection) new URL("https://localhost:" + ServerFixture.httpsPort + "/hello").openConnection();
      connection.setSSLSocketFactory(context.getSocketFactory());
      // The verifier accepts only the host name "localhost", replacing the default check against
      // the names in the certificate.
      connection.setHostnameVerifier((host, session) -> host.equals("localhost"));
      assertEquals(200, connection.getResponseCode());
      try (InputStream in = connection.getInputStream())
      {
        // "https" comes from request.getScheme() and "there" from the init parameter given when
        // the servlet was added.
        assertEquals("hello https there", new String(in.readAllBytes(), "ISO-8859-1"));
      }
    }
    finally
    {
      server.stop();
    }
  }
}
