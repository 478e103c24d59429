package oracle.oc4j.admin.internal;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;

import java.io.IOException;

/**
 * Binds the web modules of a started application to a web site: the binding is set on the
 * application's module, where the web container takes it from, and recorded in the application's
 * element of server.xml, from which the module is bound again when the application starts.
 */
public class WebApplicationBinder
{
  /**
   * Binds every web module of the application to the site, under its context root of
   * application.xml.
   */
  public void bindWebApp(String appName, String webSiteName) throws DeployerException
  {
    Notifier.getNotifier().sendNotification("BIND_WEB_APPS_BEGINS", new String[] { webSiteName });
    for (Application.Module module : getApplication(appName).getModules())
    {
      if (module.getType().equals(Application.Module.WEB))
        bind(appName, module, webSiteName, module.getContextRoot());
    }
    Notifier.getNotifier().sendNotification("BIND_WEB_APPS_ENDS", new String[] { webSiteName });
  }

  public void bindWebApp(String appName, String webModule, String siteName, String context)
    throws DeployerException
  {
    // a web module is named by its web-uri, with or without .war
    Application application = getApplication(appName);
    Application.Module module = application.getModule(webModule);
    if (module == null)
      module = application.getModule(webModule + ".war");
    if (module == null || !module.getType().equals(Application.Module.WEB))
      throw new DeployerException("Application " + appName + " has no web module " + webModule);
    bind(appName, module, siteName, context);
  }

  private static void bind(String appName, Application.Module module, String site, String context)
    throws DeployerException
  {
    module.bindToWebSite(site, context);
    Notifier.getNotifier().sendNotification("BINDING_WEBMODULE_TO_SITE", new String[] {
      module.getUri(), appName, site, module.getContextRoot() });
    XMLApplicationServerConfig config = (XMLApplicationServerConfig) ApplicationServer.getInstance().getConfig();
    try
    {
      synchronized (config)
      {
        config.getApplicationConfigReference(appName).getWebBindings().put(module.getUri(),
                                                                           new String[] { site, module.getContextRoot() });
        config.store();
      }
    }
    catch (IOException e)
    {
      throw new DeployerException("Cannot record the binding in server.xml: " + e.getMessage());
    }
  }

  private static Application getApplication(String name) throws DeployerException
  {
    Application application = ApplicationServer.getInstance().getApplication(name);
    if (application == null)
      throw new DeployerException("Unknown application: " + name);
    return application;
  }
}
