package com.dorbevel.server.ejb.deployment;

/**
 * An assembly descriptor that breaks the EJB specification; the message names the section.
 */
public class InvalidEJBAssemblyException extends InstantiationException
{
  private final String specSection;

  public InvalidEJBAssemblyException(String message, String specSection)
  {
    super(message + " (EJB specification, section " + specSection + ")");
    this.specSection = specSection;
  }

  public String getSpecSection()
  {
    return specSection;
  }
}
