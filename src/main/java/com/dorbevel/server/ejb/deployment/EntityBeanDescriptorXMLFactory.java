/*
 * Maps entity beans between DOM elements and EntityBeanDescriptor for the two descriptors. The
 * superclass drives parsing and writing and calls these hooks per child element or attribute; each
 * parse hook returns true when it handled the name and otherwise defers to the superclass version.
 * ejb-jar.xml supplies persistence settings, cmp-fields and queries, while orion-ejb-jar.xml
 * attaches data-source, table and column names; mapField looks fields up by name among those
 * already added, so a mapping finds its cmp-field only if ejb-jar.xml was read first.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Reads and writes the entity element of ejb-jar.xml and entity-deployment of orion-ejb-jar.xml
 * (data-source, table, the persistence-name of cmp-field-mapping and primkey-mapping).
 */
public class EntityBeanDescriptorXMLFactory extends BeanDescriptorXMLFactory
{
  protected String getEJBJarTag()
  {
    return "entity";
  }

  protected String getOracleEJBJarTag()
  {
    return "entity-deployment";
  }

  protected boolean parseEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
    // Home and interface elements go to the shared interface parser before any entity-specific tag
    // is tried.
    if (parseInterfaceElement(entity, node, name))
      return true;
    if (name.equals("persistence-type"))
    {
      String type = value(node);
      // Case is ignored when checking and the value is stored as written, so "container" passes
      // and isContainerManaged still recognises it.
      if (!type.equalsIgnoreCase("Container") && !type.equalsIgnoreCase("Bean"))
        throw new InstantiationException("Invalid persistence-type '" + type + "' for bean " + bean.getName()
                                         + ", expected Container or Bean");
      entity.setPersistenceType(type);
    }
    else if (name.equals("prim-key-class"))
      entity.setPrimaryKeyClassName(value(node));
    else if (name.equals("reentrant"))
      entity.setReentrant(value(node).equalsIgnoreCase("true"));
    else if (name.equals("cmp-version"))
      entity.setCmpVersion(value(node));
    else if (name.equals("abstract-schema-name"))
      entity.setAbstractSchemaName(value(node));
    else if (name.equals("cmp-field"))
    {
      // A cmp-field whose name repeats an earlier one replaces it in the entity's list rather than
      // adding a second entry.
      ContainerManagedField field = new ContainerManagedField(node, entity, null);
      if (field.getName() == null)
        throw new InstantiationException("cmp-field without field-name in bean " + bean.getName());
      entity.addContainerManagedField(field);
    }
    else if (name.equals("primkey-field"))
      entity.setPrimaryKeyFieldName(value(node));
    else if (name.equals("query"))
      entity.getQueries().add(parseQuery(entity, node));
    else
      return super.parseEJBJarElement(bean, node, name);
    return true;
  }

  private EntityBeanDescriptor.Query parseQuery(EntityBeanDescriptor entity, Node node) throws InstantiationException
  {
    Node method = XMLUtils.getSubnode(node, "query-method");
    String methodName = (method == null) ? null : sub(method, "method-name");
    // A non-null method name implies the query-method node was found, so the getSubnode call below
    // never receives a null parent.
    if (methodName == null)
      throw new InstantiationException("query without query-method/method-name in bean " + entity.getName());
    List params = new ArrayList();
    Node paramsNode = XMLUtils.getSubnode(method, "method-params");
    // Only method-param children count, in document order; with no method-params the query gets an
    // empty array, not null.
    if (paramsNode != null)
      for (Node p = paramsNode.getFirstChild(); p != null; p = p.getNextSibling())
        if (p.getNodeType() == Node.ELEMENT_NODE && p.getNodeName().equals("method-param"))
          params.add(value(p));
    return new EntityBeanDescriptor.Query(sub(node, "description"), methodName,
                                          (String[]) params.toArray(new String[params.size()]),
                                          sub(node, "result-type-mapping"), sub(node, "ejb-ql"));
  }

  protected void writeEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
    element(out, indent, "persistence-type", entity.getPersistenceType());
    element(out, indent, "prim-key-class", entity.getPrimaryKeyClassName());
    element(out, indent, "reentrant", String.valueOf(entity.isReentrant()));
    element(out, indent, "cmp-version", entity.getCmpVersion());
    element(out, indent, "abstract-schema-name", entity.getAbstractSchemaName());
    for (Iterator i = entity.getContainerManagedFields().iterator(); i.hasNext(); )
    {
      ContainerManagedField field = (ContainerManagedField) i.next();
      // Fields reporting isRelation are skipped so that only cmp-fields appear here; cmr-fields
      // are written inside the relationship roles.
      if (!field.isRelation())
        field.writeXML(out, indent);
    }
    element(out, indent, "primkey-field", entity.getPrimaryKeyFieldName());
  }

  protected void writeEJBJarTrailingElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    for (Iterator i = ((EntityBeanDescriptor) bean).getQueries().iterator(); i.hasNext(); )
      ((EntityBeanDescriptor.Query) i.next()).writeXML(out, indent);
  }

  protected boolean parseOracleEJBJarAttribute(BeanDescriptor bean, String name, String value) throws InstantiationException
  {
    EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
    // do-select-before-insert is off only for the text "false" in any case: "FALSE" turns it off,
    // while "no" or "0" leave it on, matching the true default.
    if (name.equals("data-source"))
      entity.setDataSourceLocation(value);
    else if (name.equals("table"))
      entity.setTable(value);
    else if (name.equals("do-select-before-insert"))
      entity.setSelectBeforeInsert(!value.equalsIgnoreCase("false"));
    else
      return super.parseOracleEJBJarAttribute(bean, name, value);
    return true;
  }

  protected boolean parseOracleEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
    if (name.equals("cmp-field-mapping"))
      mapField(entity, node);
    else if (name.equals("primkey-mapping"))
    {
      // The nested cmp-field-mapping supplies the field that becomes the entity's primary key;
      // without one the primkey-mapping is rejected.
      Node mapping = XMLUtils.getSubnode(node, "cmp-field-mapping");
      if (mapping == null)
        throw new InstantiationException("primkey-mapping without cmp-field-mapping in bean " + bean.getName());
      entity.setPrimaryKey(mapField(entity, mapping));
    }
    else
      return super.parseOracleEJBJarElement(bean, node, name);
    return true;
  }

  /**
   * The field a cmp-field-mapping names, with its persistence-name.
   */
  private ContainerManagedField mapField(EntityBeanDescriptor entity, Node node) throws InstantiationException
  {
    String fieldName = XMLUtils.getNodeAttribute(node, "name");
    if (fieldName == null)
      throw new InstantiationException("cmp-field-mapping without name in bean " + entity.getName());
    // A mapping whose name matches no cmp-field gets a fresh field built from the name alone;
    // mapField itself does not add it to the entity's fields.
    ContainerManagedField field = entity.getContainerManagedField(fieldName);
    if (field == null)
      field = new ContainerManagedField(null, entity, fieldName);
    // Without a persistence-name the field keeps whatever database name it already had.
    String column = XMLUtils.getNodeAttribute(node, "persistence-name");
    if (column != null)
      field.setDatabaseName(column);
    return field;
  }

  protected void writeOracleEJBJarAttributes(BeanDescriptor bean, PrintWriter out)
  {
    EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
    attribute(out, "data-source", entity.getDataSourceLocation());
    attribute(out, "table", entity.getTable());
    // Written only when false, since true is the value assumed when the attribute is absent.
    if (!entity.getSelectBeforeInsert())
      attribute(out, "do-select-before-insert", "false");
  }

  protected void writeOracleEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
    if (entity.getPrimaryKey() != null)
    {
      out.println(indent + "<primkey-mapping>");
      entity.getPrimaryKey().writeOrionXML(out, indent + "\t");
      out.println(indent + "</primkey-mapping>");
    }
    for (Iterator i = entity.getContainerManagedFields().iterator(); i.hasNext(); )
    {
      ContainerManagedField field = (ContainerManagedField) i.next();
      // The primary-key field was already written inside primkey-mapping, so the identity check
      // keeps it from appearing twice; fields without an explicit database name get no mapping
      // element.
      if (field != entity.getPrimaryKey() && field.internalGetDatabaseName() != null)
        field.writeOrionXML(out, indent);
    }
  }
}
