/*
 * Opens a JNDI initial context on an ORMI URL through the server's client context factory, with
 * the user and password as principal and credentials. It also flattens a context listing into a
 * map of names to class names.
 */
package com.dorbevel.server.rmi;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Makes ORMI client contexts for the tests, as any JNDI client does.
 */
class OrmiClients
{
  static Context context(String url, String user, String password) throws NamingException
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY,
            "com.dorbevel.naming.ApplicationClientInitialContextFactory");
    env.put(Context.PROVIDER_URL, url);
    env.put(Context.SECURITY_PRINCIPAL, user);
    env.put(Context.SECURITY_CREDENTIALS, password);
    return new InitialContext(env);
  }

  /**
   * Keys are names relative to the listed context; an empty context gives an empty map, and a
   * repeated name keeps the last class name seen.
   */
  static Map<String, String> list(Context context, String name) throws NamingException
  {
    Map<String, String> listed = new HashMap<String, String>();
    NamingEnumeration<NameClassPair> pairs = context.list(name);
    while (pairs.hasMore())
    {
      NameClassPair pair = pairs.next();
      listed.put(pair.getName(), pair.getClassName());
    }
    return listed;
  }
}
