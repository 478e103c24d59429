/*
 * Checks that a Compilation turns source held in memory into class files. A generator is added,
 * compile() writes the classes under the output folder and lists their names, and a loader over
 * that folder can then load them. The generated class extends Base, so it compiles only if the
 * parent loader's class path is used. A syntax error must raise CompilationException naming the
 * source path.
 */
package com.dorbevel.server.ejb.compilation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.compiler.CompilableStringAdapter;
import com.dorbevel.compiler.CompilationException;
import com.dorbevel.util.ByteString;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompilationTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void compilesGeneratedSourceAgainstTheLoadersClassPath() throws Exception
  {
    File out = folder.newFolder("generated");
    ClassLoader parent = getClass().getClassLoader();
    Compilation compilation = new Compilation(parent, out);
    // The source refers to Base as the outer class's binary name plus .Base, which is its source
    // name because Base is a nested member.
    compilation.addGenerator(new CompilableStringAdapter("gen.Concrete", new ByteString(
      ("package gen; public class Concrete extends " + CompilationTest.class.getName() + ".Base {"
       + " public String name() { return \"concrete\"; } }").getBytes())));
    compilation.compile();
    assertEquals(Arrays.asList("gen.Concrete"), compilation.classes);
    assertTrue(new File(out, "gen/Concrete.class").isFile());
    try (URLClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }, parent))
    {
      // URLClassLoader asks its parent first, so Base resolves to the class this test already uses
      // and the cast succeeds.
      Base base = (Base) loader.loadClass("gen.Concrete").getDeclaredConstructor().newInstance();
      assertEquals("concrete", base.name());
    }
  }

  @Test
  public void reportsTheErrors() throws Exception
  {
    Compilation compilation = new Compilation(getClass().getClassLoader(), folder.newFolder("bad"));
    compilation.addGenerator(new CompilableStringAdapter("gen.Broken", new ByteString("package gen; class Broken { int x = ; }".getBytes())));
    try
    {
      compilation.compile();
      fail("broken source must not compile");
    }
    catch (CompilationException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("gen/Broken.java"));
    }
  }

  /**
   * Public and static so that a class in package gen can extend it and be created without an outer
   * instance.
   */
  public static abstract class Base
  {
    public abstract String name();
  }
}
