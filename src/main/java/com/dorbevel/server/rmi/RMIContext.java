/*
 * Exposes a string-named namespace through the JNDI Context interface: each Name-taking method
 * converts its argument with toString and delegates to the String form. Subclasses supply string
 * lookup, bind, rebind, unbind and list. listBindings, rename and subcontext creation and
 * destruction throw OperationNotSupportedException. The environment is a Hashtable that this
 * context holds and changes in place.
 */
package com.dorbevel.server.rmi;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * A flat ORMI namespace seen as a JNDI context: names are strings whose '/' parts make the
 * subcontexts that list shows. Name arguments are taken as their string form; what a namespace
 * of this kind does not offer throws OperationNotSupportedException.
 */
public abstract class RMIContext implements Context
{
  protected final Hashtable m_environment;

  protected RMIContext(Hashtable environment)
  {
    // A null environment becomes an empty table. A given table is kept, not copied, so
    // addToEnvironment and removeFromEnvironment also change the caller's table.
    m_environment = environment == null ? new Hashtable() : environment;
  }

  public Object lookup(Name name) throws NamingException
  {
    // A CompositeName with components "a" and "b" becomes the string "a/b" before the subclass
    // lookup sees it.
    return lookup(name.toString());
  }

  public void bind(Name name, Object obj) throws NamingException
  {
    bind(name.toString(), obj);
  }

  public void rebind(Name name, Object obj) throws NamingException
  {
    rebind(name.toString(), obj);
  }

  public void unbind(Name name) throws NamingException
  {
    unbind(name.toString());
  }

  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException
  {
    return list(name.toString());
  }

  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException
  {
    return listBindings(name.toString());
  }

  public NamingEnumeration<Binding> listBindings(String name) throws NamingException
  {
    throw new OperationNotSupportedException("listBindings");
  }

  public void rename(Name oldName, Name newName) throws NamingException
  {
    rename(oldName.toString(), newName.toString());
  }

  public void rename(String oldName, String newName) throws NamingException
  {
    throw new OperationNotSupportedException("rename");
  }

  public void destroySubcontext(Name name) throws NamingException
  {
    destroySubcontext(name.toString());
  }

  public void destroySubcontext(String name) throws NamingException
  {
    throw new OperationNotSupportedException("destroySubcontext");
  }

  public Context createSubcontext(Name name) throws NamingException
  {
    return createSubcontext(name.toString());
  }

  public Context createSubcontext(String name) throws NamingException
  {
    throw new OperationNotSupportedException("createSubcontext");
  }

  public Object lookupLink(Name name) throws NamingException
  {
    // Links get no separate handling: lookupLink returns the same result as lookup.
    return lookup(name);
  }

  public Object lookupLink(String name) throws NamingException
  {
    return lookup(name);
  }

  public NameParser getNameParser(Name name) throws NamingException
  {
    return getNameParser(name.toString());
  }

  public NameParser getNameParser(String name) throws NamingException
  {
    return new NameParser()
    {
      public Name parse(String text) throws NamingException
      {
        // Every name parses as a composite name split on '/', so "a/b" yields two components.
        return new CompositeName(text);
      }
    };
  }

  public Name composeName(Name name, Name prefix) throws NamingException
  {
    // Cloning leaves the caller's prefix unchanged. addAll then appends the components of name
    // after it.
    return ((Name) prefix.clone()).addAll(name);
  }

  public String composeName(String name, String prefix) throws NamingException
  {
    // An empty prefix returns the name unchanged: ("x", "") gives "x", while ("x", "a") gives
    // "a/x".
    return prefix.length() == 0 ? name : prefix + "/" + name;
  }

  public Object addToEnvironment(String propName, Object propVal) throws NamingException
  {
    return m_environment.put(propName, propVal);
  }

  public Object removeFromEnvironment(String propName) throws NamingException
  {
    return m_environment.remove(propName);
  }

  public Hashtable<?, ?> getEnvironment() throws NamingException
  {
    // The clone is shallow: callers may change the returned table without affecting this context,
    // but the values themselves are shared.
    return (Hashtable) m_environment.clone();
  }

  public String getNameInNamespace() throws NamingException
  {
    // Every context reports the root, an empty name, as its full name.
    return "";
  }

  /**
   * Closing releases nothing, so the context stays usable afterwards.
   */
  public void close() throws NamingException
  {
  }
}
