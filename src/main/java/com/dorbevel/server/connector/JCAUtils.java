/*
 * Static helpers that unwrap a ResourceException, preferring its linked exception over its
 * standard cause and falling back to the exception itself when neither is set.
 */
package com.dorbevel.server.connector;

import javax.resource.ResourceException;

public class JCAUtils
{
  public static Throwable getResourceExceptionCause(ResourceException re)
  {
    if (re == null) {
      return null;
    }
    // The linked exception wins: if both it and the cause are set, the cause is not returned.
    if (re.getLinkedException() != null) {
      return re.getLinkedException();
    }
    return re.getCause();
  }

  public static Throwable getResourceExceptionOrCause(ResourceException re)
  {
    Throwable result = getResourceExceptionCause(re);

    if (result == null) {
      // For example, an exception with neither a linked exception nor a cause is returned
      // unchanged, so the result is null only when re is null.
      result = re;
    }

    return result;
  }
}
