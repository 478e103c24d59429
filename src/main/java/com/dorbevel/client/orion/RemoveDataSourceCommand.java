/*
 * Stops and removes one data source given by its location; -location is required and any other
 * word fails with return code 10.
 */
package com.dorbevel.client.orion;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -removeDataSource -location [location]: stops and removes a data source.
 */
public class RemoveDataSourceCommand extends ApplicationAdminCommandBase
{
    public RemoveDataSourceCommand(List args) throws AdminCommandException
    {
        super(args);

        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-location".equals(option))
                _location = getNextArgument("-location");
            else
                throw new AdminCommandException("Illegal -removeDataSource argument " + option, 10);
        }
        // Checked while parsing, before AdminMain connects.
        checkArgIsNull(_location, "-location");
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            _appAdmin.removeDataSource(_location);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
        // Printed only when the remote call returned normally.
        System.out.println("Removed the data source " + _location);
    }

    private String _location;
}
