package com.dorbevel.server.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;

/**
 * The security-identity of a component: the caller's identity, or the role given by run-as.
 */
public class SecurityIdentity implements XMLizable
{
  private final String runAs;
  private final String description;

  /**
   * @param runAs the run-as role-name, or null for use-caller-identity
   */
  public SecurityIdentity(String runAs, String description)
  {
    this.runAs = runAs;
    this.description = description;
  }

  /**
   * The run-as role name, or null when the caller's identity is used.
   */
  public String getSpecifiedIdentity()
  {
    return runAs;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<security-identity>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    if (runAs == null)
      out.println(indent + "\t<use-caller-identity/>");
    else
      out.println(indent + "\t<run-as><role-name>" + XMLUtils.encode(runAs) + "</role-name></run-as>");
    out.println(indent + "</security-identity>");
  }
}
