package oracle.j2ee.ws.server.deployment;

import com.dorbevel.util.AbstractDescribable;

/**
 * A service-ref of a component: a web service client reference, known by its name.
 */
public class ServiceReferenceDescriptor extends AbstractDescribable
{
  public ServiceReferenceDescriptor(String name)
  {
    setName(name);
  }
}
