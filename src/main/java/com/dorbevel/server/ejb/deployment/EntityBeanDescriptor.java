package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.ejb.AbstractEJBHome;
import com.dorbevel.server.ejb.BeanPool;
import com.dorbevel.server.ejb.EJBContainer;
import com.dorbevel.server.ejb.EntityEJBHome;
import com.dorbevel.xml.XMLUtils;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An entity bean: bean- or container-managed persistence, primary key, CMP 1.x/2.x fields and
 * EJB-QL queries from ejb-jar.xml; data source and table from orion-ejb-jar.xml.
 */
public class EntityBeanDescriptor extends ExposableBeanDescriptor implements PrimaryKeyContext
{
  private static final BeanDescriptorXMLFactory XML_FACTORY = new EntityBeanDescriptorXMLFactory();

  private String persistenceType;
  private String primaryKeyClassName;
  private boolean reentrant;
  private String cmpVersion;
  private String abstractSchemaName;
  private String primaryKeyFieldName;
  private final List containerManagedFields = new ArrayList();
  private final List queries = new ArrayList();
  private Object ejbqlDescriptor;
  private ContainerEntityDescriptor entityDescriptor;

  // orion-ejb-jar.xml
  private String dataSourceLocation;
  private String table;
  private boolean selectBeforeInsert = true;
  // primkey-mapping of the container's own mapping, or null
  private ContainerManagedField primaryKey;

  public EntityBeanDescriptor(EJBPackage ejbPackage, String name)
  {
    super(ejbPackage);
    setName(name);
    setBeanType(ENTITY_TYPE);
  }

  public boolean isEntity() { return true; }

  /**
   * "Container" or "Bean".
   */
  public String getPersistenceType() { return persistenceType; }

  protected void setPersistenceType(String type) { persistenceType = type; }

  public boolean isContainerManaged()
  {
    return persistenceType != null && persistenceType.trim().equalsIgnoreCase("Container");
  }

  /**
   * True for a CMP entity of cmp-version 2.x (the default).
   */
  public boolean isCMP2_0()
  {
    return isContainerManaged() && (cmpVersion == null || !cmpVersion.trim().startsWith("1"));
  }

  public String getCmpVersion() { return cmpVersion; }

  protected void setCmpVersion(String version) { cmpVersion = version; }

  public String getPrimaryKeyClassName() { return primaryKeyClassName; }

  protected void setPrimaryKeyClassName(String name) { primaryKeyClassName = name; }

  public boolean isReentrant() { return reentrant; }

  protected void setReentrant(boolean reentrant) { this.reentrant = reentrant; }

  public String getAbstractSchemaName() { return abstractSchemaName; }

  protected void setAbstractSchemaName(String name) { abstractSchemaName = name; }

  /**
   * The primkey-field, or null for a compound key.
   */
  public String getPrimaryKeyFieldName() { return primaryKeyFieldName; }

  protected void setPrimaryKeyFieldName(String name) { primaryKeyFieldName = name; }

  /**
   * The cmp-fields, then the cmr-fields of the relationships.
   */
  public List getContainerManagedFields() { return containerManagedFields; }

  public ContainerManagedField getContainerManagedField(String name)
  {
    for (Iterator i = containerManagedFields.iterator(); i.hasNext(); )
    {
      ContainerManagedField field = (ContainerManagedField) i.next();
      if (field.getName() != null && field.getName().equals(name))
        return field;
    }
    return null;
  }

  /**
   * Adds a field; one of the same name is replaced.
   */
  public void addContainerManagedField(ContainerManagedField field)
  {
    ContainerManagedField old = getContainerManagedField(field.getName());
    if (old != null)
      containerManagedFields.remove(old);
    containerManagedFields.add(field);
    firePropertyChangeEvent("containerManagedFields", old, field);
  }

  /**
   * The queries (Query) of the bean.
   */
  public List getQueries() { return queries; }

  /**
   * The entity as the EJB-QL translation read it.
   */
  public Object getEjbqlDescriptor() { return ejbqlDescriptor; }

  public void setEjbqlDescriptor(Object descriptor) { ejbqlDescriptor = descriptor; }

  /**
   * The entity as the persistence manager maps it.
   */
  public synchronized ContainerEntityDescriptor getEntityDescriptor()
  {
    if (entityDescriptor == null)
      entityDescriptor = new ContainerEntityDescriptor(this);
    return entityDescriptor;
  }

  /**
   * The primkey-mapping of orion-ejb-jar.xml, or null.
   */
  public ContainerManagedField getPrimaryKey() { return primaryKey; }

  protected void setPrimaryKey(ContainerManagedField field) { primaryKey = field; }

  /**
   * The data source of the entity's table (orion-ejb-jar.xml data-source), or null.
   */
  public String getDataSourceLocation() { return dataSourceLocation; }

  protected void setDataSourceLocation(String location) { dataSourceLocation = location; }

  /**
   * The table orion-ejb-jar.xml names, or null.
   */
  public String getTable() { return table; }

  protected void setTable(String table) { this.table = table; }

  public boolean getSelectBeforeInsert() { return selectBeforeInsert; }

  protected void setSelectBeforeInsert(boolean select) { selectBeforeInsert = select; }

  /**
   * A CMP entity needs its persistence class generated until that class loads from the module's
   * class loader.
   */
  public String isDeployed()
  {
    if (!isContainerManaged())
      return null;
    try
    {
      if (getEJBPackage().getDeployment() != null)
      {
        getEJBPackage().getEJBClassLoader().loadClass(getEntityDescriptor().getConcreteBeanClassName());
        return null;
      }
    }
    catch (Throwable t)
    {
      // not generated yet
    }
    return "the persistence class of the CMP entity " + getName() + " has not been generated";
  }

  protected void initialize() throws InstantiationException
  {
    super.initialize();
    if (persistenceType == null)
      throw new InstantiationException("Entity bean " + getName() + " has no persistence-type");
    if (primaryKeyClassName == null)
      throw new InstantiationException("Entity bean " + getName() + " has no prim-key-class");
  }

  public AbstractEJBHome createHomeInstance(EJBContainer container, ClassLoader loader, boolean callSetupMethod)
    throws InstantiationException
  {
    return new EntityEJBHome(container, this, loader);
  }

  /**
   * None: the home keeps no pooled instances of the bean.
   */
  protected BeanPool createBeanPool(Object home)
  {
    return null;
  }

  public BeanDescriptorXMLFactory getBeanDescriptorXMLFactory()
  {
    return XML_FACTORY;
  }

  /**
   * A query element: the finder or select method it answers and its EJB-QL.
   */
  public static class Query
  {
    private final String description;
    private final String methodName;
    private final String[] parameters;
    private final String resultTypeMapping;
    private final String ejbQl;

    public Query(String description, String methodName, String[] parameters, String resultTypeMapping, String ejbQl)
    {
      this.description = description;
      this.methodName = methodName;
      this.parameters = parameters;
      this.resultTypeMapping = resultTypeMapping;
      this.ejbQl = ejbQl;
    }

    public String getMethodName() { return methodName; }

    /**
     * The method-param types; empty for none.
     */
    public String[] getParameters() { return parameters; }

    /**
     * "Local" or "Remote" for an ejbSelect method, or null.
     */
    public String getResultTypeMapping() { return resultTypeMapping; }

    public String getEjbQl() { return ejbQl; }

    public void writeXML(PrintWriter out, String indent)
    {
      out.println(indent + "<query>");
      if (description != null)
        out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
      out.println(indent + "\t<query-method>");
      out.println(indent + "\t\t<method-name>" + XMLUtils.encode(methodName) + "</method-name>");
      out.println(indent + "\t\t<method-params>");
      for (int i = 0; i < parameters.length; i++)
        out.println(indent + "\t\t\t<method-param>" + XMLUtils.encode(parameters[i]) + "</method-param>");
      out.println(indent + "\t\t</method-params>");
      out.println(indent + "\t</query-method>");
      if (resultTypeMapping != null)
        out.println(indent + "\t<result-type-mapping>" + XMLUtils.encode(resultTypeMapping) + "</result-type-mapping>");
      out.println(indent + "\t<ejb-ql>" + XMLUtils.encode(ejbQl == null ? "" : ejbQl) + "</ejb-ql>");
      out.println(indent + "</query>");
    }
  }
}
