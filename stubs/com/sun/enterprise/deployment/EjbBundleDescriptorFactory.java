// Stand-in for the EJB-QL compiler's bundle reader (com.sun.enterprise.deployment.EjbBundleDescriptorFactory): reads the entities and queries of ejb-jar.xml.
package com.sun.enterprise.deployment;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;

public class EjbBundleDescriptorFactory
{
  public static EjbBundleDescriptor makeEjbBundleDescriptor(Object module, InputStream in,
                                                            EntityResolver resolver, boolean validate)
    throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(false);
    // the DTD named in a DOCTYPE is not fetched
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    if (resolver != null)
      builder.setEntityResolver(resolver);
    Element root = builder.parse(in).getDocumentElement();

    EjbBundleDescriptor bundle = new EjbBundleDescriptor();
    NodeList entities = root.getElementsByTagName("entity");
    for (int i = 0; i < entities.getLength(); i++) {
      Element node = (Element) entities.item(i);
      EjbBundleDescriptor.Entity entity = new EjbBundleDescriptor.Entity();
      entity.ejbName = text(node, "ejb-name");
      entity.schemaName = text(node, "abstract-schema-name");
      if (entity.schemaName == null)
        entity.schemaName = entity.ejbName;
      entity.primKeyField = text(node, "primkey-field");
      for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
        if ("cmp-field".equals(c.getNodeName()))
          entity.cmpFields.add(text((Element) c, "field-name"));
        else if ("query".equals(c.getNodeName())) {
          Element q = (Element) c;
          EjbBundleDescriptor.Query query = new EjbBundleDescriptor.Query();
          Element method = (Element) q.getElementsByTagName("query-method").item(0);
          query.methodName = text(method, "method-name");
          NodeList params = method.getElementsByTagName("method-param");
          for (int p = 0; p < params.getLength(); p++)
            query.paramTypes.add(params.item(p).getTextContent().trim());
          query.ejbql = text(q, "ejb-ql");
          entity.queries.add(query);
        }
      }
      bundle.entities.put(entity.ejbName, entity);
    }
    NodeList relations = root.getElementsByTagName("ejb-relation");
    for (int i = 0; i < relations.getLength(); i++) {
      Element relation = (Element) relations.item(i);
      NodeList roles = relation.getElementsByTagName("ejb-relationship-role");
      String name = text(relation, "ejb-relation-name");
      EjbBundleDescriptor.Role[] pair = new EjbBundleDescriptor.Role[2];
      for (int r = 0; r < 2; r++) {
        Element node = (Element) roles.item(r);
        EjbBundleDescriptor.Role role = pair[r] = new EjbBundleDescriptor.Role();
        role.relationName = name != null ? name : "REL" + (i + 1);
        role.first = r == 0;
        role.ejbName = text(node, "ejb-name");
        role.cmrField = text(node, "cmr-field-name");
        role.cmrFieldType = text(node, "cmr-field-type");
        role.many = "many".equalsIgnoreCase(text(node, "multiplicity"));
        role.cascadeDelete = node.getElementsByTagName("cascade-delete").getLength() > 0;
      }
      for (int r = 0; r < 2; r++) {
        EjbBundleDescriptor.Entity entity = (EjbBundleDescriptor.Entity) bundle.getEjbByName(pair[r].ejbName);
        if (entity != null)
          entity.relationships.add(new EjbBundleDescriptor.Role[] { pair[r], pair[1 - r] });
      }
    }
    return bundle;
  }

  private static String text(Element parent, String tag)
  {
    NodeList list = parent.getElementsByTagName(tag);
    if (list.getLength() == 0)
      return null;
    String value = list.item(0).getTextContent().trim();
    return value.length() == 0 ? null : value;
  }
}
