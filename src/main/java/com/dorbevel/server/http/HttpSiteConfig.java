package com.dorbevel.server.http;

import com.dorbevel.net.NetUtils;
import com.dorbevel.ssl.SSLConfig;
import com.dorbevel.xml.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * One web site, read from its file: <web-site port="8888" [secure="true"] [ip] [host]
 * [thread-pool] [max-connections] [connection-limit-wait-timeout] [socket-backlog]> with an
 * <ssl-config> for a secure site, and optional <rmi-tunnel path/> and <ajp port/>. The site's
 * name is its file's name without ".xml".
 */
public class HttpSiteConfig
{
  private final String name;
  private final File file;
  private int port;
  private boolean secure;
  private SSLConfig sslConfig;
  private InetAddress address = NetUtils.ZERO_ADDRESS;
  private String host;
  private String threadPoolNm;
  private int maxConnections = -1;
  private long connectionLimitWaitTimeout;
  private int socketBacklog = HttpConnectionListener.DEFAULT_BACKLOG;
  private String rmiTunnelPath;
  private int ajpPort = -1;

  public HttpSiteConfig(File file) throws InstantiationException
  {
    this.file = file;
    String fileName = file.getName();
    name = fileName.endsWith(".xml") ? fileName.substring(0, fileName.length() - 4) : fileName;
    Element root;
    try
    {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    }
    catch (IOException | SAXException | ParserConfigurationException e)
    {
      InstantiationException ie = new InstantiationException("Cannot read " + file + ": " + e.getMessage());
      ie.initCause(e);
      throw ie;
    }
    if (!root.getNodeName().equals("web-site"))
      throw new InstantiationException("Root element of " + file + " is <" + root.getNodeName() + ">, not <web-site>");
    try
    {
      port = Integer.parseInt(XMLUtils.getNodeAttribute(root, "port"));
      secure = XMLUtils.getBooleanNodeAttribute(root, "secure") == 1;
      String ip = XMLUtils.getNodeAttribute(root, "ip");
      if (ip != null)
        address = InetAddress.getByName(ip);
      host = XMLUtils.getNodeAttribute(root, "host");
      threadPoolNm = XMLUtils.getNodeAttribute(root, "thread-pool");
      String value = XMLUtils.getNodeAttribute(root, "max-connections");
      if (value != null)
        maxConnections = Integer.parseInt(value);
      value = XMLUtils.getNodeAttribute(root, "connection-limit-wait-timeout");
      if (value != null)
        connectionLimitWaitTimeout = Long.parseLong(value);
      value = XMLUtils.getNodeAttribute(root, "socket-backlog");
      if (value != null)
        socketBacklog = Integer.parseInt(value);
      Node ssl = XMLUtils.getSubnode(root, "ssl-config");
      if (ssl != null)
        sslConfig = new SSLConfig(ssl, file.getAbsoluteFile().getParentFile());
      Node tunnel = XMLUtils.getSubnode(root, "rmi-tunnel");
      if (tunnel != null)
        rmiTunnelPath = XMLUtils.getNodeAttribute(tunnel, "path");
      Node ajp = XMLUtils.getSubnode(root, "ajp");
      if (ajp != null)
        ajpPort = Integer.parseInt(XMLUtils.getNodeAttribute(ajp, "port"));
    }
    catch (NumberFormatException | IOException e)
    {
      throw new InstantiationException("Bad <web-site> in " + file + ": " + e.getMessage());
    }
  }

  public String getName()
  {
    return name;
  }

  public File getFile()
  {
    return file;
  }

  /**
   * The configured port; after a listener bound port 0, the port it bound.
   */
  public int getPort()
  {
    return port;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  public boolean isSecure()
  {
    return secure;
  }

  /**
   * The <ssl-config> of the site, or null.
   */
  public SSLConfig getSSLConfig()
  {
    return sslConfig;
  }

  /**
   * The ip attribute's address, or NetUtils.ZERO_ADDRESS (every local address).
   */
  public InetAddress getAddress()
  {
    return address;
  }

  /**
   * The host name a request's Host header must give to reach this site, or null for any.
   */
  public String getHost()
  {
    return host;
  }

  /**
   * The custom thread pool of server.xml that serves the site, or null for the http pool.
   */
  public String getThreadPoolNm()
  {
    return threadPoolNm;
  }

  /**
   * The most connections served at once; -1 when not given.
   */
  public int getMaxConnections()
  {
    return maxConnections;
  }

  /**
   * Seconds a connection over the limit waits for a slot before it gets the busy reply; 0 or
   * less waits without limit.
   */
  public long getConnectionLimitWaitTimeout()
  {
    return connectionLimitWaitTimeout;
  }

  public int getSocketBacklog()
  {
    return socketBacklog;
  }

  /**
   * The path of <rmi-tunnel path="..."/>, or null.
   */
  public String getRmiTunnelPath()
  {
    return rmiTunnelPath;
  }

  /**
   * The port of <ajp port="..."/>, or -1.
   */
  public int getAjpPort()
  {
    return ajpPort;
  }

  public String toString()
  {
    return name;
  }
}
