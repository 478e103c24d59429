package com.dorbevel.server.http;

import com.dorbevel.util.ByteString;

import java.io.InputStream;
import java.net.InetAddress;

/**
 * A request forwarded over AJP13 by a web server in front: a request like any other, plus the
 * client certificate the web server passed on.
 */
public class AJPHttpServletRequest extends DorbevelHttpServletRequest
{
  private ByteString sslCert;

  public AJPHttpServletRequest(String method, String requestURI, String queryString, String protocol,
                               InputStream body, InetAddress remoteAddress, int remotePort,
                               String serverName, int serverPort, boolean secure)
  {
    super(method, requestURI, queryString, protocol, body, remoteAddress, remotePort, serverName,
          serverPort, secure);
  }

  /**
   * The client certificate chain as the web server sent it (PEM text), or null.
   */
  public ByteString getSSLCert()
  {
    return sslCert;
  }

  void setSSLCert(ByteString sslCert)
  {
    this.sslCert = sslCert;
  }
}
