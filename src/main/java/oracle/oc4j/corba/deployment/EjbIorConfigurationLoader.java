/*
 * Converts a bean's IorConfig list into descriptors. For each entry a fresh Descriptor starts at
 * its defaults, and the entry's recordConfiguration fills it through the three define callbacks.
 * Results keep list order in a LinkedHashSet, and since Descriptor keeps Object's identity
 * equality, every entry yields its own element.
 */
package oracle.oc4j.corba.deployment;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.oc4j.ejb.deployment.IorConfig;

/**
 * Turns the ior-security-config entries of a bean into the IOR security descriptors that an
 * IIOP export of the bean publishes.
 */
public class EjbIorConfigurationLoader
{
  public static Set toEjbIorConfigurationDescriptors(List iorConfigs)
  {
    Set result = new LinkedHashSet();
    // A null list yields an empty set rather than null.
    if (iorConfigs == null)
      return result;
    for (Iterator i = iorConfigs.iterator(); i.hasNext(); )
    {
      // A new descriptor per entry keeps one entry's settings from leaking into the next.
      Descriptor descriptor = new Descriptor();
      ((IorConfig) i.next()).recordConfiguration(descriptor);
      result.add(descriptor);
    }
    return result;
  }

  /**
   * One IOR security configuration: transport, authentication and attribute (SAS) layers.
   */
  public static class Descriptor implements IorConfig.Configurable
  {
    /**
     * These defaults stay for any layer the entry does not define; authRequired defaults to false.
     */
    public String integrity = "supported";
    public String confidentiality = "supported";
    public String establishTrustInTarget = "supported";
    public String establishTrustInClient = "supported";
    public String authMethod = "username_password";
    public String realm = "default";
    public boolean authRequired;
    public String callerPropagation = "supported";

    public void defineTransportConfig(String integrity, String confidentiality,
                                      String establishTrustInTarget, String establishTrustInClient)
    {
      this.integrity = integrity;
      this.confidentiality = confidentiality;
      this.establishTrustInTarget = establishTrustInTarget;
      this.establishTrustInClient = establishTrustInClient;
    }

    public void defineAsContext(String authMethod, String realm, boolean required)
    {
      this.authMethod = authMethod;
      this.realm = realm;
      this.authRequired = required;
    }

    public void defineSasContext(String callerPropagation)
    {
      this.callerPropagation = callerPropagation;
    }
  }
}
