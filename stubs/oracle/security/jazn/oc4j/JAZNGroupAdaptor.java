// Stand-in for the sign-in service's group of a user (oracle.security.jazn.oc4j.JAZNGroupAdaptor).
package oracle.security.jazn.oc4j;

/**
 * A group a user belongs to, by name.
 */
public class JAZNGroupAdaptor
{
  private final String name;

  public JAZNGroupAdaptor(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
