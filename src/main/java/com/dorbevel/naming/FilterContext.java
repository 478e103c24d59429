/*
 * Decorator for a JNDI context that keeps the wrapped context and forwards each Context method to
 * it unchanged, returning its result and letting its exceptions pass. A subclass changes behaviour
 * by overriding single methods. Each Name overload and each String overload forwards on its own
 * instead of calling the other, so a subclass that filters lookups must override both overloads to
 * catch all of them.
 */
package com.dorbevel.naming;

import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A naming context that hands every call to another one; subclasses override the calls they
 * filter.
 */
public class FilterContext implements Context
{
  /**
   * Set once at construction; every call goes to it, so its own behaviour, state and threading
   * rules hold for this wrapper.
   */
  private final Context m_context;

  public FilterContext(Context context)
  {
    // A null context is not checked here; every call would then fail with NullPointerException.
    m_context = context;
  }

  /**
   * The context the calls go to.
   */
  public Context getContext()
  {
    return m_context;
  }

  public Object lookup(Name name) throws NamingException
  {
    // Results come back exactly as the wrapped context returns them, so a subcontext found here is
    // not wrapped, and later calls on it bypass this filter.
    return m_context.lookup(name);
  }

  public Object lookup(String name) throws NamingException
  {
    return m_context.lookup(name);
  }

  public void bind(Name name, Object obj) throws NamingException
  {
    m_context.bind(name, obj);
  }

  public void bind(String name, Object obj) throws NamingException
  {
    m_context.bind(name, obj);
  }

  public void rebind(Name name, Object obj) throws NamingException
  {
    m_context.rebind(name, obj);
  }

  public void rebind(String name, Object obj) throws NamingException
  {
    m_context.rebind(name, obj);
  }

  public void unbind(Name name) throws NamingException
  {
    m_context.unbind(name);
  }

  public void unbind(String name) throws NamingException
  {
    m_context.unbind(name);
  }

  public void rename(Name oldName, Name newName) throws NamingException
  {
    m_context.rename(oldName, newName);
  }

  public void rename(String oldName, String newName) throws NamingException
  {
    m_context.rename(oldName, newName);
  }

  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException
  {
    // Enumerations come straight from the wrapped context and are not filtered.
    return m_context.list(name);
  }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException
  {
    return m_context.list(name);
  }

  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException
  {
    return m_context.listBindings(name);
  }

  public NamingEnumeration<Binding> listBindings(String name) throws NamingException
  {
    return m_context.listBindings(name);
  }

  public void destroySubcontext(Name name) throws NamingException
  {
    m_context.destroySubcontext(name);
  }

  public void destroySubcontext(String name) throws NamingException
  {
    m_context.destroySubcontext(name);
  }

  public Context createSubcontext(Name name) throws NamingException
  {
    // The new subcontext is the wrapped context's own, unwrapped.
    return m_context.createSubcontext(name);
  }

  public Context createSubcontext(String name) throws NamingException
  {
    return m_context.createSubcontext(name);
  }

  public Object lookupLink(Name name) throws NamingException
  {
    return m_context.lookupLink(name);
  }

  public Object lookupLink(String name) throws NamingException
  {
    return m_context.lookupLink(name);
  }

  public NameParser getNameParser(Name name) throws NamingException
  {
    return m_context.getNameParser(name);
  }

  public NameParser getNameParser(String name) throws NamingException
  {
    return m_context.getNameParser(name);
  }

  public Name composeName(Name name, Name prefix) throws NamingException
  {
    return m_context.composeName(name, prefix);
  }

  public String composeName(String name, String prefix) throws NamingException
  {
    return m_context.composeName(name, prefix);
  }

  public Object addToEnvironment(String propName, Object propVal) throws NamingException
  {
    // Environment changes land on the wrapped context, so any other holder of it sees them.
    return m_context.addToEnvironment(propName, propVal);
  }

  public Object removeFromEnvironment(String propName) throws NamingException
  {
    return m_context.removeFromEnvironment(propName);
  }

  public Hashtable<?, ?> getEnvironment() throws NamingException
  {
    return m_context.getEnvironment();
  }

  public void close() throws NamingException
  {
    // Closing the wrapper closes the wrapped context too.
    m_context.close();
  }

  public String getNameInNamespace() throws NamingException
  {
    // The name is the wrapped context's; the wrapper adds no prefix of its own.
    return m_context.getNameInNamespace();
  }
}
