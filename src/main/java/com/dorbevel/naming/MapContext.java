/*
 * In-memory JNDI context that maps single name components to objects and reaches deeper names by
 * walking through bound contexts, one component per level. Most String methods parse their name
 * with a CompositeName parser and hand off to the Name methods. These either act on this level's
 * map under the object's lock or pass the remaining suffix to the context bound under the first
 * component. Subcontexts made by createSubcontext are new MapContexts named by their full path,
 * each with its own empty environment.
 */
package com.dorbevel.naming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;

/**
 * A plain in-memory naming context: names (composite, '/' between components) to objects, with
 * subcontexts of its own kind.
 */
public class MapContext implements Context
{
  /**
   * Shared, stateless parser: "a/b" yields the components a and b.
   */
  private static final NameParser PARSER = new NameParser()
  {
    public Name parse(String name) throws NamingException
    {
      return new CompositeName(name);
    }
  };

  /**
   * Holds only this level's bindings, each keyed by one component; every access is synchronized on
   * this.
   */
  private final Map<String, Object> m_bindings = new HashMap<String, Object>();
  private final Hashtable<Object, Object> m_environment = new Hashtable<Object, Object>();
  /**
   * Empty for a root context, otherwise the '/'-joined path from the root, such as a/b.
   */
  private final String m_nameInNamespace;

  public MapContext()
  {
    this("");
  }

  protected MapContext(String nameInNamespace)
  {
    m_nameInNamespace = nameInNamespace;
  }

  public Object lookup(Name name) throws NamingException
  {
    if (name.isEmpty())
      return this;
    Object value;
    synchronized (this)
    {
      // containsKey is used rather than a null test, so a name bound to null still looks up as
      // null instead of as missing.
      if (!m_bindings.containsKey(name.get(0)))
        throw new NameNotFoundException(name + " not found in " + describe());
      value = m_bindings.get(name.get(0));
    }
    // The lock is released before descending. Example: a/b/c takes the value of a here, requires
    // it to be a Context, and asks it for b/c.
    return name.size() == 1 ? value : asContext(name.get(0), value).lookup(name.getSuffix(1));
  }

  public Object lookup(String name) throws NamingException
  {
    return lookup(PARSER.parse(name));
  }

  public void bind(Name name, Object obj) throws NamingException
  {
    put(name, obj, false);
  }

  public void bind(String name, Object obj) throws NamingException
  {
    bind(PARSER.parse(name), obj);
  }

  public void rebind(Name name, Object obj) throws NamingException
  {
    put(name, obj, true);
  }

  public void rebind(String name, Object obj) throws NamingException
  {
    rebind(PARSER.parse(name), obj);
  }

  public void unbind(Name name) throws NamingException
  {
    if (name.isEmpty())
      throw new InvalidNameException("Cannot unbind the empty name");
    // Intermediate components must exist and be contexts, else NameNotFoundException or
    // NotContextException; a missing last component is no error.
    if (name.size() > 1)
    {
      subcontext(name.get(0)).unbind(name.getSuffix(1));
      return;
    }
    synchronized (this)
    {
      m_bindings.remove(name.get(0));
    }
  }

  public void unbind(String name) throws NamingException
  {
    unbind(PARSER.parse(name));
  }

  public void rename(Name oldName, Name newName) throws NamingException
  {
    // Binding first means a taken new name fails before anything changes; between the two steps
    // both names are bound.
    bind(newName, lookup(oldName));
    unbind(oldName);
  }

  public void rename(String oldName, String newName) throws NamingException
  {
    rename(PARSER.parse(oldName), PARSER.parse(newName));
  }

  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException
  {
    List<NameClassPair> pairs = new ArrayList<NameClassPair>();
    // Class names come from Binding, which gives the bound object's class, or null for a null
    // object.
    for (Binding binding : bindingsOf(name))
      pairs.add(new NameClassPair(binding.getName(), binding.getClassName()));
    return new Enumeration<NameClassPair>(pairs);
  }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException
  {
    return list(PARSER.parse(name));
  }

  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException
  {
    return new Enumeration<Binding>(bindingsOf(name));
  }

  public NamingEnumeration<Binding> listBindings(String name) throws NamingException
  {
    return listBindings(PARSER.parse(name));
  }

  public void destroySubcontext(Name name) throws NamingException
  {
    // Removes any binding, whether or not it is a context and whether or not it is empty.
    unbind(name);
  }

  public void destroySubcontext(String name) throws NamingException
  {
    destroySubcontext(PARSER.parse(name));
  }

  public Context createSubcontext(Name name) throws NamingException
  {
    if (name.isEmpty())
      throw new InvalidNameException("Cannot create a subcontext with the empty name");
    if (name.size() > 1)
      return subcontext(name.get(0)).createSubcontext(name.getSuffix(1));
    // Example: creating b in the context named a gives a/b; in the root it gives just b.
    String full = m_nameInNamespace.isEmpty() ? name.get(0) : m_nameInNamespace + "/" + name.get(0);
    MapContext context = new MapContext(full);
    // bind rather than rebind, so an existing name fails with NameAlreadyBoundException.
    bind(name, context);
    return context;
  }

  public Context createSubcontext(String name) throws NamingException
  {
    return createSubcontext(PARSER.parse(name));
  }

  public Object lookupLink(Name name) throws NamingException
  {
    // No link objects are kept apart, so this is a plain lookup.
    return lookup(name);
  }

  public Object lookupLink(String name) throws NamingException
  {
    return lookup(name);
  }

  public NameParser getNameParser(Name name) throws NamingException
  {
    return PARSER;
  }

  public NameParser getNameParser(String name) throws NamingException
  {
    return PARSER;
  }

  public Name composeName(Name name, Name prefix) throws NamingException
  {
    // The prefix is cloned because addAll changes the name it is called on; prefix a with name b/c
    // gives a/b/c.
    return ((Name) prefix.clone()).addAll(name);
  }

  public String composeName(String name, String prefix) throws NamingException
  {
    return composeName(PARSER.parse(name), PARSER.parse(prefix)).toString();
  }

  public Object addToEnvironment(String propName, Object propVal)
  {
    return m_environment.put(propName, propVal);
  }

  public Object removeFromEnvironment(String propName)
  {
    return m_environment.remove(propName);
  }

  public Hashtable<?, ?> getEnvironment()
  {
    // Returns a copy, so callers cannot change this context's environment through it.
    return (Hashtable<?, ?>) m_environment.clone();
  }

  /**
   * The bindings stay; there is nothing to free.
   */
  public void close()
  {
  }

  public String getNameInNamespace()
  {
    return m_nameInNamespace;
  }

  private void put(Name name, Object obj, boolean replace) throws NamingException
  {
    if (name.isEmpty())
      throw new InvalidNameException("Cannot bind the empty name");
    if (name.size() > 1)
    {
      Context parent = subcontext(name.get(0));
      if (replace)
        parent.rebind(name.getSuffix(1), obj);
      else
        parent.bind(name.getSuffix(1), obj);
      return;
    }
    synchronized (this)
    {
      // The check and the put happen under one lock, so of two concurrent binds of one name only
      // one succeeds.
      if (!replace && m_bindings.containsKey(name.get(0)))
        throw new NameAlreadyBoundException(name + " is already bound in " + describe());
      m_bindings.put(name.get(0), obj);
    }
  }

  private Context subcontext(String component) throws NamingException
  {
    // Resolves a single component; a missing one gives NameNotFoundException, and a non-context
    // gives NotContextException.
    return asContext(component, lookup(new CompositeName().add(component)));
  }

  private Context asContext(String component, Object value) throws NotContextException
  {
    if (!(value instanceof Context))
      throw new NotContextException(component + " in " + describe() + " is not a context");
    return (Context) value;
  }

  private List<Binding> bindingsOf(Name name) throws NamingException
  {
    Object target = lookup(name);
    // A target other than this is another context, which lists itself through listBindings(""); an
    // empty name, or one bound to this very context, lists the local map.
    if (target != this)
    {
      List<Binding> bindings = new ArrayList<Binding>();
      NamingEnumeration<Binding> e = asContext(name.toString(), target).listBindings("");
      while (e.hasMore())
        bindings.add(e.next());
      return bindings;
    }
    List<Binding> bindings = new ArrayList<Binding>();
    // Copied under the lock, so the returned list is a snapshot that later binds do not affect.
    synchronized (this)
    {
      for (Map.Entry<String, Object> entry : m_bindings.entrySet())
        bindings.add(new Binding(entry.getKey(), entry.getValue()));
    }
    return bindings;
  }

  private String describe()
  {
    return m_nameInNamespace.isEmpty() ? "the root context" : m_nameInNamespace;
  }

  /**
   * The snapshot a list call returns.
   */
  protected static class Enumeration<T> implements NamingEnumeration<T>
  {
    /**
     * Iterates over the list it was given; nothing is copied here, and next past the end throws
     * the iterator's NoSuchElementException.
     */
    private final Iterator<T> m_iterator;

    public Enumeration(List<T> items)
    {
      m_iterator = items.iterator();
    }

    public boolean hasMore()
    {
      return m_iterator.hasNext();
    }

    public T next()
    {
      return m_iterator.next();
    }

    public boolean hasMoreElements()
    {
      return m_iterator.hasNext();
    }

    public T nextElement()
    {
      return m_iterator.next();
    }

    public void close()
    {
    }
  }
}
