package oracle.classloader;

/**
 * A kind of configuration that adds code sources or imports to a loader, such as a
 * &lt;code-source&gt; in server.xml, with the scope it belongs to.
 */
public class ConfigurationType
{
  /**
   * A &lt;code-source&gt; of a &lt;shared-library&gt;.
   */
  public final static ConfigurationType SHARED_CODE_SOURCE_ELEMENT = create(
      ClassLoaderScope.GLOBAL, "<code-source>", "in", "<shared-library>", true);

  /**
   * An &lt;import-shared-library&gt; of a &lt;shared-library&gt;.
   */
  public final static ConfigurationType SHARED_IMPORT_SHARED_LIBRARY_ELEMENT = create(
      ClassLoaderScope.GLOBAL, "<import-shared-library>", "in", "<shared-library>", false);

  private ClassLoaderScope scope;
  private String description;

  protected ConfigurationType()
  {
  }

  /**
   * @param scope The scope of the loaders this configuration belongs to.
   * @param element What is configured, e.g. "&lt;init-library&gt;".
   * @param preposition Joins the element and the source, e.g. "in".
   * @param source Where it is configured, e.g. "server.xml".
   * @param codeSource true if it adds code sources, false if it names loaders or imports (a label
   *   only here).
   */
  public static ConfigurationType create(ClassLoaderScope scope, String element,
    String preposition, String source, boolean codeSource)
  {
    ConfigurationType type = new ConfigurationType();
    type.scope = scope;
    type.description = element + " " + preposition + " " + source;
    return type;
  }

  public ClassLoaderScope getScope()
  {
    return scope;
  }

  public String toString()
  {
    return description;
  }
}
