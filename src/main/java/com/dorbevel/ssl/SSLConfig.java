package com.dorbevel.ssl;

import com.dorbevel.xml.XMLUtils;

import java.io.File;

import org.w3c.dom.Node;

/**
 * The SSL settings of a listener, from <ssl-config keystore="..." keystore-password="..."/>: the
 * key store that holds the listener's key and certificate (a relative path resolves against the
 * directory of the file that names it).
 */
public class SSLConfig
{
  private String keyStore;
  private String keyStorePassword;

  public SSLConfig(String keyStore, String keyStorePassword)
  {
    this.keyStore = keyStore;
    this.keyStorePassword = keyStorePassword;
  }

  public SSLConfig(Node node, File directory) throws InstantiationException
  {
    keyStore = XMLUtils.getNodeAttribute(node, "keystore");
    keyStorePassword = XMLUtils.getNodeAttribute(node, "keystore-password");
    if (keyStore == null)
      throw new InstantiationException("<ssl-config> needs a keystore attribute");
    File file = new File(keyStore);
    if (!file.isAbsolute() && directory != null)
      keyStore = new File(directory, keyStore).getPath();
  }

  public String getKeyStore()
  {
    return keyStore;
  }

  public String getKeyStorePassword()
  {
    return keyStorePassword;
  }
}
