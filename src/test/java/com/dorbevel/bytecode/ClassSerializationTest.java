/*
 * Checks that ClassSerialization reads the compiled nested Sample class from its own class-file
 * bytes, finding each method by name and JVM descriptor. The empty method must have one byte of
 * code, the computing method more, and the abstract method no code attribute.
 */
package com.dorbevel.bytecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.io.IOUtils;
import com.dorbevel.util.ByteString;
import com.dorbevel.util.ClassUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;

import org.junit.Test;

public class ClassSerializationTest
{
  public static abstract class Sample
  {
    public void empty()
    {
    }

    public int busy(int a, String b)
    {
      return a + b.length();
    }

    public abstract long[] none(Object[] values, double d);
  }

  @Test
  public void readsMethodsAndTheirCode() throws Exception
  {
    // The class file is read as a resource beside this test; javac names a nested class's file
    // Outer$Inner.class.
    byte[] bytes = IOUtils.getContent(Sample.class.getResource("ClassSerializationTest$Sample.class"));
    ClassData data = new ClassSerialization().read(Sample.class.getName(),
        new DataInputStream(new ByteArrayInputStream(bytes)), null, 3, true);
    assertEquals(Sample.class.getName(), data.name);

    // An empty void method compiles to the single return instruction.
    assertEquals(1, code(data, Sample.class.getMethod("empty")).length);
    // busy loads its arguments, calls length, adds and returns, so its code is more than one byte.
    assertTrue(code(data, Sample.class.getMethod("busy", int.class, String.class)).length >= 2);
    // Checks the descriptor form that find relies on: Object[] as [Ljava/lang/Object;, double as D
    // and a long[] return as [J.
    assertEquals("([Ljava/lang/Object;D)[J",
                 ClassUtils.getCodedArguments(Sample.class.getMethod("none", Object[].class, double.class)));
    assertNull(find(data, Sample.class.getMethod("none", Object[].class, double.class)).getCodeAttribute());
  }

  private static byte[] code(ClassData data, Method method)
  {
    MethodData found = find(data, method);
    assertNotNull(found.getCodeAttribute());
    return found.getCodeAttribute().getCode().data;
  }

  private static MethodData find(ClassData data, Method method)
  {
    ByteString name = new ByteString(method.getName());
    ByteString descriptor = new ByteString(ClassUtils.getCodedArguments(method));
    // Matches on both name and descriptor, since overloads share a name.
    for (int i = 0; i < data.methodCount; i++)
      if (data.methods[i].name.equals(name) && data.methods[i].descriptor.equals(descriptor))
        return data.methods[i];
    throw new AssertionError(method + " not read");
  }
}
