/*
 * Restarts the named application through the server administrator after the base class has
 * confirmed the application exists. Any failure becomes return code 16, keeping only the message
 * and not the original exception.
 */
package com.dorbevel.client.orion;

import java.util.List;

public class ApplicationRestartCommand extends ApplicationAdminCommandBase
{
    public ApplicationRestartCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            _admin.restartApplication(_appName);
        } catch (Exception e)
        {
            throw new AdminCommandException("Error ApplicationRestartCommand: "
                                            + e.getMessage(),16);
        }
    }
}
