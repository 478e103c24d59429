package com.dorbevel.naming;

import com.dorbevel.io.LastModifiedContainer;
import com.dorbevel.naming.file.FileContext;
import com.dorbevel.util.ByteString;

import java.io.File;
import java.io.IOException;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Static helpers for naming contexts, most for those that hold a module's files (see FileContext).
 */
public class ContextUtils
{
  /**
   * When the file in the context last changed; 0 when it is missing or the context cannot tell.
   */
  public static long getFileLastModified(Context context, String path)
  {
    if (!(context instanceof LastModifiedContainer))
      return 0;
    try
    {
      return ((LastModifiedContainer) context).getLastModified(path);
    }
    catch (IOException e)
    {
      return 0;
    }
  }

  /**
   * True when the name is bound in the context; false as well for a null context.
   */
  public static boolean isInContext(Context context, String path)
  {
    if (context == null)
      return false;
    try
    {
      context.lookup(path);
      return true;
    }
    catch (NamingException e)
    {
      return false;
    }
  }

  /**
   * The file's bytes. A missing file gives null when optional, else NameNotFoundException; a name
   * bound to something else than bytes is an error.
   */
  public static ByteString readFromContext(Context context, String path, boolean optional)
    throws NamingException
  {
    Object content;
    try
    {
      content = context.lookup(path);
    }
    catch (NameNotFoundException e)
    {
      if (optional)
        return null;
      throw e;
    }
    if (!(content instanceof byte[]))
      throw new NamingException(path + " in " + context + " is not a file");
    return new ByteString((byte[]) content);
  }

  /**
   * The directory behind a FileContext. Another kind of context is an error, and so is a missing
   * directory when mustExist.
   */
  public static File getFile(Context context, boolean mustExist) throws IOException
  {
    if (!(context instanceof FileContext))
      throw new IOException(context + " is not a file context");
    File file = ((FileContext) context).getFile("");
    if (mustExist && !file.exists())
      throw new IOException(file + " does not exist");
    return file;
  }

  /**
   * Binds at a path, making the subcontexts it names.
   */
  public static void rebindPath(Context context, String path, Object object) throws NamingException
  {
    int slash = path.indexOf('/');
    while (slash > 0)
    {
      String parent = path.substring(0, slash);
      try
      {
        context.lookup(parent);
      }
      catch (NameNotFoundException e)
      {
        context.createSubcontext(parent);
      }
      slash = path.indexOf('/', slash + 1);
    }
    context.rebind(path, object);
  }
}
