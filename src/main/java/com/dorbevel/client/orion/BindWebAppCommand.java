/*
 * Binds a web module of a deployed application to a web site under a context root. The constructor
 * reads all four values from the argument list, and execute passes them unchanged to the server
 * administrator.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

public class BindWebAppCommand extends AdminCommandBase
{
    public BindWebAppCommand(List args) throws AdminCommandException
    {
        super(args);

        // The four arguments are positional and are read in this order; each string is the
        // description given to getNextArgument.
        _appName = getNextArgument("deploymentName");
        _webName = getNextArgument("webModuleName");
        _siteName = getNextArgument("webSiteName");
        _root = getNextArgument("contextRoot");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            admin.bindWebApp(_appName, _webName, _siteName, _root);
        }
        catch (RemoteException re)
        {
            // Only RemoteException is wrapped, with code 17 and the cause kept; runtime exceptions
            // from bindWebApp propagate unchanged.
            throw new AdminCommandException(re, re.getMessage(), 17);
        }
    }

    private String _appName;
    private String _webName;
    private String _siteName;
    private String _root;
}
