/*
 * Checks the reindenting formatter through main, which prints a named file to System.out, and
 * through the constructor, which reads one stream and writes to the other. Each block level is
 * indented two spaces whatever the input's leading blanks. The last two tests cover lines that
 * start with a string literal or a one-letter type name.
 */
package com.dorbevel.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class JavaBeautifierTest
{
  @Test
  public void mainPrintsTheFileReindented() throws Exception
  {
    // The temp file is deleted at JVM exit, and System.out is restored in finally so later tests
    // print normally.
    File source = File.createTempFile("Some", ".java");
    source.deleteOnExit();
    Files.writeString(source.toPath(), "class Some {\nint x;\n      void f() {\nx++;\n}\n}\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream console = System.out;
    System.setOut(new PrintStream(out, true));
    try
    {
      JavaBeautifier.main(new String[] { source.getPath() });
    }
    finally
    {
      System.setOut(console);
    }
    assertEquals("class Some {\n  int x;\n  void f() {\n    x++;\n  }\n}", out.toString().trim());
  }

  @Test
  public void aLineBeginningWithAStringKeepsTheBlanksAfterItsQuote() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new JavaBeautifier(new ByteArrayInputStream("{\nprint(\n\"   total area: \" + a);\n}\n".getBytes()), out);
    // The continuation line gets the block's two spaces, and the three blanks inside the quote are
    // kept.
    assertEquals("{\n  print(\n  \"   total area: \" + a);\n}", out.toString().trim());
  }

  @Test
  public void aLineBeginningWithAOneLetterTypeKeepsTheBlankAfterIt() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new JavaBeautifier(new ByteArrayInputStream("class A<T> {\nT value;\n}\n".getBytes()), out);
    assertEquals("class A<T> {\n  T value;\n}", out.toString().trim());
  }
}
