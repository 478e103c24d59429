package oracle.j2ee.ws.server.deployment;

import java.util.List;

/**
 * A component that holds web service references.
 */
public interface ServiceReferenceContainer
{
  public List getServiceReferences();

  public void addServiceReference(ServiceReferenceDescriptor serviceReference);

  public void removeServiceReference(ServiceReferenceDescriptor serviceReference);
}
