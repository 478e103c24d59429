package com.dorbevel.server.ejb.compilation;

import com.dorbevel.compiler.CompilableStringAdapter;
import com.dorbevel.compiler.CompilationException;
import com.dorbevel.compiler.LinkedCompiler;
import com.dorbevel.server.compilation.AbstractCompilation;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.classloader.PolicyClassLoader;

/**
 * The code generated for an EJB module (the concrete CMP classes), compiled at deployment against
 * the module's class path into an output directory; classes lists the names compiled.
 */
public class Compilation extends AbstractCompilation
{
  private final File outputDirectory;
  private final List generators = new ArrayList();

  /**
   * The class path is that of parent and its ancestors (with the shared libraries they import),
   * then the server's.
   */
  public Compilation(ClassLoader parent, File outputDirectory)
  {
    this.parent = parent;
    this.outputDirectory = outputDirectory;
    this.classpath = getClassPath(parent);
    this.compiler = new LinkedCompiler(classpath);
  }

  public File getOutputDirectory()
  {
    return outputDirectory;
  }

  public void addGenerator(CompilableStringAdapter generator)
  {
    generators.add(generator);
  }

  public void compile() throws CompilationException
  {
    compileClasses();
  }

  /**
   * Compiles the sources added since the last call; nothing to do when there are none.
   */
  public void compileClasses() throws CompilationException
  {
    if (generators.isEmpty())
      return;
    compiler.compile(generators, outputDirectory);
    for (Iterator i = generators.iterator(); i.hasNext();)
      classes.add(((CompilableStringAdapter) i.next()).getClassName());
    generators.clear();
  }

  /**
   * The name of the variable that generated code uses for the caller check of these roles: one
   * per distinct role list, made from name.
   */
  public String getCallerVariable(List roleNames, String name)
  {
    if (callerVariables == null)
      callerVariables = new HashMap();
    String variable = (String) callerVariables.get(roleNames);
    if (variable == null)
    {
      variable = name + callerVariables.size();
      callerVariables.put(new ArrayList(roleNames), variable);
    }
    return variable;
  }

  public void setDefaultAllowedRoleNames(List roleNames)
  {
    defaultAllowedRoleNames = roleNames;
  }

  public List getDefaultAllowedRoleNames()
  {
    return defaultAllowedRoleNames;
  }

  private static String getClassPath(ClassLoader loader)
  {
    Set<String> entries = new LinkedHashSet<String>();
    for (; loader != null; loader = loader.getParent())
    {
      addEntries(loader, entries);
      if (loader instanceof PolicyClassLoader)
      {
        PolicyClassLoader[] imports = ((PolicyClassLoader) loader).getImports();
        for (int i = 0; i < imports.length; i++)
          addEntries(imports[i], entries);
      }
    }
    StringBuffer path = new StringBuffer();
    for (String entry : entries)
      path.append(entry).append(File.pathSeparatorChar);
    return path.append(System.getProperty("java.class.path")).toString();
  }

  private static void addEntries(ClassLoader loader, Set<String> entries)
  {
    if (!(loader instanceof URLClassLoader))
      return;
    URL[] urls = ((URLClassLoader) loader).getURLs();
    for (int i = 0; i < urls.length; i++)
    {
      if (!"file".equals(urls[i].getProtocol()))
        continue;
      try
      {
        entries.add(new File(urls[i].toURI()).getPath());
      }
      catch (URISyntaxException e)
      {
        entries.add(urls[i].getPath());
      }
    }
  }
}
