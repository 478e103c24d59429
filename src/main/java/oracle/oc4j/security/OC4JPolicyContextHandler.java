/*
 * Declares a public class with no members of its own.
 */
package oracle.oc4j.security;

public class OC4JPolicyContextHandler
{
}
