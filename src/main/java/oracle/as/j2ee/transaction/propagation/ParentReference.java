package oracle.as.j2ee.transaction.propagation;

/**
 * Where the parent coordinator of an inflowed transaction can be reached: a protocol and an
 * endpoint, both kept in the transaction log.
 */
public class ParentReference
{
  private String m_protocol;
  private String m_endpoint;

  public ParentReference(String protocol, String endpoint)
  {
    m_protocol = protocol;
    m_endpoint = endpoint;
  }

  public String getProtocol()
  {
    return m_protocol;
  }

  public String getEndpoint()
  {
    return m_endpoint;
  }

  public String toString()
  {
    return "ParentReference(" + m_protocol + "," + m_endpoint + ")";
  }
}
