package oracle.classloader;

/**
 * The protection a loader's classes get; here a label: classes get the protection domain of
 * their code source.
 */
public class ProtectionPolicy
{
  private final String description;

  private ProtectionPolicy(String description)
  {
    this.description = description;
  }

  /**
   * The policy of the shared library of the given name.
   */
  public static ProtectionPolicy sharedLibraryPolicy(String name)
  {
    return new ProtectionPolicy("shared library " + name);
  }

  public String toString()
  {
    return description;
  }
}
