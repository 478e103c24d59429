/*
 * Holds one error-page mapping and writes it back out as an <error-page> XML element. The mapping
 * is either an HTTP error code or an exception type, paired with a location. The setters keep the
 * code and the exception type mutually exclusive. writeXML emits whichever of the two is set.
 */
package com.dorbevel.server.http.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.io.Serializable;

public class ErrorPage implements Serializable, XMLizable {
  /**
   * -1 marks "no code"; setExceptionType also resets the code to this value.
   */
  protected int errorCode = -1;
  protected String exceptionType;
  protected String location;

  public ErrorPage() {}

  public ErrorPage(int errorCode, String exceptionType, String location) {
    this.errorCode = errorCode;
    this.exceptionType = exceptionType;
    this.location = location;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getExceptionType() {
    return this.exceptionType;
  }

  public String getLocation() {
    return this.location;
  }

  /**
   * Writes exception-type when it is set, and error-code otherwise. Example: errorCode 404 with no
   * exception type writes <error-code>404</error-code>, while a code of 0 falls through to a fixed
   * 501.
   */
  public void writeXML(PrintWriter out, String indention) {
    out.println(new StringBuffer()
                  .append(indention)
                  .append("<error-page>")
                  .toString());
    if (null != this.exceptionType)
      out.println(new StringBuffer()
                    .append(indention).append("\t<exception-type>")
                    .append(XMLUtils.encode(this.exceptionType))
                    .append("</exception-type>")
                    .toString());
    else if (this.errorCode != 0)
      out.println(new StringBuffer()
                    .append(indention).append("\t<error-code>")
                    .append(this.errorCode)
                    .append("</error-code>")
                    .toString());
    else
      out.println(new StringBuffer()
                    .append(indention)
                    .append("\t<error-code>501</error-code>")
                    .toString());
    // location is optional; a null location leaves the element out.
    if (null != this.location)
      out.println(new StringBuffer()
                    .append(indention).append("\t<location>")
                    .append(XMLUtils.encode(this.location))
                    .append("</location>")
                    .toString());
    out.println(new StringBuffer()
                  .append(indention)
                  .append("</error-page>")
                  .toString());
  }

  public void setErrorCode(int code) {
    // Clearing the exception type matters because writeXML checks it first and would otherwise
    // ignore the new code.
    this.exceptionType = null;
    this.errorCode = code;
  }

  public void setExceptionType(String type) {
    this.errorCode = -1;
    this.exceptionType = type;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("error-page: ");
    buf.append("\n");
    buf.append("  errorCode: ");
    buf.append(this.getErrorCode());
    buf.append("\n");
    buf.append("  exception-type: ");
    buf.append(this.getExceptionType());
    buf.append("\n");
    buf.append("  location: ");
    buf.append(this.getLocation());
    buf.append("\n");
    return buf.toString();
  }
}
