/*
 * Starts the named application through the server administrator after the base class has resolved
 * it. Any failure becomes return code 16, carrying the message but not the original exception as
 * cause.
 */
package com.dorbevel.client.orion;

import java.util.List;

public class ApplicationStartCommand extends ApplicationAdminCommandBase
{
    public ApplicationStartCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            _admin.startApplication(_appName);
        } catch (Exception e)
        {
            throw new AdminCommandException("Error ApplicationStartCommand: "
                                            + e.getMessage(),16);
        }
    }
}
