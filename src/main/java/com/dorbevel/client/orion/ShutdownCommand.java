/*
 * Asks the server to shut down, in force or ordinary mode, with an optional reason; the command
 * reports success even when the call fails.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -shutdown [force|ordinary] [reason]: stops the server.
 */
public class ShutdownCommand extends AdminCommandBase implements AdminCommandConstants
{
    public ShutdownCommand(List args) throws AdminCommandException
    {
        super(args);

        // The mode must come first: a lone word other than force or ordinary fails with code 10,
        // so a reason cannot be given without a mode.
        if (!isArgsEmpty())
        {
            String mode = getNextArgument("mode");
            if ("force".equals(mode))
                _force = true;
            else if (!"ordinary".equals(mode))
                throw new AdminCommandException("Illegal -shutdown mode " + mode
                                                + ", give force or ordinary", 10);
        }
        if (!isArgsEmpty())
            _reason = getNextArgument("reason");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            // _force is false for ordinary or no mode; _reason may be null.
            admin.shutdown(_force, _reason);
        }
        catch (RemoteException e)
        {
            // the server may close the connection before it answers
        }
        // Printed even when the remote call failed.
        System.out.println("Shutdown of the server requested");
    }

    private boolean _force;
    private String _reason;
}
