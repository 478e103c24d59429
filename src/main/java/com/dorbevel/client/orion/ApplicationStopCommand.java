/*
 * Stops the named application through the server administrator once the base class has resolved
 * it. Any failure is rethrown with return code 16, keeping only the message of the original
 * exception.
 */
package com.dorbevel.client.orion;

import java.util.List;

public class ApplicationStopCommand extends ApplicationAdminCommandBase
{
    public ApplicationStopCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            _admin.stopApplication(_appName);
        } catch (Exception e)
        {
            throw new AdminCommandException("Error ApplicationStopCommand: "
                                            + e.getMessage(),16);
        }
    }
}
