/*
 * Removes a deployed application named by the one argument after the command.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -undeploy [application name]: removes a deployed application.
 */
public class UndeployCommand extends AdminCommandBase implements AdminCommandConstants
{
    public UndeployCommand(List args) throws AdminCommandException
    {
        super(args);

        // Fails with return code 11 when no name follows.
        _appName = getNextArgument("application name");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            admin.undeploy(_appName);
        }
        catch (RemoteException e)
        {
            // A remote failure ends with DEPLOYMENT_FAILED, code 19.
            throw new AdminCommandException(e, e.getMessage(), DEPLOYMENT_FAILED);
        }
        System.out.println("Undeployed " + _appName);
    }

    private String _appName;
}
