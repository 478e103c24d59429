package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;

import org.w3c.dom.Node;

/**
 * An application-exception of an EJB 3.0 assembly descriptor: an exception class reported to the
 * client as it is, rolling back the transaction when rollback is true.
 */
public class ApplicationException
{
  private String className;
  private boolean rollback;

  public ApplicationException()
  {
  }

  /**
   * Reads an application-exception element.
   */
  public ApplicationException parseEJBJarXML(EJBPackage ejbPackage, Node node) throws InstantiationException
  {
    className = XMLUtils.getSubnodeValue(node, "exception-class");
    if (className == null)
      throw new InstantiationException("application-exception without exception-class");
    rollback = "true".equalsIgnoreCase(XMLUtils.getSubnodeValue(node, "rollback"));
    return this;
  }

  public String getClassName()
  {
    return className;
  }

  public boolean isRollback()
  {
    return rollback;
  }
}
