/*
 * Admin command that asks the server, through its remote administration interface, to check its
 * configuration now. A RemoteException becomes an AdminCommandException carrying
 * SERVER_COMMAND_FAILED, and the confirmation is printed only after the call returns.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -updateConfig: makes the server check its configuration files for changes now.
 */
public class UpdateConfigCommand extends AdminCommandBase implements AdminCommandConstants
{
    public UpdateConfigCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            admin.updateConfig();
        }
        catch (RemoteException e)
        {
            // The remote exception is kept as the cause, and its message is reused.
            throw new AdminCommandException(e, e.getMessage(), SERVER_COMMAND_FAILED);
        }
        System.out.println("The server checked its configuration for updates");
    }
}
