package com.dorbevel.server;

import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.security.jazn.oc4j.JAZNGroupAdaptor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The server's own user manager, read from a principals file of groups (with the permissions they
 * name) and users (with their password and groups); names it does not know go to the parent.
 */
public class XMLUserManager implements UserManager
{
  static final String ADMIN = "admin";
  static final String ANONYMOUS = "anonymous";

  private Map users = new HashMap();
  private Map groupPermissions = new HashMap();
  private User anonymous = new XMLUser(ANONYMOUS, null, new ArrayList());
  private UserManager parent;

  /**
   * Reads the users and groups of the principals file at the URL.
   */
  public void init(URL url) throws IOException
  {
    Element root;
    InputStream in = url.openStream();
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      root = factory.newDocumentBuilder().parse(in, url.toString()).getDocumentElement();
    }
    catch (SAXException | ParserConfigurationException e)
    {
      throw new IOException("Could not read the principals file " + url + ": " + e.getMessage(), e);
    }
    finally
    {
      in.close();
    }

    Map readGroups = new HashMap();
    NodeList groups = root.getElementsByTagName("group");
    for (int i = 0; i < groups.getLength(); i++)
    {
      Element group = (Element) groups.item(i);
      Set permissions = new HashSet();
      NodeList granted = group.getElementsByTagName("permission");
      for (int j = 0; j < granted.getLength(); j++)
        permissions.add(((Element) granted.item(j)).getAttribute("name"));
      readGroups.put(group.getAttribute("name"), permissions);
    }

    Map readUsers = new HashMap();
    NodeList userNodes = root.getElementsByTagName("user");
    for (int i = 0; i < userNodes.getLength(); i++)
    {
      Element user = (Element) userNodes.item(i);
      List memberships = new ArrayList();
      NodeList memberOf = user.getElementsByTagName("group-membership");
      for (int j = 0; j < memberOf.getLength(); j++)
        memberships.add(((Element) memberOf.item(j)).getAttribute("group"));
      String name = user.getAttribute("username");
      // A user without a password attribute can never log in.
      String password = user.hasAttribute("password") ? user.getAttribute("password") : null;
      readUsers.put(name, new XMLUser(name, password, memberships));
    }

    groupPermissions = readGroups;
    users = readUsers;
    if (users.containsKey(ANONYMOUS))
      anonymous = (User) users.get(ANONYMOUS);
  }

  /**
   * Reads the principals file whose path the "path" property gives, if it gives one.
   */
  public void init(Properties properties) throws InstantiationException
  {
    String path = properties.getProperty("path");
    if (path == null)
      return;
    try
    {
      init(new File(path).toURI().toURL());
    }
    catch (IOException e)
    {
      InstantiationException ie = new InstantiationException("Could not read " + path);
      ie.initCause(e);
      throw ie;
    }
  }

  public User getUser(String name)
  {
    User user = (User) users.get(name);
    if (user == null && parent != null)
      user = parent.getUser(name);
    return user;
  }

  /**
   * The user named "admin", here or else in the parent.
   */
  public User getAdminUser()
  {
    User admin = (User) users.get(ADMIN);
    if (admin == null && parent != null)
      admin = parent.getAdminUser();
    return admin;
  }

  /**
   * The user named "anonymous" if the file has one, else a user that can never log in.
   */
  public User getAnonymousUser()
  {
    return anonymous;
  }

  public void setParent(UserManager parent)
  {
    this.parent = parent;
  }

  public UserManager getParent()
  {
    return parent;
  }

  public String toString()
  {
    return "XMLUserManager" + users.keySet();
  }

  /**
   * A user of the file: its password and the groups it belongs to.
   */
  class XMLUser implements User
  {
    private final String name;
    private final String password;
    private final List groups;

    XMLUser(String name, String password, List groups)
    {
      this.name = name;
      this.password = password;
      this.groups = groups;
    }

    public String getName()
    {
      return name;
    }

    public boolean authenticate(String password)
    {
      return this.password != null && this.password.equals(password);
    }

    /**
     * True when one of the user's groups names the permission.
     */
    public boolean hasPermission(Permission permission)
    {
      for (Iterator iter = groups.iterator(); iter.hasNext(); )
      {
        Set permissions = (Set) groupPermissions.get(iter.next());
        if (permissions != null && permissions.contains(permission.getName()))
          return true;
      }
      return false;
    }

    public String getPassword()
    {
      return password;
    }

    public Collection getGroups()
    {
      List adaptors = new ArrayList();
      for (Iterator iter = groups.iterator(); iter.hasNext(); )
        adaptors.add(new JAZNGroupAdaptor((String) iter.next()));
      return adaptors;
    }

    public String toString()
    {
      return name;
    }
  }
}
