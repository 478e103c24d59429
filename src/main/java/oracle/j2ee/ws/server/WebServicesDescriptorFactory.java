package oracle.j2ee.ws.server;

import com.dorbevel.server.ServerComponent;

/**
 * Makes the web services descriptor of a module.
 */
public class WebServicesDescriptorFactory
{
  private static final WebServicesDescriptorFactory INSTANCE = new WebServicesDescriptorFactory();

  public static WebServicesDescriptorFactory getInstance()
  {
    return INSTANCE;
  }

  /**
   * A descriptor reading webservices.xml from the module's files, or from its deployment context
   * when useDeploymentContext is set.
   */
  public WebServicesDescriptor newWebServicesDescriptor(ServerComponent module, boolean useDeploymentContext)
  {
    WebServicesDescriptor descriptor = new WebServicesDescriptor();
    descriptor.setContext(useDeploymentContext ? module.getDeploymentContext() : module.getContext());
    descriptor.setName(module.getName());
    return descriptor;
  }
}
