/*
 * The English locale gets the base security bundle's four texts unchanged, through inheritance.
 */
package oracle.j2ee.connector.logging;

public class JCASecurityMessageBundle_en
  extends JCASecurityMessageBundle
{}
