/*
 * Reads the port components of a webservices document into a list and can print that list back as
 * XML. parseRootNode is the entry point: for the deployment descriptor it defers to
 * ServerComponent; otherwise it empties the list and walks the tree depth-first. writeConfig
 * prints only the names and ejb-links held in the list, so nothing else from the source is written
 * back.
 */
package oracle.j2ee.ws.server;

import com.dorbevel.server.ServerComponent;
import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * The web services of a module, read from META-INF/webservices.xml: the port components and the
 * beans that implement them.
 */
public class WebServicesDescriptor extends ServerComponent
{
  /**
   * Each entry is a two-element String array. getPortComponents returns this same list, so changes
   * made through it reach writeConfig.
   */
  private final List portComponents = new ArrayList();
  private List keepGeneratedSEIList;

  public String getAssemblyDescriptorPath()
  {
    return "META-INF/webservices.xml";
  }

  public String getDeploymentDescriptorPath()
  {
    return "oracle-webservices.xml";
  }

  /**
   * The bean classes whose generated service endpoint interfaces are kept.
   */
  public void setKeepGeneratedSEIList(List list)
  {
    keepGeneratedSEIList = list;
  }

  public List getKeepGeneratedSEIList()
  {
    return keepGeneratedSEIList;
  }

  /**
   * The port-component-name of each port component, with the ejb-link of its implementation
   * bean: String[2] each.
   */
  public List getPortComponents()
  {
    return portComponents;
  }

  protected void parseRootNode(Node node, boolean deployment) throws InstantiationException
  {
    if (deployment)
    {
      super.parseRootNode(node, deployment);
      return;
    }
    // Clearing the list first keeps a second parse from duplicating entries.
    portComponents.clear();
    collect(node);
  }

  private void collect(Node node)
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      // A matched element's own children are not searched, while elements with any other name are
      // descended into. A port-component without a service-impl-bean gets a null ejb-link.
      if (child.getNodeName().equals("port-component"))
      {
        Node bean = XMLUtils.getSubnode(child, "service-impl-bean");
        portComponents.add(new String[] { XMLUtils.getSubnodeValue(child, "port-component-name"),
                                          bean == null ? null : XMLUtils.getSubnodeValue(bean, "ejb-link") });
      }
      else
        collect(child);
    }
  }

  public void writeConfig(PrintWriter out)
  {
    out.println("<?xml version=\"1.0\"?>");
    out.println("<webservices>");
    for (int i = 0; i < portComponents.size(); i++)
    {
      String[] port = (String[]) portComponents.get(i);
      // A null value leaves out its element, so an entry holding two nulls prints an empty
      // port-component.
      out.println("\t<port-component>"
                  + (port[0] == null ? "" : "<port-component-name>" + XMLUtils.encode(port[0]) + "</port-component-name>")
                  + (port[1] == null ? "" : "<service-impl-bean><ejb-link>" + XMLUtils.encode(port[1])
                                             + "</ejb-link></service-impl-bean>")
                  + "</port-component>");
    }
    out.println("</webservices>");
  }
}
