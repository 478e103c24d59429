/*
 * Holds the parsed model of one EJB module: its beans, security roles, method permissions,
 * container transactions, exclude list, relationships, interceptors, application exceptions and
 * message destinations. init() reads ejb-jar.xml, parseRootNode keeps its root element and
 * parseEJBModule later walks it into beans and assembly data, while orion-ejb-jar.xml elements
 * arrive through parseDeploymentMainNode. initialize() must run after both descriptors are parsed:
 * it registers JACC data, picks the JAAS mode, prepares EJBQL, initializes the beans, adds
 * synthetic web modules and finally sorts the beans by persistence manager. That sort fills
 * allBeans and moves CMP beans served by a non-orion persistence manager out of beans into ppms,
 * so lookups that use allBeans or ppms only work after it. At run time callers ask this object for
 * the roles, transaction type or matching beans of a method call, and the write methods turn the
 * model back into ejb-jar and orion-ejb-jar XML.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.compiler.CompilableStringAdapter;
import com.dorbevel.io.IOUtils;
import com.dorbevel.io.LastModifiedContainer;
import com.dorbevel.naming.ContextUtils;
import com.dorbevel.naming.file.FileContext;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationContext;
import com.dorbevel.server.ServerComponent;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.deployment.EnterpriseArchive;
import com.dorbevel.server.deployment.MessageDestination;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.deployment.SecurityRoleContainer;
import com.dorbevel.server.deployment.SecurityRoleReference;
import com.dorbevel.server.deployment.WebModule;
import com.dorbevel.server.ejb.EJBContainer;
import com.dorbevel.server.ejb.EJBPackageDeployment;
import com.dorbevel.server.ejb.EJBUtils;
import com.dorbevel.server.ejb.compilation.Compilation;
import com.dorbevel.server.ejb.exception.DeploymentException;
import com.dorbevel.server.ejb.exception.ValidationExceptions;
import com.dorbevel.server.ejb.logging.DiagnosticContext;
import com.dorbevel.server.ejb.logging.EJBDeploymentMessages;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;
import com.dorbevel.util.ByteString;
import com.dorbevel.util.ConfigUtils;
import com.dorbevel.util.EJBProperties;
import com.dorbevel.xml.XMLUtils;
import com.oracle.server.ejb.container.DeploymentInfo;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.oracle.server.ejb.container.deployment.RelationshipDescriptorImpl;
import com.oracle.server.ejb.container.deployment.RelationshipRoleDescriptorImpl;
import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;
import com.oracle.server.ejb.persistence.pm.PersistenceManager;
import com.sun.ejb.sqlgen.OracleGenericDBInfo;
import com.sun.ejb.sqlgen.SQLGenerator;
import com.sun.enterprise.deployment.EjbBundleDescriptor;
import com.sun.enterprise.deployment.EjbBundleDescriptorFactory;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Destination;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.security.jacc.PolicyContextException;

import oracle.j2ee.ws.server.WebServicesDescriptorFactory;
import oracle.oc4j.security.SecurityUtil;
import oracle.oc4j.security.acc.JaccWrapper;
import oracle.security.jazn.JAZNConfig;
import oracle.security.jazn.oc4j.JAZNUserManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Besides being a server component, resolves DTD entities (resolveEntity sets the ejb2_0 flag),
 * serves as the security role container for mappings, and serves as the context named in
 * deployment messages.
 */
public class EJBPackage extends ServerComponent implements
        EntityResolver, SecurityRoleContainer, DiagnosticContext {
    // The operation being performed on persistence manager
    public static final int UNDEPLOY = 0;
    /**
     * The four operation codes passed as op to notifyPMs; pMOpString turns each into its name for
     * log messages and any other value into NON_RECOGNIZED.
     */
    public static final int PREINIT = 1;
    public static final int GENERATE_CODE = 2;
    public static final int POSTINIT = 3;
    
    /**
     * Bean kind codes returned by getBeanType; getTransactionType picks its default transaction
     * type from them.
     */
    public static final int SLSB = 99; // Stateless session bean
    public static final int SFSB = 98; // Stateful session bean
    public static final int BMP = 97; // Bean-managed persistent entity bean
    public static final int CMP20 = 96; // CMP 2.0 entity bean
    public static final int MDB = 95; // Message driven bean
    public static final int CMP = 94; // CMP 1.x entity bean
    /**
     * Returned by getBeanType when no bean of the given name is in allBeans, which includes every
     * name before the persistence manager sort has run.
     */
    public static final int NONE = -1; // No bean
    
    // EJB specification version
    public static final int EJB_1_1 = 0;
    /**
     * The values rise with the specification level, so checks such as getCompatibility() >=
     * EJB_3_0 hold for 3.0 and any later constant.
     */
    public static final int EJB_2_0 = 1;
    public static final int EJB_2_1 = 2;
    public static final int EJB_3_0 = 3;
    
    // The EJB package deployment, parent deployment may be EJBJar or AppClient
    private EJBPackageDeployment deployment;
    
    // the EJB container owning this package
    protected EJBContainer container;
    // role of unspecified sources
    protected SecurityRole defaultSecurityRole;
    // The enterprise application containing this package
    protected EnterpriseArchive application;
    /**
     * Both icons are only stored by parseEJBModule and written back unchanged by writeXML.
     */
    protected String smallIcon;
    protected String largeIcon;
    
    // Enterprise beans (i.e. beans contained in enterprise-beans tag)
    protected List beans = new ArrayList();
    // all enterprise beans of the package, including those handed to pluggable
    // persistence managers; built when the beans are sorted by persistence manager
    protected List allBeans = null;
    
    // A persistence manager descriptor contains the orion specification of the persistence manager
    protected PersistenceManagerDescriptor persistenceManagerDescriptor;
    // defined message destinations
    protected List messageDestinations;
    /**
     * Stays null until addSecurityRole or getSecurityRole("unchecked") creates it;
     * getSecurityRoles() hides the null behind Collections.EMPTY_LIST.
     */
    protected List securityRoles; // only if explicitly in ejb-jar.xml
    // ejb-client-jar paths
    protected List ejbClientJars;
    // list of ContainerTransaction objects defined for the EJB package
    private List containerTransactions;
    // list of MethodPermission objects defined for the EJB package
    private List methodPermissions;
    // whether the package is remotely accessible
    private boolean remote;
    // is ejb 2.0
    protected boolean ejb2_0;
    
    // get text description of relationships
    protected String relationshipsDescription;
    // list of EJBRelationship objects
    protected List ejbRelations;
    // map of beanName -> Collection of RelationshipDescriptor
    protected Map relationshipDescriptors;
    // excluded methods defined for the EJB package
    protected ExcludeList excludeList;
    
    // deployment data for WebModule initialization to be passed to WebServicesDescriptor
    protected Object _wsDeplData = null;

    // whether haveEJBQueriesFlag has been computed
    private boolean haveEJBQueriesFlagInitialized = false;
    // flag if any of the EJBQL descriptors have EJBQL queries 
    private boolean haveEJBQueriesFlag = false;

    /**
     * Built once by initializeEjbqlDescriptors; being non-null makes later calls of that method
     * return early, and translateEjbqlQeries does nothing while it is still null.
     */
    private EjbBundleDescriptor ejbBundleDescriptor;

    // flag whether to look for persistence manager descriptor
    private Boolean isPMDescriptorInJar;

    // ejb specification compatibility (EJB_1_1, EJB_2_0, EJB_2_1, EJB_3_0)
    private int compatibility;

    // flag whether the ejb-jar elements should be exhaustive or not
    private boolean isEjbJarFull = false;

    // the root node of the assembly descriptor
    private Node assemblyDescriptorMainNode;

    // JAAS mode used for embedded bean lookups
    private int jaasMode = JAZNConfig.JAAS_MODE_NULL;

    //ejb 3.0 interceptors descriptor

    //Map holding interceptors contained in the ejb module
    private Map interceptorDescriptors = new HashMap(); 

    //Interceptor configuration 
    private Map interceptorBindings = new HashMap();

    //application exceptions
    private Map applicationExceptions = new HashMap();

    // set by the disable-persistent-unit attribute of orion-ejb-jar
    private boolean disableDefaultPersistentUnit = false;
    
    // ...Pluggable persistent managers handled list
    List ppms = new ArrayList();

    /**
     * Cached Class of this type, filled on first use through class$ and reused by the logger setup
     * and by every FINE-level entering and exiting call below.
     */
    static Class ejbPackageClass;

    /**
     * Static logger for this type; its FINE level gates the entering and exiting traces
     * throughout.
     */
    private static Logger m_logger =
        EJBTraceLogger.getLogger(ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass);

    /**
     * initialize an ejb packageDescriptor
     * - setup configuration and deployment context
     */
    public EJBPackage(EJBContainer container, Context context,
                      Context deploymentContext,
                      EJBPackageDeployment deployment, boolean remote) {
                // The superclass is set up first; the contexts and the alternate descriptor are
                // set on it further down.
                super();

        // setup container
        if (container != null) {
            // With no container, container and application stay null, and the compatibility test
            // below then falls to EJB_2_0.
            this.container = container;
            application = container.getConfig();
        }

        // set default compatibility - may be replaced upon root node parsing
        if (getApplication() != null &&
            getApplication().getCompatibility() >= 1) {
            // An application whose compatibility is 1 or more defaults the module to EJB 3.0,
            // otherwise 2.0; a version attribute on the ejb-jar root or a missing ejb-jar.xml in
            // init() can replace this.
            setCompatibility(EJB_3_0);
        } else {
            setCompatibility(EJB_2_0);
        }

        // setup configuration and deployment context
        setContext(context);
        // A null deployment context leaves whatever the superclass holds.
        if (deploymentContext != null) {
            setDeploymentContext(deploymentContext);
        }

        this.deployment = deployment;
        this.remote = remote;

        // An alternate deployment descriptor path given by the module is made absolute against the
        // application configuration URL when that URL is reachable, otherwise kept as given; once
        // set, getAssemblyDescriptorPath returns it and init() skips its ejb-jar.xml probe.
        if (deployment != null && deployment.getModule() != null &&
            deployment.getModule().getAltDD() != null) {
            String relativeAltDD = deployment.getModule().getAltDD();
            String absoluteAltDD = relativeAltDD;
            if (container != null && container.getApplication() != null &&
                container.getApplication().getConfig() != null) {
                URL url = 
                    container.getApplication().getConfig().getURL();
                absoluteAltDD = 
                        ConfigUtils.getAbsolutePath(url, relativeAltDD);
            }
            setAltDD(absoluteAltDD);
        }

        // set default security role
        defaultSecurityRole = new SecurityRole("<default-ejb-caller-role>");
        // The default role allows every caller; orion default-method-access mappings later narrow
        // it through parseOrionXML.
        defaultSecurityRole.setImpliesAll(true);

        // security roles are only set from ejb-jar.xml
        securityRoles = null;
    }

    // class loader of the EJB package
    public ClassLoader getEJBClassLoader() {
        // Delegates to the deployment handed to the constructor.
        return deployment.getEJBClassLoader();
    }

    // returns true if this is an remote package
    public boolean isRemote() {
        return remote;
    }

    // returns the ejb package deployment, parent deployment may be EJBJar or AppClient
    public EJBPackageDeployment getDeployment() {
        return deployment;
    }


    // returns the time of the last deployment
    public long getTimeOfLastDeployment() {
        return deploymentTime;
    }

    /**
     * Returns null while the deployment is current, otherwise a text reason; checks the superclass
     * first, then the persistence manager descriptor, then each bean, and stops at the first
     * reason found.
     */
    public String isDeployed() throws InstantiationException {
        // if the package itself is obsolete, we are too
        if (super.isDeployed() != null)
            return super.isDeployed();

        // check whether the persistence manager descriptor changed since the deployment
        if (getPersistenceManagerDescriptor() != null) {
            // Only done when a persistence manager descriptor exists, which after initialization
            // means at least one CMP bean was present.
            String pmDescriptor =
                getPersistenceManagerDescriptor().getDescriptorName();
            String deployedPMDescriptor =
                    getDefaultDeploymentSubname() + File.separator +
                    pmDescriptor;
            // The copy under META-INF in the module context is compared with the copy in the
            // deployment context; a newer module copy means the descriptor was edited after it was
            // last deployed.
            if (ContextUtils.getFileLastModified(getContext(),
                                                 deployedPMDescriptor) >
                ContextUtils.getFileLastModified(getDeploymentContext(),
                                                 pmDescriptor))
                return pmDescriptor +
                        " has been touched since the previous deployment";
        }

        // return the reason if any of the beans is not up-to-date anymore
        for (Iterator iterator = getAllBeans().iterator(); iterator.hasNext();) {
            BeanDescriptor bean = (BeanDescriptor) iterator.next();
            String reason;
            if ((reason = bean.isDeployed()) != null) {
                return reason;
            }
        }

        // nope, we're up-to-date
        return null;
    }

    // provide reference to the container
    public EJBContainer getContainer() {
        return container;
    }

    // collect the beans matching the given home, interface, type and link
    public synchronized void getBeansByInterface(Collection result,
                                                 String homeName,
                                                 String interfaceName,
                                                 String type, String link,
                                                 Boolean local) {
        Iterator beans;

        // allBeans is not set before initialization: pick normal beans
        if (getAllBeans() == null)
            beans = getBeans().iterator();
        else
            beans = getAllBeans().iterator();

        while (beans.hasNext()) {
            BeanDescriptor bean = (BeanDescriptor) beans.next();
            if (bean.isSession() || bean.isEntity()) {
                ExposableBeanDescriptor exposable =
                    (ExposableBeanDescriptor) bean;
                // A link of the form jarName#beanName is cut to the part after the first '#', so
                // "orders.jar#OrderBean" compares as "OrderBean"; a link without '#' is used
                // whole.
                String linkName = null;
                if (link != null)
                    linkName =
                            (link.indexOf("#") == -1) ? link : link.substring(link.indexOf("#") +
                                                                              1);
                // A name mismatch only skips beans whose package has this package's name; beans
                // from a package with another name are not filtered by the link here.
                if (link != null &&
                    !linkName.equals(exposable.getName()) /* EJBNAME scoping */
                    && getName().equals(exposable.getEJBPackage().getName())
                ) // ejb-jar scoping

                    continue;
                // With local null a bean passes when homeName is null or equals its local or
                // remote home name; with TRUE it needs a local home that matches homeName when one
                // is given, with FALSE the same test on the remote home.
                if (((local == null ?
                     (homeName == null ||
                      (homeName.equals(exposable.getLocalHomeName()) ||
                       homeName.equals(exposable.getRemoteHomeName()))) :
                     (local.booleanValue() ?
                      exposable.getLocalHomeName() != null &&
                      (homeName == null || exposable.getLocalHomeName().equals(homeName)) :
                      exposable.getRemoteHomeName() != null &&
                      (homeName == null || exposable.getRemoteHomeName().equals(homeName)))))) { // check component type
                    // While an invocation is in progress, service endpoint beans are matched on
                    // their service endpoint name, not on their local or remote interfaces.
                    ThreadState state = ThreadState.getCurrentState();
              // When the current thread state has an invocation and the bean is a service
              // endpoint, a given interfaceName must equal the endpoint name or the bean is
              // skipped.
              if ((state.getCurrentInvocation() != null) && exposable.isServiceEndpoint()) { if ((interfaceName != null) && 
                              (!(exposable.getServiceEndpointName().equals(interfaceName))))
                                    continue;
              } else if (interfaceName != null) {
                        // With local null the interface may be in either the local or the remote
                        // set; otherwise only the set chosen by local is searched.
                        if (local == null) {
                            if ((!(exposable.getLocalInterfaceNames().contains(interfaceName))) &&
                     (!(exposable.getRemoteInterfaceNames().contains(interfaceName))))
                                       continue;
                        } else {
                            Collection interfaces = local.booleanValue() ? 
                                      exposable.getLocalInterfaceNames() : exposable.getRemoteInterfaceNames(); 
                            if (!(interfaces.contains(interfaceName)))
                                       continue;
                        }
                    }

                    // The type filter compares case-insensitively, so "entity" and "SESSION" also
                    // match.
                    if (type != null)
                        if ((bean.isEntity() &&
                             !type.equalsIgnoreCase("Entity")) ||
                            (bean.isSession() &&
                             !type.equalsIgnoreCase("Session")))
                            continue;
                    result.add(bean);
                }
            }
        }
    }

    // get a bean identified by its relative location to the toplevelcontext
    public synchronized BeanDescriptor getBeanByLocation(String location) {
        // Searches allBeans, so it needs the persistence manager sort to have run; only exposable
        // beans carry a location, and the first exact match is returned.
        for (Iterator iterator = getAllBeans().iterator();
             iterator.hasNext();) {
            BeanDescriptor bean = (BeanDescriptor) iterator.next();
            if (bean instanceof ExposableBeanDescriptor) {
                if (((ExposableBeanDescriptor) bean).getLocation().equals(location))
                    return bean;
            }
        }
        return null;
    }

    // descriptive string
    public String toString() {
        // Falls back to a fixed label when no naming context has been set yet.
        return (getContext() != null) ? getContext().toString() : "EJB-package";
    }

    // returns the list of enterprise beans handled by the container
    public List getBeans() {
        return beans;
    }

    // returns a list of all enterprise beans in this package
    public List getAllBeans() {
        return allBeans;
    }

    // set the application containing this package
    public void setApplication(EnterpriseArchive application) {
        // Replacing the application makes the default role allow every caller again, undoing any
        // narrowing from an earlier default-method-access mapping.
        this.application = application;

        // implies all
        defaultSecurityRole.setImpliesAll(true);
    }

    // return the application containing this package
    public EnterpriseArchive getApplication() {
        return application;
    }

    //XML
    // **********************************************************************


    /**
     * parse a root node attribute
     */
    protected void parseRootNodeValue(String name,
                                      String value) throws InstantiationException {
        // A version of "2.1" or "3.0" sets the matching level; any other value, such as "2.0",
        // keeps the level chosen in the constructor, which can already be EJB_3_0.
        if (name.equals("version")) {
            if (value.equals("2.1"))
                setCompatibility(EJB_2_1);
            else if (value.equals("3.0"))
                setCompatibility(EJB_3_0);
        } else if (name.equals("metadata-complete")) {
            // Only the exact string "true" marks the descriptor as complete; any other value
            // leaves the flag as it was.
            if (value.equals("true"))
                setIsEjbJarFull(true);
        }
    }

    /**
     * parse the root node if something special
     */ 
    protected void parseRootNode(Node node,
                                 boolean deployment) throws InstantiationException {
        // go on doing what EJBPackage has to do
        if (deployment) {
            // The orion-ejb-jar root goes to the superclass; only the ejb-jar root is kept here.
            super.parseRootNode(node, deployment);
            return;
        }

        // parse root node only if it wasn't deployment
        NamedNodeMap map = node.getAttributes();
        // Every root attribute is passed on, and parseRootNodeValue ignores the names it does not
        // know.
        if (map != null) {
            for (int i = 0, length = map.getLength(); i < length; i++) {
                Node item = map.item(i);
                String name = item.getNodeName();
                String value = item.getNodeValue();
                parseRootNodeValue(name, value);
            }
        }

        // keep the node, we'll need it later - ensure there aren't many
        if (assemblyDescriptorMainNode != null)
            throw new InstantiationException("Invalid ejb-jar.xml file: multiple root elements");
        // The node is parsed later by parseEJBModule, which clears it again; a second root
        // arriving before that throws.
        assemblyDescriptorMainNode = node;
    }

    /**
     * Check whether this module has an assembly descriptor.
     */
    public boolean hasAssemblyDescriptor() {
        return assemblyDescriptorMainNode != null;
    }

    /**
     * Does nothing unless an ejb-jar root was kept by parseRootNode; children are handled in
     * document order and unknown top-level elements are skipped without error.
     */
    public void parseEJBModule() throws InstantiationException {
        if (assemblyDescriptorMainNode == null)
            return;

        NodeList nodes = assemblyDescriptorMainNode.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // DOM gives text, comment and similar nodes names starting with '#', such as "#text",
            // so those are skipped before the name checks.
            if (node.getNodeName().startsWith("#"))
                continue;
            String name = node.getNodeName();

            // Comment and ID names are skipped, like text nodes.
            if (XMLUtils.isCommentOrID(name)) {
                continue;
            } else if (name.equals("display-name"))
                setDisplayName(XMLUtils.getStringValue(node));
            else if (name.equals("description")) 
                setDescription(XMLUtils.getStringValue(node));
            else if (name.equals("small-icon"))
                smallIcon = XMLUtils.getStringValue(node);
            else if (name.equals("large-icon"))
                largeIcon = XMLUtils.getStringValue(node);
            else if (name.equals("enterprise-beans")) {
                parseEnterpriseBeans(node);
            } else if (getCompatibility() >= EJB_3_0 &&
                       name.equals("interceptors"))
                parseInterceptors(node);
            else if (name.equals("assembly-descriptor"))
                parseAssemblyDescriptor(node);
            else if (name.equals("ejb-client-jar"))
                addEJBClientJarPath(XMLUtils.getStringValue(node));
            else if (name.equals("relationships"))
                parseRelationships(node);
        }

        // resolve the relationship role sources
        if (ejbRelations != null) {
            // Roles are resolved only after every child is parsed, because processRelationshipRole
            // looks beans up by ejb-name and the relationships element may be read before
            // enterprise-beans.
            for (int i = 0; i < ejbRelations.size(); i++) {
                EJBRelationship relationship =
                    (EJBRelationship) ejbRelations.get(i);
                processRelationshipRole(relationship.getFirstRole());
                processRelationshipRole(relationship.getSecondRole());
            }
        }
        // Clearing the node makes hasAssemblyDescriptor false and a second call a no-op.
        assemblyDescriptorMainNode = null;
    }

    /**
     * A path already present is moved to the end, so adding "a", "b", "a" leaves the order b, a
     * with no duplicate.
     */
    public void addEJBClientJarPath(String path) {
        if (ejbClientJars == null)
            ejbClientJars = new ArrayList();

        if (ejbClientJars.contains(path)) {
            ejbClientJars.remove(path);
        }

        ejbClientJars.add(path);

        // Listeners see the added path as the new value with no old value; removeEJBClientJarPath
        // sends the reverse.
        firePropertyChangeEvent("clientJars", null, path);
    }

    public void removeEJBClientJarPath(String path) {
        if (ejbClientJars == null) {
            return;
        }

        ejbClientJars.remove(path);

        firePropertyChangeEvent("clientJars", path, null);
    }

    /**
     * Parse the deployment main node
     */
    public void parseDeploymentMainNode(Node node) throws InstantiationException {
        // Each trace builds its argument array only when FINE is enabled.
        if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "parseDeploymentMainNode",
                              new Object[] { node.getNodeName() });

        String name = node.getNodeName();

        // enterprise beans
        if (name.equals("enterprise-beans"))
            parseOrionEnterpriseBeans(node);
        else if (name.equals("assembly-descriptor"))
            parseOrionAssemblyDescriptor(node);
        else
            // go on doing what we've to
            super.parseDeploymentMainNode(node);

        if (m_logger.isLoggable(Level.FINE))
            m_logger.exiting((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                             "parseDeploymentMainNode",
                             new Object[] { node.getNodeName() });
    }

    // register a bean in the package
    public void addBean(BeanDescriptor bean) {
        // No duplicate check; parseEnterpriseBeans avoids duplicates by looking the name up with
        // getBean first.
        beans.add(bean);
        firePropertyChangeEvent("beans", null, bean);
    }

    // unregister a bean from the package
    public void removeBean(BeanDescriptor bean) {
        // Removes the bean from both lists so lookups before and after the persistence manager
        // sort stop finding it.
        if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "removeBean",
                              new Object[] { bean.getName() });

        if (beans != null)
            beans.remove(bean);
        if (allBeans != null)
            allBeans.remove(bean);
        firePropertyChangeEvent("beans", bean, null);

        if (m_logger.isLoggable(Level.FINE))
            m_logger.exiting((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                             "removeBean",
                             new Object[] { bean.getName() });
    }

    /**
     * Creates a descriptor for each session, entity or message-driven element whose ejb-name is
     * not yet known and lets existing descriptors of that name read the element too, so the same
     * bean merges data instead of being defined twice.
     */
    public void parseEnterpriseBeans(Node parent) throws InstantiationException {
        if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "parseEnterpriseBeans",
                              new Object[] { parent.getNodeName() });

        NodeList nodes = parent.getChildNodes();

        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String name = node.getNodeName();
            if (XMLUtils.isCommentOrID(name)) //comment, text, cdata, entityref, pi (ignore them)
                continue;

            // A missing ejb-name yields null, and getBean(null) finds no bean because only beans
            // with a non-null name are compared.
            String beanName = XMLUtils.getSubnodeValue(node, "ejb-name");
            BeanDescriptor desc = getBean(beanName);

            // The element name decides the descriptor type only for new beans; an unknown element
            // name throws.
            if (desc == null) {
                if (name.equals("session"))
                addBean(desc = new SessionBeanDescriptor(this, beanName));
                else if (name.equals("entity"))
                    addBean(desc = new EntityBeanDescriptor(this, beanName));
                else if (name.equals("message-driven"))
                    addBean(desc =
                            new MessageDrivenBeanDescriptor(this, beanName));
                else
                    throw new InvalidEJBAssemblyException("Unknown enterprise-beans subtag: " +
                                                          name, "22.5");

                // Verify that the class is present in a defined enterprise bean element
                String ejbClassName =
                    XMLUtils.getSubnodeValue(node, "ejb-class");
                // ejb-class is required only when the bean is first defined here, not when the
                // element adds to an existing bean.
                if (ejbClassName == null)
                    throw ValidationExceptions.missingEJBClass(desc);
            }
            desc.parseEJBJarXML(node);
        }
        if (m_logger.isLoggable(Level.FINE))
            m_logger.exiting((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                             "parseEnterpriseBeans",
                             new Object[] { parent.getNodeName() });
    }

    /**
     * Logs a warning that the orion-ejb-jar deployment tag differs from the bean's kind; nothing
     * is thrown.
     */
    private void validateBeanTypeOverridden(BeanDescriptor desc,
                                            String beanType) throws InstantiationException {
        // The deployment tag in orion-ejb-jar.xml does not match the bean type;
        // log a warning and go on.
        EJBDeploymentMessages.warningBeanTypeMismatch(desc, "orion-ejb-jar.xml",
                                                      beanType);
    }

    /**
     * Process the interceptors section of the deployment descriptor
     */
    public void parseInterceptors(Node parent) throws InstantiationException {
        // Each interceptor element becomes a descriptor registered under its class name; any other
        // named child element throws.
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String name = node.getNodeName();

            if (XMLUtils.isCommentOrID(name))
                continue;
            else if (name.equals("interceptor"))
                addInterceptorDescriptor(new InterceptorDescriptor().parseEJBJarXML(this,
                                                                                    node));
            else
                throw DeploymentException.unknownXmlSubtag(this, "interceptors",
                                                           name,
                                                           "interceptor");
        }
    }

    /**
     * Add an interceptor descriptor
     * @param desc the descriptor
     */
    public void addInterceptorDescriptor(InterceptorDescriptor desc) {
        // A second descriptor for the same interceptor class throws, so a class bound earlier by
        // parseInterceptorBinding and then listed in interceptors also fails here.
        if (getInterceptorDescriptors().containsKey(desc.getInterceptorClassName()))
            throw DeploymentException.duplicateInterceptorDefinition(this,
                                                                     desc.getInterceptorClassName());
        getInterceptorDescriptors().put(desc.getInterceptorClassName(),
                                        desc);
    }

    /**
     * Process the interceptor binding section of the deployment descriptor
     */
    public void parseInterceptorBinding(Node node) throws InstantiationException {
        // Parsed only from assembly-descriptor at EJB 3.0 or later.
        InterceptorBinding binding = new InterceptorBinding().parseEJBJarXML(this, node);

        //build interceptor descriptors in case the
        //interceptor name binded is not defined
        //in <interceptors> elements
        ClassLoader tempLoader = getContainer().getTempMetadataParsingLoader();
        for (Iterator clsNameIter =
                     binding.getInterceptorClassNames().iterator();
             clsNameIter.hasNext(); ) {
            String interceptorClsName = (String) clsNameIter.next();
            if (!getInterceptorDescriptors().containsKey(interceptorClsName)) {
                addInterceptorDescriptor(EJBUtils.buildInterceptorClassDescriptor(interceptorClsName,
                                                                                  tempLoader));
            }
        }
        addInterceptorBinding(binding);
    }

    /**
     * Add an interceptor binding
     * @param binding the binding configuration
     */
    public void addInterceptorBinding(InterceptorBinding binding) {
        // Bindings are grouped by ejb-name, with "*" holding default bindings as read by
        // getDefaultInterceptorBindings.
        List ejbInterceptorBindings =
            (List) getInterceptorBindings().get(binding.getEjbName());
        // The first binding for a name only creates its list; any later binding that is marked
        // default throws, so a second "*" binding fails while several bindings for one named bean
        // are accepted.
        if (ejbInterceptorBindings == null) {
            ejbInterceptorBindings = new ArrayList();
            getInterceptorBindings().put(binding.getEjbName(),
                                         ejbInterceptorBindings);
        } else if (binding.isDefault())
            throw DeploymentException.multipleDefaultInterceptorBindings(this);
        ejbInterceptorBindings.add(binding);
    }

    /**
     * Parse a <code>application-exception</code> element
     * @param node the node
     */
    public void parseApplicationException(Node node) throws InstantiationException {
        // Only reached at EJB 3.0 or later, from parseAssemblyDescriptor.
        addApplicationException(new ApplicationException().parseEJBJarXML(this,
                                                                          node));
    }

    /**
     * Add an application exception 
     * @param ae the application exception to be added
     */
    public void addApplicationException(ApplicationException ae) {
        // Keyed by class name, so a later declaration for the same class replaces the earlier one.
        applicationExceptions.put(ae.getClassName(), ae);
    }

    /**
     * Retrieve the application exception declared for the class of the thrown exception
     * @param t the thrown exception
     * @return the application exception, or null if none is declared
     */
    public ApplicationException getApplicationException(Throwable t) {
        // Matches the exact runtime class name only; a subclass of a declared exception class
        // yields null.
        return (ApplicationException) applicationExceptions.get(t.getClass().getName());
    }

    /**
     * Keeps the last description and appends each ejb-relation; role sources are resolved later,
     * in parseEJBModule.
     */
    public void parseRelationships(Node parent) throws InstantiationException {
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String name = node.getNodeName();

            if (XMLUtils.isCommentOrID(name))
                continue;
            else if (name.equals("description"))
                relationshipsDescription = XMLUtils.getStringValue(node);
            else if (name.equals("ejb-relation"))
                addEJBRelation(new EJBRelationship(node));
            else
                throw new InstantiationException("Unknown relationships subtag: " +
                                                 name);
        }
    }

    /**
     * Any child other than the known assembly elements throws, and the 3.0-only elements also
     * throw below EJB 3.0.
     */
    public void parseAssemblyDescriptor(Node parent) throws InstantiationException {
        NodeList nodes = parent.getChildNodes();
        // Method permissions are gathered first and added only after the whole element is read, so
        // conflicts with permissions already present are settled against all of them at once.
        List xmlMethodPermissions = new ArrayList();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String name = node.getNodeName();
            if (XMLUtils.isCommentOrID(name))
                continue;
            else if (name.equals("security-role"))
                addSecurityRole(new SecurityRole(node));
            else if (name.equals("method-permission"))
                xmlMethodPermissions.add(new MethodPermission(this, node));
            else if (name.equals("message-destination"))
                addMessageDestination(new MessageDestination(node));
            else if (name.equals("container-transaction"))
                addContainerTransaction(new ContainerTransaction(this, node));
            else if (name.equals("exclude-list")) {
                // Several exclude-list elements merge into one list instead of replacing it.
                if (getExcludeList() == null) {
                    setExcludeList(new ExcludeList(this, node));
                } else {
                    getExcludeList().parseExcludeListNode(node);
                }
            }
                //parse the interceptor binding sec
            else if (getCompatibility() >= EJB_3_0 &&
                     name.equals("interceptor-binding")) {
                parseInterceptorBinding(node);
            } else if (getCompatibility() >= EJB_3_0 &&
                       name.equals("application-exception")) {
                parseApplicationException(node);
            } else
                throw new InvalidEJBAssemblyException("Unknown assembly-descriptor subtag: " +
                                                      name, "22.5");
        }
        // Conflict pruning runs only when permissions existed before this element; then every
        // gathered permission is appended.
        if (!xmlMethodPermissions.isEmpty()) {
            if (methodPermissions != null) {
                for (int i = 0; i < xmlMethodPermissions.size(); i++) {
                    checkOrRemoveMethodPermission((MethodPermission) xmlMethodPermissions.get(i));
                }
            }
            for (int i = 0; i < xmlMethodPermissions.size(); i++) {
                addMethodPermission((MethodPermission) xmlMethodPermissions.get(i));
            }
        }
    }

    /**
     * Scans the permissions already present against one permission from the descriptor; an
     * existing permission with equal roles and methods ends the whole scan, otherwise each
     * existing method that implies a descriptor method under different roles is removed from the
     * existing permission and from the exclude list.
     */
    private void checkOrRemoveMethodPermission(MethodPermission xmlPermi) throws InstantiationException {
        for (int i = 0; i < methodPermissions.size(); i++) {
            MethodPermission permi = (MethodPermission) methodPermissions.get(i);
            if ( xmlPermi.getRoleNames().equals(permi.getRoleNames()) && 
                 xmlPermi.getMethods().equals(permi.getMethods())
                 ) {
                break;
            }
            MethodDescriptor[] descs = permi.getMethods();
            MethodDescriptor[] xmlDescs = xmlPermi.getMethods();
            for( int j = 0; j < xmlDescs.length; j++ ) {
                for( int k = 0; k < descs.length; k++ ) {
                    // For example an existing permission granting role admin on bar of bean Foo,
                    // met by a descriptor permission granting role user on the same method, loses
                    // bar, and the descriptor permission then decides access to it.
                    if ( hasAnnotatedMethodPermission(descs[k], xmlDescs[j]) &&
                         !xmlPermi.getRoleNames().equals(permi.getRoleNames()) 
                         ) {

                        permi.removeMethod(descs[k]);
                        checkOrRemoveExcludeList(descs[k]);
                                            
                    }
                }
            }
        }
    }

    /**
     * True only when the first method implies the second with a positive level and is not the "*"
     * wildcard, so wildcard permissions are never pruned.
     */
    private boolean hasAnnotatedMethodPermission(MethodDescriptor annotDesc, 
                                                 MethodDescriptor xmlDesc) {
        if ( annotDesc.implies(xmlDesc) > 0 &&
             !annotDesc.getName().equals("*")
             ) {
            return true;
        }
        return false;
    }

    /**
     * Drops every excluded method that implies desc; the index steps back after each removal
     * because the next entry has shifted into the current slot.
     */
    private void checkOrRemoveExcludeList(MethodDescriptor desc) {
        if ( excludeList != null ) {
            List excList = this.excludeList.getMethods();
            for (int k = 0; k < excList.size(); k++) {
                if (((MethodDescriptor) excList.get(k)).implies(desc)>0) {
                    excludeList.getMethods().
                        remove(((MethodDescriptor) 
                                excList.get(k)));
                    k--;
                }
            }
            // An emptied exclude list is discarded, so getSecurityRoles skips exclusion and
            // writeAssemblyDescriptor writes no exclude-list element.
            if ( excludeList.getMethods().isEmpty() ) {
                excludeList = null;
            }
        }
    }

    public void setExcludeList(ExcludeList list) {
        this.excludeList = list;
    }

    public ExcludeList getExcludeList() {
        return excludeList;
    }

    /**
     * Searches allBeans, which is null before the persistence manager sort, so every name then
     * yields null.
     */
    public BeanDescriptor getBeanX(String _name) {        
        return getBeanFrom (_name, this.allBeans);
    }
    
    /**
     * Returns the first bean with an equal non-null name, or null when the list is null or has no
     * match.
     */
    private BeanDescriptor getBeanFrom (String _name, List _beans) {
        if (_beans != null) {
            for (Iterator iterator = _beans.iterator(); iterator.hasNext();) {
                BeanDescriptor bean = (BeanDescriptor) iterator.next();
                if (bean.getName() != null && bean.getName().equals(_name))
                    return bean;
            }
        }
	return null;
    }

    // get a bean by name
    public BeanDescriptor getBean(String name) {
        // Searches beans, which after the persistence manager sort no longer holds CMP beans
        // handed to pluggable persistence managers; getBeanX finds those.
        return getBeanFrom (name, this.beans);
    }

    // find a DeploymentInfo in this EJB Package
    private DeploymentInfo getOneDeploymentInfo(String _pmName) {
        if (ppms != null) 
            for (Iterator iterator = getPPMs().iterator();
             iterator.hasNext();) {
            DeploymentInfo _di = (DeploymentInfo) iterator.next();            
                if (_di.getPMName().equals(_pmName))
                    return _di;
            }

        return null;
    }        
    
    
    // find a DeploymentInfo linked with this bean
    private DeploymentInfo getDeploymentInfo(String _beanName) {
        if (ppms != null) {
            for (Iterator iterator = getPPMs().iterator();
                 iterator.hasNext();) {
                DeploymentInfo di = (DeploymentInfo) iterator.next();
                if (di.getEntityDescriptor().getBeanName().equals(_beanName))
                    return di;
            }
        }
        return null;        
    }
    
    // obtain a ContainerEntityDescriptor object from the EJB package using the bean name
    public ContainerEntityDescriptor getEntityDescriptor(String _beanName) {
        DeploymentInfo _di = getDeploymentInfo(_beanName);
        if (_di != null)
            return _di.getEntityDescriptor();
        else
            return null;
    }
            
    // obtain the persistence manager that is linked with the _bean.
    public PersistenceManager getPM(String _beanName) {
        DeploymentInfo _di = getDeploymentInfo(_beanName);
        if (_di != null)
            return _di.getPM();
        else
            return null;
    }
    
    // new map of bean name to entity descriptor for the beans of the pluggable persistence managers
    public Map getEntityDescriptors() {
        HashMap descriptors = new HashMap();
        if (ppms != null) {
            for (Iterator iterator=ppms.iterator(); iterator.hasNext(); ) {
                DeploymentInfo di = (DeploymentInfo)iterator.next();
                ContainerEntityDescriptor ed = di.getEntityDescriptor();
                descriptors.put(ed.getBeanName(), ed);
            }
        }
        return descriptors;
    }

    // we're done with parsing our descriptors - initialize the package
    public void initialize(EJBContainer container) throws InstantiationException {
	// With JACC enabled the exclude list is registered under the application's name; a policy
	// failure becomes an InstantiationException carrying the cause.
	if ( getExcludeList() != null ) {
	    if (JaccWrapper.isJaccEnabled()) {
		try {
		    new JaccWrapper(container.getApplication().getName()).addExcludeListforEJB(getExcludeList());
		} catch (PolicyContextException e) {
		    throw (InstantiationException) new InstantiationException(e.toString()).initCause(e);
		}
	    }
	}

 	if ( getDefaultSecurityRole() != null ) {
	    if (JaccWrapper.isJaccEnabled()) {
		try {
            JaccWrapper jw = 
                new JaccWrapper(container.getApplication().getName());
            jw.addDefaultSecurityRole(getDefaultSecurityRole());
		} catch (PolicyContextException e) {
		    throw (InstantiationException) new InstantiationException(e.toString()).initCause(e);
		}
	    }
        }

        //check if use-JAAS property was specified, and, if yes
        //log warning message and set the jaasMode to JAZNConfig.JAAS_MODE_DOAS.
        boolean useJAAS = EJBProperties.getUseJAAS();
        // The global use-JAAS property wins with a warning; otherwise the mode comes from a JAZN
        // user manager if the application has one, and stays unchanged if not.
        if (useJAAS) {
            EJBDeploymentMessages.warningUseJaas(this);
            setJAASMode(JAZNConfig.JAAS_MODE_DOAS);
        } else {
            UserManager um = getApplication().getUserManager();
            if (um != null && 
                SecurityUtil.isJAZN(um)) {
                JAZNUserManager jazn = 
                    SecurityUtil.toJAZN(um);
                setJAASMode(jazn.getJAZNConfig().getJaasMode());
            }
        }

        //If there are any EJBQL queries in any of the descriptors 
        // then let's initiate translation of EJBQL queries into SQL.
        initializeEjbqlDescriptors();

        // initialize every bean
        for (Iterator iterator = beans.iterator(); iterator.hasNext();)
                ((BeanDescriptor) iterator.next()).initialize(container);

	// initialize synthetic webmodules 
        initSyntheticWebModules();

        // initialize about our persistence manager
        initPersistenceManager();
        checkForEmptyModule();
    }

    /**
     * From EJB 3.0 on a module without beans only logs a warning; below 3.0 it fails with a
     * message prefixed by the "application:module" id.
     */
    protected void checkForEmptyModule() throws InstantiationException {
        // an EJB module without beans is only tolerated from EJB 3.0 on
        if (getAllBeans().isEmpty()) {
            if (getCompatibility() < EJB_3_0)
                throw new InstantiationException("[" + getContextId() +
                                                 "] - EJB module contains no beans.");
            else
                EJBDeploymentMessages.warningGetBeansFromEJBModule(this);
        }
    }

    /**
     * Stored here and handed as a String to the web services descriptor in initWebServices, so
     * callers must pass a String.
     */
    public void setWSDeploymentData(Object deploymentData) {
        _wsDeplData = deploymentData;
    }

    /**
     * Web services first, then the optional RMI tunnel module; each may add a web module to the
     * application.
     */
    private void initSyntheticWebModules() throws InstantiationException {
       initWebServices();
       initRMITunnelWebModule();
    }
    
 
    /**
     * Runs only when the system property is exactly "true"; it adds a web module named after this
     * package with context root "/" plus that name, for example "/orders.jar".
     */
    private void initRMITunnelWebModule() throws InstantiationException {
            
        // check for request to create dummy webmodule for RMI over HTTP tunnelling test.
        String prop = System.getProperty("createRMITunnelWebModule", "false"); 
        if (prop.equals("true") ) {
            String name = getName();
          
            WebModule webModule = new WebModule(name, this.deployment.getModule().getName(), null, true); 
            webModule.setContextRoot("/" + name);
            application.addModule(webModule, false);
        }         
    }    


    /**
     *  Initialise the web services module of the package, if any
     */ 
    private void initWebServices() throws InstantiationException {
        // if no webservices.xml file we do nothing here
        boolean useDeploymentContext = false;
        List keepGeneratedSEIList = null;
        if (! ContextUtils.isInContext(getContext(),"META-INF/webservices.xml")) {
            if (getCompatibility() < EJB_3_0)
                return;
            else {  // check if there is WebServices deployment information
                if (! ContextUtils.isInContext(getDeploymentContext(),
                                               "META-INF/webservices.xml"))
                    return;
                else {
                    // We found the webservices.xml in the deployment context
                    useDeploymentContext = true;
                    // The keep list is built only in the deployment-context case and stays null
                    // otherwise.
                    keepGeneratedSEIList = createKeepGeneratedSEIList();
                }
            }
        }
        // The factory's exception becomes an InstantiationException carrying only its message, not
        // the cause.
        try {
            webServicesDescriptor = WebServicesDescriptorFactory.getInstance().newWebServicesDescriptor (this, useDeploymentContext);
        } catch (Exception e) {
            throw new InstantiationException (e.getMessage());
        }

        // The descriptor must be configured before init(), and deployment data must be set after
        // init() but before initDeployment(); the resulting descriptor is then wrapped in a web
        // module of the same name.
        webServicesDescriptor.setDefaultDeploymentSubname("META-INF");
        ((ServerComponent)webServicesDescriptor).setDeploymentContext(getDeploymentContext());        
        webServicesDescriptor.setKeepGeneratedSEIList(keepGeneratedSEIList);
        ((ServerComponent)webServicesDescriptor).init();
        if (_wsDeplData != null)
            ((ServerComponent)webServicesDescriptor).setDeploymentData((String)_wsDeplData);
        ((ServerComponent)webServicesDescriptor).initDeployment(); 
        String name = getName();
        WebModule webModule = new WebModule(name, this.deployment.getModule().getName(), webServicesDescriptor, true); 
        application.addModule(webModule, false);
    }

    /**
     * Collects the EJB class names of stateless session beans that declare no service endpoint
     * interface.
     */
    private List createKeepGeneratedSEIList() {
        List keepList = new ArrayList();
        Iterator it = getBeans().iterator();
        while (it.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor)it.next();
            if (bd.isSession() && bd.isStateless()) {
                SessionBeanDescriptor sbd = (SessionBeanDescriptor)bd;
                if (sbd.getServiceEndpointName() == null) {
                    keepList.add(sbd.getEJBClassName());
                }
            }
        }
        return keepList;
    }


    // **********************************************************************
    // XML database access
    // **********************************************************************

    /**
     * Parse the oc4j specific enterprise bean element
    */
    public void parseOrionEnterpriseBeans(Node parent)
            throws InstantiationException {
        NodeList nodes = parent.getChildNodes();


        if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "parseOrionEnterpriseBeans",
                              new Object[] { parent.getNodeName() });

        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String name = node.getNodeName();
            if (XMLUtils.isCommentOrID(name))
                continue;
            
            if (name.equals("persistence-manager"))
                parsePersistenceManager(node);
            else if (name.equals("entity-deployment") ||
                     name.equals("session-deployment") ||
                     name.equals("message-driven-deployment") ||
                     name.equals("ejb-deployment")) {
                    parseOrionBean(node);
            } else
                throw new InstantiationException("Unknown orion-ejb-jar subtag: \'" +
                                                 name + "\'");
        }

        if (m_logger.isLoggable(Level.FINE))
            m_logger.exiting((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                             "parseOrionEnterpriseBeans",
                             new Object[] { parent.getNodeName() });
    }

    /**
     * Parse user-defined orion assembly descriptor.
    */ 
    public void parseOrionAssemblyDescriptor(Node parent)
            throws InstantiationException {
        NodeList nodes = parent.getChildNodes();

        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String name = node.getNodeName();
            if (XMLUtils.isCommentOrID(name))
                continue;
            if (name.equals("security-role-mapping")) {
                // The mapping must name a role known here; getSecurityRole prefers the
                // application's role of that name, and "unchecked" creates a fresh role.
                String roleName = XMLUtils.getNodeAttribute(node, "name");
                if (roleName == null)
                    throw new InstantiationException("security-role-mapping tag with missing 'name' attribute");
                SecurityRole role = getSecurityRole(roleName);
                if (role == null)
                    throw new InstantiationException("Unknown security-role in security-role-mapping: " +
                                                     roleName);
                role.readNode(node);
            } else if (name.equals("message-destination-mapping")) {
                String destName =
                        XMLUtils.getNodeAttribute(node, "name");
                Object destinationObject = null;
                Application application =
                    container.getApplication();
                ApplicationContext context =
                    application.getContext();
                if (destName == null)
                    throw new InstantiationException("message-destination-mapping tag with missing 'name' attribute");
                MessageDestination destination =
                    getMessageDestination(destName);
                if (destination == null)
                    throw new InstantiationException("message-destination-mapping 'name=" +
                                                     destName +
                                                     "' does not match any of message-destination-name tags");
                // The mapping must supply a location, which is looked up in the application's
                // naming context.
                destination.parseOrionXML(node);
                if (destination.getLocation() == null)
                    throw new InstantiationException("message-destination-mapping tag with missing 'location' attribute");
                try {
                    // A bound object that is not a JMS Destination fails the cast and is reported
                    // through the ClassCastException branch.
                    destinationObject =
                            (Destination) context.lookup(destination.getLocation());
                } catch (NameNotFoundException e) {
                    throw (InstantiationException) new InstantiationException("No javax.jms.Destination found at the specified location " +
                                                     destination.getLocation() +
                                                     " for <message-destination> name "
                                                     + destName).initCause(e);
                } catch (NamingException e) {
                    throw (InstantiationException) new InstantiationException("Error looking up javax.jms.Destination at the specified location " +
                                                     destination.getLocation() +
                                                     " for <message-destination> name " +
                                                     destName +
                                                     ":" +
                                                     e.getMessage()).initCause(e);
                } catch (ClassCastException e) {
                    throw (InstantiationException) new InstantiationException("Namespace location javax.jms.Destination at the specified location " +
                                                     destination.getLocation() +
                                                     " for <message-destination> name " +
                                                     destName +
                                                     "did not contain a javax.jms.Destination" +
                                                     e.getMessage()).initCause(e);
                }
                // Any destination other than a Topic, including a null lookup result, is recorded
                // as a queue.
                if (destinationObject instanceof Topic) {
                    destination.setType("javax.jms.Topic");
                } else {
                    destination.setType("javax.jms.Queue");
                }
            } else if (name.equals("default-method-access")) {
                // check if default-method-access contains security info
                Node subNode =
                        XMLUtils.getSubnode(node, "security-role-mapping");
                // Only a nested security-role-mapping changes the default role; with JACC enabled
                // it is registered under this package's name.
                if (subNode != null) {
                    defaultSecurityRole.parseOrionXML(subNode);
                    if (JaccWrapper.isJaccEnabled()) {
                        try {
                            JaccWrapper jw = 
                                new JaccWrapper(getName());
                            jw.addDefaultSecurityRole(getDefaultSecurityRole());
                        } catch (PolicyContextException pce) {
                            throw (InstantiationException) new InstantiationException("Error adding default security role to the jacc wrapper "
                                                             +
                                                             pce.getMessage()).initCause(pce);
                        }
                    }
                }
            } else
                throw new InstantiationException("Unknown assembly-descriptor subtag: " +
                                                 name);
        }
    }

    
    /**
     * A second persistence-manager entry logs a warning, and the later one replaces the earlier
     * unless it is ignored below.
     */
    public void parsePersistenceManager(Node parent) throws InstantiationException {
        if ( getPersistenceManagerDescriptor() != null ){ 
            EJBDeploymentMessages.warningMultiplePMEntries(this, getPersistenceManagerDescriptor().getName());
        }
        
        String pmName = XMLUtils.getNodeAttribute(parent, "name");
        // A persistence-manager element without a name attribute stands for "toplink".
        if (pmName == null)
            pmName = "toplink";
        
        //Check if oc4j.ejb.pm.name is defined and then ignore if does not match
        if (EJBProperties.getOc4jEjbPmName() != null &&
            !EJBProperties.getOc4jEjbPmName().equalsIgnoreCase(pmName)) {
            EJBDeploymentMessages.warningIgnoringPm(this, pmName);
            return;
        }                
        persistenceManagerDescriptor = new PersistenceManagerDescriptor(pmName);
        persistenceManagerDescriptor.parseOrionXML(parent);
    }

    /**
     * Finds the bean by the name attribute or else the ejb-name subelement; with neither the
     * element is skipped silently, and an unknown bean only logs a warning.
     */
    public void parseOrionBean(Node parent) throws InstantiationException {
        if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "parseOrionBean",
                              new Object[] { parent.getNodeName() });

        String beanName = XMLUtils.getNodeAttribute(parent, "name");
        if (beanName == null)
            beanName = XMLUtils.getSubnodeValue(parent, "ejb-name");
        if (beanName == null)
            return;

        BeanDescriptor bean = getBean(beanName);

        if (bean == null) {
            m_logger.warning("Bean " + beanName +
                             " does not exist; skipping deployment");
            return;
        }

        // warn when a session bean is configured by a non-session deployment tag
        String beanTypeString =
            parent.getNodeName().substring(0, parent.getNodeName().length() -
                                           11);
        if (bean.isSession() && !beanTypeString.equals("session")) {
            validateBeanTypeOverridden(bean, parent.getNodeName());
        }

        bean.parseOrionXML(parent);

        if (m_logger.isLoggable(Level.FINE))
            m_logger.exiting((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                             "parseOrionBean",
                             new Object[] { parent.getNodeName() });
    }


    // writes XML meta data to a file (inverse of readFrom)
    public void writeOrionConfig(PrintWriter out) throws IOException {
        // The XML declaration uses the document encoding, which must match how out encodes
        // characters.
        out.println("<?xml version=\"1.0\" encoding=\"" +
                    getDocumentEncoding() + "\"?>");
        out.println();

        writeOrionXML(out, "");
    }

     public void writeOrionXML(PrintWriter out, String indention) throws IOException {
       if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "writeOrionXML",
                              new Object[] { out, indention });

          // The recorded deployment time is the current time plus 2000 milliseconds; it is written
          // in hex and returned by getTimeOfLastDeployment.
          deploymentTime = System.currentTimeMillis() + 2000;

          out.print(indention +
               "<orion-ejb-jar xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
               "xsi:noNamespaceSchemaLocation=\"http://xmlns.oracle.com/oracleas/schema/orion-ejb-jar-10_0.xsd\" " +
               "deployment-version=\"" + XMLUtils.encode(getDeploymentVersion()) +
               "\" deployment-time=\"" + Long.toHexString(deploymentTime) +
               '\"');

        // alwaysRedeploy is inherited and is written only when true.
        if (alwaysRedeploy)
            out.print(" always-redeploy=\"true\"");
        out.println(" schema-major-version=\"10\" schema-minor-version=\"0\" >");

        out.println(indention + "\t<enterprise-beans>");

        // The persistence manager descriptor comes first, then the beans kept in beans, then the
        // entity beans held by pluggable deployments; after the sort each bean is in exactly one
        // of those two collections, so none is written twice.
        if  ( getPersistenceManagerDescriptor() != null ){
              getPersistenceManagerDescriptor().writeOrionXML(out, indention + "\t\t");
        }

        for (Iterator iterator = beans.iterator();iterator.hasNext();) {
            BeanDescriptor descriptor = (BeanDescriptor)iterator.next();
            descriptor.writeOrionXML(out, indention + "\t\t");
        }
        
        // output the orion-ejb-jar entries for the (possibly pluggable) pms.
        for (Iterator iterator = ppms.iterator (); iterator.hasNext();) {
            DeploymentInfo di = (DeploymentInfo)iterator.next ();
            ContainerEntityDescriptor ed = di.getEntityDescriptor ();
            EntityBeanDescriptor ebd = ed.getEntityBeanDescriptor ();
            ebd.writeOrionXML (out, indention + "\t\t");            
        }

        out.println(indention + "\t</enterprise-beans>");

        out.println(indention + "\t<assembly-descriptor>");

        // Roles that the enclosing application also defines are left out, since their mapping
        // belongs to the application.
        for (Iterator iterator = getSecurityRoles().iterator();
             iterator.hasNext();) {
            SecurityRole role = (SecurityRole) iterator.next();
            if (application != null &&
                application.getSecurityRole(role.getName()) != null)
                continue;
            role.writeOrionXML(out, indention + "\t\t");
        }


        // Message destination mappings are written one tab deeper than assembly-descriptor.
        for (Iterator iterator = getMessageDestinations().iterator();
             iterator.hasNext();)
            
        ((MessageDestination) iterator.next()).writeOrionXML(out, indention +
                                                              "\t");

        // The default role is always written, even when it still allows every caller.
        out.println(indention + "\t\t<default-method-access>");
        defaultSecurityRole.writeOrionXML(out, indention + "\t\t\t");
        out.println(indention + "\t\t</default-method-access>");

        out.println(indention + "\t</assembly-descriptor>");

        out.println(indention + "</orion-ejb-jar>");

        if (m_logger.isLoggable(Level.FINE))
            m_logger.exiting((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                             "writeOrionXML",
                             new Object[] { out, indention });

    }


    /**
     * writes the deployment descriptor of the package of all of our beans
    */
    public void writeConfig(PrintWriter out) throws IOException {
       // The DOCTYPE follows ejb2_0, which resolveEntity or setEJB2_0 set; even for EJB 3.0 a
       // warning comment is written and a DOCTYPE still follows.
       if (m_logger.isLoggable(Level.FINE))
            m_logger.entering((ejbPackageClass == null ? (ejbPackageClass = class$("com.dorbevel.server.ejb.deployment.EJBPackage")) : ejbPackageClass).toString(),
                              "writeConfig", new Object[] { out });

        // EJB-3_0 deployment support
        out.println("<?xml version=\"1.0\"?>");
        if (getCompatibility() >= EJB_3_0)
            out.println("<!--WARNING: This generated ebj-jar.xml is for EJB 3.0 debugging purpose only, it is currently not valid for use in deployment-->");

        if (ejb2_0) 
            out.println("<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" " +
                        "\"http://java.sun.com/dtd/ejb-jar_2_0.dtd\">");
        else
            out.println("<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN\" " +
                        "\"http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd\">");
        out.println();

        writeXML(out, "");
    }

    public void writeXML(PrintWriter out, String indention) throws IOException {

        // Sections are written in schema order: description, display name, icons, enterprise
        // beans, relationships, interceptors and the assembly descriptor.
        if (getCompatibility() >= EJB_3_0)
            out.println(indention + "<ejb-jar version=\"3.0\">");
        else
            out.println(indention + "<ejb-jar>");

        if (getDescription() != null)
            out.println(indention + "\t<description>" +
                        XMLUtils.encode(getDescription()) + "</description>");
        if (getDisplayName() != null)
            out.println(indention + "\t<display-name>" +
                        XMLUtils.encode(getDisplayName()) + "</display-name>");
        if (smallIcon != null)
            out.println(indention + "\t<small-icon>" +
                        XMLUtils.encode(smallIcon) + "</small-icon>");
        if (largeIcon != null)
            out.println(indention + "\t<large-icon>" +
                        XMLUtils.encode(largeIcon) + "</large-icon>");

        writeEnterpriseBeans(out, indention + "\t");

        // Relationships are written only when relations or a description exist, while interceptors
        // are always written, even as an empty element.
        if (ejbRelations != null || relationshipsDescription != null)
            writeRelationships(out, indention + "\t");

        writeInterceptors(out, indention + "\t");

        writeAssemblyDescriptor(out, indention + "\t");

        out.println("</ejb-jar>");
    }

    public void writeEnterpriseBeans(PrintWriter out, String indention) throws IOException {
        out.println(indention + "<enterprise-beans>");

        XMLUtils.writeAll(beans, out, indention + "\t");

        out.println(indention + "</enterprise-beans>");
    }
    
    /**
     * Write out the interceptors depolyment descriptor
     * @param out the Writer
     * @param indentation the indentation
     */
    public void writeInterceptors(PrintWriter out,
                                  String indentation) throws IOException {
        out.println(indentation + "<interceptors>");
        XMLUtils.writeAll(getInterceptorDescriptors().values(), out,
                          indentation + "\t");                                    
        out.println(indentation + "</interceptors>");                                            
    }

    public void writeRelationships(PrintWriter out, String indention) throws IOException {
        out.println(indention + "<relationships>");

        if (relationshipsDescription != null)
            out.println(indention + "\t<description>" +
                        XMLUtils.encode(relationshipsDescription) +
                        "</description>");

        if (ejbRelations != null)
            XMLUtils.writeAll(ejbRelations, out, indention + "\t");

        out.println(indention + "</relationships>");
    }

    /**
     * Writes security roles, method permissions, message destinations, container transactions, the
     * exclude list and then every interceptor binding list, one list per ejb-name.
     */
    public void writeAssemblyDescriptor(PrintWriter out, String indention) throws IOException {
        out.println(indention + "<assembly-descriptor>");

        XMLUtils.writeAll(getSecurityRoles(), out, indention + "\t");

        if (methodPermissions != null)
            XMLUtils.writeAll(methodPermissions, out, indention + "\t");

        // MessageDestinations
        if (messageDestinations != null)
            XMLUtils.writeAll(messageDestinations, out, indention + "\t");

        if (containerTransactions != null)
            XMLUtils.writeAll(containerTransactions, out, indention + "\t");
        if (excludeList != null)
            excludeList.writeXML(out, indention + "\t");
        
        for (Iterator i = getInterceptorBindings().values().iterator(); 
             i.hasNext(); )
            XMLUtils.writeAll((Collection) i.next(), out, indention + "\t");
        out.println(indention + "</assembly-descriptor>");
    }

    // checks that the document root matches the expected descriptor type
    protected void verifyDocumentType(String type) throws InstantiationException {
        // inDeploymentMode decides which root element the parser must find: orion-ejb-jar while
        // deploying, ejb-jar otherwise.
        if (inDeploymentMode) {
            if (!type.equalsIgnoreCase("orion-ejb-jar"))
                throw new InstantiationException("orion-ejb-jar file expected");
        } else if (!type.equalsIgnoreCase("ejb-jar"))
            throw new InstantiationException("ejb-jar file expected");
    }

    // validates the orion-ejb-jar document when deploying
    protected void validateDocument(Document document) throws InstantiationException {
        if (inDeploymentMode)
            validateOrionEnterpriseBeans(document);
    }

    /**
     * Throws on a second enterprise-beans child of the orion-ejb-jar root; a root with at most one
     * child is not scanned at all.
     */
    private void validateOrionEnterpriseBeans(Document document) throws InstantiationException {
        boolean enterpriseBeansFound = false;
        NodeList children =
            document.getDocumentElement().getChildNodes();

        if (children != null && children.getLength() > 1) {
            for (int index = 0; index < children.getLength(); index++) {
                Node child = children.item(index);
                if (child.getNodeName() != null && 
                    child.getNodeName().equals("enterprise-beans")) {
                    if (enterpriseBeansFound) {
                        throw new InstantiationException("multiple <enterprise-beans> defined in orion-ejb-jar.xml");
                    }
                    enterpriseBeansFound = true;
                }
            }
        }
    }

    /**
     * Falls back to a fixed label so callers such as appendNamespace and getContextId always get a
     * name.
     */
    public String getName() {
        String name = super.getName();
        if (name != null)
            return name;
        return "Generic EJBJar";
    }

    /**
     * Duplicates are judged by equals on SecurityRole and are ignored without an event.
     */
    public void addSecurityRole(SecurityRole role) {
        if (securityRoles == null)
            securityRoles = new ArrayList();
        if (securityRoles.contains(role))
            return;
        securityRoles.add(role);
        firePropertyChangeEvent("securityRoles", null, role);
    }

    public List getSecurityRoles() {
        if (securityRoles == null)
            return Collections.EMPTY_LIST;
        return securityRoles;
    }

    /**
     * Each request for "unchecked" creates and appends a new role, so repeated calls add more
     * entries; other names return null unless declared here.
     */
    public SecurityRole getSecurityRole(String name) {
        // the "unchecked" role is created on demand
        if (name.equals("unchecked")) {
            if (securityRoles == null)
                securityRoles = new ArrayList();
            SecurityRole role = new SecurityRole("unchecked", true);
            securityRoles.add(role);
            return role;
        } else {
            if (securityRoles == null)
                return null;
            for (int i = 0; i < securityRoles.size(); i++) {
                SecurityRole role = (SecurityRole) securityRoles.get(i);
                // When the application declares a role with the same name, its role is returned in
                // place of this package's.
                if (role.getName().equals(name)) {
                    // prefer the application's role of the same name
                    SecurityRole parentRole =
                        (application == null) ? null : application.getSecurityRole(name);
                    if (parentRole != null)
                        return parentRole;
                    return role;
                }
            }
        }

        // role unknown or missing in ejb-jar.xml
        return null;
    }

    // returns the ejbClientJars
    public List getEJBClientJars() {
        // A null list is hidden behind the shared immutable empty list.
        if (ejbClientJars == null)
            return Collections.EMPTY_LIST;
        return ejbClientJars;
    }

    // returns the excluded methods
    public List getExcludeListMethods() {
        // Without an exclude list a fresh empty list is returned, so adding to it changes nothing;
        // otherwise the live list is returned.
        if (excludeList != null) {
            return excludeList.getMethods();
        } else {
            return new ArrayList();
        }
    }

    // returns the roles that apply to the specified method, an empty list if excluded
    // or unchecked, or null if unspecified
    public List getSecurityRoles(String beanName, Method method, boolean home,
                                 boolean local) {
        List invokers = null;
        boolean firstOptimized = true;
        // An excluded method returns a fresh empty ArrayList, not Collections.EMPTY_LIST. Callers
        // tell "excluded" from "unchecked" by identity.
        if (excludeList != null) {
            // The flags map to a method origin: local with home gives LOCAL_HOME, local alone
            // LOCAL, home alone HOME, and neither REMOTE.
            for (int i = 0; i < excludeList.getMethods().size(); i++)
                if (((MethodDescriptor) excludeList.getMethods().get(i)).implies(beanName,
                                                                                 method,
                                                                                 local ?
                                                                                 home ?
                                                                                 MethodDescriptor.LOCAL_HOME :
                                                                                 MethodDescriptor.LOCAL :
                                                                                 home ?
                                                                                 MethodDescriptor.HOME :
                                                                                 MethodDescriptor.REMOTE) >
                    0) {
                    return new ArrayList();
                }
        }
        if (methodPermissions != null) {
            for (int i = 0; i < methodPermissions.size(); i++) {
                MethodPermission permission =
                    (MethodPermission) methodPermissions.get(i);
                // Matching permissions are visited in list order, so an override or unchecked
                // permission only wins if no earlier match has already returned.
                if (permission.implies(beanName, method, home, local) > 0) {
                    if (permission.isOverride())
                        return permission.getRoleNames();
                    if (permission.isUnchecked())
                        return Collections.EMPTY_LIST;
                    // The first matching role list is shared without copying; on the next match it
                    // is copied before roles are added, so permission lists are not changed. For
                    // example matches with roles [a,b] and [b,c] give the new list [a,b,c].
                    if (invokers == null &&
                        permission.getRoleNames() != Collections.EMPTY_LIST)
                        invokers = permission.getRoleNames();
                    else
                    {
                        if( firstOptimized && invokers != null )
                            invokers = new ArrayList(invokers);
                        firstOptimized = false;
                        
                        for (int y = 0;
                             y < permission.getRoleNames().size(); y++) {
                            String name =
                                (String) permission.getRoleNames().get(y);
                            if (invokers == null)
                                invokers = new ArrayList();
                            else if (invokers.contains(name))
                                continue;
                            invokers.add(name);
                        }
                    }
                }
            }
        }

        // Just return the list of roles allowing access to this method.
        return invokers;
    }

    /**
     * Return the message destination with the same name, or null if not found.
    */
    public MessageDestination getMessageDestination(String name) {
        if (messageDestinations == null)
            return null;

        for (Iterator iterator = messageDestinations.iterator();
             iterator.hasNext();) {
            MessageDestination destination =
                (MessageDestination) iterator.next();
            if (destination.getName().equals(name))
                return destination;
        }
        return null;
    }

    /**
     * Unlike the boolean overload this returns the roles of the first matching permission with
     * roles, without merging, and the origin is given directly.
     */
    public List getSecurityRoles(String beanName, Method method,
                                 int methodOrigin) {
        if (excludeList != null) {
            for (int i = 0; i < excludeList.getMethods().size(); i++)
                if (((MethodDescriptor) excludeList.getMethods().get(i)).implies(beanName,
                                                                                 method,
                                                                                 methodOrigin) >
                    0) {
                    return new ArrayList();
                }
        }

        if (methodPermissions != null) {
            for (int i = 0; i < methodPermissions.size(); i++) {
                MethodPermission permission =
                    (MethodPermission) methodPermissions.get(i);
                if (permission.implies(beanName, method, methodOrigin) > 0) {
                    if (permission.isUnchecked())
                        return Collections.EMPTY_LIST;
                    if (permission.getRoleNames() != Collections.EMPTY_LIST)
                        return permission.getRoleNames();
                }
            }
        }

        return null; // unknown
    }

    // find appropriate roles for run-time check
    // returns roles that can invoke that method (<<default>> role if none is found)
    public List getRuntimeSecurityRoles(Method method, String beanName,
                                        boolean isWebServiceCall) {
        List result = null;

        // if this method is defined on behalf of a Web Service
        if (isWebServiceCall)
            result = getSecurityRoles(beanName, method, MethodDescriptor.SERVICE_ENDPOINT);

        // validate the result while being compatible with the empty list idiom used to mark 'unchecked'
        if (result != null && result != Collections.EMPTY_LIST)
            return result;
        result = new ArrayList();
        result.add(new String("<<default>>"));
        return result;
    }

    // compute the transaction type relative to the specified bean method
    // it tries to find the best suited transaction type for the method

    public int getTransactionType(String beanName, Method method, boolean home,
                                  boolean local) {
        int level = 0;
        int type;

        // default transaction type by bean kind, unless a container-transaction applies
        int beanType = getBeanType(beanName);
        if (beanType == CMP20) // cmp2.0
            type = 1;
        else if (beanType == MDB)
            type = 2;
        else if (getCompatibility() < EJB_3_0) type = 4;
        else
            type = 1; // ejb3.0
        
        // The timer callback always starts from type 2, whatever the bean kind; a matching
        // container-transaction can still replace it.
        if (method.getName().equals("ejbTimeout")) {
            type = 2;
        }
        if (containerTransactions != null) {
            for (int i = 0; i < containerTransactions.size(); i++) {
                ContainerTransaction newTransaction =
                    (ContainerTransaction) containerTransactions.get(i);

                int newLevel =
                    newTransaction.implies(beanName, method, home, local);
                // When the origin-specific match is no stronger than the best so far, the same
                // transaction is retried with origin SERVICE_ENDPOINT. Only a strictly higher level
                // replaces the type, so on a tie the earlier container-transaction wins.
                if (newLevel<=level) {
                    newLevel = newTransaction.implies(beanName, method, MethodDescriptor.SERVICE_ENDPOINT);
                }
                // For example three container-transactions matching at levels 2, 2 and 3 leave the
                // type of the first at the tie and then take the third's type.
                if (newLevel > level) {
                    level = newLevel;
                    type = newTransaction.getTransactionType();
                }
            }
        }

        return type;
    }

    // returns the containerTransactions
    public List getContainerTransactions() {
        // Each of these getters hides a null list behind the shared immutable empty list, so
        // callers must not add to the result.
        if (containerTransactions == null)
            return Collections.EMPTY_LIST;
        return containerTransactions;
    }

    // returns the message destinations
    public List getMessageDestinations() {
        if (messageDestinations == null)
            return Collections.EMPTY_LIST;
        return messageDestinations;
    }

    // returns the methodPermissions
    public List getMethodPermissions() {
        if (methodPermissions == null)
            return Collections.EMPTY_LIST;
        return methodPermissions;
    }

    // modifier for container transactions
    public void addContainerTransaction(ContainerTransaction transaction) {
        if (containerTransactions == null)
            containerTransactions = new ArrayList();
        containerTransactions.add(transaction);
        firePropertyChangeEvent("containerTransactions", null, transaction);
    }

    // modifier for message destinations
    public void addMessageDestination(MessageDestination destination) {
        if (messageDestinations == null)
            messageDestinations = new ArrayList();
        messageDestinations.add(destination);
        firePropertyChangeEvent("messageDestination", null, destination);
    }

    // modifier for method permissions
    public void addMethodPermission(MethodPermission permission) throws InstantiationException {
        // The permission is appended and announced before the JACC call, so a policy failure still
        // leaves it in the list.
        if (methodPermissions == null)
            methodPermissions = new ArrayList();
        methodPermissions.add(permission);
        firePropertyChangeEvent("methodPermissions", null, permission);

        try {
            // With JACC enabled the permission is also registered under the application's name.
            if (JaccWrapper.isJaccEnabled()) {
                String applicationName =
                    container.getApplication().getName();
                JaccWrapper jw = 
                    new JaccWrapper(applicationName);
                jw.addEJBMethodPermission(permission);
            }
        } catch (PolicyContextException e) {
            throw (InstantiationException) new InstantiationException(e.toString()).initCause(e);
        }
    }

    // removal of message destinations
    public void removeMessageDestination(MessageDestination destination) {
        if (messageDestinations == null)
            return;
        messageDestinations.remove(destination);
        firePropertyChangeEvent("messageDestination", destination, null);
    }

    /**
     * Only removes from the local list; nothing is taken back out of JACC here.
     */
    public void removeMethodPermission(MethodPermission permission) {
        if (methodPermissions == null)
            return;

        // Remove the method permission
        methodPermissions.remove(permission);
        firePropertyChangeEvent("methodPermissions", permission, null);
    }

    // returns the defaultSecurityRole of this package
    public SecurityRole getDefaultSecurityRole() {
        return defaultSecurityRole;
    }

    // returns the naming subcontext for Orion-related deployment data
    protected String getDefaultDeploymentSubname() {
        return "META-INF";
    }

    // returns ejb-jar XML descriptor path
    public String getAssemblyDescriptorPath() {
        // The alternate descriptor path, resolved in the constructor, replaces the standard
        // location.
        if (getAltDD() == null)
            return "META-INF/ejb-jar.xml";
        else
            return getAltDD();
    }

    // returns oc4j XML descriptor path
    public String getDeploymentDescriptorPath() {
        // Relative to the deployment context, not to META-INF of the module.
        return "orion-ejb-jar.xml";
    }

    // detect references to the EJB 2.0 DTD
    public InputSource resolveEntity(String publicId, String systemId) {
        // Either identifier containing "2_0" marks the package as EJB 2.0; the flag is never
        // cleared here, so later entities cannot turn it off.
        if (systemId != null && systemId.indexOf("2_0") >= 0 || 
            publicId != null && publicId.indexOf("2_0") >= 0)
            ejb2_0 = true;
        return super.resolveEntity(publicId, systemId);
    }

    // returns whether this package is ejb 2.0
    public boolean isEJB2_0() {
        return ejb2_0;
    }

    // adds a new relationship between two ejb ends

    private void addEJBRelation(EJBRelationship relationship) {
        if (ejbRelations == null)
            ejbRelations = new ArrayList();

        ejbRelations.add(relationship);
        firePropertyChangeEvent("relations", null, relationship);
    }

    // returns the list of EJBRelationship objects of the package
    public List getEJBRelationships() {
        if (ejbRelations == null)
            return Collections.EMPTY_LIST;
        return ejbRelations;
    }

    // finds a peer for an Ejb in the relationship context

    public EJBRelationshipRole getPeer(EntityBeanDescriptor descriptor,
                                       String fieldName) {
        for (Iterator iterator = getEJBRelationships().iterator();
             iterator.hasNext();) {
            EJBRelationship relationship =
                (EJBRelationship) iterator.next();

            // try the first role
            String name = relationship.getFirstRole().getRoleSource().getName();
            if (name != null &&
                (name.equals(descriptor.getName()) ||
                 (descriptor.getAbstractSchemaName() != null &&
                  descriptor.getAbstractSchemaName().equals(name)))) {
                ContainerManagedRelation relation =
                    relationship.getFirstRole().getRelation();
                if (relation != null && relation.getName() != null &&
                    relation.getName().equals(fieldName))
                    return relationship.getSecondRole();
            }

            // try the second role
            name = relationship.getSecondRole().getRoleSource().getName();
            if (name != null &&
                (name.equals(descriptor.getName()) ||
                 (descriptor.getAbstractSchemaName() != null &&
                  descriptor.getAbstractSchemaName().equals(name)))) {
                ContainerManagedRelation relation =
                    relationship.getSecondRole().getRelation();
                if (relation != null && relation.getName() != null &&
                    relation.getName().equals(fieldName))
                    return relationship.getFirstRole();
            }
        }

        // no peer found
        return null;
    }

    /**
     * Returns the entity bean named as the role's source; a missing bean or one that is not an
     * entity throws.
     */
    public PrimaryKeyContext getPeer(EJBRelationshipRole role,
                                     EJBDeploymentContext container) throws InstantiationException {
        // find the EB at the other end
        String ejbName = role.getRoleSource().getName();
        BeanDescriptor descriptor = getBean(ejbName);
        if (descriptor == null)
            throw new InvalidEJBAssemblyException("No ejb by the ejb-name " +
                                                  ejbName +
                                                  " as specified by the relationship-role-source in ejb-relationship-role " +
                                                  role.getDisplayName() +
                                                  " found", "10.3.13");

        if (!(descriptor instanceof EntityBeanDescriptor))
            throw new InvalidEJBAssemblyException("illegal relationship-role-source in ejb-relationship, target was not an entity",
                                                  "10.3.13");

        return (EntityBeanDescriptor) descriptor;
    }

    // sets whether the DD implies ejb 2.0
    public void setEJB2_0(boolean is2_0) {
        ejb2_0 = is2_0;
    }

    public void removeSecurityRole(SecurityRole role) {
        if (securityRoles == null)
            return;
        securityRoles.remove(role);
        firePropertyChangeEvent("securityRoles", role, null);
    }

    // find a bean designed by its abstract-schema-name
    public EntityBeanDescriptor getEntityBySchema(String abstractSchemaName) {
        for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            if ((object instanceof EntityBeanDescriptor) &&
                abstractSchemaName.equals((((EntityBeanDescriptor) object).getAbstractSchemaName())))
                return (EntityBeanDescriptor) object;
        }
        return null;
    }

    // helpers

    // resolve the source target of the relationship role
    protected void processRelationshipRole(EJBRelationshipRole role) throws InstantiationException {
        BeanDescriptor bean = getBean(role.getRoleSource().getName());
        if (bean == null)
            throw new InvalidEJBAssemblyException("Unknown relationship-role-source target in relationship role \'" +
                                                  role.getName() + "\': \'" +
                                                  role.getRoleSource().getName() +
                                                  "\', no entity corresponding to that ejb-name",
                                                  "10.3.13");
        if (!(bean instanceof EntityBeanDescriptor))
            throw new InvalidEJBAssemblyException("Illegal relationship-role-source target in relationship role \'" +
                                                  role.getName() + "\': \'" +
                                                  role.getRoleSource().getName() +
                                                  "\', it's not an entity",
                                                  "10.3.13");

        EntityBeanDescriptor entity = (EntityBeanDescriptor) bean;
        role.getRoleSource().setResolved(entity);

        // create the relation if missing on this side
        if (role.getRelation() == null) {
            // check if missing in both
            if (role.getPeer().getRelation() == null)
                throw new InstantiationException("At least one side of an ejb-relationship must have a defined cmr-field");
            // it may legitimately miss on the 1-* OTO side
            ContainerManagedRelation relation =
                new ContainerManagedRelation((role.getPeer().getRoleSource().getName().replace('.',
                                                                                               '_') +
                                               '_' +
                                               role.getPeer().getRelation().getName()),
                                              null, true);
            role.setRelation(relation);
        }

        // set the non-owned side of the relationship of the entity
        ContainerManagedField field =
            new ContainerManagedField(null, entity, role.getRelation().getName());
        field.setEJBRelationshipRole(role);
        role.getRelation().setResolved(field);
        entity.addContainerManagedField(field);

        // check that the collection side of the relationship has a cmr-field
        if (role.getRelation() == null && role.getPeer().isMany() &&
            !role.isMany())
            throw new InstantiationException("No cmr-field defined for collection side of relationship for ejb-relation \'" +
                                              role.getEJBRelationship().getDescription() +
                                              "\'");
    }

    /**
     * Append the application and module names to the given string to make it unique.
     */
    public String appendNamespace(String name) {
        String result = name;

        // Add an namespace name to the name
        String appName = getApplication().getName();
        if (appName != null)
            result = result + "_" + appName;
        String jarName = getName();
        if (jarName != null) {
            // strip any file name extension
            int dotIdx = jarName.lastIndexOf('.');
            if (dotIdx > -1)
                jarName = jarName.substring(0, dotIdx);
            else {
                // without a '.', strip anything up to the last ':'
                int filecolumn = jarName.lastIndexOf(':');
                if (filecolumn > -1)
                    if (filecolumn + 1 < jarName.length())
                        jarName = jarName.substring(filecolumn + 1);
                    else
                        jarName = "";
            }
            result = result + "_" + jarName;
        }

        // trim the string and replace all non-alphanumeric characters
        result = cleanText(result.trim());

        return result;
    }

    /**
     * Keeps only ASCII letters and digits; any other character, accented letters included, becomes
     * '_', and null becomes an empty string.
     */
    private String cleanText(String st) {
        if (st == null)
            return "";
        if (st.length() == 0)
            return st;

        StringBuffer buff = new StringBuffer();
        char[] chrs = st.toCharArray();

        for (int i = 0; i < chrs.length; i++) {
            char c = chrs[i];
            if (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') ||
                ('0' <= c && c <= '9'))
                continue; // these are acceptable chars
            else
                chrs[i] = '_'; // replace all others with an underscore
        }

        buff.append(chrs);
        return buff.toString();
    }


    // ************************************************************
    // EJBQL integration glue

    // whether any entity bean of the package declares EJBQL queries
    private boolean haveEJBQueries() {
        if (haveEJBQueriesFlagInitialized)
            return haveEJBQueriesFlag;
        Iterator iterator = getBeans().iterator();
        while (iterator.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor)iterator.next();
            if (!(bd instanceof EntityBeanDescriptor))
                continue;
            EntityBeanDescriptor ebd = (EntityBeanDescriptor)bd;
            if (ebd.getQueries() != null && ebd.getQueries().size() > 0) {
                haveEJBQueriesFlag = true;
                break;
            }
        }
        haveEJBQueriesFlagInitialized = true;
        return haveEJBQueriesFlag;
    }
        
    /**
     * Without an alternate descriptor, ejb-jar.xml is probed first; if it is missing the reader is
     * reset and the module is treated as EJB 3.0 without parsing an assembly descriptor.
     */
    public void init() throws InstantiationException {
        try {
            if (getAltDD() == null) getContext().lookup(getAssemblyDescriptorPath());
            super.init();        
        } catch (NamingException e) {
            // no ejb-jar.xml: reset the reader and treat the module as EJB 3.0
            reset();
            setCompatibility(EJB_3_0);
        }
    }
    
    /**
     * A missing ejb-jar.xml makes the whole module file's timestamp the deployment hint.
     */
    protected long getAssemblyDescriptorLastModified(LastModifiedContainer c)
        throws IOException {
        try {
            if (getAltDD() == null) getContext().lookup(getAssemblyDescriptorPath());
            return super.getAssemblyDescriptorLastModified(c);
        } catch (NamingException e) {
            // no ejb-jar.xml: use the entire jar as deployment "hint"
            return ContextUtils.getFile(getContext(), false).lastModified();
        }
    }

    /**
     * Translation is needed only when some entity bean declares queries and the global EJBQL
     * switch is not disabled.
     */
    public boolean needEjbqlTranslation () {
        return (haveEJBQueries () && !EJBProperties.getDisableEJBQL());
    }

    // Create an EjbqlDescriptors for each EJB.
    private void initializeEjbqlDescriptors() 
        throws InstantiationException {

        // Skip over the entire deployment validation process if 
        // there are no EJBQL queries.
        if (!needEjbqlTranslation () || (ejbBundleDescriptor != null))
            return;

        // build the bundle descriptor from the assembly descriptor content
        try {
            ByteString content =
                ContextUtils.readFromContext(getContext(), getAssemblyDescriptorPath(), false);

            this.ejbBundleDescriptor = 
                EjbBundleDescriptorFactory.makeEjbBundleDescriptor(this, 
                                                                   new ByteArrayInputStream(content.data,
                                                                                            content.offset, 
                                                                                            content.length),
                                                                   this, true);
        } catch (Exception e) {
            throw (InstantiationException) new InstantiationException("Failure to initialize EJBQL descriptors: " +
                                             e).initCause(e);
        }
    }
       
    // Launch EJBQL to SQL translation and patch the result into EJBQL descrtiptors.
    public void translateEjbqlQeries() throws Exception {

        // Skip over the translation process if there are no EJBQL queries.
        if (!needEjbqlTranslation () || (ejbBundleDescriptor == null))
            return;

        Iterator iterator = getBeans().iterator();
        while (iterator.hasNext()) {
            BeanDescriptor bd = (BeanDescriptor)iterator.next();
            if (bd instanceof EntityBeanDescriptor) {
                EntityBeanDescriptor ebd =
                    (EntityBeanDescriptor)bd;
                if (ebd.isCMP2_0()) {
                    String name = ebd.getName();

                    Object info =
                        ejbBundleDescriptor.getEjbByName(name);

                    ebd.setEjbqlDescriptor(info);
                }
            }
        }

        patchEbds ();

        SQLGenerator.generateSQL(this.ejbBundleDescriptor, null,
                                 true, new OracleGenericDBInfo ());
    }        

    // end of EJBQL integration glue
    // ************************************************************

    private String pMOpString (int _op) {
        switch (_op) {
        case UNDEPLOY:
            return "UNDEPLOY";
        case PREINIT:
            return "PREINIT";
        case GENERATE_CODE:
            return "GENERATE_CODE";
        case POSTINIT:
            return "POSTINIT";
        default:
            return "NON_RECOGNIZED";
        }
    }

    // Notify pluggable persistence managers.
    public void notifyPMs (int op, Compilation comp) {
        EJBDeploymentMessages.finerNotifyPMs(this, pMOpString(op));
        int i = 0;
        try {
            // The loop sits inside the try, so the first failing persistence manager stops
            // notification of the rest. The failure is logged as a warning and, except for
            // UNDEPLOY, thrown on, so that no deployment goes on without the generated classes or
            // the initialization. This includes the RuntimeException raised for a null compilation.
            for (;i<ppms.size();i++) {
                DeploymentInfo di=(DeploymentInfo)ppms.get(i);
                switch (op) {                
                case UNDEPLOY:
                    di.getPM().undeploy(di.getEntityDescriptor());
                    break;
                case PREINIT:
                    di.getPM().preInit(di.getEntityDescriptor());
                    break;
                case GENERATE_CODE: {
                    if (comp == null) {
                        throw new RuntimeException ("Null compilation passed in");
                    } else {
                        ContainerEntityDescriptor ed = di.getEntityDescriptor ();
                        // A null reason from isDeployed means the bean is up to date, so no
                        // subclass is generated for it.
                        if (null == ed.getEntityBeanDescriptor().isDeployed ()) {
                            // Skip this one; it's up-to-date
                            continue;
                        }
                        // The generated subclass source is collected in memory and handed to the
                        // compilation under the concrete bean class name; its bytes use the
                        // platform default charset.
                        StringWriter sw = new StringWriter (4000);
                        PrintWriter out = new PrintWriter (new BufferedWriter (sw));
                        di.getPM().generateBeanSubclass(di.getEntityDescriptor(), out);
                        out.flush();
                        comp.addGenerator (new CompilableStringAdapter (di.getEntityDescriptor ().getConcreteBeanClassName(), 
                                                                        new ByteString (sw.toString().getBytes ())));
                    }
                }
                    break;
                case POSTINIT:
                    di.getPM().postInit(di.getEntityDescriptor());
                    break;
                default :
                    m_logger.log(Level.WARNING, "Unknown persistence manager operation: "+op);
                }
            }
        } catch (Exception e) {
            EJBDeploymentMessages.warningNotifyingPluggablePMs(this, pMOpString(op), e);
            if (op != UNDEPLOY)
                throw new RuntimeException (pMOpString(op) + " of the persistence managers failed: " + e, e);
        } 
    }

    public List getPPMs() {
        return ppms;
    }

    /**
     * Needs the bundle descriptor from initializeEjbqlDescriptors; only EJB 2.0 entities get an
     * EJBQL descriptor.
     */
    private void patchEbds () {
        for (Iterator iterator = getPPMs().iterator();iterator.hasNext();) {
            DeploymentInfo di = (DeploymentInfo)iterator.next();                
            ContainerEntityDescriptor ed = di.getEntityDescriptor();
            if (ed.isEJB20()) {
                String name = ed.getBeanName();
                Object info =
                    ejbBundleDescriptor.getEjbByName (name);
                ed.getEntityBeanDescriptor()
                    .setEjbqlDescriptor(info);
            }
        }
    }

    /**
     * Built once from all relationships and then cached, so relationships added later are not
     * seen; a bean in no relationship yields null.
     */
    public Collection getRelationshipDescriptorsForBean(String beanName) {

        if (relationshipDescriptors == null) {
            buildRelationshipDescriptors();
        }

        return (Collection)relationshipDescriptors.get(beanName);
    }

    /**
     * Each relationship adds one descriptor per side, keyed by that side's bean, so a relation
     * between A and B gives A [A→B] and B [B→A].
     */
    private void buildRelationshipDescriptors() {
        this.relationshipDescriptors = new HashMap();
        Iterator relationships = getEJBRelationships().iterator();
        while(relationships.hasNext()) {
            EJBRelationship relationship = (EJBRelationship)relationships.next();
            RelationshipRoleDescriptor role1,role2;
            role1 = buildRelationshipRoleDescriptor(relationship.getFirstRole());
            role2 = buildRelationshipRoleDescriptor(relationship.getSecondRole());
            addRelationshipDescriptor(role1,role2);
            addRelationshipDescriptor(role2,role1);
        }
    }

    private void addRelationshipDescriptor(RelationshipRoleDescriptor source,
                                           RelationshipRoleDescriptor target) {
        RelationshipDescriptorImpl relationshipDescriptor = new RelationshipDescriptorImpl();
        relationshipDescriptor.setSourceRole(source);
        relationshipDescriptor.setTargetRole(target);
        String beanName = source.getBeanName();
        Collection beanRelationships = (Collection)this.relationshipDescriptors.get(beanName);
        if (beanRelationships == null) {
            beanRelationships = new ArrayList();
            this.relationshipDescriptors.put(beanName,beanRelationships);
        }
        beanRelationships.add(relationshipDescriptor);
    }

    /**
     * The cmr field name and type are copied only when the side has a relation not flagged as
     * unspecified; multiplicity and cascade delete are always copied.
     */
    private RelationshipRoleDescriptor buildRelationshipRoleDescriptor(EJBRelationshipRole oldRole) {
        RelationshipRoleDescriptorImpl role = new RelationshipRoleDescriptorImpl();
        role.setBeanName(oldRole.getRoleSource().getName());
        if ((oldRole.getRelation() != null) && (!oldRole.getRelation().unspecifiedCMRField())) {
            role.setCmrFieldName(oldRole.getRelation().getName());
            role.setCmrFieldType(oldRole.getRelation().getType());
        }
        role.setIsMany(oldRole.isMany());
        role.setIsCascadeDelete(oldRole.isCascadeDelete());
        return role;
    }

    /**
     * Any failure yields an empty stream; a missing entry makes the private lookup return null,
     * and building the stream from null throws, which this catch also turns into an empty stream.
     */
    public InputStream getDeployedPMDescriptor(String _pmDescriptorFileName) {
    	try {
	    byte[] _bytes = getDeployedPMDescriptor (getDeploymentContext (), _pmDescriptorFileName);
	    return new ByteArrayInputStream(_bytes);
	}
	catch (Exception e) {
	    return new ByteArrayInputStream (new byte[0]);
	}
        
    }

    /**
     * A missing or unreadable name yields null and is logged at FINEST; any other failure, such as
     * a bound value that is not a byte array, becomes an InstantiationException.
     */
    private byte[] getDeployedPMDescriptor(Context _appDeployedDir, String _pmDescriptorFileName) 
        throws InstantiationException 
    {
        byte[] _descriptor = null;
        try {
            _descriptor = (byte[])_appDeployedDir.lookup(_pmDescriptorFileName);
        }
        catch (NameNotFoundException e) {
            m_logger.log(Level.FINEST, "Error get PM descriptor", e);
            return null;
        }            
        catch (NamingException ne) {
            m_logger.log(Level.FINEST, "Error get PM descriptor", ne);
            return null;
        }                    
        catch (Exception e) {
            String message = "Unable to find/read persistence descriptor" 
                +"for " + _pmDescriptorFileName + " (" + e.getMessage() + ")";
            if (m_logger.isLoggable(Level.FINE))
                m_logger.log(Level.FINE, "Exception: " + message);
            throw (InstantiationException) new InstantiationException(message).initCause(e);
        }
        return _descriptor;
    }

    /**
     * Asks the persistence manager of the first pluggable deployment with this manager's name to
     * write its default descriptor into memory.
     */
    private byte[] getDefaultDescriptorFromPM(PersistenceManagerDescriptor _pmd) {
        DeploymentInfo _di = getOneDeploymentInfo(_pmd.getName());
        PersistenceManager _pm = _di.getPM();
        EntityDescriptor _ed = _di.getEntityDescriptor();
        ByteArrayOutputStream baOut = new ByteArrayOutputStream();
        PrintWriter _pwriter = new PrintWriter(new PrintStream (baOut, true));
        _pm.getPMDescriptorContents (_ed, _pwriter);
        _pwriter.flush();
        _pwriter.close();
        return baOut.toByteArray();    
    }

    /**
     * A missing or empty descriptor in the module's META-INF is replaced by the persistence
     * manager's default; other failures become an InstantiationException.
     */
    private byte[] getPMDescriptorFromEJBJar(Context _EJBJarMetaInf, PersistenceManagerDescriptor _pmd) 
        throws InstantiationException 
    {
        byte[] _descriptor = null;
        try {
            _descriptor = (byte[])_EJBJarMetaInf.lookup(_pmd.getDescriptorName());
            if (_descriptor == null || _descriptor.length == 0){
                _descriptor = getDefaultDescriptorFromPM(_pmd);                 
            }
        }
        catch (NameNotFoundException e) {	    
            _descriptor = getDefaultDescriptorFromPM(_pmd);                 
        }            
        catch (Exception e) {
            String message = "Unable to find/read persistence descriptor" 
                +"for " + _pmd.getDescriptorName() + " (" + e.getMessage() + ")";
            if (m_logger.isLoggable(Level.FINE))
                m_logger.log(Level.FINE, "Exception: " + message);
            throw (InstantiationException) new InstantiationException(message).initCause(e);
        }
        return _descriptor;
    }

    /**
     * Binds the descriptor bytes under the given name; any failure becomes an
     * InstantiationException carrying the cause.
     */
    private void bindPMDescriptorToAD (Context _appDeployedDir, String _pmDescriptorFileName, byte[] _content) 
        throws InstantiationException 
    {
        try {
            _appDeployedDir.bind(_pmDescriptorFileName, _content);
        }
        catch (Exception e) {
            String message = "Unable to find/read persistence descriptor" 
                +"for " + _pmDescriptorFileName + " (" + e.getMessage() + ")";
            if (m_logger.isLoggable(Level.FINE))
                m_logger.log(Level.FINE, "Exception: " + message);
            throw (InstantiationException) new InstantiationException(message).initCause(e);
        }    
    }

    /**
     * The sort must run first, because the default descriptor comes from a pluggable deployment
     * that the sort creates.
     */
    private void initPersistenceManager() throws InstantiationException {
        // sort out pluggable persistence managers
        sortBeansByPersistenceManager ();
        copyPersistenceManagerDescriptor();
    }


    protected void sortBeansByPersistenceManager () throws InstantiationException {
        // allBeans must be set before the loop, since getDefaultPersistenceManager may call
        // isOrionCmpMappingDefined, which reads it.
        allBeans = new ArrayList (beans);
        beans.clear ();

        // the persistence manager descriptor is dropped if there are no CMP beans
        boolean hasCMP = false;

        for (Iterator iterator = allBeans.iterator(); iterator.hasNext();) {
            BeanDescriptor _bean = (BeanDescriptor) iterator.next();
            if (_bean.isEntity()) {
                EntityBeanDescriptor ebd = (EntityBeanDescriptor)_bean;
                // CMP entities stay in beans only under the orion persistence manager; under any
                // other they move to ppms and leave beans.
                if (ebd.isContainerManaged()) {
                    hasCMP = true;
                    if (getDefaultPersistenceManager().isOrionPM()) {
                        beans.add(_bean);
                    }
                    else {
                        ppms.add(new DeploymentInfo (ebd.getEntityDescriptor()));
                    }
                } 
                else beans.add(_bean);
            } 
            else beans.add(_bean);
        }
                
        // A configured persistence manager is dropped with a warning when no CMP bean needs it.
        if (!hasCMP && persistenceManagerDescriptor != null) {
            persistenceManagerDescriptor = null;
            EJBDeploymentMessages.warningPersistenceManagerWithNoCMP(this);
        }
    }    
     

    public PersistenceManagerDescriptor getPersistenceManagerDescriptor () {
        return persistenceManagerDescriptor;
    }

    // picks a default persistence manager if none was configured
    private PersistenceManagerDescriptor getDefaultPersistenceManager () {
        if (persistenceManagerDescriptor == null) {
            if (EJBProperties.getOc4jEjbPmName() != null) {
                EJBDeploymentMessages.warningPmNameSelected(this, EJBProperties.getOc4jEjbPmName());
                if (EJBProperties.getOc4jEjbPmName()
                        .equalsIgnoreCase("orion"))
                    persistenceManagerDescriptor = PersistenceManagerDescriptor.buildOrionDescriptor();
                else if (EJBProperties.getOc4jEjbPmName()
                         .equalsIgnoreCase("toplink"))
                    persistenceManagerDescriptor = PersistenceManagerDescriptor.buildTopLinkDescriptor();
                }
                
            if (persistenceManagerDescriptor == null) {
                if (isDescriptorInEJBJar())
                    persistenceManagerDescriptor = PersistenceManagerDescriptor.buildTopLinkDescriptor();
                else if (isOrionCmpMappingDefined())                
                    persistenceManagerDescriptor = PersistenceManagerDescriptor.buildOrionDescriptor();
                else
                    persistenceManagerDescriptor = PersistenceManagerDescriptor.buildTopLinkDescriptor();
            }
            
        }
        return persistenceManagerDescriptor; 
    }
    
    // Only for non-Orion persistence managers
    private void copyPersistenceManagerDescriptor() throws InstantiationException {
        PersistenceManagerDescriptor pmd = getPersistenceManagerDescriptor();
        if ((pmd != null) && 
            !pmd.isOrionPM() &&
            this.isSeparateDeploymentContext () && 
            getContext() != null) 
        {
            Context deploymentContext = null;
            try {
		// assumes the namespace contains a META-INF dir
                deploymentContext = (Context)getContext().lookup(getDefaultDeploymentSubname());
            }
            catch (NamingException ne) {
                // Deployment context is not present
            }            
            
            Context targetContext = getDeploymentContext();
            byte[] _descriptor = getDeployedPMDescriptor(targetContext, pmd.getDescriptorName());
	    if (_descriptor == null || _descriptor.length == 0) {
                _descriptor = getPMDescriptorFromEJBJar(deploymentContext, pmd);
                bindPMDescriptorToAD(targetContext, pmd.getDescriptorName(), _descriptor);
	    }
        }
    }

    /**
     * Searches beans, so after the sort CMP beans served by pluggable persistence managers are not
     * found.
     */
    public boolean hasEjbByName (String name) {
        Iterator itr = getBeans ().iterator ();
        while (itr.hasNext ()) {
            BeanDescriptor next = (BeanDescriptor) itr.next();
            
            if (next.getName ().equals (name)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Same search as hasEjbByName, but a missing name throws IllegalArgumentException instead of
     * returning a value.
     */
    public BeanDescriptor getEjbByName (String name) {
        Iterator itr = getBeans ().iterator ();
        while (itr.hasNext ()) {
            BeanDescriptor next = (BeanDescriptor) itr.next();
            
            if (next.getName ().equals (name)) {
                return next;
            }
        }
        
        throw new IllegalArgumentException ("Referencing error: this bundle has no bean of name: " + name);
    }
    
    // bean type constant of the named bean
    public int getBeanType (String beanName) {
        BeanDescriptor beanDescriptor = getBeanX(beanName);
        
        if (beanDescriptor instanceof MessageDrivenBeanDescriptor) {
            return MDB;
        } else if (beanDescriptor instanceof SessionBeanDescriptor) {
            SessionBeanDescriptor sbd = (SessionBeanDescriptor) beanDescriptor;
            if (sbd.isStateful()) {
                return SFSB;
            } else {
                return SLSB;
            }
        } else if (beanDescriptor instanceof EntityBeanDescriptor) {
            EntityBeanDescriptor ebd = (EntityBeanDescriptor) beanDescriptor;
            if (ebd.isContainerManaged()) {
                if (ebd.isCMP2_0()) { 
                    // cmp 2.0
                    return CMP20;
                } else {
                    // cmp 1.0
                    return CMP;
                }
            } else {
                // bmp
                return BMP;
            }
       } else {
            return NONE;
        }
    }

    /**
     * With JACC disabled nothing is registered; otherwise the reference is added under the
     * application's name.
     */
    void registerWithJACC (SecurityRoleReference securityRoleReference, String ejbName) 
    throws PolicyContextException {
	if (JaccWrapper.isJaccEnabled()) {
	    if (m_logger.isLoggable(Level.FINE))
		m_logger.log(Level.FINE, "registerWithJACC 1 " + securityRoleReference + " " + ejbName);
	    JaccWrapper jw = 
		new JaccWrapper(container.getApplication().getName());
	    jw.addEJBSecurityRoleRef(securityRoleReference, ejbName);
	}
    }

    /**
     * Adds the role mapping under the application's name when JACC is enabled.
     */
    public void registerWithJACC (SecurityRole securityRole) 
	throws PolicyContextException {
	if (JaccWrapper.isJaccEnabled()) {
	    if (m_logger.isLoggable(Level.FINE))
		m_logger.log(Level.FINE, "registerWithJACC 2 " + securityRole);
	    JaccWrapper jw = 
		new JaccWrapper(container.getApplication().getName());
	    jw.addRoleMapping(securityRole);
	}
    }
	

    // ************************************************************
    private boolean isOrionCmpMappingDefined () {
        for (Iterator itr = getAllBeans ().iterator (); itr.hasNext ();) {
            BeanDescriptor beanDescriptor = (BeanDescriptor) itr.next();
            if (beanDescriptor instanceof EntityBeanDescriptor) {
                EntityBeanDescriptor ebd = (EntityBeanDescriptor) beanDescriptor;
                if (ebd.isContainerManaged ()) {
                    if (isOrionCmpMappingDefinedForEntity(ebd)) 
                        return true;
                } 
            } 
        }

        return false;    
    }

    private boolean isOrionCmpMappingDefinedForEntity (EntityBeanDescriptor ebd) {
        // check @ class level
        if (ebd.getPrimaryKey() != null)
            return true;

        // now check @ cmp field level
        Iterator cmpFiledIter = ebd.getContainerManagedFields ().iterator ();
        while (cmpFiledIter.hasNext ()) {
            ContainerManagedField cmpField = (ContainerManagedField) cmpFiledIter.next ();
            if (cmpField.internalGetDatabaseName() != null)
                return true;
        }

        return false;
    }

    /**
     * Probes META-INF/toplink-ejb-jar.xml once and caches the answer; any lookup error counts as
     * absent.
     */
    protected boolean isDescriptorInEJBJar(){
        if (this.isPMDescriptorInJar == null) {
            try {
                String deployedPMDescriptor =
                    this.getDefaultDeploymentSubname() + "/" +
		    "toplink-ejb-jar.xml";
                this.isPMDescriptorInJar = 
                    new Boolean(this.getContext().lookup (deployedPMDescriptor) != null);
            } catch (Exception e) {
                this.isPMDescriptorInJar = Boolean.FALSE;
            }
        }
    	return this.isPMDescriptorInJar.booleanValue();           
    }
    
    public void setCompatibility (int compatibility) {
        this.compatibility = compatibility;
    }

    public int getCompatibility () {
        return compatibility;
    }

    public void setIsEjbJarFull (boolean isEjbJarFull) {
        this.isEjbJarFull = isEjbJarFull;
    }

    public boolean isEjbJarFull () {
        return this.isEjbJarFull;
    }
    
     /**
      * Return the jaas mode used for embeded beans lookups
      * @return the JAZNConfig jaas mode
      */
    public int getJAASMode() {
        return jaasMode;
    }

    /**
     * Set the jaas mode used for embeded beans lookups
     * @param jaasMode
     */
    public void setJAASMode(int jaasMode) {
        this.jaasMode = jaasMode;
    }

    /**
     * Returns the interceptor descriptors defined in the deployment descriptor
     * @return a Map consisting of interceptor class name as key and InterceptorDescriptor as value
    */
    public Map getInterceptorDescriptors() {
        return interceptorDescriptors;
    }

    /**
     * Returns the interceptor bindings defined in the deployment descriptor
     * @return the result Map consisting of ejb name as key and a list of InterceptorBinding as value
     */
    public Map getInterceptorBindings() {
        return interceptorBindings;
    }

    /**
     * Return the default interceptor bindings
     * @return the interceptor bindings that are applied to all ejb deployments in this module
     */
    public List getDefaultInterceptorBindings() {
        // The "*" entry of the binding map; null when no default binding was declared.
        return (List) interceptorBindings.get("*");
    }


    /**
     * Writes the generated ejb-jar.xml only for modules with annotated classes; an existing file
     * is kept unless the deployment is incremental.
     */
    public void storeEJBJarXML() throws IOException, InstantiationException {
        if (!getDeployment().hasAnnotatedClass())
            return;

        Context deploymentContext = this.getDeploymentContext();
        String assemblyPath = "ejb-jar.xml";

        // Without a deployment context the content goes to the relative path "ejb-jar.xml" through
        // IOUtils.
        if (deploymentContext == null) {
            IOUtils.writeContent(assemblyPath, getConfigContent());
            return;
        }

        File deploymentFile =
            ((FileContext)deploymentContext).getFile(assemblyPath);
        if (deploymentFile.exists() && !getDeployment().isIncrementalDeployed()) {
            return;
        }

        // A failed bind is ignored if the file exists afterwards; otherwise it becomes an
        // IOException.
        try {
            deploymentContext.bind(assemblyPath, getConfigContent());
        } catch (NamingException e) {
            // an already existing file is kept
            if (!deploymentFile.exists()) {
                throw new IOException("Error writing out ejb-jar.xml");
            }
        }
        
    }

    /**
     * Builds "application:module", the id used to prefix deployment errors such as the
     * empty-module message.
     */
    public String getContextId() {
        return new StringBuffer(getApplication().getName()).append(":").append(getName()).toString();
    }

    protected void parseDeploymentRootNodeValue(String name, String value) 
        throws InstantiationException {
        // Only this attribute is handled here; "true" in any case disables the default persistence
        // unit and other attributes go to the superclass.
        if (name.equals("disable-persistent-unit")) {
            disableDefaultPersistentUnit = value.equalsIgnoreCase("true");
        } else {
            super.parseDeploymentRootNodeValue(name, value);
        }
    }

    public boolean disableDefaultPersistentUnit() {
        return disableDefaultPersistentUnit;
    }

    /**
     * Loads a class by name; a missing class is rethrown as NoClassDefFoundError with the original
     * exception as cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
