/*
 * Maps a URL pattern to an expiration value and writes the pair back as a self-closing element.
 * The values are read from an expiration-setting element's url-pattern and expires attributes.
 * Every path that sets the value from text goes through convertExpirationSetting, so the stored
 * int has one encoding: 0 for absent, -1 for "never", otherwise the parsed number.
 */
package com.dorbevel.server.http.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.io.Serializable;

import org.w3c.dom.Node;

public class ExpirationSetting
  implements XMLizable, Serializable
{
  public String urlPattern;
  public int expirationTime;

  public ExpirationSetting() {}

  public ExpirationSetting(String expirationTime, String urlPattern)
          throws InstantiationException
  {
    this.expirationTime = convertExpirationSetting(expirationTime);
    this.urlPattern = urlPattern;
  }

  public ExpirationSetting(Node node)
    throws InstantiationException
  {
    this.urlPattern = XMLUtils.getNodeAttribute(node, "url-pattern");
    String expires = XMLUtils.getNodeAttribute(node, "expires");

    if ((this.urlPattern != null) && (!this.urlPattern.startsWith("/")) && 
      (!this.urlPattern.startsWith("*."))) {
      this.urlPattern = "/".concat(this.urlPattern);
    }
    this.expirationTime = convertExpirationSetting(expires);
  }

  /**
   * Example: null gives 0, "NEVER" gives -1 since case is ignored, and "3600" gives 3600. "soon"
   * raises InstantiationException with the bad text in its message.
   */
  public int convertExpirationSetting(String expires) throws InstantiationException
  {
    int i;
    if (expires == null) {
      i = 0; } else {
      if (expires.equalsIgnoreCase("never"))
        i = -1;
      else
        try {
          i = Integer.parseInt(expires);
        }
        catch (NumberFormatException nfe)
        {
          throw new InstantiationException("Invalid expires attribute value: " + expires);
        }
    }

    return i;
  }

  public void setExpires(String expires) throws InstantiationException {
    this.expirationTime = convertExpirationSetting(expires);
  }

  public String getExpires() {
    // -1 is reported as "never", mirroring convertExpirationSetting, so the returned text can be
    // passed back to setExpires.
    if (this.expirationTime == -1)
      return "never";

    return String.valueOf(this.expirationTime);
  }

  public String getURLPattern() {
    return this.urlPattern;
  }

  public void setURLPattern(String value) {
    this.urlPattern = value;
  }

  public int getExpirationTime() {
    return this.expirationTime;
  }

  public void setExpirationTime(int value) {
    this.expirationTime = value;
  }

  public void writeXML(PrintWriter out, String indention) {
    out.write(new StringBuffer()
      .append(indention)
      .append("<expiration-setting")
      .toString());
    if (null != this.urlPattern) {
      out.write(new StringBuffer()
        .append(" url-pattern=\"")
        .append(XMLUtils.encode(this.urlPattern))
        .append('"')
        .toString());
    }
    // A value of 0 omits the expires attribute entirely, so reading the output back yields null,
    // which converts to 0 again.
    if (0 != this.expirationTime) {
      if (-1 == this.expirationTime)
        out.write(" expires=\"never\"");
      else {
        out.write(new StringBuffer()
          .append(" expires=\"")
          .append(this.expirationTime).append("\"")
          .toString());
      }
    }
    out.println(" />");
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("expiration-setting: ");
    buf.append("  url-pattern: ");
    buf.append(this.getURLPattern());
    buf.append("  expires: ");
    buf.append(this.getExpires());
    buf.append("\n");
    return buf.toString();
  }
}
