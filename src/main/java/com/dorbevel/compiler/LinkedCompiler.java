/*
 * Compiles a batch of class sources held in memory into class files under a directory, using the
 * JDK compiler found through ToolProvider. Each source becomes a file object whose URI path
 * mirrors its class name, and javac runs once over the whole batch with the configured class path.
 * When it fails, the error diagnostics are joined into a CompilationException.
 */
package com.dorbevel.compiler;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/**
 * Compiles in-memory sources with the JDK's compiler against a class path, writing the class files
 * under an output directory.
 */
public class LinkedCompiler
{
  /**
   * Passed as -classpath when non-null; null leaves the compiler's default class path.
   */
  private final String classpath;

  public LinkedCompiler(String classpath)
  {
    this.classpath = classpath;
  }

  public void compile(List sources, File outputDirectory) throws CompilationException
  {
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    // ToolProvider gives null when the JVM carries no compiler, as on a bare JRE.
    if (compiler == null)
      throw new CompilationException("No Java compiler: the server must run on a JDK");
    if (!outputDirectory.isDirectory() && !outputDirectory.mkdirs())
      throw new CompilationException("Cannot create " + outputDirectory);

    List<JavaFileObject> units = new ArrayList<JavaFileObject>();
    for (Iterator i = sources.iterator(); i.hasNext();)
    {
      // Each element must be a CompilableStringAdapter; anything else fails with
      // ClassCastException.
      final CompilableStringAdapter source = (CompilableStringAdapter) i.next();
      URI uri = URI.create("string:///" + source.getClassName().replace('.', '/') + JavaFileObject.Kind.SOURCE.extension);
      units.add(new SimpleJavaFileObject(uri, JavaFileObject.Kind.SOURCE)
      {
        public CharSequence getCharContent(boolean ignoreEncodingErrors)
        {
          return source.getSource();
        }
      });
    }

    List<String> options = new ArrayList<String>();
    options.add("-nowarn");
    options.add("-d");
    options.add(outputDirectory.getPath());
    if (classpath != null)
    {
      options.add("-classpath");
      options.add(classpath);
    }
    DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
    Boolean success = compiler.getTask(null, null, diagnostics, options, null, units).call();
    // Boolean.TRUE.equals also treats a null result as a failure.
    if (!Boolean.TRUE.equals(success))
    {
      StringBuffer message = new StringBuffer("Compilation failed:");
      for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics())
      {
        // Only errors go into the message, each as name:line: text, or as the bare text when the
        // diagnostic has no source; warnings are dropped.
        if (diagnostic.getKind() == Diagnostic.Kind.ERROR)
          message.append('\n').append(diagnostic.getSource() == null ? "" : diagnostic.getSource().getName() + ":" + diagnostic.getLineNumber() + ": ")
                 .append(diagnostic.getMessage(null));
      }
      throw new CompilationException(message.toString());
    }
  }
}
