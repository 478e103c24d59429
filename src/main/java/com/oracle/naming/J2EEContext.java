package com.oracle.naming;

import com.dorbevel.naming.ContextUtils;
import com.dorbevel.naming.MapContext;
import com.dorbevel.server.deployment.EnvironmentEntry;
import com.dorbevel.server.deployment.InjectableReference;
import com.dorbevel.server.ejb.deployment.EJBReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.LinkRef;
import javax.naming.Name;
import javax.naming.NamingException;

import oracle.oc4j.configuration.J2EEContextDescriptor;

/**
 * The naming environment of one component (its java:comp/env context). It never travels: a stream
 * writes a holder that the reading side resolves to its own.
 */
public class J2EEContext extends MapContext
{
  private Context application;

  public J2EEContext()
  {
  }

  /**
   * The environment that the descriptor declares: its env-entry values, and its resource-refs,
   * resource-env-refs and ejb-refs, looked up when asked for in the application's context at their
   * mapped location (else an ejb-ref's ejb-link, else their name).
   */
  public J2EEContext(J2EEContextDescriptor descriptor, Context application) throws NamingException
  {
    this.application = application;
    for (Iterator i = descriptor.getEnvironmentEntries().iterator(); i.hasNext(); )
    {
      EnvironmentEntry entry = (EnvironmentEntry) i.next();
      ContextUtils.rebindPath(this, entry.getName(), entry.getValueObject());
    }
    List references = new ArrayList(descriptor.getResourceReferences());
    references.addAll(descriptor.getResourceEnvironmentReferences());
    references.addAll(descriptor.getEJBReferences());
    for (Iterator i = references.iterator(); i.hasNext(); )
    {
      InjectableReference reference = (InjectableReference) i.next();
      String link = reference instanceof EJBReference ? ((EJBReference) reference).getLink() : null;
      String location = reference.getLocation() != null ? reference.getLocation()
        : link != null ? link.substring(link.indexOf('#') + 1) : reference.getName();
      ContextUtils.rebindPath(this, reference.getName(), new LinkRef(location));
    }
  }

  public Object lookup(Name name) throws NamingException
  {
    Object value = super.lookup(name);
    return value instanceof LinkRef ? application.lookup(((LinkRef) value).getLinkName()) : value;
  }
}
