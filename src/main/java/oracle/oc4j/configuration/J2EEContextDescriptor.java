package oracle.oc4j.configuration;

import java.util.List;

/**
 * A component with a java:comp/env naming environment: the references its descriptor declares.
 */
public interface J2EEContextDescriptor
{
  public String getName();

  public List getEJBReferences();

  public List getEnvironmentEntries();

  public List getResourceReferences();

  public List getResourceEnvironmentReferences();

  public List getServiceReferences();

  public List getDestinationReferences();

  public List getPersistenceUnitReferences();

  public List getPersistenceContextReferences();
}
