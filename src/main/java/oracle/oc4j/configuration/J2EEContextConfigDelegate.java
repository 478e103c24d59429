/*
 * Holds a component's naming-environment references in eight lists, one per kind, on behalf of the
 * owning descriptor. Adders append without checking for duplicates or null, and the name lookups
 * return the first match in insertion order. The list getters return the live lists, so changes a
 * caller makes through them show here. Lookup by name exists for six kinds; persistence unit and
 * persistence context references are only listed, added and removed, and removal exists only for
 * service, persistence unit and persistence context references.
 */
package oracle.oc4j.configuration;

import com.dorbevel.server.deployment.DestinationReference;
import com.dorbevel.server.deployment.EnvironmentEntry;
import com.dorbevel.server.deployment.ResourceEnvironmentReference;
import com.dorbevel.server.deployment.ResourceReference;
import com.dorbevel.server.ejb.deployment.EJBReference;
import com.dorbevel.server.ejb.deployment.PersistenceContextReference;
import com.dorbevel.server.ejb.deployment.PersistenceUnitReference;
import com.dorbevel.util.AbstractDescribable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.j2ee.ws.server.deployment.ServiceReferenceDescriptor;

/**
 * Keeps the references of a component's naming environment, one list per kind, for the descriptor
 * that owns it.
 */
public class J2EEContextConfigDelegate
{
  /**
   * The descriptor these lists belong to; it is only stored and returned, never consulted here.
   */
  private final J2EEContextDescriptor owner;
  /**
   * ArrayList keeps insertion order, which decides which of two same-named references find
   * returns.
   */
  private final List ejbReferences = new ArrayList();
  private final List environmentEntries = new ArrayList();
  private final List resourceReferences = new ArrayList();
  private final List resourceEnvironmentReferences = new ArrayList();
  private final List serviceReferences = new ArrayList();
  private final List destinationReferences = new ArrayList();
  private final List persistenceUnitReferences = new ArrayList();
  private final List persistenceContextReferences = new ArrayList();

  public J2EEContextConfigDelegate(J2EEContextDescriptor owner)
  {
    this.owner = owner;
  }

  public J2EEContextDescriptor getOwner()
  {
    return owner;
  }

  public List getEJBReferences() { return ejbReferences; }

  /**
   * Null when no EJB reference has that name or when name is null.
   */
  public EJBReference getEJBReference(String name) { return (EJBReference) find(ejbReferences, name); }

  public void addEJBReference(EJBReference reference) { ejbReferences.add(reference); }

  public List getEnvironmentEntries() { return environmentEntries; }

  public EnvironmentEntry getEnvironmentEntry(String name) { return (EnvironmentEntry) find(environmentEntries, name); }

  public void addEnvironmentEntry(EnvironmentEntry entry) { environmentEntries.add(entry); }

  public List getResourceReferences() { return resourceReferences; }

  public ResourceReference getResourceReference(String name) { return (ResourceReference) find(resourceReferences, name); }

  public void addResourceReference(ResourceReference reference) { resourceReferences.add(reference); }

  public List getResourceEnvironmentReferences() { return resourceEnvironmentReferences; }

  public ResourceEnvironmentReference getResourceEnvironmentReference(String name)
  {
    return (ResourceEnvironmentReference) find(resourceEnvironmentReferences, name);
  }

  public void addResourceEnvironmentReference(ResourceEnvironmentReference reference)
  {
    resourceEnvironmentReferences.add(reference);
  }

  public List getServiceReferences() { return serviceReferences; }

  public ServiceReferenceDescriptor getServiceReference(String name)
  {
    return (ServiceReferenceDescriptor) find(serviceReferences, name);
  }

  public void addServiceReference(ServiceReferenceDescriptor reference) { serviceReferences.add(reference); }

  /**
   * ArrayList.remove matches by the element's equals and removes only the first equal occurrence,
   * leaving later duplicates in place.
   */
  public void removeServiceReference(ServiceReferenceDescriptor reference) { serviceReferences.remove(reference); }

  public List getDestinationReferences() { return destinationReferences; }

  public DestinationReference getDestinationReference(String name)
  {
    return (DestinationReference) find(destinationReferences, name);
  }

  public void addDestinationReference(DestinationReference reference) { destinationReferences.add(reference); }

  public List getPersistenceUnitReferences() { return persistenceUnitReferences; }

  public void addPersistenceUnitReference(PersistenceUnitReference reference) { persistenceUnitReferences.add(reference); }

  public void removePersistenceUnitReference(PersistenceUnitReference reference) { persistenceUnitReferences.remove(reference); }

  public List getPersistenceContextReferences() { return persistenceContextReferences; }

  public void addPersistenceContextReference(PersistenceContextReference reference)
  {
    persistenceContextReferences.add(reference);
  }

  public void removePersistenceContextReference(PersistenceContextReference reference)
  {
    persistenceContextReferences.remove(reference);
  }

  /**
   * Linear scan by name. Each element is cast to AbstractDescribable, so a list holding another
   * type fails with ClassCastException once the scan reaches that element.
   */
  private static Object find(List list, String name)
  {
    for (Iterator i = list.iterator(); i.hasNext(); )
    {
      AbstractDescribable reference = (AbstractDescribable) i.next();
      // A null name matches nothing, even an element whose own name is null. With entries named
      // "jdbc/A", "jdbc/B", "jdbc/A", looking up "jdbc/A" returns the first entry.
      if (name != null && name.equals(reference.getName()))
        return reference;
    }
    // No match, or an empty list, gives null rather than an exception.
    return null;
  }
}
