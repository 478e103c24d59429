/*
 * Checks a naming context backed by a directory: files look up as their bytes, directories as
 * nested contexts, and missing names raise NameNotFoundException. It also checks the ContextUtils
 * helpers over such a context, and the bind, rebind and unbind calls that write, overwrite and
 * delete files.
 */
package com.dorbevel.naming.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.naming.ContextUtils;

import java.io.File;
import java.nio.file.Files;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileContextTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void filesAreBytesAndDirectoriesAreContexts() throws Exception
  {
    File root = folder.getRoot();
    new File(root, "META-INF").mkdirs();
    Files.write(new File(root, "META-INF/ejb-jar.xml").toPath(), "<ejb-jar/>".getBytes("UTF-8"));
    FileContext context = new FileContext(root);

    // A slash-separated name resolves through subdirectories; the same file reached from the
    // nested META-INF context gives identical bytes.
    assertArrayEquals("<ejb-jar/>".getBytes("UTF-8"), (byte[]) context.lookup("META-INF/ejb-jar.xml"));
    Context metaInf = (Context) context.lookup("META-INF");
    assertArrayEquals("<ejb-jar/>".getBytes("UTF-8"), (byte[]) metaInf.lookup("ejb-jar.xml"));
    try
    {
      context.lookup("META-INF/orion-ejb-jar.xml");
      fail("a missing file must not be found");
    }
    catch (NameNotFoundException e)
    {
    }
    // isInContext answers false for a missing file instead of throwing.
    assertTrue(ContextUtils.isInContext(context, "META-INF/ejb-jar.xml"));
    assertFalse(ContextUtils.isInContext(context, "META-INF/webservices.xml"));
    // The data field of the read result holds the file's bytes; with the flag true, a missing name
    // yields null.
    assertEquals("<ejb-jar/>", new String(ContextUtils.readFromContext(context, "META-INF/ejb-jar.xml", false).data, "UTF-8"));
    assertNull(ContextUtils.readFromContext(context, "nothing.xml", true));
    // getFile maps the context back to the directory it was built on.
    assertEquals(root, ContextUtils.getFile(context, true));
    assertEquals(new File(root, "META-INF/ejb-jar.xml").lastModified(),
                 ContextUtils.getFileLastModified(context, "META-INF/ejb-jar.xml"));
    // A missing file reports a last-modified time of 0, the same as File.lastModified.
    assertEquals(0, ContextUtils.getFileLastModified(context, "nothing.xml"));
  }

  @Test
  public void bindWritesAFileOnce() throws Exception
  {
    FileContext context = new FileContext(folder.getRoot());
    // The deploy directory does not exist yet, so bind must create it along with the file.
    context.bind("deploy/orion-ejb-jar.xml", "a".getBytes("UTF-8"));
    assertEquals("a", Files.readString(context.getFile("deploy/orion-ejb-jar.xml").toPath()));
    try
    {
      // A second bind of an existing name throws NameAlreadyBoundException; rebind then overwrites
      // it and unbind deletes the file.
      context.bind("deploy/orion-ejb-jar.xml", "b".getBytes("UTF-8"));
      fail("an existing file must not be bound again");
    }
    catch (NameAlreadyBoundException e)
    {
    }
    context.rebind("deploy/orion-ejb-jar.xml", "b".getBytes("UTF-8"));
    assertEquals("b", Files.readString(context.getFile("deploy/orion-ejb-jar.xml").toPath()));
    context.unbind("deploy/orion-ejb-jar.xml");
    assertFalse(context.getFile("deploy/orion-ejb-jar.xml").exists());
  }
}
