package oracle.j2ee.jms.oc4j;

/**
 * The settings of the server's JMS provider.
 */
public class JMSServerConfig
{
}
