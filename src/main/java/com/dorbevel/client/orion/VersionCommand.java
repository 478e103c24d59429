/*
 * Admin command that fetches the server's version string through the administration interface and
 * prints it to standard output. A RemoteException becomes an AdminCommandException with
 * SERVER_COMMAND_FAILED.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -version: prints the server's version.
 */
public class VersionCommand extends AdminCommandBase implements AdminCommandConstants
{
    public VersionCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            // Nothing is printed when getVersion throws.
            System.out.println(admin.getVersion());
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), SERVER_COMMAND_FAILED);
        }
    }
}
