package com.dorbevel.server;

import com.dorbevel.io.LastModifiedContainer;
import com.dorbevel.util.AbstractDescribable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.j2ee.ws.server.WebServicesDescriptor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A deployable module read from two descriptors: the assembly descriptor in the module's context
 * (init) and the server's deployment descriptor (initDeployment), which is written back to the
 * deployment context.
 */
public abstract class ServerComponent extends AbstractDescribable implements EntityResolver
{
  /**
   * The version written as deployment-version when the descriptor read gave none.
   */
  private static final String DEPLOYMENT_VERSION = "10.1.3";

  // the module's files
  private Context context;
  // where the deployment descriptor and generated files are kept; null when it is the module's own
  private Context deploymentContext;
  // absolute path of an alternate assembly descriptor, or null
  private String altDD;
  // deployment descriptor text given by the deployer, read instead of the file
  private String deploymentData;
  // subcontext of the module that holds the deployment descriptor
  private String defaultDeploymentSubname = "META-INF";
  private String deploymentVersion;

  // deployment-time of the deployment descriptor read: when it was last written
  protected long deploymentTime;
  protected boolean alwaysRedeploy;
  // true while the deployment descriptor is parsed
  protected boolean inDeploymentMode;
  protected WebServicesDescriptor webServicesDescriptor;

  public ServerComponent()
  {
  }

  public Context getContext()
  {
    return context;
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  public Context getDeploymentContext()
  {
    return deploymentContext;
  }

  public void setDeploymentContext(Context deploymentContext)
  {
    this.deploymentContext = deploymentContext;
  }

  /**
   * True when the deployment descriptor lives apart from the module's files.
   */
  public boolean isSeparateDeploymentContext()
  {
    return deploymentContext != null && deploymentContext != context;
  }

  public String getAltDD()
  {
    return altDD;
  }

  public void setAltDD(String altDD)
  {
    this.altDD = altDD;
  }

  public void setDeploymentData(String deploymentData)
  {
    this.deploymentData = deploymentData;
  }

  protected String getDefaultDeploymentSubname()
  {
    return defaultDeploymentSubname;
  }

  public void setDefaultDeploymentSubname(String name)
  {
    defaultDeploymentSubname = name;
  }

  public abstract String getAssemblyDescriptorPath();

  public abstract String getDeploymentDescriptorPath();

  /**
   * Writes the assembly descriptor.
   */
  public abstract void writeConfig(PrintWriter out) throws IOException;

  /**
   * The assembly descriptor as writeConfig writes it, in the document encoding.
   */
  public byte[] getConfigContent() throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintWriter out = new PrintWriter(new OutputStreamWriter(bytes, getDocumentEncoding()));
    writeConfig(out);
    out.flush();
    return bytes.toByteArray();
  }

  public String getDocumentEncoding()
  {
    return "UTF-8";
  }

  public String getDeploymentVersion()
  {
    return deploymentVersion != null ? deploymentVersion : DEPLOYMENT_VERSION;
  }

  /**
   * Forgets what a deployment descriptor set.
   */
  public void reset()
  {
    deploymentTime = 0;
    alwaysRedeploy = false;
    deploymentVersion = null;
  }

  /**
   * Why the module must be deployed again, or null when the deployment is up to date: the
   * deployment descriptor asks for it, none was written yet, or the assembly descriptor changed
   * after it was.
   */
  public String isDeployed() throws InstantiationException
  {
    if (alwaysRedeploy)
      return "always-redeploy is set";
    if (deploymentTime == 0)
      return "not deployed before";
    if (altDD != null || context instanceof LastModifiedContainer)
    {
      try
      {
        LastModifiedContainer files = (context instanceof LastModifiedContainer) ? (LastModifiedContainer) context : null;
        if (getAssemblyDescriptorLastModified(files) > deploymentTime)
          return getAssemblyDescriptorPath() + " has been touched since the previous deployment";
      }
      catch (IOException e)
      {
        throw (InstantiationException) new InstantiationException(e.toString()).initCause(e);
      }
    }
    return null;
  }

  /**
   * When the assembly descriptor last changed: the alternate descriptor's file, else the file in
   * the container.
   */
  protected long getAssemblyDescriptorLastModified(LastModifiedContainer container)
    throws IOException
  {
    if (altDD != null)
      return new File(altDD).lastModified();
    return container.getLastModified(getAssemblyDescriptorPath());
  }

  /**
   * Reads the assembly descriptor: the alternate one when set, else the file in the module's
   * context.
   */
  public void init() throws InstantiationException
  {
    byte[] content;
    try
    {
      if (altDD != null)
        content = Files.readAllBytes(new File(altDD).toPath());
      else
        content = (byte[]) context.lookup(getAssemblyDescriptorPath());
    }
    catch (IOException e)
    {
      throw (InstantiationException) new InstantiationException("Cannot read " + altDD + ": " + e).initCause(e);
    }
    catch (NamingException e)
    {
      throw (InstantiationException) new InstantiationException(getAssemblyDescriptorPath() + " not found in " + context + ": " + e).initCause(e);
    }
    parse(content, getAssemblyDescriptorPath(), false);
  }

  /**
   * Reads the deployment descriptor: the text the deployer gave, else the file in the deployment
   * context, else the one in the module (under the default deployment subname). Without any, the
   * defaults stay.
   */
  public void initDeployment() throws InstantiationException
  {
    byte[] content = null;
    if (deploymentData != null)
      content = deploymentData.getBytes(StandardCharsets.UTF_8);
    else
    {
      if (deploymentContext != null)
        content = lookupFile(deploymentContext, getDeploymentDescriptorPath());
      if (content == null && context != null)
        content = lookupFile(context, getDefaultDeploymentSubname() + "/" + getDeploymentDescriptorPath());
    }
    if (content == null)
      return;
    inDeploymentMode = true;
    try
    {
      parse(content, getDeploymentDescriptorPath(), true);
    }
    finally
    {
      inDeploymentMode = false;
    }
  }

  /**
   * Checks the name of the root element; any is accepted here.
   */
  protected void verifyDocumentType(String type) throws InstantiationException
  {
  }

  /**
   * Checks the whole document before it is parsed; nothing is checked here.
   */
  protected void validateDocument(Document document) throws InstantiationException
  {
  }

  /**
   * For the deployment descriptor: its attributes go to parseDeploymentRootNodeValue and its
   * elements to parseDeploymentMainNode. The assembly descriptor's root is left to subclasses.
   */
  protected void parseRootNode(Node node, boolean deployment) throws InstantiationException
  {
    if (!deployment)
      return;
    NamedNodeMap attributes = node.getAttributes();
    if (attributes != null)
    {
      for (int i = 0; i < attributes.getLength(); i++)
        parseDeploymentRootNodeValue(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
    }
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        parseDeploymentMainNode(child);
    }
  }

  /**
   * The deployment descriptor's root attributes known to every component; others are ignored.
   */
  protected void parseDeploymentRootNodeValue(String name, String value) throws InstantiationException
  {
    if (name.equals("deployment-version"))
      deploymentVersion = value;
    else if (name.equals("deployment-time"))
    {
      try
      {
        deploymentTime = Long.parseLong(value.trim(), 16);
      }
      catch (NumberFormatException e)
      {
        throw new InstantiationException("Invalid deployment-time \"" + value + "\" in " + getDeploymentDescriptorPath());
      }
    }
    else if (name.equals("always-redeploy"))
      alwaysRedeploy = value.trim().equalsIgnoreCase("true");
  }

  /**
   * An element of the deployment descriptor that the subclass does not know; it is ignored.
   */
  public void parseDeploymentMainNode(Node node) throws InstantiationException
  {
  }

  /**
   * External DTDs are not fetched: every entity reads as empty.
   */
  public InputSource resolveEntity(String publicId, String systemId)
  {
    return new InputSource(new StringReader(""));
  }

  private void parse(byte[] content, String path, boolean deployment) throws InstantiationException
  {
    Document document;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setIgnoringComments(true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setEntityResolver(this);
      builder.setErrorHandler(new ErrorHandler()
      {
        public void warning(SAXParseException e)
        {
        }

        public void error(SAXParseException e)
        {
        }

        public void fatalError(SAXParseException e) throws SAXException
        {
          throw e;
        }
      });
      document = builder.parse(new ByteArrayInputStream(content));
    }
    catch (SAXParseException e)
    {
      throw (InstantiationException) new InstantiationException("Error parsing " + path + " at line " + e.getLineNumber() + ": " + e.getMessage()).initCause(e);
    }
    catch (SAXException | IOException | ParserConfigurationException e)
    {
      throw (InstantiationException) new InstantiationException("Error parsing " + path + ": " + e).initCause(e);
    }
    Element root = document.getDocumentElement();
    verifyDocumentType(root.getNodeName());
    validateDocument(document);
    parseRootNode(root, deployment);
  }

  private static byte[] lookupFile(Context context, String path)
  {
    try
    {
      Object content = context.lookup(path);
      return (content instanceof byte[]) ? (byte[]) content : null;
    }
    catch (NamingException e)
    {
      return null;
    }
  }
}
