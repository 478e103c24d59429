/*
 * JNDI context backed by a directory on disk, where each name resolves against that directory as a
 * relative path rather than through a map. Lookups read a file's whole content as a byte[] or wrap
 * a subdirectory in a fresh FileContext. bind and rebind write a byte[] to the file, creating
 * missing parent directories first. The lookup, binding, unbinding, renaming, listing and
 * subcontext methods are all overridden, with Name overloads ending up in the String ones through
 * toString; the parser, composeName, environment and namespace name are inherited, the namespace
 * name being the directory's path.
 */
package com.dorbevel.naming.file;

import com.dorbevel.io.IOUtils;
import com.dorbevel.io.LastModifiedContainer;
import com.dorbevel.naming.MapContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

/**
 * A naming context over a directory: a file looks up as its bytes (byte[]), a directory as a
 * FileContext; binding a byte[] writes the file.
 */
public class FileContext extends MapContext implements LastModifiedContainer
{
  /**
   * Not required to exist; the methods check the disk on each call and cache nothing.
   */
  private final File m_directory;

  public FileContext(File directory)
  {
    super(directory.getPath());
    m_directory = directory;
  }

  /**
   * The file or directory the name stands for; it need not exist.
   */
  public File getFile(String name)
  {
    // Example: "" is the directory itself, and a/b is the file b inside its subdirectory a.
    return name.length() == 0 ? m_directory : new File(m_directory, name);
  }

  public long getLastModified(String path)
  {
    // File.lastModified gives 0 for a missing file, which matches the interface's rule for absent
    // files.
    return getFile(path).lastModified();
  }

  public Object lookup(Name name) throws NamingException
  {
    return lookup(name.toString());
  }

  public Object lookup(String name) throws NamingException
  {
    File file = getFile(name);
    // A new FileContext is made on each lookup, so two lookups of one directory give different
    // objects; the empty name gives this.
    if (file.isDirectory())
      return name.length() == 0 ? this : new FileContext(file);
    if (!file.isFile())
      throw new NameNotFoundException(name + " not found in " + m_directory);
    try
    {
      // The whole file is read into memory on every lookup.
      return Files.readAllBytes(file.toPath());
    }
    catch (IOException e)
    {
      throw naming("Cannot read " + file, e);
    }
  }

  public void bind(Name name, Object obj) throws NamingException
  {
    bind(name.toString(), obj);
  }

  /**
   * The object must be a byte[]; the file must not exist yet.
   */
  public void bind(String name, Object obj) throws NamingException
  {
    // An existing directory of that name also counts as bound.
    if (getFile(name).exists())
      throw new NameAlreadyBoundException(name + " is already bound in " + m_directory);
    write(name, obj);
  }

  public void rebind(Name name, Object obj) throws NamingException
  {
    rebind(name.toString(), obj);
  }

  public void rebind(String name, Object obj) throws NamingException
  {
    // Overwrites an existing file; unlike MapContext, the parent directories of a/b/c need not
    // exist beforehand.
    write(name, obj);
  }

  public void unbind(Name name) throws NamingException
  {
    unbind(name.toString());
  }

  /**
   * Deletes the file, or the directory when it is empty; a missing name is no error.
   */
  public void unbind(String name) throws NamingException
  {
    if (name.length() == 0)
      throw new InvalidNameException("Cannot unbind the empty name");
    File file = getFile(name);
    // File.delete refuses a non-empty directory, which then fails here.
    if (file.exists() && !file.delete())
      throw new NamingException("Cannot delete " + file);
  }

  public void rename(Name oldName, Name newName) throws NamingException
  {
    rename(oldName.toString(), newName.toString());
  }

  public void rename(String oldName, String newName) throws NamingException
  {
    File target = getFile(newName);
    if (target.exists())
      throw new NameAlreadyBoundException(newName + " is already bound in " + m_directory);
    // A missing old name makes renameTo return false and so also lands here.
    if (!getFile(oldName).renameTo(target))
      throw new NamingException("Cannot rename " + oldName + " to " + newName + " in " + m_directory);
  }

  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException
  {
    return list(name.toString());
  }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException
  {
    List<NameClassPair> pairs = new ArrayList<NameClassPair>();
    // Directories report FileContext and files byte[], whose class name is [B; the order is
    // whatever listFiles gives.
    for (File file : children(name))
      pairs.add(new NameClassPair(file.getName(), file.isDirectory() ? FileContext.class.getName() : byte[].class.getName()));
    return new Enumeration<NameClassPair>(pairs);
  }

  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException
  {
    return listBindings(name.toString());
  }

  public NamingEnumeration<Binding> listBindings(String name) throws NamingException
  {
    List<Binding> bindings = new ArrayList<Binding>();
    // Child names are prefixed so that lookup resolves them from this context: listing a with a
    // child x looks up a/x. Each file is read in full.
    String prefix = name.length() == 0 ? "" : name + "/";
    for (File file : children(name))
      bindings.add(new Binding(file.getName(), lookup(prefix + file.getName())));
    return new Enumeration<Binding>(bindings);
  }

  public void destroySubcontext(Name name) throws NamingException
  {
    unbind(name);
  }

  public void destroySubcontext(String name) throws NamingException
  {
    // Same as unbind, so only files and empty directories can be destroyed.
    unbind(name);
  }

  public Context createSubcontext(Name name) throws NamingException
  {
    return createSubcontext(name.toString());
  }

  public Context createSubcontext(String name) throws NamingException
  {
    File directory = getFile(name);
    if (directory.exists())
      throw new NameAlreadyBoundException(name + " is already bound in " + m_directory);
    // mkdirs also creates missing parent directories.
    if (!directory.mkdirs())
      throw new NamingException("Cannot create the directory " + directory);
    return new FileContext(directory);
  }

  public Object lookupLink(Name name) throws NamingException
  {
    return lookup(name);
  }

  public Object lookupLink(String name) throws NamingException
  {
    return lookup(name);
  }

  public String toString()
  {
    // Gives the directory path, which error messages built from this context show.
    return m_directory.getPath();
  }

  private void write(String name, Object obj) throws NamingException
  {
    // Checked before anything on disk is touched.
    if (!(obj instanceof byte[]))
      throw new OperationNotSupportedException("Only byte[] can be bound in a file context, not " + obj);
    File file = getFile(name);
    try
    {
      IOUtils.makePath(file);
      IOUtils.writeContent(file, (byte[]) obj);
    }
    catch (IOException e)
    {
      throw naming("Cannot write " + file, e);
    }
  }

  private File[] children(String name) throws NamingException
  {
    File directory = getFile(name);
    if (!directory.exists())
      throw new NameNotFoundException(name + " not found in " + m_directory);
    File[] files = directory.listFiles();
    // listFiles gives null for a path that is not a directory, and also on an I/O error.
    if (files == null)
      throw new NotContextException(name + " in " + m_directory + " is not a directory");
    return files;
  }

  private static NamingException naming(String message, Exception cause)
  {
    NamingException e = new NamingException(message);
    // NamingException takes its cause through setRootCause, which getCause then also returns.
    e.setRootCause(cause);
    return e;
  }
}
