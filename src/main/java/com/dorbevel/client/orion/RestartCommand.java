package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -restart [reason]: stops the server and starts it again in its process.
 */
public class RestartCommand extends AdminCommandBase implements AdminCommandConstants
{
    public RestartCommand(List args) throws AdminCommandException
    {
        super(args);

        if (!isArgsEmpty())
            _reason = getNextArgument("reason");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            admin.restart(_reason);
        }
        catch (RemoteException e)
        {
            // the server may close the connection before it answers
        }
        System.out.println("Restart of the server requested");
    }

    private String _reason;
}
