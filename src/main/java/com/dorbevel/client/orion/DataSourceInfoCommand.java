/*
 * Prints the configuration text the application administrator returns for one data source
 * location, or for all when no location is given.
 */
package com.dorbevel.client.orion;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -dataSourceInfo [-location [location]]: prints the configuration of one
 * data source, or of all.
 */
public class DataSourceInfoCommand extends ApplicationAdminCommandBase
{
    public DataSourceInfoCommand(List args) throws AdminCommandException
    {
        super(args);

        // Only -location is accepted; any other word fails with return code 10.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-location".equals(option))
                _location = getNextArgument("-location");
            else
                throw new AdminCommandException("Illegal -dataSourceInfo argument " + option, 10);
        }
    }

    protected void doIt() throws AdminCommandException
    {
        try
        {
            // _location is null when -location was not given.
            System.out.println(_appAdmin.getDataSourceInfo(_location));
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
    }

    private String _location;
}
