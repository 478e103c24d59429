/*
 * Holds the ior-security-config settings of an EJB deployment. parse passes a new IorConfig and
 * the node to DocumentSemantics.build, which fills it. The create methods each install a fresh
 * sub-config with defaults and return it for filling; the setters reject values outside their
 * allowed sets with RuntimeException. A filled config is used in two ways: recordConfiguration
 * pushes each sub-config that exists into a Configurable, and writeXml writes it back as XML,
 * leaving out fields that still hold their defaults.
 */
package oracle.oc4j.ejb.deployment;

import java.io.PrintWriter;

import oracle.oc4j.util.DocumentSemantics;

import org.w3c.dom.Node;

public class IorConfig
{
  private TransportConfig      m_transportConfig;
  private AsContext            m_asContext;
  private SasContext           m_sasContext;

  /**
   * The element name "ior-security-config" is given to the builder, and the result is returned as
   * Object rather than IorConfig.
   */
  public static Object parse(Node node)
  {
    IorConfig config = new IorConfig();
    DocumentSemantics.build(node, config,"ior-security-config");
    return config;
  }


  /**
   * Sub-configs are reported in a fixed order: transport, then AS context, then SAS context. Any
   * that was never created is skipped, and Configurable receives no call for it.
   */
  public void recordConfiguration(Configurable configurable)
  {
    if (m_transportConfig != null)
      m_transportConfig.recordConfiguration(configurable);

    if (m_asContext != null)
      m_asContext.recordConfiguration(configurable);

    if (m_sasContext != null)
      m_sasContext.recordConfiguration(configurable);
  }


  /**
   * Each nesting level adds one tab. With indent "" the sub-elements open at "\t", and their
   * fields at "\t\t", because printField adds another tab.
   */
  public void writeXml(PrintWriter pw,String indent)
  {
    pw.println(indent + "<ior-security-config>");

    if (m_transportConfig != null)
      m_transportConfig.writeXml(pw,indent + '\t');

    if (m_asContext != null)
      m_asContext.writeXml(pw,indent + '\t');

    if (m_sasContext != null)
      m_sasContext.writeXml(pw,indent + '\t');

    pw.println(indent + "</ior-security-config>");
  }


  /**
   * Calling a create method a second time replaces the earlier sub-config, along with any values
   * set on it.
   */
  public TransportConfig createTransportConfig()
  {
    m_transportConfig = new TransportConfig();
    return m_transportConfig;
  }


  public AsContext createAsContext()
  {
    m_asContext = new AsContext();
    return m_asContext;
  }


  public SasContext createSasContext()
  {
    m_sasContext = new SasContext();
    return m_sasContext;
  }


  /**
   * The check is exact and case-sensitive, so "Required" is rejected. A null value throws
   * NullPointerException, not the RuntimeException.
   */
  private static void assertNoneSupportedOrRequired(String name,String value)
  {
    if ((!value.equals("none")) &&
        (!value.equals("supported")) &&
        (!value.equals("required")) )
    {
      throw new RuntimeException(name + " incorrectly specified as '" + value 
                                     + "'. It must be one of { none, supported, required }");
    }
  }

  /**
   * A value equal to its default prints nothing. For example, printField(pw, "\t", "integrity",
   * "required", "supported") prints "\t\t<integrity>required</integrity>".
   */
  private static void printField(PrintWriter pw,String indent,
                                 String name,String value,String defaultValue)
  {
    if (!value.equals(defaultValue))
      pw.println('\t' + indent + '<' + name + '>' + value + "</" + name + '>');
  }

  
  /**
   * This is an inner class, so each instance belongs to an IorConfig and can call its static
   * helpers. All four settings default to "supported".
   */
  public class TransportConfig
  {
    private final String DEFAULT_INTEGRITY = "supported";
    private final String DEFAULT_CONFIDENTIALITY = "supported";
    private final String DEFAULT_TRUST_IN_TARGET = "supported";
    private final String DEFAULT_TRUST_IN_CLIENT = "supported";

    private String m_integrity = DEFAULT_INTEGRITY;
    private String m_confidentiality = DEFAULT_CONFIDENTIALITY;
    private String m_establishTrustInTarget = DEFAULT_TRUST_IN_TARGET;
    private String m_establishTrustInClient = DEFAULT_TRUST_IN_CLIENT;


    public void setIntegrity(String integrity)
    {
      assertNoneSupportedOrRequired("integrity",integrity);
      m_integrity = integrity;
    }


    public void setConfidentiality(String confidentiality)
    {
      assertNoneSupportedOrRequired("confidentiality",confidentiality);
      m_confidentiality = confidentiality;
    }


    public void setEstablishTrustInTarget(String establishTrustInTarget)
    {
      assertNoneSupportedOrRequired("establish-trust-in-target",establishTrustInTarget);
      m_establishTrustInTarget = establishTrustInTarget;
    }


    public void setEstablishTrustInClient(String establishTrustInClient)
    {
      assertNoneSupportedOrRequired("establish-trust-in-client",establishTrustInClient);
      m_establishTrustInClient = establishTrustInClient;
    }


    /**
     * Trust-in-target is passed before trust-in-client, while writeXml writes client before
     * target. Keep the argument order of defineTransportConfig when editing.
     */
    void recordConfiguration(Configurable configurable)
    {
      configurable.defineTransportConfig(m_integrity,m_confidentiality,m_establishTrustInTarget,
                                         m_establishTrustInClient);
    }


    public void writeXml(PrintWriter pw,String indent)
    {
      pw.println(indent + "<transport-config>");

      printField(pw,indent,"integrity",m_integrity,DEFAULT_INTEGRITY);
      printField(pw,indent,"confidentiality",m_confidentiality,DEFAULT_CONFIDENTIALITY);
      printField(pw,indent,"establish-trust-in-client",m_establishTrustInClient,DEFAULT_TRUST_IN_CLIENT);
      printField(pw,indent,"establish-trust-in-target",m_establishTrustInTarget,DEFAULT_TRUST_IN_TARGET);

      pw.println(indent + "</transport-config>");
    }
  }


  public class AsContext
  {
    private final String DEFAULT_AUTH_METHOD = "username_password";
    private final String DEFAULT_REALM = "default";
    private final boolean DEFAULT_REQUIRED = false;

    private String m_authMethod = DEFAULT_AUTH_METHOD;
    private String m_realm = DEFAULT_REALM;
    private boolean m_required = DEFAULT_REQUIRED;


    /**
     * Only "none" and "username_password" are accepted. Realm and required are stored without any
     * check.
     */
    public void setAuthMethod(String authMethod)
    {
      if ((!authMethod.equals("none")) &&
          (!authMethod.equals("username_password")))
      {
        throw new RuntimeException("auth-method must be one of { none, username_password }");
      }
      else
      {
        m_authMethod = authMethod;
      }
    }


    public void setRealm(String realm)
    {
      m_realm = realm;
    }


    public void setRequired(boolean required)
    {
      m_required = required;
    }


    void recordConfiguration(Configurable configurable)
    {
      configurable.defineAsContext(m_authMethod,m_realm,m_required);
    }


    public void writeXml(PrintWriter pw,String indent)
    {
      pw.println(indent + "<as-context>");

      printField(pw,indent,"auth-method",m_authMethod,DEFAULT_AUTH_METHOD);
      printField(pw,indent,"realm",m_realm,DEFAULT_REALM);
      // The boolean is compared as text, so a required element is written only when it is true.
      printField(pw,indent,"required",Boolean.toString(m_required),Boolean.toString(DEFAULT_REQUIRED));

      pw.println(indent + "</as-context>");
    }
  }


  public class SasContext
  {
    private final String DEFAULT_CALLER_PROPAGATION = "supported";
    private String m_callerPropagation = DEFAULT_CALLER_PROPAGATION;


    public void setCallerPropagation(String callerPropagation)
    {
      assertNoneSupportedOrRequired("caller-propagation",callerPropagation);
      m_callerPropagation = callerPropagation;
    }


    public void recordConfiguration(Configurable configurable)
    {
        configurable.defineSasContext(m_callerPropagation);
    }


    public void writeXml(PrintWriter pw,String indent)
    {
      pw.println(indent + "<sas-context>");

      printField(pw,indent,"caller-propagation",m_callerPropagation,DEFAULT_CALLER_PROPAGATION);

      pw.println(indent + "</sas-context>");
    }
  }

  
  /**
   * Receives the parsed settings from recordConfiguration, with one method per sub-config.
   */
  public interface Configurable
  {
    public void defineTransportConfig(String integrity,String confidentiality,
                                      String establishTrustInTarget,String establishTrustInClient);

    public void defineAsContext(String authMethod,String realm,boolean required);

    public void defineSasContext(String callerPropagation);
  }

}
